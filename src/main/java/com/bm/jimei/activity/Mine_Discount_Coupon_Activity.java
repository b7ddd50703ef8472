/*
 * Lists the coupons held by the current user. Initialization binds an adapter over an empty list,
 * then requests coupons for MyApliction.userName with key 74. callBackSwitch logs the raw reply,
 * and when the first result has status "0" it points the adapter at the returned datalist,
 * refreshes the view, and toasts if the list is empty. The list has no item click handling.
 */
package com.bm.jimei.activity;

import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.bm.jimei.R;
import com.bm.jimei.adapter.MineDiscountCouponAdapter;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

/**
 * 我的--优惠券
 */
@InjectLayer(value = R.layout.activity_mine_discount_coupon, isTitle = false, isFull = false, parent = R.id.ll_body)
public class Mine_Discount_Coupon_Activity extends _BaseActivity{

	@InjectInit
	private void initDate(){
		myapp = (MyApliction) getApplication();
		list = new ArrayList<Map<String, Object>>();
		get_title_top_layout().setVisibility(View.VISIBLE);
		get_title_top_title().setText(R.string.mine_jimei_discount_coupon);

		mineDiscountCouponAdapter = new MineDiscountCouponAdapter(Mine_Discount_Coupon_Activity.this, list, myapp);
		v.lv_dicount_coupon_listview.setAdapter(mineDiscountCouponAdapter);
		// Coupons are looked up by userName, whereas the collection screens send userid. The reply
		// is routed to case 74 below.
		HttpRequest.coupon_getUserToCoupon(MyApliction.userName, 74, context, callback);
	}

	@InjectAll
	Views v;

	class Views{
		ListView lv_dicount_coupon_listview;
	}
	
	private MyApliction myapp;
	private ArrayList<Map<String, Object>> list;
	private MineDiscountCouponAdapter mineDiscountCouponAdapter;

	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 74: // 我的优惠券
			Log.i("rawjson", "我的优惠券的rawjson为:"+r.getContentAsString());
			try{
				ArrayList<Map<String,Object>> resultlist = (ArrayList<Map<String, Object>>) JsonHandler
						.jsonToinfo_coupon_getUserToCoupon_app(r.getContentAsString());
				// Kept local because no code outside the adapter reads the rows.
				ArrayList<Map<String, Object>> datalist= null;
				if (resultlist != null) {
					String status = (String) resultlist.get(0).get("status");
					// Any status other than "0" leaves the list as it was and shows no message.
					if("0".equals(status)){
						datalist = (ArrayList<Map<String, Object>>) resultlist.get(0).get("datalist");
						// A null datalist skips the empty toast but still notifies the adapter.
						mineDiscountCouponAdapter.list = datalist;
						if(datalist != null && datalist.size() == 0){
							showtoast("你还没有优惠券，赶快去领取吧！");
						}
						mineDiscountCouponAdapter.notifyDataSetChanged();
					}
				} 



			}catch(Exception e){
				// Parse or cast failures are only logged, and the earlier rows stay.
				e.printStackTrace();
			}
			break;
		}
	}
	
}
