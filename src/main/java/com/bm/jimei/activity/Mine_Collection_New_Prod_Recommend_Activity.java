/*
 * Lists the user's saved new-product recommendations and opens a product's detail page when one is
 * tapped. Initialization creates an empty list, requests the saved items with key 72, and binds an
 * adapter to the list view. callBackSwitch swaps the adapter's list for the server's datalist,
 * refreshes the view, and toasts when the list is empty. itemClick reads id and proName from that
 * same datalist and passes them to the detail screen.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.bm.jimei.adapter.MineCollection2Adapter;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

/**
 * 我的--收藏--新品推荐
 */
@InjectLayer(value = R.layout.activity_mine_collection_common, parent = R.id.ll_body)
public class Mine_Collection_New_Prod_Recommend_Activity extends _BaseActivity{

	@InjectInit
	private void initDate(){
		myapp = (MyApliction) getApplication();
		list = new ArrayList<Map<String, Object>>();

		get_title_top_layout().setVisibility(View.VISIBLE);
		get_title_top_title().setText(R.string.index_newprodrec);

	// The adapter is created after this request is sent. Because callBackSwitch uses it, the reply
	// must be handled after initDate returns.
	HttpRequest.collect_CollectToProducts_app("新品推荐","",MyApliction.userid,72, context, true, callback);
	mineCollection2Adapter = new MineCollection2Adapter(Mine_Collection_New_Prod_Recommend_Activity.this, list, myapp);
	v2.lv_collection_listview.setAdapter(mineCollection2Adapter);
}

	@InjectAll
	Views2 v2;

	class Views2{
		@InjectBinder(listeners = OnItemClick.class, method = "itemClick")
		ListView lv_collection_listview; // 收藏列表
	}

	private String id;
	private String name;
	/**
	 * Filled only by a successful reply. Positions in itemClick index into it, matching the rows
	 * the adapter shows.
	 */
	private ArrayList<Map<String, Object>> datalist;
	public void itemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		 // Each entry must have "id" and "proName" keys, since both are converted with toString.
		 id = datalist.get(position).get("id").toString();
		 name = datalist.get(position).get("proName").toString();
		 // 跳转到首页商品详情
		Intent detailIntent = new Intent(context,CategoryDeailActivity.class);
		// The detail screen receives the extras "id" and "name".
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		bundle.putString("name", name);
		detailIntent.putExtras(bundle);
		startActivity(detailIntent);
	}
	
	private MyApliction myapp;
	private ArrayList<Map<String, Object>> list;
	private MineCollection2Adapter mineCollection2Adapter;

	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 72: // 新品推荐收藏
			try{
				ArrayList<Map<String,Object>> resultlist = (ArrayList<Map<String, Object>>) JsonHandler
						.jsonToinfo_collect_getCollectToProducts(r.getContentAsString());
				if (resultlist != null) {
					// Only status "0" updates the list; other statuses leave the current rows with
					// no message.
					String status = (String) resultlist.get(0).get("status");
					if("0".equals(status)){
						datalist = (ArrayList<Map<String, Object>>) resultlist.get(0).get("datalist");
						// The server's list object replaces the adapter's list from initDate. A
						// null datalist skips the toast but still triggers the refresh below.
						mineCollection2Adapter.list = datalist;
						if(datalist != null && datalist.size() == 0){
							showtoast("你还没有收藏过推荐新品，赶快去收藏吧！");
						}
						mineCollection2Adapter.notifyDataSetChanged();
					}
				} 
				
				
				
			}catch(Exception e){
				// Parse or cast failures are only logged, and the previous rows stay on screen.
				e.printStackTrace();
			}
			break;
		}
	}
	
}
