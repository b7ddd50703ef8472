/*
 * Lists brands, searches them, and lets the user collect or uncollect one. init binds an empty
 * adapter and requests the full list with key 10; the keyboard search action and the search icon
 * send the typed text with key 26. callBackSwitch dispatches replies by key: 10 and 26 store the
 * parsed list in brandListBean and give it to the adapter; 24 reports a collect attempt; 25
 * reports a cancel. Row clicks, collect and cancel all index brandListBean, so it must hold the
 * list currently on screen.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.BrandBusinessAdapter;
import com.bm.jimei.bean.CollectBean;
import com.bm.jimei.bean.IndexBrandListBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.views.AdapterInfoDialog;
import com.bm.jimei.views.TwoButtonDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 首页品牌
 */
@SuppressWarnings("deprecation")
@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_brand_business, isTitle = false, isFull = false)
public class IndexBrandBusinessActivity extends _BaseActivity {
	private String brandId;
	private String brandName;
	private CollectBean collectBean;
	private BrandBusinessAdapter brandBusinessAdapter;
	private ArrayList<IndexBrandListBean.Data> dataList;

	private String searchKey;
	public MyApliction myapp;
	/** 记录点击收藏的position */
	private int ac_position;

	private Button btn_ok;
	private Button btn_cancel;
	/**
	 * A separate field from the base class's pop_ok used in itemClick; this one holds the OK
	 * button of this class's success dialog.
	 */
	private Button pop_ok;

	private TwoButtonDialog cancelDialog;
	private AdapterInfoDialog dialog;


	@InjectAll
	Views views;

