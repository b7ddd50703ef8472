/*
 * Shows one shop's head image, name and HTML introduction, and lets the user collect or uncollect
 * the shop. init reads shop_id from the Intent extras, wires the base class's login-prompt buttons
 * and requests the shop info under key 7. Tapping the collect area either shows that login prompt
 * when MyApliction.userid is empty or sends a collect request under key 24. The key 24 reply opens
 * a success dialog for status "0" or a confirm-cancel dialog for status "2". That dialog's OK
 * button sends the cancel request, whose reply comes back under key 25. All replies arrive through
 * callBackSwitch and are sorted by key.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.bean.CollectBean;
import com.bm.jimei.bean.ShopInfomation;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.views.AdapterInfoDialog;
import com.bm.jimei.views.RoundCornerImageView;
import com.bm.jimei.views.TwoButtonDialog;
import com.google.gson.Gson;

import org.json.JSONException;

/**
 * 指定商铺信息
 */
@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_shop_info, isTitle = false, isFull = false)
public class ShopInfoActivity extends _BaseActivity {

	/**
	 * Both the return arrow and the collect area send their clicks to click2.
	 */
	class Views
	{
		@InjectBinder(listeners = { OnClick.class }, method = "click2")
		ImageView iv_top_left_return;// 返回键
		
		RelativeLayout ll_top;// 顶部bar
		
		TextView tv_top_title;// 标题
		
		RoundCornerImageView rciv_store_head; //商铺头像
		
		TextView tv_store_name;  //商铺名称
		
		TextView tv_store_manage_brand; //主营品牌
		
		@InjectBinder(listeners = { OnClick.class }, method = "click2")
		LinearLayout ll_collect_area;		// 收藏区
		
	}
	@InjectAll
	Views v;
	
	@InjectView(R.id.wv_shop_info)
	WebView wv_shop_info;

