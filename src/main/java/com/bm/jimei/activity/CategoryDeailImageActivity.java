/*
 * Shows the product image that CategoryDeailActivity sends as bytes, full size, under the
 * product's name, and closes when the back image is tapped.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;

/**
 * 大图显示
 * 
 */
@InjectLayer(R.layout.category_listview_deail_image)
public class CategoryDeailImageActivity extends _BaseActivity {

	String name;

	@InjectAll
	Views v;

	@InjectInit
	private void init() {
		Intent intent = getIntent();
		
		// The title is cleared first so it stays blank when no intent is present.
		v.category_sp_title.setText("");
		if (intent != null) {
			// These are the JPEG bytes CategoryDeailActivity puts under "bitmap". The title comes
			// from "name".
			byte[] bis = intent.getByteArrayExtra("bitmap");
			Bitmap bitmap = null;
			// 将图片还原
			bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
			v.catgory_big_iv.setImageBitmap(bitmap);
			v.category_sp_title.setText(intent.getStringExtra("name"));
		}

	}

	/**
	 * Reached by name through the binder on category_sp_back_iv.
	 */
	private void ViewOnClick(View v) {
		finish();
	}

	class Views {
		@InjectBinder(listeners = OnClick.class, method = "ViewOnClick")
		ImageView category_sp_back_iv;

		TextView category_sp_title;
		ImageView catgory_big_iv;
	}
}