	@InjectInit
	private void init() {
		myapp = (MyApliction) getApplication();
		dataList = new ArrayList<IndexBrandListBean.Data>();
		brandBusinessAdapter = new BrandBusinessAdapter(this, myapp, dataList);
		views.iv_brand_business_listview.setAdapter(brandBusinessAdapter);

		// Empty filters return the whole list; key 10 routes the reply to the first case of
		// callBackSwitch.
		HttpRequest.brand("", "", "", "", "", 10, context, false, callback);

		// 键盘监听搜索
		views.et_brand_business_search
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
												  KeyEvent event) {
						// The raw, untrimmed text is searched, so an empty box still sends a
						// request.
						searchKey = views.et_brand_business_search.getText()
								.toString();

						doSearch(searchKey);
						return true;
					}
				});
		
	}
	
	/**头部返回按钮和搜索按钮监听*/
	private void click2(View v) {
		// The return icon closes the screen; the search icon runs the same search as the keyboard
		// action.
		switch (v.getId()) {
		
		case R.id.iv_native_top_left_return:
			finish();
			break;
			
		case R.id.iv_search_mirror:
			searchKey = views.et_brand_business_search.getText()
					.toString();
			doSearch(searchKey);
			break;
		}
	}

	/**头部标题监听*/
	@SuppressWarnings("unused")
	private void click3(View v) {
		finish();
	}

	/**点击品牌监听*/
	private void itemClick(AdapterView<?> arg0, View view, final int position,
			long arg3) {
		
		// The adapter shows brandListBean's data list, so the row position picks the matching
		// brand.
		brandId = brandListBean.getData().get(position).getId();
		brandName = brandListBean.getData().get(position).getBrandName();

		// 跳转到品牌详情
		Intent brandIntent = new Intent(context, IndexBrandStoryActivity.class);
		brandIntent.putExtra("brand_id", brandId);
		brandIntent.putExtra("brand_name", brandName);
		startActivity(brandIntent);
		
		// 收藏
		view.findViewById(R.id.ll_collect_area).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if("".equals(MyApliction.userid)) {
					((_BaseActivity) context).pop_cancel.setVisibility(View.VISIBLE);
					((_BaseActivity) context).pop_ok.setTag("1");
					((_BaseActivity) context).dialog.setTitleText(R.string.no_login);
					((_BaseActivity) context).showDiaLog();
				} else {
					ac_position = position;
					HttpRequest.collectProd(context.getText(R.string.mine_jimei_brand_business).toString(), 
							brandListBean.getData().get(position).getId(), 
							MyApliction.userid, 24, context, true, callback);
				}
			}
		});
		
		
		((_BaseActivity) context).pop_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String tag = (String) v.getTag();
				if("1".equals(tag)) {
					context.startActivity(new Intent(context, LoginActivity.class));
				}
				((_BaseActivity) context).hideDiaLog();
			}
		});
		
		((_BaseActivity) context).pop_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((_BaseActivity) context).hideDiaLog();
			}
		});
		
		

	}

	/**
	 * 提交品牌搜索关键字到服务器
	 */
	protected void doSearch(String search_key) {
		// Key 26 routes the reply to initSearchBrand through callBackSwitch.
		HttpRequest.searchBrand(search_key, 26, context, true, callback);
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

	}

	/**
	 * Leaves collectBean null when parsing throws or yields null, which case 24 treats as a failed
	 * request.
	 */
	private void initCollect(String json) {
		try {
			Gson gson = new Gson();
			collectBean = gson.fromJson(json, CollectBean.class);
			if (collectBean == null) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			collectBean = null;
			return;
		}
		Log.i("json", "collectBean解析json为:" + collectBean.toString());

	}

	/**
	 * Replaced by every list or search reply; the latest reply decides which brand each position
	 * means.
	 */
	private IndexBrandListBean brandListBean;

	/**
	 * Same as case 10, plus a toast when the search finds nothing; the adapter still receives the
	 * empty list, so the old rows are cleared.
	 */
	private void initSearchBrand(String json) {
		try {
			Gson gson = new Gson();
			brandListBean = gson.fromJson(json, IndexBrandListBean.class);
			if (brandListBean != null) {
				Log.i("json", "brandListBean解析json为:"
						+ brandListBean.toString());
				dataList = brandListBean.getData();
				if (dataList.size() == 0) {
					showtoast("" + getText(R.string.net_no_search_result));
				}
				brandBusinessAdapter.list = dataList;
				brandBusinessAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回服务器json数据
	 */
	@Override
	protected void callBackSwitch(ResponseEntity responseEntity)
			throws JSONException {
		super.callBackSwitch(responseEntity);
		String collectJson;
		switch (responseEntity.getKey()) {

		case 10:
			try {
				Gson gson = new Gson();
				String json = responseEntity.getContentAsString();
				brandListBean = gson.fromJson(json, IndexBrandListBean.class);
				if (brandListBean != null) {
					dataList = brandListBean.getData();
					Log.i("json", "brandListBean解析json为:"
							+ brandListBean.toString());
					brandBusinessAdapter.list = dataList;
					brandBusinessAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		// 收藏品牌
		case 24:
			collectJson = responseEntity.getContentAsString();
			Log.i("rawjson", "收藏品牌:" + collectJson);
			initCollect(collectJson);
			// An empty or unreadable reply leaves no bean: the collect failed.
			if (collectBean == null) {
				showtoast(context.getText(R.string.net_request_failure).toString());
				break;
			}
			// New dialogs are built for each reply, and the fields point at them so the click
			// classes below dismiss the current instances.
			dialog = new AdapterInfoDialog(context);
			cancelDialog = new TwoButtonDialog(context);

			// Status "0" shows the success dialog; status "2" offers to cancel the collection; any
			// other status shows nothing.
			if (collectBean.getStatus().equals("0")) {
				pop_ok = (Button) dialog.findViewById(R.id.pop_ok);
				pop_ok.setOnClickListener(new DialogOkClick());

				dialog.setTitleText(R.string.index_newprodrec_collect_success);
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				} else {
					dialog.show();
				}
			} else if (collectBean.getStatus().equals("2")) {
				btn_ok = (Button) cancelDialog.findViewById(R.id.pop_ok);
				btn_cancel = (Button) cancelDialog.findViewById(R.id.pop_cancel);

				btn_ok.setOnClickListener(new CancelDialogOkClick());
				btn_cancel.setOnClickListener(new CancelDialogCancelClick());

				cancelDialog
						.setTitleText(R.string.index_brand_collect_cancel);
				if (cancelDialog != null && cancelDialog.isShowing()) {
					cancelDialog.dismiss();
				} else {
					cancelDialog.show();
				}
			}

			break;

		// 取消收藏品牌
		case 25:
			String cancelJson = responseEntity.getContentAsString();
			try {
				Gson gson2 = new Gson();
				collectBean = gson2.fromJson(cancelJson, CollectBean.class);
				if (collectBean == null) {
					showtoast(context.getText(R.string.cancel_collect_failure)
							.toString());
					// Returning here ends the method just as a break would, since no code follows
					// the switch.
					return;
				}
				// The server's own message is shown as the result of the cancel.
				String msg = collectBean.getMsg();
				showtoast(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		// 搜索品牌
		case 26:
			String searchBrandJson = responseEntity.getContentAsString();
			Log.i("rawjson", "搜索品牌:" + searchBrandJson);
			initSearchBrand(searchBrandJson);
			break;
		}

	}
	
	// -------------------------------取消收藏---------------------------------------------------------------------------------------------------------
	private class CancelDialogOkClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// 取消收藏
			HttpRequest.cancelCollectProd(
					context.getText(R.string.mine_jimei_brand_business)
							.toString(), MyApliction.userid, brandListBean.getData()
							.get(ac_position).getId(), 25, // 请求码为25
					context, true, callback);

			// The dialog closes right away; the result arrives later in case 25.
			if (cancelDialog != null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}
		}

	}

	/**
	 * Closes the cancel dialog without sending anything, leaving the brand collected.
	 */
	private class CancelDialogCancelClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (cancelDialog != null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}
		}

	}
	
	/**
	 * Closes the collect-success dialog.
	 */
	private class DialogOkClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	class Views {
		// 品牌商
		@InjectBinder(listeners = { OnItemClick.class }, method = "itemClick")
		ListView iv_brand_business_listview;

		EditText et_brand_business_search;

		@InjectBinder(listeners = { OnClick.class }, method = "click2")
		ImageView iv_native_top_left_return;
		
		@InjectBinder(listeners = { OnClick.class }, method = "click2")
		ImageView iv_search_mirror;
		
		@InjectBinder(listeners = { OnClick.class }, method = "click3")
		TextView tv_native_top_right_title;
	}
}
