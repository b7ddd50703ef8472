/*
 * Lists the user's saved ordinary goods and opens a goods detail page when one is tapped. init
 * sets the title, binds the adapter to an empty list and requests the collection under key 72.
 * callBackSwitch parses the reply under that key with the same product parser the decoration-case
 * screen uses, then points the adapter at the returned datalist. itemClick reads the tapped row
 * from that datalist.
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
import com.bm.jimei.adapter.MineCollection2Adapter;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

/** 我的既美-普通商品收藏 */
@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_mine_collection_common)
public class Mine_Collection_Goods_Activity extends _BaseActivity {

	@InjectAll
	Views2 v2;

	private MineCollection2Adapter mineCollection2Adapter;
	private MyApliction myapp;
	private ArrayList<Map<String, Object>> list;
	/**
	 * Filled only by a reply with status "0". The same object becomes the adapter's list, so a
	 * row's position indexes it directly.
	 */
	private ArrayList<Map<String, Object>> datalist;
	private String id;
	private String name;

	@InjectInit
	private void init() {
		myapp = (MyApliction) getApplication();
		list = new ArrayList<Map<String, Object>>();
		get_title_top_layout().setVisibility(View.VISIBLE);
		get_title_top_title().setText(R.string.mine_jimei_general_goods);
		mineCollection2Adapter = new MineCollection2Adapter(this, list, myapp);
		v2.lv_collection_listview.setAdapter(mineCollection2Adapter);
		// 普通商品收藏
		HttpRequest.collect_CollectToProducts_app("普通商品", "", MyApliction.userid,
				72, context, true, callback);
	}

	/** listview通用条目点击事件 */
	public void itemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		// The row's "id" and "proName" values go into a Bundle under the keys "id" and "name".
		id = datalist.get(position).get("id")
				.toString();
		name = datalist.get(position)
				.get("proName").toString();
		Intent detailIntent = new Intent(context,
				CategoryDeailActivity.class);
		Bundle b = new Bundle();
		b.putString("id", id);
		b.putString("name", name);
		detailIntent.putExtras(b);
		startActivity(detailIntent);
	}

	/** 数据回调 */
	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 72: {// 我的收藏
			Log.i("rawjson", "普通商品收藏json为:" + r.getContentAsString());
			try {
				ArrayList<Map<String, Object>> resultlist = (ArrayList<Map<String, Object>>) JsonHandler
						.jsonToinfo_collect_getCollectToProducts(r
								.getContentAsString());
				if (resultlist != null) {
					// An empty resultlist throws at get(0); the catch prints the exception and the
					// list stays as before. A status other than "0" is ignored without a message.
					String status = (String) resultlist.get(0).get("status");
					if ("0".equals(status)) {
						datalist = (ArrayList<Map<String, Object>>) resultlist
								.get(0).get("datalist");
						mineCollection2Adapter.list = datalist;
						if (datalist != null && datalist.size() == 0) {
							showtoast("你还没有收藏过普通商品，赶快去收藏吧！");
						}
						mineCollection2Adapter.notifyDataSetChanged();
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

	/** 集合 */
	class Views2 {
		@InjectBinder(listeners = { OnItemClick.class }, method = "itemClick")
		ListView lv_collection_listview;
	}
}
