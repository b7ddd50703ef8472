/*
 * Lists the second-level categories under the decoration category and opens CategoryBedActivity
 * for the one tapped. init binds an adapter to a fresh ClassifyBean and sends request key 96 with
 * this activity's callback. callBackSwitch parses the response and swaps the new list into the
 * adapter.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.DecorateAdapter;
import com.bm.jimei.bean.ClassifyBean;
import com.bm.jimei.netutils.HttpRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;

//装饰二级页面
@InjectLayer(R.layout.category_listview)
public class DecorateActivity extends _BaseActivity {

	@InjectAll
	Views v;
	class Views{
		@InjectBinder(listeners = OnItemClick.class, method = "lvOnItemClick")
		ListView category_lv;
		ImageView category_tab_bottom_line_iv;
	}

	private ClassifyBean exer;
	private DecorateAdapter decorateAdapter;
	private ArrayList<ClassifyBean.Data> datalist;
	private String masterclass;
	private String secondclass;
	private MyApliction myapp;

	@InjectInit
	private void init(){
		myapp = (MyApliction) this.getApplication();
		masterclass = getIntent().getStringExtra("masterclass");

		datalist = new ArrayList<ClassifyBean.Data>();
		exer = new ClassifyBean();
		// The adapter is bound before the request so the ListView exists while the response is
		// pending.
		bindAdapter(exer);
		// Key 96 must match the case in callBackSwitch, or the response is ignored.
		HttpRequest.CateGory_(96, this, "装饰", callback);
	}

	public void lvOnItemClick(AdapterView<?> parent, final View view, final int position, long id) {

		// position indexes exer.getData(). After a response, this is the same list given to the
		// adapter, so rows and data line up.
		secondclass = exer.getData().get(position).getContent();
		Intent intent = new Intent(this, CategoryBedActivity.class);
		intent.putExtra("masterclass", masterclass);
		intent.putExtra("secondclass", secondclass);
		startActivity(intent);
	}

	@Override
	protected void callBackSwitch(ResponseEntity res) throws JSONException {
		super.callBackSwitch(res);
		switch (res.getKey()) {
		case 96:


			try {
				// A null or empty body is skipped. Any parse error is caught below and printed,
				// leaving the previous list in place.
				if (res.getContentAsString() != null && !"".equals(res.getContentAsString())) {
					Gson gson = new Gson();
					exer = gson.fromJson(res.getContentAsString(), ClassifyBean.class);
					if (exer !=null) {
						datalist = exer.getData();
						// An empty result keeps whatever the adapter already shows.
						if (datalist.size()!=0) {
							decorateAdapter.exerciseLists = datalist;
							decorateAdapter.notifyDataSetChanged();
						}
					}
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	private void bindAdapter(ClassifyBean exer) {
		decorateAdapter = new DecorateAdapter(DecorateActivity.this, myapp, exer.getData(), null);
		v.category_lv.setAdapter(decorateAdapter);
	}

}
