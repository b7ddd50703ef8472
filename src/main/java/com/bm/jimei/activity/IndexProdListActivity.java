/*
 * Searches products by a name taken from the launching intent and lists the results. init sends
 * the search under key 23. callBackSwitch passes that reply to initWholeProdList, which shows a
 * toast when no products come back and otherwise sets a ProListAdapter over prodList. Tapping a
 * row opens the detail screen and arms the row's collect area, which sends a key 24 request. A
 * status "2" reply shows a dialog whose OK sends a key 25 cancel for the row at ac_position.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.ProListAdapter;
import com.bm.jimei.bean.CollectBean;
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.views.AdapterInfoDialog;
import com.bm.jimei.views.TwoButtonDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;

@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_prod_list, isTitle = false,isFull=false)
public class IndexProdListActivity extends _BaseActivity {

	@InjectAll
	Views views;
	@InjectAll
	ListViews listViews;
	private ArrayList<ExerciseLists.ExerciseData> dataList = new ArrayList<ExerciseLists.ExerciseData>();// 商品集合
	/**
	 * Parsed search reply. The adapter is built from it, so itemClick and CancelDialogOkClick can
	 * index its getExerciseDatas by row position.
	 */
	private ExerciseLists prodList;// 商品最终集合
	public MyApliction myapp;
	private ProListAdapter proListAdapter;// 商品列表的listview适配器
	private CollectBean collectBean;
	private AdapterInfoDialog dialog;
	private TwoButtonDialog cancelDialog;
	private Button pop_ok;
	/** 取消收藏对话框的确定按钮 */
	private Button btn_ok;
	/** 取消收藏对话框的取消按钮 */
	private Button btn_cancel;
	private String prodName;// 商品名
	private String prod_name;
	private String prod_second_type;
	private String id;// 商品id
	private boolean isChecked;
	/**
	 * Row index that CancelDialogOkClick reads against prodList.
	 */
	private int ac_position;
	@InjectInit
	private void init() {
		ShareSDK.initSDK(getApplicationContext());
		myapp = (MyApliction) getApplication();
		views.ll_top.setVisibility(View.VISIBLE);
		views.tv_top_title.setText(R.string.index_prod_list);
		// 获取商品名字
		Intent i = getIntent();
		// getStringExtra returns null when the extra is absent, and that value is passed to the
		// search as it is.
		prodName= i.getStringExtra("prod_name");
		// The name is the only search term; the next three filters are sent empty, together with
		// the product type text, under key 23.
		HttpRequest.searchWholeProd(
				prodName,
				"",
				"",
				"",
				context.getText(R.string.index_prod).toString(), 23,
				context, true, callback);
	}

	/**
	 *   Description: 返回
	 */
	private void click2(View v) {
		finish();
	}

	// listview每一行的点击事件
	public void itemClick(AdapterView<?> arg0, View arg1,
			final int position, long arg3) {
		// The position indexes prodList directly, because the adapter was built from that same
		// bean.
		id = prodList.getExerciseDatas().get(position).getId();
		prod_name= prodList.getExerciseDatas().get(position).getProName();
		Intent prodDetailIntent = new Intent(context,
				CategoryDeailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putString("name", prod_name);
		// Only id and name are passed; this screen sets no collect_type extra.
		prodDetailIntent.putExtras(bundle);
		startActivity(prodDetailIntent);
		// Kept for CancelDialogOkClick. The collect handler below sets it again, so cancelling
		// targets the row whose collect was tapped last.
		ac_position=position;
		// The collect listener is attached during this tap, so a row's collect area responds only
		// after that row has been tapped once.
		arg1.findViewById(R.id.ll_collect_area).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// An empty userid shows the no-login prompt, and its OK opens
						// LoginActivity through the tag "1" check below.
						if ("".equals(MyApliction.userid)) {
							((_BaseActivity) context).pop_cancel
									.setVisibility(View.VISIBLE);
							((_BaseActivity) context).pop_ok.setTag("1");
							((_BaseActivity) context).dialog
									.setTitleText(R.string.no_login);
							((_BaseActivity) context).showDiaLog();
						} else {
							ac_position = position;
							// Collects with the common-product type text, which
							// CancelDialogOkClick also sends. The reply arrives under key 24.
							HttpRequest.collectProd(
									context.getText(R.string.index_collect_common_prod).toString(),
									prodList.getExerciseDatas()
											.get(position).getId(), MyApliction.userid, 24,
									context, true, callback);
						}
					}
				});
		((_BaseActivity) context).pop_ok
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tag "1" opens the login screen; any other tag only hides the dialog.
				String tag = (String) v.getTag();
				if ("1".equals(tag)) {
					context.startActivity(new Intent(context,
							LoginActivity.class));
				}
				((_BaseActivity) context).hideDiaLog();
			}
		});
