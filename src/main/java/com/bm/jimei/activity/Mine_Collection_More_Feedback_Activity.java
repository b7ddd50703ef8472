/*
 * Collects free-text feedback and sends it to the server, closing the screen once the server
 * reports success. The submit handler reads the text, rejects an empty entry with a toast, and
 * sends a request tagged with key 70. The reply comes back through callBackSwitch under that same
 * key, where it is parsed and the server's message is shown.
 */
package com.bm.jimei.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

/**
 * 我的--吉美集团--更多--意见反馈
 */
@InjectLayer(value = R.layout.activity_mine_collection_more_feedback, isTitle = false, isFull = false, parent = R.id.ll_body)
public class Mine_Collection_More_Feedback_Activity extends _BaseActivity{

	@InjectInit
	private void initDate(){
		get_title_top_layout().setVisibility(View.VISIBLE);
		get_title_top_title().setText(R.string.mine_jimei_more_feedback);
	}
	
	@InjectView
	private EditText ed_text_content; // 内容
	@InjectView(binders = {@InjectBinder(listeners = OnClick.class, method = "BtClick")})
	private Button bt_submit; // 提交

	private String userId; //登录用户ID
	private String content; //提交内容

	private void BtClick(View v){
		content = ed_text_content.getText().toString();
		// Only the empty string is rejected; whitespace-only text passes and is sent as is.
		if(content == null || "".equals(content)){
			showtoast("请输入反馈内容");
			return;
		}
		// The key 70 passed here must match the case in callBackSwitch, or the reply is not
		// handled.
		HttpRequest.addFeedback(MyApliction.userid, content, 70, context, callback);

	}
	
	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 70: // 意见反馈
	        try{
	            ArrayList<Map<String,Object>> resultlist = (ArrayList<Map<String, Object>>) JsonHandler
						.jsonToinfo_addFeedback(r.getContentAsString());
	            if (resultlist != null && resultlist.size()!=0) {
	            	// Status "0" finishes the screen, but the toast below runs in either case. On
	            	// failure the user stays here and sees the server's message.
	            	if("0".equals(resultlist.get(0).get("status"))){
						finish();
	            	}
					showtoast(resultlist.get(0).get("msg")+"");
				} 


			}catch(Exception e){
	            // Parse or cast failures are only logged, so the user gets no message and stays on
	            // the screen.
	            e.printStackTrace();
	        }
			break;
		}
	}
	
}
