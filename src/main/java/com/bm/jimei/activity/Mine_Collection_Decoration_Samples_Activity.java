/*
 * Lists the user's saved home-decoration cases and opens a case's detail page when one is tapped.
 * initDate sets the title, sends the collection request with key 72 and then binds the adapter to
 * an empty list. callBackSwitch matches that key, parses the reply and points the adapter at the
 * returned datalist, which itemClick also reads by position.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.DecorationSamplesCollectionAdapter;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

/** 我的既美-家装案例收藏 */
@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_mine_collection_common)
public class Mine_Collection_Decoration_Samples_Activity extends
		_BaseActivity {

	@InjectAll
	Views2 v2;

	private DecorationSamplesCollectionAdapter decorationSamplesCollectionAdapter;
	private MyApliction myapp;
	private ArrayList<Map<String, Object>> list;
	private ArrayList<Map<String, Object>> datalist;
	private String prod_id;

	@InjectInit()
	private void initDate() {
		myapp = (MyApliction) getApplication();
		list = new ArrayList<Map<String, Object>>();
		get_title_top_layout().setVisibility(View.VISIBLE);
		get_title_top_title().setText(R.string.mine_jimei_decoration_samples);
		// 获取数据
		HttpRequest.collect_CollectToProducts_app("家装案例", "", MyApliction.userid,
				72, context, true, callback);
		// The request is sent before this adapter exists, and callBackSwitch writes to the
		// adapter, so the reply must not be handled before this line runs.
		decorationSamplesCollectionAdapter = new DecorationSamplesCollectionAdapter(context,
				list, myapp);
		v2.lv_collection_listview.setAdapter(decorationSamplesCollectionAdapter);
	}

	@InjectInit
	private void init() {
	}

	/** listview通用条目点击事件 */
	public void itemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {

		Intent samplesDetailIntent = new Intent(context,
				IndexDecorationDesignDetailActivity.class);
		// Reads the row from datalist, which a status "0" reply must already have filled; the id
		// goes to the detail page as prod_id.
		prod_id = datalist.get(position).get("id")
				.toString();
		samplesDetailIntent.putExtra("prod_id", prod_id);
		startActivity(samplesDetailIntent);

	}

	/** 数据回调 */
	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 72: {// 我的收藏
			Log.i("rawjson", "家装案例收藏的json为:" + r.getContentAsString());
			try {
				ArrayList<Map<String, Object>> resultlist = (ArrayList<Map<String, Object>>) JsonHandler
						.jsonToinfo_collect_getCollectToProducts(r
								.getContentAsString());
				if (resultlist != null) {
					String status = (String) resultlist.get(0).get("status");
					// Other statuses change nothing and show no message. A null datalist is still
					// given to the adapter, but only an empty one triggers the toast.
					if ("0".equals(status)) {
						datalist = (ArrayList<Map<String, Object>>) resultlist
								.get(0).get("datalist");
						decorationSamplesCollectionAdapter.list = datalist;
						if (datalist != null && datalist.size() == 0) {
							showtoast("你还没有收藏过家装案例，赶快去收藏吧！");
						}
						decorationSamplesCollectionAdapter.notifyDataSetChanged();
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

	/**
	 * The body is empty, so an error that the injection layer routes here leaves the screen
	 * unchanged.
	 */
	@InjectHttpErr
	private void resultErr(ResponseEntity r) {
	}

	/** 集合 */
	class Views2 {
		@InjectBinder(listeners = { OnItemClick.class }, method = "itemClick")
		ListView lv_collection_listview;

	}

}
