/*
 * Lists the search results passed in the "search_content" extra and handles collecting products.
 * Tapping a row opens CategoryDeailActivity with the product id and name, and then gives that
 * row's collect button a listener that either asks the user to log in or sends request key 24.
 * Replies keyed 24 are parsed into collectBean: status "0" shows a one-button dialog, and status
 * "2" shows a two-button dialog whose OK sends cancel request key 25 for the row in ac_position.
 * The reply to 25 is shown as a toast. The same callback is also handed to the list adapter.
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
import com.bm.jimei.adapter.CategoryBedAdapter;
import com.bm.jimei.bean.CollectBean;
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.views.AdapterInfoDialog;
import com.bm.jimei.views.TwoButtonDialog;
import com.google.gson.Gson;

import org.json.JSONException;

/**
 * @title    搜索结果商品列表
 */

@InjectLayer(R.layout.exercise_coupons)
public class CategorySearchActivity extends _BaseActivity {

	@InjectAll
	Views v;
	
	/**
	 * The four images call ivClick, which only acts on the back image, and a list row tap calls
	 * lvItemClick.
	 */
	class Views{
		@InjectBinder(listeners = OnClick.class, method = "ivClick")	
		ImageView cateory_top_left_iv;
		TextView category_sp_title;
		@InjectBinder(listeners = OnClick.class, method = "ivClick")
		ImageView category_sp_back_iv;
		@InjectBinder(listeners = OnClick.class, method = "ivClick")
		ImageView category_tab_bottom_line_iv;
		@InjectBinder(listeners = OnClick.class, method = "ivClick")
		ImageView category_top_seach_iv;
		@InjectBinder(listeners = OnItemClick.class,method = "lvItemClick")
		ListView exercise_coupons_lv;
	}
	
	private MyApliction myApliction;
	private ExerciseLists exerTop;
	private String prod_id,name;
	/**
	 * Row index of the last tapped or collected product; CancelDialogOkClick reads it to pick the
	 * product to cancel.
	 */
	private int ac_position;
	private AdapterInfoDialog dialog;
	private TwoButtonDialog cancelDialog;
	private Button pop_ok,btn_ok,btn_cancel;
	/**
	 * Holds the last parsed collect or cancel reply and is shared by both reply branches.
	 */
	private CollectBean collectBean;

	@InjectInit
	private void init() {
		ShareSDK.initSDK(getApplicationContext());
		v.category_sp_title.setText(context.getText(R.string.prod_list).toString());//商品列表
		myApliction = (MyApliction) getApplication();
		Intent intent = getIntent();
		// The extra may be absent, leaving exerTop null; bindAdapter then shows the no-result
		// toast.
		exerTop = (ExerciseLists) intent.getSerializableExtra("search_content");
		bindAdapter(exerTop);
		
	}
	
	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		// The base class handles the reply first, then this class reacts to its own keys.
		super.callBackSwitch(r);
		
		switch (r.getKey()) {
		case 24://收藏商品返回结果
			String collectJson = r.getContentAsString();
			Log.i("rawjson", "收藏商品:"+collectJson);
			initCollect(collectJson);
			// An empty or malformed reply leaves no status to show.
			if (collectBean == null) {
				break;
			}
			// Both dialogs are created anew for every collect reply, so their button listeners are
			// set again each time.
			dialog = new AdapterInfoDialog(context);
			cancelDialog = new TwoButtonDialog(context);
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
				cancelDialog.setTitleText(R.string.index_newprodrec_collect_cancel);
				if (cancelDialog != null && cancelDialog.isShowing()) {
					cancelDialog.dismiss();
				} else {
					cancelDialog.show();
				}
			} 
			break;
		case 25://取消收藏
			try {
					String cancelJson = r.getContentAsString();
					Gson cancelGson = new Gson();
					collectBean = cancelGson.fromJson(cancelJson, CollectBean.class);
					// A null parse shows the failure text, and the return leaves callBackSwitch at
					// once; otherwise the server's own message is shown.
					if (collectBean==null) {
						showtoast(""+getText(R.string.cancel_collect_failure));
						return;
					}
					String msg = collectBean.getMsg();
					showtoast(msg);
				}catch (Exception e){
					e.printStackTrace();
				}
			break;
		default:
			break;
		}
	}
	
	
	private class CancelDialogCancelClick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Cancel only closes the dialog and sends nothing.
			if (cancelDialog !=null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}
		}
	}
	
	private class CancelDialogOkClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// ac_position is the row whose collect button sent the last collect request, so the
			// cancel targets that product.
			HttpRequest.cancelCollectProd(
					context.getText(R.string.index_collect_common_prod)
							.toString(), MyApliction.userid,
					exerTop.getExerciseDatas().get(ac_position).getId(), 25,
					context, true, callback);

			if (cancelDialog !=null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}
		}
	}

	
	private class DialogOkClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				
			}
		}
	}
	
	private void initCollect(String collectJson) {
		// Reset first, so a parse that throws leaves null for the check in callBackSwitch.
		collectBean = null;
		try {
			Gson collectGson = new Gson();
			collectBean = collectGson.fromJson(collectJson, CollectBean.class);
			if(collectBean!=null){
				Log.i("json", "collectBean解析json为:" + collectBean.toString());
			}				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The row tap opens the detail screen right away; the collect listener only exists on a row
	 * after it has been tapped once.
	 */
	private void lvItemClick(AdapterView<?> parent, View view, final int position, long id) {
		
		ac_position=position;
		prod_id = exerTop.getExerciseDatas().get(position).getId();
		name = exerTop.getExerciseDatas().get(position).getProName();
		Intent intent = new Intent(context, CategoryDeailActivity.class);
		Bundle bundle= new Bundle();
		bundle.putString("id", prod_id);
		bundle.putString("name", name);
		intent.putExtras(bundle);
		startActivity(intent);
		view.findViewById(R.id.category_bed_lv_collect).setOnClickListener(new View.OnClickListener() {
			/**
			 * 收藏逻辑
			 */
			@Override
			public void onClick(View v) {
				// An empty user id counts as logged out: tag "1" on pop_ok marks the base dialog
				// as a login prompt.
				if ("".equals(MyApliction.userid)) {
					((_BaseActivity) context).pop_cancel.setVisibility(View.VISIBLE);
					((_BaseActivity) context).pop_ok.setTag("1");
					((_BaseActivity) context).dialog.setTitleText(R.string.no_login);
					((_BaseActivity) context).showDiaLog();
				} else {
					// Stores the row again so a later cancel from the two-button dialog targets
					// this same product.
					ac_position = position;
					HttpRequest.collectProd(
							context.getText(R.string.index_collect_common_prod).toString(),
							exerTop.getExerciseDatas().get(position).getId(), MyApliction.userid, 24,
							context, true, callback);
				}
			}
		});
		((_BaseActivity) context).pop_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only tag "1" leads to the login screen; in every case the base dialog is hidden.
				String tag = (String) v.getTag();
				if ("1".equals(tag)) {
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
	 * Shows the no-result toast when the list is missing or empty, and sets the adapter in both
	 * cases.
	 */
	private void bindAdapter(ExerciseLists exerTop) {
		if (exerTop == null
				|| exerTop.getData().size() == 0) {
			showtoast(""+getText(R.string.net_no_search_result));
		}
		v.exercise_coupons_lv.setAdapter(new CategoryBedAdapter(this, exerTop, myApliction,callback));
	}

	private void ivClick(View v){
		switch (v.getId()) {
		case R.id.category_sp_back_iv:
			finish();
			break;
		}
	}

}
