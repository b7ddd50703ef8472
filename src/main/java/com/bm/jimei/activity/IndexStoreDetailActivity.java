/*
 * Shows a shop's introduction text, taken from the "shop_introduce" intent extra, under a visible
 * title bar; the return arrow closes the screen.
 */
package com.bm.jimei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;

// 商圈说明详情
@InjectLayer(isFull = false, isTitle = false, parent = R.id.ll_body, value = R.layout.activity_store_instruction_detail)
public class IndexStoreDetailActivity extends _BaseActivity {

	@InjectAll
	Views v;

	@InjectAll
	Views2 v2;
	private String shop_introduce;

	@InjectInit
	private void init() {
		// When the extra is absent, getStringExtra returns null and the detail TextView is left
		// empty.
		shop_introduce = getIntent().getStringExtra("shop_introduce");

		v.ll_top.setVisibility(View.VISIBLE);
		v.tv_top_title.setText(R.string.index_store_detail);
		v2.tv_text_detail_instruction.setText(shop_introduce);

	}

	class Views {

		@InjectBinder(listeners = OnClick.class, method = "click2")
		ImageView iv_top_left_return;

		TextView tv_top_title;

		RelativeLayout ll_top;
	}

	/**
	 * Bound to the return arrow through the InjectBinder method name "click2", so renaming this
	 * method breaks the click.
	 */
	private void click2(View v) {
		finish();
	}

	class Views2 {
		TextView tv_text_detail_instruction;
	}

}
