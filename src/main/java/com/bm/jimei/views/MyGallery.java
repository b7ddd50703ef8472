/*
 * Gallery that adds nothing of its own: all three constructors pass straight to Gallery, so it
 * lays out, scrolls and flings exactly as Gallery does.
 */
package com.bm.jimei.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 商品图片 Gallery.
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

	public MyGallery(Context context) {
		super(context);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
