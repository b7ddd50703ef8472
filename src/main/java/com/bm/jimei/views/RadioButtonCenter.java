/*
 * Radio button that hides the standard check mark and draws its own drawable centred across the
 * width, with an optional caption painted beside it. The four-argument constructor supplies the
 * drawable, caption and a widening factor. The other constructors leave buttonDrawable null, so
 * onDraw then draws a plain RadioButton.
 */
package com.bm.jimei.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

public class RadioButtonCenter extends RadioButton {
	Drawable buttonDrawable;
	private String text;
	private int raote1;

	public RadioButtonCenter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RadioButtonCenter(Context context, int draw, String text, int raote1) {
		super(context, null);

		buttonDrawable = getResources().getDrawable(draw);
		// The transparent button drawable keeps the default indicator from showing next to the
		// custom one.
		setButtonDrawable(android.R.color.transparent);

		this.text = text;
		this.raote1 = raote1;

		setGravity(Gravity.CENTER);
		setTextSize(12.0f);
	}

	public RadioButtonCenter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (buttonDrawable != null) {
			buttonDrawable.setState(getDrawableState());
			final int verticalGravity = getGravity()
					& Gravity.VERTICAL_GRAVITY_MASK;
			final int height = buttonDrawable.getIntrinsicHeight();

			// Top gravity, or any other value, leaves y at 0.
			int y = 0;

			switch (verticalGravity) {
			case Gravity.BOTTOM:
				y = getHeight() - height;
				break;
			case Gravity.CENTER_VERTICAL:
				y = (getHeight() - height) / 2;
				break;
			}

			int buttonWidth = buttonDrawable.getIntrinsicWidth();
			int buttonLeft = (getWidth() - buttonWidth) / 2;
			if ("".equals(text)) {
				buttonDrawable.setBounds(buttonLeft, y, buttonLeft
						+ buttonWidth, y + height);
			} else {

				// With a caption, the drawable widens by raote1*20 pixels on each side and grows
				// 10 pixels taller; raote1 = 2 adds 40 on each side.
				buttonDrawable.setBounds(buttonLeft - (raote1 * 20), y,
						buttonLeft + buttonWidth + raote1 * 20, y + height + 10);

			}

			if (!"".equals(text)) {

				Paint pt = new Paint();
				pt.setTextSize(20.0f);
				pt.setColor(Color.BLACK);
				// x is half the drawable's right edge minus half of 17 pixels per character:
				// buttonLeft 50, width 40, raote1 1 and a 2-char text give 110/2 - 17 = 38.
				canvas.drawText(
						text,
						(((buttonLeft + buttonWidth + (raote1 * 20)) / 2) - ((text
								.length() * 17) / 2)), (y + height / 2 + 8) + 1,
						pt);
			}

			// Drawn after the caption, so the drawable is painted on top of any overlapping text.
			buttonDrawable.draw(canvas);
		}
	}
}
