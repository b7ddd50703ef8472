/*
 * Shows the enterprise history detail screen. init reveals the shared top bar and sets its title,
 * and the back image closes the activity through click2.
 */
package com.bm.jimei.activity;

import android.annotation.SuppressLint;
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

/**
 * Its own detail layout is inflated into ll_body; three other detail activities reuse this same
 * layout.
 */
@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_enterprise_history_detail, isFull = false, isTitle = false)
public class IndexEnterpriseHistoryDetailActivity extends _BaseActivity {

	@InjectAll
	Views v;

	@SuppressLint("NewApi")
	@InjectInit
	private void init() {
		v.ll_top.setVisibility(View.VISIBLE);

		v.tv_top_title.setText(R.string.index_enterprise_history);

	}

	@SuppressLint("NewApi")
	private void click2(View v) {
		finish();
	}

	/**
	 * The return image is bound to click2 by method name.
	 */
	class Views {

		@InjectBinder(listeners = OnClick.class, method = "click2")
		ImageView iv_top_left_return;
		TextView tv_top_title;
		RelativeLayout ll_top;

	}

	@InjectAll
	Views2 v2;

	class Views2 {

		/**
		 * Injected from the detail layout; init does not set its text.
		 */
		TextView tv_text_detail_instruction;
	}

}
