/*
 * Shows the coupon categories fetched from the server and opens the coupon list for the tapped
 * category, or a login prompt when no user id is set. init binds an adapter to an empty titleList
 * and then requests key 122. The callback swaps the parsed categories into the adapter. Item
 * clicks index titleList by position, so they only find rows after that swap. The login prompt's
 * ok and cancel buttons share one listener: ok opens LoginActivity and cancel just hides the
 * prompt.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.AjaxCallBack;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.ExerciseCouponsTypeAdapter;
import com.bm.jimei.bean.CategoryTitleBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.until.Common_dialog;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 优惠券界面
 */
@InjectLayer(R.layout.exercise_coupons)
public class ExerciseCouponsTypeActivity extends _BaseActivity {
	private MyApliction myapp;
	private ExerciseCouponsTypeAdapter exerciseCouponsTypeAdapter;
	private CategoryTitleBean categoryTitleBean;
	/**
	 * Starts empty and is replaced by the parsed server list; item clicks read rows from it by
	 * position.
	 */
	private ArrayList<CategoryTitleBean.Data> titleList;
	/**
	 * Content of the last tapped category, forwarded as the "coupon_type" extra.
	 */
	private String coupon_type;

	@InjectAll
	Views v;

	/**
	 * Fields are filled by view name; the binder annotations attach the back icon's click to
	 * viewClick and the list's item clicks to lvOnItemClick.
	 */
	class Views {
		TextView category_sp_title;
		@InjectBinder(listeners = OnClick.class, method = "viewClick")
		ImageView category_sp_back_iv;
		
		@InjectBinder(listeners = OnItemClick.class, method = "lvOnItemClick")
		ListView exercise_coupons_lv;

	}

	@InjectInit
	private void init() {
		myapp=(MyApliction) getApplication();
		v.category_sp_title.setText("优惠券");
		// The list must exist before bindAdapter, because the adapter is built around it.
		titleList = new ArrayList<CategoryTitleBean.Data>();
		bindAdapter();
		// Shows the cancel button so the login prompt offers both choices.
		pop_cancel.setVisibility(View.VISIBLE);
		pop_ok.setOnClickListener(new onClick());
		pop_cancel.setOnClickListener(new onClick());

		// Key 122 is the one case the callback handles.
		HttpRequest.CateGory_(122, context, "商品分类", callback);
	}

	AjaxCallBack callback = new AjaxCallBack() {

		@Override
		public boolean stop() {
			return false;
		}

		@Override
		public void callBack(ResponseEntity r) {
			// The waiting dialog closes for every response, before the key is checked.
			Common_dialog.stop_WaitingDialog();
			System.out.println("ResponseEntity = "
					+ r.getContentAsString());
			switch (r.getKey()) {
			case 122:
				Log.i("rawjson", "家具分类标题解析的json为:" + r.getContentAsString());
				Gson gson = new Gson();
				try {
					categoryTitleBean = gson.fromJson(
							r.getContentAsString(), CategoryTitleBean.class);
					if (categoryTitleBean != null) {
						// getData returns a new list, so it is assigned to the adapter's field
						// directly rather than filling the list the adapter was built with; with 3
						// entries, entry 0 is marked selected and the list redraws.
						titleList = categoryTitleBean.getData();
						if(titleList.size()!=0){
							titleList.get(0).setIsselected(true);
							exerciseCouponsTypeAdapter.titleList = titleList;
							exerciseCouponsTypeAdapter.notifyDataSetChanged();
						}else{
							showtoast("暂时没有优惠券");
						}
						
					}
				} catch (Exception e) {
					// A parse failure is only printed, so the list keeps its earlier contents.
					e.printStackTrace();
				}
				break;
			}

		}

	};

	/**
	 * item点击
	 * @param parent
	 * @param view
	 * @param arg2
	 * @param arg3
	 */
	public void lvOnItemClick(AdapterView<?> parent, View view, int arg2,
			long arg3) {
		coupon_type = titleList.get(arg2).getContent();
		System.out.println("MyApliction.userid = " + MyApliction.userid);
		// An empty user id leads to the login prompt instead of the coupon screen.
		if ("".equals(MyApliction.userid)) {
			dialog.setText(R.string.alert_login);
			showDiaLog();
		} else {
			Intent intent = new Intent(this, ExerciseCouponsActivity.class);
			intent.putExtra("coupon_type", coupon_type);
			startActivity(intent);
		}
	}
	private void viewClick(View v){
		switch (v.getId()) {
		case R.id.category_sp_back_iv://返回
			finish();
			break;
		}
	}
	private void bindAdapter() {
		// Built with the still-empty titleList; the callback fills it later.
		exerciseCouponsTypeAdapter = new ExerciseCouponsTypeAdapter(context, titleList,myapp);
		v.exercise_coupons_lv.setAdapter(exerciseCouponsTypeAdapter);
	}

	private class onClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.pop_ok) {
				hideDiaLog();
				Intent intent = new Intent(ExerciseCouponsTypeActivity.this,
						LoginActivity.class);
				startActivity(intent);
			} else if (v.getId() == R.id.pop_cancel) {
				hideDiaLog();
			}

		}

	}
	

}
