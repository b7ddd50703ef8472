/*
 * Shows a list of recommended new products, fetched over HTTP when the screen opens and fetched
 * again whenever one of three sort check boxes is toggled. Each request passes the activity's
 * callback with an integer key. callBackSwitch routes each reply by that key to a parser, which
 * writes newProdListBean or collectBean and updates the shared NewProRecAdapter, and resultErr
 * shows a failure toast for the same keys. Tapping a row opens the detail screen and arms that
 * row's collect area. A collect reply with status "2" opens a dialog whose OK sends a cancel
 * request for the row at ac_position.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnCompoundChecked;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.NewProRecAdapter;
import com.bm.jimei.bean.CollectBean;
import com.bm.jimei.bean.NewProdRecListBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.views.AdapterInfoDialog;
import com.bm.jimei.views.TwoButtonDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;

@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_new_prod_recom, isTitle = false,isFull=false)
public class IndexNewProdRecActivity extends _BaseActivity {

	@InjectAll
	Views views;
	@InjectAll
	ListViews listViews;
	private ArrayList<NewProdRecListBean.Data> dataList = new ArrayList<NewProdRecListBean.Data>();// 商品集合
	/**
	 * Holds the last list parsed from a reply under key 16, 17, 18 or 27. A reply that Gson reads
	 * as null sets it to null, while one whose parsing throws leaves the earlier value in place.
	 */
	private NewProdRecListBean newProdListBean;// 商品最终集合
	public MyApliction myapp;
	/**
	 * Built by initNewProd on each key 27 reply, or by bindAdapterIfNone. Sort replies swap its
	 * prodList instead of building a new adapter, and itemClick and CancelDialogOkClick index rows
	 * through it.
	 */
	private NewProRecAdapter newProRecAdapter;// 新品推荐的listview适配器
	private CollectBean collectBean;
	private AdapterInfoDialog dialog;
	private TwoButtonDialog cancelDialog;
	private Button pop_ok;
	/** 取消收藏对话框的确定按钮 */
	private Button btn_ok;
	/** 取消收藏对话框的取消按钮 */
	private Button btn_cancel;
	private String prod_second_type;// 分类id
	private String prod_name;// 商品名
	/**
	 * Taken from the tapped row and sent as the "id" extra to the detail screen.
	 */
	private String id;// 商品id
	private boolean isChecked;
	/**
	 * Row index that CancelDialogOkClick reads against the adapter's current prodList.
	 */
	private int ac_position;
	/**
	 * Runs once the injected views exist. It requests the first list under key 27, with flag "0"
	 * and popularity sort. A sort reply that comes while no adapter is built builds it.
	 */
	@InjectInit
	private void init() {
		ShareSDK.initSDK(getApplicationContext());
		myapp = (MyApliction) getApplication();
		views.ll_top.setVisibility(View.VISIBLE);
		views.tv_top_title.setText(R.string.index_newprodrec);
		// The reply reaches callBackSwitch under key 27, which passes it to initNewProd to build
		// the adapter.
		HttpRequest.newProdRec(
				"0",
				context.getText(R.string.index_newprodrec_sort_popularity)
						.toString(), 27, context, true, callback);
	}

	/**
	 * Description: 返回
	 */
	private void click2(View v) {
		finish();
	}

	/**
	 * Turns the check state into the flag text sent with a sort request: checked gives 1 and
	 * unchecked gives 0. For example, unchecking the price box sends "0" with the price sort text.
	 */
	private int change(boolean isChecked) {
		if (isChecked) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * All three check boxes are bound here and told apart by view id. Both checking and unchecking
	 * send a request, and no box clears the others. Each box uses its own key, so its reply
	 * reaches initPop, initSale or initPrice.
	 */
	private void click3(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		// 按人气排序
		case R.id.cb_top_pop_sort:
			HttpRequest.newProdRec(
					change(isChecked) + "",
					context.getText(R.string.index_newprodrec_sort_popularity)
							.toString(), 16, context, true, callback);
			break;
		// 按销量排序
		case R.id.cb_top_sales_sort:
			HttpRequest.newProdRec(
					change(isChecked) + "",
					context.getText(R.string.index_newprodrec_sort_salequantity)
							.toString(), 17, context, true, callback);
			break;
		// 按价格排序
		case R.id.cb_top_price_sort:
			HttpRequest.newProdRec(
					change(isChecked) + "",
					context.getText(R.string.index_newprodrec_sort_price)
							.toString(), 18, context, true, callback);
			break;

		}
	}

	// listview每一行的点击事件
	public void itemClick(AdapterView<?> arg0, View arg1,
			final int position, long arg3) {
		// Reads the adapter's list, which the sort handlers replace (a failed sort reply leaves
		// it, while it nulls newProdListBean), so the position indexes the rows shown.
		id = newProRecAdapter.prodList.getData().get(position).getId();
		prod_name = newProRecAdapter.prodList.getData().get(position).getProName();
		// The detail screen receives the row's id and name, plus the new-product title text as
		// collect_type.
		Intent prodDetailIntent = new Intent(context,
				CategoryDeailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putString("name", prod_name);
		bundle.putString("collect_type", context
				.getText(R.string.index_newprodrec).toString());
		prodDetailIntent.putExtras(bundle);
		startActivity(prodDetailIntent);
		// Kept for CancelDialogOkClick. The collect handler below sets it again, so a cancel
		// request targets the row whose collect was tapped last.
		ac_position=position;
		// The collect listener is attached to the tapped row's view during this tap, with position
		// captured as final. A row's collect area therefore responds only after that row has been
		// tapped at least once.
		arg1.findViewById(R.id.ll_collect_area).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// An empty MyApliction.userid takes the no-login branch. The base dialog
						// shows its cancel button and has pop_ok tagged "1", so its OK opens
						// LoginActivity.
						if ("".equals(MyApliction.userid)) {
							((_BaseActivity) context).pop_cancel
									.setVisibility(View.VISIBLE);
							((_BaseActivity) context).pop_ok.setTag("1");
							((_BaseActivity) context).dialog
									.setTitleText(R.string.no_login);
							((_BaseActivity) context).showDiaLog();
						} else {
							ac_position = position;
							// Sends a collect request with the new-product type text, the row's id
							// and the user id under key 24. The reply is handled in the case 24
							// branch of callBackSwitch.
							HttpRequest.collectProd(
									context.getText(R.string.index_newprodrec)
											.toString(),
									newProRecAdapter.prodList.getData().get(position)
											.getId(), MyApliction.userid, 24,
									context, true, callback);
						}
					}
				});
		((_BaseActivity) context).pop_ok
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tag "1" marks the no-login prompt and opens the login screen; any other tag only
				// hides the dialog.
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

	/**
	 * Description: 新品推荐接口---------case:27
	 */

	private void initNewProd(String newProdJson) {
		// If parsing throws, newProdListBean keeps its earlier value and still gets a fresh
		// adapter below. Each key 27 reply replaces the list's adapter.
		Gson newProdGson = new Gson();
		try {
			newProdListBean = newProdGson.fromJson(newProdJson,
					NewProdRecListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (newProdListBean != null) {
			dataList = newProdListBean.getData();
			Log.i("json", "新品推荐newProdListBean" + newProdListBean.toString());
			newProRecAdapter = new NewProRecAdapter(context,
					myapp, newProdListBean);
			listViews.lv_listview.setAdapter(newProRecAdapter);
		}
	}

	/**
	 * Builds the list's adapter over newProdListBean for a sort reply that comes while no adapter
	 * is built (the key-27 list has not been shown, or it failed).
	 */
	private void bindAdapterIfNone() {
		if (newProRecAdapter == null) {
			newProRecAdapter = new NewProRecAdapter(context, myapp, newProdListBean);
			listViews.lv_listview.setAdapter(newProRecAdapter);
		}
	}

	/**
	 * Description: 接口---按人气排序------case:16
	 */
	private void initPop(String popJson) {
		Gson popGson = new Gson();
		try {
			// Replaces newProdListBean. Gson returns null for an empty reply, and the null check
			// below then skips the update.
			newProdListBean = popGson.fromJson(popJson, NewProdRecListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (newProdListBean != null) {
			// Reuses the adapter built in initNewProd, or builds one.
			bindAdapterIfNone();
			// Swapping the adapter's list and calling notifyDataSetChanged redraws the rows from
			// the new bean. The adapter object stays the same one that itemClick reads.
			newProRecAdapter.prodList = newProdListBean;
			Log.i("json", "按人气排序shopProdListBean" + newProdListBean.toString());
			newProRecAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Description: 接口--按销量排序 ------case:17
	 */

	private void initSale(String saleJson) {
		Gson saleGson = new Gson();
		try {
			// Same flow as initPop, for the key 17 reply to the sales sort.
			newProdListBean = saleGson.fromJson(saleJson, NewProdRecListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (newProdListBean != null) {
			bindAdapterIfNone();
			newProRecAdapter.prodList = newProdListBean;
			Log.i("json", "按销量排序newProdListBean" + newProdListBean.toString());
			newProRecAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Description: 接口--按价格排序------case:18
	 */
	private void initPrice(String priceJson) {
		Gson priceGson = new Gson();
		try {
			// Same flow as initPop, for the key 18 reply to the price sort.
			newProdListBean = priceGson.fromJson(priceJson, NewProdRecListBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (newProdListBean != null) {
			bindAdapterIfNone();
			newProRecAdapter.prodList = newProdListBean;
			Log.i("json", "按价格排序newProdListBean" + newProdListBean.toString());
			newProRecAdapter.notifyDataSetChanged();
		}
	}
//收藏商品--------case:24
	private void initCollect(String collectJson) {
		 Gson collectGson = new Gson();
			try {
				// Parses the key 24 reply. The case 24 branch reads collectBean right after this
				// returns.
				collectBean = collectGson.fromJson(collectJson, CollectBean.class);
			} catch (Exception e) {
				// No earlier reply may stand for this one.
				collectBean = null;
				e.printStackTrace();
			}
			// String concatenation prints "null" when nothing was parsed, so this log never
			// throws.
			Log.i("json", "collectBean解析json为:" + collectBean);
	}
	@Override
	protected void callBackSwitch(ResponseEntity entity) throws JSONException {
		// The base class handles every reply first; this override then handles only the keys this
		// screen sends. Keys not listed below are ignored here.
		super.callBackSwitch(entity);
		System.out.println("ResponseEntity = "+entity.getContentAsString());
		String json;
		switch (entity.getKey()) {
		// 按人气排序
		case 16:
			json = entity.getContentAsString();
			Log.i("rawjson", "按人气排序:" + json);
			// 按人气排序json解析
			initPop(json);
			break;
		// 按销量排序
		case 17:
			json = entity.getContentAsString();
			Log.i("rawjson", "按销量排序:" + json);
			// 按销量排序解析
			initSale(json);
			break;
		// 按价格排序
		case 18:
			json = entity.getContentAsString();
			Log.i("rawjson", "按价格排序:" + json);
			// 按价格排序解析
			initPrice(json);
			break;
		// 收藏商品
				case 24:
					json = entity.getContentAsString();
					Log.i("rawjson", "收藏商品:" + json);
					// 收藏商品解析
					initCollect(json);
					// A fresh dialog is not yet showing, so each branch below reaches show()
					// rather than dismiss().
					dialog = new AdapterInfoDialog(context);
					cancelDialog = new TwoButtonDialog(context);
					// Status "0" means the item was collected and shows the one-button dialog.
					// Status "2" offers to cancel the existing collection through the two-button
					// dialog. Any other status, or no readable reply, shows nothing. Both dialogs
					// are built anew for every reply.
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
			// The cancel reply reuses collectBean. A null bean shows the fixed failure text, and
			// otherwise the server's msg is shown as given.
			Gson cancelGson = new Gson();
			try {
				collectBean = cancelGson.fromJson(json, CollectBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (collectBean == null) {
				showtoast(""
						+ getText(R.string.cancel_collect_failure));
			} else {
				// 获取提示信息
				String msg = collectBean.getMsg();
				showtoast(msg);
			}
			break;
		// 新品推荐
		case 27:
			// The key 27 reply comes only from init, so this branch is reached once per successful
			// start.
			json = entity.getContentAsString();
			Log.i("rawjson", "新品推荐:" + json);
			// 新品推荐解析
			initNewProd(json);

			break;

		}
	}

	/** 取消收藏 */
	private class CancelDialogCancelClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only closes the two-button dialog; no request is sent.
			if (cancelDialog != null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}
		}
	}
	/**
	 * OK button of the two-button dialog shown for status "2".
	 */
	private class CancelDialogOkClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Uses ac_position of the row whose collect was tapped last and the same type string as
			// the collect request. The reply arrives under key 25.
			HttpRequest.cancelCollectProd(context.getText(R.string.index_newprodrec).toString(), MyApliction.userid, newProRecAdapter.prodList
					.getData().get(ac_position).getId(), 25, context, true, callback);
			// The dialog closes as soon as the request is sent. The outcome arrives later as a
			// toast from case 25.
			if (cancelDialog != null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}
		}

	}
	/**
	 * OK button of the one-button success dialog shown for status "0"; it only closes that dialog.
	 */
	private class DialogOkClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	/**
	 * Bound by the injection library for failed requests. Each of the six keys this screen sends
	 * shows the same network failure toast, and other keys show nothing.
	 */
	@InjectHttpErr
	private void resultErr(ResponseEntity entity) {
		switch (entity.getKey()) {
		// 按人气排序
		case 16:
			Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG).show();
			break;
		// 按销量排序
		case 17:
			Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG).show();
			break;
		// 按价格排序
		case 18:
			Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG).show();
			break;
		// 收藏商品
		case 24:
			Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG).show();
			break;
		// 取消收藏
		case 25:
			Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG).show();
			break;
		// 新品推荐
		case 27:
			Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG).show();
			break;
		}
	}

	/**
	 * The return icon's clicks go to click2, which finishes the activity.
	 */
	class Views {

		@InjectBinder(listeners = OnClick.class, method = "click2")
		ImageView iv_top_left_return;
		RelativeLayout ll_top;
		TextView tv_top_title;

	}

	/**
	 * Row clicks go to itemClick, and all three sort boxes share click3.
	 */
	class ListViews {

		@InjectBinder(listeners = OnCompoundChecked.class, method = "click3")
		CheckBox cb_top_pop_sort;
		@InjectBinder(listeners = OnCompoundChecked.class, method = "click3")
		CheckBox cb_top_sales_sort;
		@InjectBinder(listeners = OnCompoundChecked.class, method = "click3")
		CheckBox cb_top_price_sort;
		@InjectBinder(listeners = OnItemClick.class, method = "itemClick")
		ListView lv_listview;
	}

}
