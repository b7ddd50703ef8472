/*
 * Shows the "more" menu of the mine section and opens one of four sub-screens when a row is
 * tapped. Initialization makes the shared title bar visible and sets its text. The four rows are
 * injected through the Views2 holder, all bound to one click handler that picks the target
 * activity from the tapped view's id.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;

/**
 * 我的--吉美--更多
 */
@InjectLayer(value = R.layout.activity_mine_collection_more, isTitle = false, isFull = false, parent = R.id.ll_body)
public class Mine_Collection_More_Activity extends _BaseActivity{


	@InjectInit
	private void initDate(){
		get_title_top_layout().setVisibility(View.VISIBLE);
		get_title_top_title().setText(R.string.mine_jimei_more);
	}

	/**
	 * All four rows share the click3 handler. A new row needs a field here and a matching case in
	 * click3's switch, or its taps start nothing.
	 */
	class Views2 {
		@InjectBinder(listeners = OnClick.class, method = "click3")
		LinearLayout ll_about_software; // 关于软件
		@InjectBinder(listeners = OnClick.class, method = "click3")
		LinearLayout ll_software_update; // 软件更新
		@InjectBinder(listeners = OnClick.class, method = "click3")
		LinearLayout ll_feedback; // 意见反馈
		@InjectBinder(listeners = OnClick.class, method = "click3")
		LinearLayout ll_help; // 帮助
	}

	@InjectAll
	Views2 v2;
	/**
	 * The view id decides which screen opens; ids not listed in the switch fall through silently.
	 */
	public void click3(View v) {
		switch (v.getId()) {
		case R.id.ll_about_software: // 关于软件
			startActivity(new Intent(Mine_Collection_More_Activity.this, Mine_Collection_More_About_Software_Activity.class));
			break;
		case R.id.ll_software_update: // 软件升级
			startActivity(new Intent(Mine_Collection_More_Activity.this, Mine_Collection_More_SoftWare_Update_Activity.class));
			break;
		case R.id.ll_feedback: // 意见反馈
			startActivity(new Intent(Mine_Collection_More_Activity.this, Mine_Collection_More_Feedback_Activity.class));
			break;
		case R.id.ll_help: // 帮助
			startActivity(new Intent(Mine_Collection_More_Activity.this, Mine_Collection_More_Help_Activity.class));
			break;
		}
	}


}
