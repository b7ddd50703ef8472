/*
 * Loads help content as HTML from the server and shows it in a web view. Initialization hides the
 * web view and requests the content with key 73. callBackSwitch parses the reply, and only when
 * the first result carries a non-empty datalist does it reveal the web view and load the first
 * item's content into it.
 */
package com.bm.jimei.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.jimei.R;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

/**
 * 我的--吉美集团--更多--帮助
 */
@InjectLayer(value = R.layout.activity_store_instruction_detail, isTitle = false, isFull = false, parent = R.id.ll_body)
public class Mine_Collection_More_Help_Activity extends _BaseActivity{

	@InjectInit
	private void initDate(){
		get_title_top_layout().setVisibility(View.VISIBLE);
		get_title_top_title().setText(R.string.mine_jimei_more_help);
		// Kept hidden until content arrives, so an empty or failed reply leaves the area blank.
		wv_about_software.setVisibility(View.GONE);
		HttpRequest.about_info_app("帮助", 73, context, callback);
	}
	
	// 帮助内容
	@InjectView
	private WebView wv_about_software;


	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 73:
			Log.i("rawjson", "帮助的json为:"+r.getContentAsString());
			try{
				ArrayList<Map<String,Object>> resultlist = (ArrayList<Map<String, Object>>) JsonHandler
						.jsonToinfo_about_info_app(r.getContentAsString());
				ArrayList<Map<String, Object>> datalist= null;
				if (resultlist != null) {
					// Only the first result entry is read, and within its datalist only the first
					// item is shown.
					datalist = (ArrayList<Map<String, Object>>) resultlist.get(0).get("datalist");
					if (datalist != null && datalist.size() != 0) {
						wv_about_software.setVisibility(View.VISIBLE);
						// With a null base URL, the content string is rendered directly as UTF-8
						// HTML. The +"" turns a missing content value into the text "null" rather
						// than throwing.
						wv_about_software.loadDataWithBaseURL(null, datalist.get(0).get("content")+"", "text/html", "UTF-8", null);
						wv_about_software.setWebViewClient(new WebViewClient() {

							@Override
							public boolean shouldOverrideUrlLoading(WebView view, String url) {
								// Returning true for every URL consumes link taps, so links inside
								// the help content do not navigate.
								return true;
							}

							@Override
							public void onPageFinished(WebView view, String url) {
								super.onPageFinished(view, url);
							}

							@Override
							public void onPageStarted(WebView view, String url, Bitmap favicon) {
								super.onPageStarted(view, url, favicon);
							}
						});
					}

				}



			}catch(Exception e){
				// Parse or cast failures are only logged, and the web view stays hidden.
				e.printStackTrace();
			}
			break;
		}
	}
}
