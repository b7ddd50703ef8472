/*
 * Shows the explanation text for one promotion type, which is passed in as the "content" extra.
 * That value becomes the title, for example "满赠" gives "满赠说明". It is also sent as the parameter of
 * the key 93 request. callBackSwitch puts the first returned item's content into the text view.
 */
package com.bm.jimei.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.bean.CateGoryList;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;

import org.json.JSONException;

/**
 * 活动说明页面
 */
@InjectLayer(R.layout.exercise_explain)
public class ExerciseExplainActivity extends _BaseActivity  {
	String content;
	
	@InjectAll
	Views v;
	
	@InjectInit
	private void init(){
		content=getIntent().getStringExtra("content");
		v.category_sp_title.setText(content+"说明");
		HttpRequest.CateGory_(93, this, content,callback);
	}
	
	class Views{
		@InjectBinder(listeners={OnClick.class},method="ViewClick")
		ImageView category_sp_back_iv;
		
		TextView category_sp_title;
		TextView exercise_explain_tv;
	}
	private void ViewClick(View v) {
		finish();
	}
	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		// The base handling runs first, then key 93 is handled here.
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 93:
			Log.i("rawjson", "活动说明json为:" +r.getContentAsString());
			try {
				CateGoryList exer =JsonHandler.jsonToCateGoryList(r.getContentAsString());
				// Only the first element is shown; with an empty data list the get throws, the
				// catch prints it, and the text stays unchanged.
				String t=exer.getData().get(0).getContent();
				v.exercise_explain_tv.setText(t);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	
}