((_BaseActivity) context).pop_cancel
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((_BaseActivity) context).hideDiaLog();
			}
		});
	}

	@Override
	protected void callBackSwitch(ResponseEntity entity) throws JSONException {
		// The base class handles every reply first, and keys other than 23, 24 and 25 are ignored
		// here.
		super.callBackSwitch(entity);
		String json = null;
		switch (entity.getKey()) {
		// 全局搜索商品
		case 23:
			json = entity.getContentAsString();
			Log.i("rawjson", "全局商品:" + json);
			// 全局商品解析
			initWholeProdList(json);
			break;
	// 收藏商品
		case 24:
			json = entity.getContentAsString();
			Log.i("rawjson", "收藏商品:" + json);
			// 收藏商品解析
			initCollect(json);
			// Both dialogs are new for each reply and therefore not showing, so each branch below
			// reaches show().
			dialog = new AdapterInfoDialog(context);
			cancelDialog = new TwoButtonDialog(context);
			// Status "0" shows the success dialog and "2" offers cancelling through the two-button
			// dialog. Any other status, or no readable reply, shows nothing.
			if (collectBean != null && "0".equals(collectBean.getStatus())) {
				pop_ok = (Button) dialog.findViewById(R.id.pop_ok);
				pop_ok.setOnClickListener(new DialogOkClick());
				dialog.setTitleText(R.string.index_newprodrec_collect_success);
				if (dialog != null && dialog.isShowing()) {// 对话框显示，
					// 就可以隐藏对话框
					dialog.dismiss();
				} else {
					dialog.show();
				}
			} else if (collectBean != null && "2".equals(collectBean.getStatus())) {
				btn_ok = (Button) cancelDialog.findViewById(R.id.pop_ok);
				btn_cancel = (Button) cancelDialog
						.findViewById(R.id.pop_cancel);
				btn_ok.setOnClickListener(new CancelDialogOkClick());
				btn_cancel.setOnClickListener(new CancelDialogCancelClick());
				cancelDialog.setTitleText(R.string.index_newprodrec_collect_cancel);
				if (cancelDialog != null && cancelDialog.isShowing()) {
					cancelDialog.dismiss();
				} else {
					cancelDialog.show();
				}
			}
			break;
// 取消收藏
	case 25:
		json = entity.getContentAsString();
		Gson cancelGson = new Gson();
		try {
			collectBean = cancelGson.fromJson(json, CollectBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null bean shows the fixed failure text, and otherwise the server's msg is shown as
		// given.
		if (collectBean == null) {
			showtoast(""
					+ getText(R.string.cancel_collect_failure));
		} else {
			// 获取提示信息
			String msg = collectBean.getMsg();
			showtoast(msg);
		}
		break;
		
		}
	}
//收藏商品--------case:24
	private void initCollect(String collectJson) {
		 Gson collectGson = new Gson();
			try {
				collectBean = collectGson.fromJson(collectJson, CollectBean.class);
			} catch (Exception e) {
				// No earlier reply may stand for this one.
				collectBean = null;
				e.printStackTrace();
			}
			// A reply that is empty or cannot be parsed leaves collectBean null, so the log is
			// guarded.
			if(collectBean != null)
			Log.i("json", "collectBean解析json为:" + collectBean.toString());
	}
	/**
	 * Description: 全局搜索商品接口---------case:23
	 */

	private void initWholeProdList(String wholeProdListJson) {
		// If parsing throws, prodList keeps its earlier value, and that value is then checked
		// below.
		Gson wholeProdListGson = new Gson();
		try {
			prodList = wholeProdListGson.fromJson(wholeProdListJson,
					ExerciseLists.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(prodList != null){
			dataList = (ArrayList<ExerciseLists.ExerciseData>) prodList.getExerciseDatas();
		// An empty result shows the no-result toast and leaves any earlier adapter on the list.
		if (dataList.size() == 0) {
				showtoast(""+getText(R.string.net_no_search_result));
			} else {
			// A new adapter is built for each non-empty reply, over the same bean that itemClick
			// indexes.
			proListAdapter = new ProListAdapter(context,
						myapp, prodList);
				listViews.lv_listview.setAdapter(proListAdapter);
			}
		}
	}
	private class CancelDialogCancelClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (cancelDialog != null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}
		}
	}
	/**
	 * OK button of the two-button dialog shown for status "2". It sends the cancel request and
	 * then closes the dialog.
	 */
	private class CancelDialogOkClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Uses ac_position of the row whose collect was tapped last with the same type string
			// as the collect request. The reply arrives under key 25.
			HttpRequest.cancelCollectProd(context.getText(R.string.index_collect_common_prod).toString(), MyApliction.userid, prodList
					.getExerciseDatas().get(ac_position).getId(), 25, context, true, callback);
			if (cancelDialog != null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}
		}

	}
	/**
	 * OK button of the success dialog shown for status "0"; it only closes that dialog.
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

		@InjectBinder(listeners = OnClick.class, method = "click2")
		ImageView iv_top_left_return;
		RelativeLayout ll_top;
		TextView tv_top_title;

	}

	/**
	 * Row clicks go to itemClick. This screen has no sort boxes.
	 */
	class ListViews {

			@InjectBinder(listeners = OnItemClick.class, method = "itemClick")
		ListView lv_listview;
	}

}
