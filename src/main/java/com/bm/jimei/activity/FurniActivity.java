/*
 * Shows one fixed category's sub-entries in a list and opens the chosen one. init reads the
 * "masterclass" extra, binds an empty adapter, and sends a category request with key 98. The reply
 * arrives in callBackSwitch, which parses it with Gson into a ClassifyBean, keeps it in exer and
 * hands its data list to the adapter. A row click reads that row's content from exer and passes it
 * on, with masterclass, as "secondclass".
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
import com.bm.jimei.adapter.FurniAdapter;
import com.bm.jimei.bean.ClassifyBean;
import com.bm.jimei.netutils.HttpRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;

@InjectLayer(R.layout.category_listview)
public class FurniActivity extends _BaseActivity {
	@InjectAll
	Views views;
	private String masterclass;
	private String secondclass;
	private ClassifyBean exer;
	private MyApliction myapp;
	private FurniAdapter furniAdapter;
	private ArrayList<ClassifyBean.Data> datalist;

	@InjectInit
	private void init() {
		myapp = (MyApliction) getApplication();
		Intent intent = getIntent();
		masterclass = intent.getStringExtra("masterclass");

		datalist = new ArrayList<ClassifyBean.Data>();
		furniAdapter = new FurniAdapter(this, myapp, datalist, null);
		
		views.category_lv.setAdapter(furniAdapter);
		// Key 98 is how callBackSwitch recognises this reply; the two must stay equal.
		HttpRequest.CateGory_(98, this, "家具", callback);
	
	}
	protected void callBackSwitch(ResponseEntity responseEntity)
			throws JSONException {
		// The base class sees every response before the key switch below.
		super.callBackSwitch(responseEntity);
		switch (responseEntity.getKey()) {
		case 98:

			try {
				Log.i("rawjson",
						"分类家具中的rawjson为"
								+ responseEntity.getContentAsString());
				ClassifyBean classifyBean = null;

				// A null or empty body skips parsing, so the list keeps whatever it showed before.
				if (responseEntity.getContentAsString() != null
						&& !"".equals(responseEntity.getContentAsString())) {
					Gson gson = new Gson();
					classifyBean = gson.fromJson(
							responseEntity.getContentAsString(),
							ClassifyBean.class);
					// exer is set even when the list turns out empty, so item clicks always index
					// the latest reply.
					exer = classifyBean;

					if (classifyBean != null) {
						datalist = classifyBean.getData();
						if (datalist.size() == 0) {
							break;
						}
						Log.i("json", exer.toString());
						furniAdapter.exerciseLists = datalist;
						furniAdapter.notifyDataSetChanged();
					}
				}
				// Parse failures are caught below and only printed, leaving the previous rows in
				// place.
				break;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}


	public void lvOnItemClick(AdapterView<?> arg0, View arg1, int position,
							  long arg3) {

		// Position indexes exer's data, the same list handed to the adapter in callBackSwitch, so
		// rows and positions line up.
		secondclass = exer.getData().get(position).getContent();
		Intent intent = new Intent(FurniActivity.this,
				CategoryBedActivity.class);
		intent.putExtra("masterclass", masterclass);
		intent.putExtra("secondclass", secondclass);
		startActivity(intent);

	}

	class Views {

		/**
		 * The listener is bound by the method name string, so renaming lvOnItemClick breaks row
		 * clicks silently.
		 */
		@InjectBinder(listeners = { OnItemClick.class }, method = "lvOnItemClick")
		ListView category_lv;

	}

}
