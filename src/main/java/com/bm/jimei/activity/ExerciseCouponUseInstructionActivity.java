/*
 * Shows a coupon's usage instructions, passed in the "useInstruction" extra, under a visible top
 * bar with a fixed title; the return arrow finishes the activity.
 */
package com.bm.jimei.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;

/****
 * 优惠券使用说明
 */
@InjectLayer(value = R.layout.activity_coupon_use_instruction,parent = R.id.ll_body,isTitle = false,isFull = false)
public class ExerciseCouponUseInstructionActivity extends _BaseActivity {


	@InjectAll
	Views v;
	class Views{

		@InjectBinder(listeners = OnClick.class, method = "click2")
		ImageView iv_top_left_return;
		TextView tv_top_title;
		TextView tv_text_content;
	}

	private String content;
	@InjectInit
	private void init(){
		content = getIntent().getStringExtra("useInstruction");
		get_title_top_layout().setVisibility(View.VISIBLE);
		v.tv_top_title.setText(context.getText(R.string.coupon_use_instruction).toString());
		// A missing extra gives null here, which a TextView shows as empty text.
		v.tv_text_content.setText(content);
	}

	private void click2(View view) {//点击事件,点击就finish
		finish();
	}
}
