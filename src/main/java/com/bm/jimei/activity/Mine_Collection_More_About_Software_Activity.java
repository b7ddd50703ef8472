/*
 * Shows the about-the-app text in a WebView. initDate sets the title and requests the text under
 * key 73. callBackSwitch parses the reply, takes the "content" value of the first datalist entry
 * and loads it as HTML.
 */
package com.bm.jimei.activity;

import android.graphics.Bitmap;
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

/** 更多-关于软件 */
@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_store_instruction_detail, isFull = false, isTitle = false)
public class Mine_Collection_More_About_Software_Activity extends _BaseActivity {

	@InjectView
	private WebView wv_about_software;

	@InjectInit()
	private void initDate() {
		get_title_top_layout().setVisibility(View.VISIBLE);
		get_title_top_title().setText(R.string.mine_jimei_more_about_software);
		// 获取数据
		HttpRequest.about_info_app("关于软件", 73, context, callback);
	}

	/** 数据回调 */
	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 73: {
			try {
				ArrayList<Map<String, Object>> resultlist = (ArrayList<Map<String, Object>>) JsonHandler
						.jsonToinfo_about_info_app(r.getContentAsString());
				// A null or empty reply, or an empty datalist, leaves the WebView blank.
				if (resultlist != null && resultlist.size() != 0) {
					ArrayList<Map<String, Object>> datalist = (ArrayList<Map<String, Object>>) resultlist
							.get(0).get("datalist");
					// Turned on before loading so that scripts in the content can run.
					wv_about_software.getSettings().setJavaScriptEnabled(true);
					if (datalist != null && datalist.size()!=0) {
						// Appending "" turns a missing content value into the text "null", which
						// is then displayed.
						String about_info_string = datalist.get(0).get("content")+"";
						// Loaded with a base URL, so "#" and "%" in the text stay text.
						wv_about_software.loadDataWithBaseURL(null, about_info_string,
								"text/html", "UTF-8", null);
						// Returning true from shouldOverrideUrlLoading with no other action means
						// a tapped link in the content does not navigate away.
						wv_about_software.setWebViewClient(new WebViewClient() {
							@Override
							public boolean shouldOverrideUrlLoading(
									WebView view, String url) {

								return true;
							}

							@Override
							public void onPageFinished(WebView view, String url) {
								super.onPageFinished(view, url);
							}

							@Override
							public void onPageStarted(WebView view, String url,
									Bitmap favicon) {
								super.onPageStarted(view, url, favicon);
							}
						});
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			break;

		default:
			break;
		}
	}

}
