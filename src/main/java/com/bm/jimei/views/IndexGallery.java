package com.bm.jimei.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 首页图片 Gallery. Its images are as wide as the screen, so a fling moves one image only.
 */
@SuppressWarnings("deprecation")
public class IndexGallery extends Gallery {

	public IndexGallery(Context context) {
		super(context);
	}

	public IndexGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IndexGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling to the right shows the previous image, to the left the next one.
		int keyCode = velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(keyCode, null);
		return true;
	}
}
