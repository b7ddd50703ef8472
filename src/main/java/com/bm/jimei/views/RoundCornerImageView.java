/*
 * Draws an ImageView's image clipped to a rounded rectangle that covers the whole view. The radii
 * are set once in the constructor, and onDraw rebuilds the clip path from the current size on each
 * draw.
 */
package com.bm.jimei.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bm.jimei.R;

/**
 * 圆角图片. The corner radii come from the roundWidth and roundHeight attributes, 5dp by default.
 */
public class RoundCornerImageView extends ImageView {

	private float roundWidth;
	private float roundHeight;
	/**
	 * Path and rect are reused on every draw instead of being allocated each time.
	 */
	private Path path = new Path();
	private RectF rect = new RectF();

	public RoundCornerImageView(Context context) {
		this(context, null);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float density = context.getResources().getDisplayMetrics().density;
		// 5dp in pixels; at density 2 this is 10px.
		roundWidth = 5 * density;
		roundHeight = 5 * density;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
			// getDimension returns pixels and keeps the 5dp default when the attribute is absent.
			roundWidth = a.getDimension(R.styleable.RoundAngleImageView_roundWidth, roundWidth);
			roundHeight = a.getDimension(R.styleable.RoundAngleImageView_roundHeight, roundHeight);
			a.recycle();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The image is drawn clipped to a rectangle with rounded corners.
		rect.set(0, 0, getWidth(), getHeight());
		path.reset();
		path.addRoundRect(rect, roundWidth, roundHeight, Path.Direction.CW);
		// Save and restore limit the clip to the image drawn here.
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}
}