	private MyApliction myapp;
	private Button pop_ok;
	private AdapterInfoDialog dialog;  //弹出框
	private TwoButtonDialog cancelDialog;
	private Button btn_ok;
	private Button btn_cancel;
	private CollectBean collectBean;
	private ShopInfomation shopBean;
	private String shop_id;   //商铺id
	private String webShopIntroduce; // web显示字段
	private String imageUrl;
	private String shop_name;
	@InjectInit
	private void init()
	{
		myapp = (MyApliction) getApplication();
		
		v.ll_top.setVisibility(View.VISIBLE);
		v.tv_top_title.setText(context.getText(R.string.store_info).toString());
		// Without extras, shop_id stays null and is still passed to the info request below.
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null)
		{
			shop_id = bundle.getString("shop_id");
		}
		((_BaseActivity) ShopInfoActivity.this.context).pop_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String tag = (String) v.getTag();
				if ("1".equals(tag)) {
					context.startActivity(new Intent(context,LoginActivity.class));
				}
				((_BaseActivity) context).hideDiaLog();
			}
		});
		((_BaseActivity) ShopInfoActivity.this.context).pop_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((_BaseActivity) ShopInfoActivity.this.context).hideDiaLog();
			}
		});
		// 请求指定商铺信息接口
		HttpRequest.queryShopInfo(shop_id, "", "", "", 7, ShopInfoActivity.this.context, true, callback);
	}
	
	private void click2(View v)
	{
		switch(v.getId())
		{
		case R.id.iv_top_left_return:
			finish();
			break;
		case R.id.ll_collect_area:		// 收藏按钮的点击事件
			// An empty user id means no login. The prompt's cancel button is made visible and the
			// OK tag is set to "1", so OK leads to the login screen.
			if ("".equals(MyApliction.userid)) {
				((_BaseActivity) ShopInfoActivity.this.context).pop_cancel.setVisibility(View.VISIBLE);
				((_BaseActivity) ShopInfoActivity.this.context).pop_ok.setTag("1");
				((_BaseActivity) ShopInfoActivity.this.context).dialog.setTitleText(R.string.no_login);
				((_BaseActivity) ShopInfoActivity.this.context).showDiaLog();
				return;
			}
			// The shop is collected by the id this screen was opened with, whether or not its
			// info has loaded.
			HttpRequest.collectProd(context.getText(R.string.mine_jimei_store).toString(), shop_id, MyApliction.userid, 
					24, ShopInfoActivity.this.context, true, callback);
			break;
		}
	}
	
	/**
	 * Parses a collect reply into collectBean and logs the bean only when parsing produced one.
	 */
	private void initCollect(String rawjson) {
		Gson gson = new Gson();
		try {
			collectBean = gson.fromJson(rawjson, CollectBean.class);
		} catch (Exception e) {
			// No earlier reply may stand for this one.
			collectBean = null;
			e.printStackTrace();
		}
		if (collectBean != null) {
			Log.i("json", "collectBean解析json为:" + collectBean.toString());
		}
	}
	
	/**
	 * Dismiss-only listener for the collect-success dialog's OK button.
	 */
	private class DialogOkClick implements View.OnClickListener {
		public void onClick(View v) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
	
	@Override
	protected void callBackSwitch(ResponseEntity arg0) throws JSONException {
		super.callBackSwitch(arg0);
		switch(arg0.getKey())
		{
		case 7:		// 店铺信息
			String rawjson = arg0.getContentAsString();
			Log.i("rawjson", "店铺信息:" + rawjson);
			initShopJson(rawjson);
			break;
		case 24:		// 收藏品牌
			String rawjson1 = arg0.getContentAsString();
			Log.i("rawjson", "收藏品牌:" + rawjson1);
			initCollect(rawjson1);

			// Fresh dialogs are created for each key 24 reply and replace the fields. The
			// listeners bound below therefore act on these new instances, and CancelDialogOkClick
			// dismisses the current cancelDialog.
			dialog = new AdapterInfoDialog(context);
			cancelDialog = new TwoButtonDialog(context);

			// A reply that is empty, cannot be parsed or has no status shows neither dialog.
			if (collectBean != null && "0".equals(collectBean.getStatus())) {

				pop_ok = (Button) dialog.findViewById(R.id.pop_ok);
				pop_ok.setOnClickListener(new DialogOkClick());

				dialog.setTitleText(R.string.index_newprodrec_collect_success);
				// The dialog was just created, so it is normally not showing and show() is the
				// branch taken.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				} else {
					dialog.show();
				}
			} else if (collectBean != null && "2".equals(collectBean.getStatus())) {			// 取消收藏的弹出框

				// pop_ok and pop_cancel are looked up inside cancelDialog's own layout, not the
				// base class's prompt.
				btn_ok = (Button) cancelDialog.findViewById(R.id.pop_ok);
				btn_cancel = (Button) cancelDialog.findViewById(R.id.pop_cancel);
				btn_ok.setOnClickListener(new CancelDialogOkClick());
				btn_cancel.setOnClickListener(new CancelDialogCancelClick());
				cancelDialog.setTitleText(R.string.index_store_collect_cancel);
				if (cancelDialog != null && cancelDialog.isShowing()) {
					cancelDialog.dismiss();
				} else {
					cancelDialog.show();
				}
			}
			break;
		// Reply to the cancel request. The server's msg is shown as a toast; the failure toast
		// appears only when collectBean is null.
		case 25:
			String rawjson2 = arg0.getContentAsString();
			Gson gson = new Gson();
			try {
				collectBean = gson.fromJson(rawjson2, CollectBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (collectBean == null) {
				showtoast("" + getText(R.string.cancel_collect_failure));
				return;
			}
			String msg = collectBean.getMsg();
			showtoast(msg);
			break;
		}
	}
	
	// 取消收藏的 dialog 确定 按钮
	private class CancelDialogOkClick implements View.OnClickListener {
		public void onClick(View v) {
			// Note the argument order: userid comes before shop_id here, the reverse of
			// collectProd. The dialog is closed right after sending, without waiting for the key
			// 25 reply.
			HttpRequest.cancelCollectProd(context.getText(R.string.mine_jimei_store).toString(), MyApliction.userid,shop_id, 25,
					context, true, callback);
			if (cancelDialog != null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}
		}
	}
	
	// 取消收藏的 dialog 取消 按钮
	private class CancelDialogCancelClick implements View.OnClickListener {
		public void onClick(View v) {
			if (cancelDialog != null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}
		}
	}
	
	/**
	 * 初始化店铺json
	 */
	private void initShopJson(String rawjson)
	{

		try {
			// A parsing exception is logged and leaves shopBean as it was.
			shopBean = JsonHandler.initShopInfo(rawjson);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (shopBean != null) {
			// Only the first entry of the data list is read, both for the introduction and for the
			// name below.
			webShopIntroduce = shopBean.getData().get(0).getIntroduce(); // 从bean中获取introduce
			// JavaScript is enabled before any content is loaded into the WebView.
			wv_shop_info.getSettings().setJavaScriptEnabled(true); // 设置支持解析js
			// 商铺头像
			try {
				// The image lookup has its own try, so a missing image list or entry does not stop
				// the name and introduction from being set.
				imageUrl = shopBean.getImagesUrl().get(0).getImage1();
				myapp.getImageLoade().displayImage("http://app.mall.example/" + imageUrl, v.rciv_store_head,
				myapp.opt);
		
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 商铺名称
			shop_name = shopBean.getData().get(0).getName();
			// The name is set even when the introduction is empty; only the WebView content
			// depends on that check.
			v.tv_store_name.setText(shop_name);
			// 页面浏览商品
			if (!"".equals(webShopIntroduce) && webShopIntroduce != null && !"null".equals(webShopIntroduce)) // 字段不为空执行
			{
				// Loaded with a base URL, so "%" and "#" in the HTML stay text.
				wv_shop_info.loadDataWithBaseURL(null, webShopIntroduce, "text/html", "UTF-8", null);
				// The client is attached after loading starts. Because shouldOverrideUrlLoading
				// returns true, tapped links never navigate inside the WebView.
				wv_shop_info.setWebViewClient(new WebViewClient() { // 使用wed加载页面
							@Override
							public boolean shouldOverrideUrlLoading(WebView view, String url) {
								// 拦截链接，不加载新的网页
								return true;
							}

							// onPageFinished and onPageStarted only call super, so the page
							// lifecycle behaves as the default client would.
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
	}

}
