/*
 * Keeps one app-wide loading dialog in static fields. StartWaitingDialog closes any earlier one,
 * then shows a new non-cancelable dialog with a spinning image. That dialog is closed by
 * stop_WaitingDialog or by the Back or Home key. Both paths clear nDialog, so the next call starts
 * fresh.
 */
package com.bm.jimei.until;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.jimei.R;

/**
 * 公共类
 */
public class Common_dialog {
	/**
	 * Image from the latest inflated layout, kept so the key handler can stop its animation after
	 * dismissing.
	 */
	public static ImageView mumImage;
	private static Dialog nDialog = null;// 等待Dialog

	/**
	 * 加载中显示
	 * 
	 * @param context
	 */
	public static void StartWaitingDialog(Context context, String msg) {
		// A dialog still open is closed first, so none is left on screen out of reach.
		stop_WaitingDialog();
		View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog,
				null);
		mumImage = (ImageView) v.findViewById(R.id.img);
		Animation mumAnimation = AnimationUtils.loadAnimation(context,
				R.anim.load_animation);
		mumImage.startAnimation(mumAnimation);

		// Only one dialog is tracked: the newest.
		nDialog = new Dialog(context, R.style.loading_dialog);
		nDialog.setContentView(v, new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT));
		// Not cancelable, so Back does not close it by default; the key listener below handles
		// Back and Home itself.
		nDialog.setCancelable(false);
		// If show fails, the exception is only printed and nDialog stays set, so a later
		// stop_WaitingDialog still dismisses it.
		try {
			nDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

		nDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean flag = false;
				switch (keyCode) {
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_BACK:
					if (nDialog != null && nDialog.isShowing()) {
						nDialog.dismiss();
						nDialog = null;
						if (mumImage != null) {
							mumImage.clearAnimation();
						}
					}
					// Returning true consumes Back and Home even when no dialog was showing; other
					// keys return false and pass on.
					flag = true;
					break;

				default:
					break;
				}
				return flag;
			}
		});
	}

	/**
	 * 结束加载中显示
	 */
	public static void stop_WaitingDialog() {
		// Does nothing when no dialog is tracked; this path leaves the image animation as it is.
		if (nDialog != null) {
			nDialog.dismiss();
			nDialog = null;
		}
	}

}
