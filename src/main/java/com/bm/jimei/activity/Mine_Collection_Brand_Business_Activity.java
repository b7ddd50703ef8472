/*
 * Shows the signed-in user's saved brand merchants in a list and opens a brand's story page when a
 * row is tapped. initDate sets the title, binds the adapter to an empty list and requests the
 * collection with key 72. callBackSwitch receives the reply under that same key, parses it and
 * points the adapter at the parsed datalist. itemClick reads the tapped row from that same
 * datalist, so the field shared by the two methods holds rows only after a successful reply.
 */
package com.bm.jimei.activity;

import android.content.Intent;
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
import com.bm.jimei.adapter.MineCollection3Adapter;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

/** 我的既美-品牌商家 */
@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_mine_collection_common)
public class Mine_Collection_Brand_Business_Activity extends _BaseActivity {

	@InjectAll
	Views2 v2;

	private MineCollection3Adapter mineCollection3Adapter;
	private MyApliction myapp;
	private ArrayList<Map<String, Object>> list;
	/**
	 * Rows from the last reply with status "0"; the adapter's list is set to this same object, so
	 * a list position indexes it directly. It is null until such a reply arrives.
	 */
	private ArrayList<Map<String, Object>> datalist;
	private String brandId;
	private String brandName;

	@InjectInit
	private void initDate() {
		myapp = (MyApliction) getApplication();
		list = new ArrayList<Map<String, Object>>();
		get_title_top_layout().setVisibility(View.VISIBLE);
		get_title_top_title().setText(R.string.mine_jimei_brand_business);
		mineCollection3Adapter = new MineCollection3Adapter(context, list,
				myapp);
		v2.lv_collection_listview.setAdapter(mineCollection3Adapter);

		// 品牌商家
		HttpRequest.collect_CollectToProducts_app("品牌商家", "", MyApliction.userid,
				72, context, true, callback);
	}

	/** listview通用条目点击事件 */
	public void itemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		// Needs a status "0" reply to have arrived. The tapped row's "id" and "name" values go to
		// the brand page as brand_id and brand_name.
		brandId = datalist.get(position)
				.get("id").toString();
		brandName = datalist.get(position)
				.get("name").toString();
		Intent brandIntent = new Intent(context, IndexBrandStoryActivity.class);
		brandIntent.putExtra("brand_id", brandId);
		brandIntent.putExtra("brand_name", brandName);
		startActivity(brandIntent);
	}

	/** 数据回调 */
	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 72: {
			Log.i("rawjson", "品牌商家收藏的json为:" + r.getContentAsString());
			try {
				ArrayList<Map<String, Object>> resultlist = (ArrayList<Map<String, Object>>) JsonHandler
						.jsonToinfo_collect_getCollectToBrands(r
								.getContentAsString());
				if (resultlist != null) {
					String status = (String) resultlist.get(0).get("status");
					// Any status other than "0" leaves the list as it was and shows nothing. An
					// empty resultlist makes get(0) throw, and the catch below absorbs it.
					if ("0".equals(status)) {
						datalist = (ArrayList<Map<String, Object>>) resultlist
								.get(0).get("datalist");
						mineCollection3Adapter.list = datalist;
						if (datalist != null && datalist.size() == 0) {
							showtoast("你还没有收藏过品牌商家，赶快去收藏吧！");
						}
						mineCollection3Adapter.notifyDataSetChanged();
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
