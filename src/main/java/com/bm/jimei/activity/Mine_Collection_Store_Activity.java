/*
 * Shows the user's saved shops and opens a shop's page when a row is tapped. Initialization binds
 * an adapter over an empty list, then requests saved shops with key 72, using the same request
 * method as the new-product screen but with the category "店铺". callBackSwitch logs the raw reply.
 * On status "0" it replaces the adapter's list with the returned datalist, refreshes the view, and
 * toasts if the list is empty. itemClick takes the row's id from that datalist and sends it as
 * "shop_id" to the shop screen.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.MineCollection1Adapter;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

/**
 * 我的--收藏--店铺
 */
@InjectLayer(value = R.layout.activity_mine_collection_common, parent = R.id.ll_body)
public class Mine_Collection_Store_Activity extends _BaseActivity{

	@InjectInit
	private void initDate(){
		list = new ArrayList<Map<String, Object>>();
		myapp = (MyApliction) getApplication();

		get_title_top_layout().setVisibility(View.VISIBLE);
		get_title_top_title().setText(R.string.mine_jimei_store);
		mineCollection1Adapter = new MineCollection1Adapter(Mine_Collection_Store_Activity.this, list, myapp);
		v2.lv_collection_listview.setAdapter(mineCollection1Adapter);
		// Sent after setAdapter, so the adapter already exists when callBackSwitch handles the
		// reply.
		HttpRequest.collect_CollectToProducts_app("店铺","",MyApliction.userid ,72, context, true, callback);
	}
	
	@InjectAll
	Views2 v2;

	class Views2{
		@InjectBinder(listeners = OnItemClick.class, method = "itemClick")
		ListView lv_collection_listview; // 收藏列表
	}

	private String shop_id;
	public void itemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// position indexes datalist, which is the same list the adapter shows after a successful
		// reply.
		shop_id = datalist.get(position).get("id").toString();
		 // 跳转到店铺详情
		Intent enterStoreIntent = new Intent(context,ShopInfoActivity.class);
		Bundle bundle = new Bundle();
		// The shop screen reads the key "shop_id", which differs from the "id" key used for
		// product details.
		bundle.putString("shop_id", shop_id);
		enterStoreIntent.putExtras(bundle);
		startActivity(enterStoreIntent);
	}
	
	private MyApliction myapp;
	private ArrayList<Map<String, Object>> list;
	private MineCollection1Adapter mineCollection1Adapter;
	private ArrayList<Map<String, Object>> datalist;
	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 72: // 店铺收藏
			Log.i("rawjson", "店铺收藏json为:"+r.getContentAsString());
			try{
				ArrayList<Map<String,Object>> resultlist = (ArrayList<Map<String, Object>>) JsonHandler
						.jsonToinfo_collect_getCollectToshope(r.getContentAsString());
				if (resultlist != null) {
					// Only the first result entry carries the status; anything other than "0"
					// leaves the list unchanged with no message.
					String status = (String) resultlist.get(0).get("status");
					if("0".equals(status)){
						datalist = (ArrayList<Map<String, Object>>) resultlist.get(0).get("datalist");
						// Points the adapter at the server's list. A null datalist skips the empty
						// toast but still refreshes.
						mineCollection1Adapter.list = datalist;
						if(datalist != null && datalist.size() == 0){
							showtoast("你还没有收藏过店铺，赶快去收藏吧！");
						}
						mineCollection1Adapter.notifyDataSetChanged();
					}
				} 
				
				
				
			}catch(Exception e){
				// Parse or cast failures are only logged, and earlier rows remain visible.
				e.printStackTrace();
			}
			break;
		}
	}
	
}
