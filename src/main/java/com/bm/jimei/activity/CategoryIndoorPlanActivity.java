/*
 * Shows a store's indoor floor plans. init reads the shop id from the launching intent and sends
 * request key 31. The callback passes the reply to initJson, which parses it with Gson into
 * StoreFloorBean, shows the first floor's image, name and description, and builds a PopMenu of
 * floor names. Clicking the layout opens that menu, and choosing an entry shows the floor through
 * updataActivity. The data list and popMenu stay empty or null until a reply has been parsed, and
 * a failed request 31 only shows a toast.
 */
package com.bm.jimei.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.AjaxCallBack;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.bean.StoreFloorBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.until.Common_dialog;
import com.bm.jimei.views.PopMenu;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * @title室内平面图
 */

@InjectLayer(R.layout.category_indoor_plan)
public class CategoryIndoorPlanActivity extends _BaseActivity {
	public MyApliction myapp;//application
	private StoreFloorBean storeFloorBean;
	private String shopId;

	@InjectAll
	Views v;

	class Views {
		/**
		 * Only the back image and the floor layout are bound to onItemClick; the two text views
		 * are just written to.
		 */
		@InjectBinder(listeners = OnClick.class, method = "onItemClick")
		ImageView category_indoor_plan_back_iv; 
		TextView category_indoor_plan_title; 		
		@InjectBinder(listeners = OnClick.class, method = "onItemClick")
		LinearLayout category_indoor_plan_layout; 
		TextView category_indoor_plan_tv ;
	}
	
	@InjectAll
	FloorViews floorViews;
	/**
	 * The plan image and description views, filled first by initJson and later by updataActivity.
	 */
	class FloorViews{
		ImageView imageView1;
		TextView textView3;
	}
		 
	@InjectInit
	private void  init() {
		myapp = (MyApliction) getApplication();
		shopId = getIntent().getStringExtra("shop_id");
		v.category_indoor_plan_title.setText(context.getText(R.string.indoor_plan_pic).toString());
		// Key 31 ties this request to the case 31 branches in callback and resultErr.
		HttpRequest.indoorPlan("", shopId, "", "", 31, this, true, callback);
	}
	
	@InjectHttpErr
	private void resultErr(ResponseEntity r){
		switch (r.getKey()) {
		case 31:
			Toast.makeText(this, R.string.net_request_failure, Toast.LENGTH_LONG)
			.show();
			
			break;
		}
	}
	
	private void onItemClick(View view) {
		switch (view.getId()) {
		case R.id.category_indoor_plan_back_iv:
			finish();
			break;
		case R.id.category_indoor_plan_layout://下拉列表
			System.out.println("onItemClick");
			// popMenu is built only by initPopMenu after a non-empty floor list has been parsed;
			// until then there is no menu to show.
			if (popMenu == null) {
				break;
			}
			popMenu.showAsDropDown(view);
			// A menu position indexes data directly, because floorNames was built from data in the
			// same order.
			popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					lch = data.get(position).getLch();
					v.category_indoor_plan_tv.setText(lch);
					updataActivity(data,position);
					popMenu.dismiss();
				}
			});
		default:
			break;
		}
	}
	private String lch;
	private void initPopMenu(String[] floorNames) {
		
		popMenu = new PopMenu(this);
		popMenu.addItems(floorNames);
	}

	private PopMenu popMenu;
	/**
	 * Prefixes the host to the floor's relative image path and shows its description; position
	 * must be a valid index into data.
	 */
	private void updataActivity(ArrayList<StoreFloorBean.Data> data,int position){
		String floorImage = data.get(position).getImageUrl();
		String description = data.get(position).getDescription();
		myapp.getImageLoade().displayImage(
				"http://app.mall.example/" + floorImage,
				floorViews.imageView1, myapp.opt);
		floorViews.textView3.setText(description);
	}
	
	AjaxCallBack callback=new AjaxCallBack() {

		@Override
		public void callBack(ResponseEntity r) {
			// The waiting dialog is closed before the reply is handled, whatever its key.
			Common_dialog.stop_WaitingDialog();
			switch (r.getKey()) {
			case 31:
				String json = r.getContentAsString();
				initJson(json);
				break;
			}
		}

		@Override
		public boolean stop() {
			return false;
		}
	};
		
	private ArrayList<StoreFloorBean.Data> data = new ArrayList<StoreFloorBean.Data>();
	private String[] floorNames;
	private void initJson(String str) {
		try {
			Gson gson = new Gson();
			// Gson returns null for empty input, which ends parsing with the previous screen
			// unchanged.
			storeFloorBean = gson.fromJson(str, StoreFloorBean.class);				
			if(storeFloorBean==null){
				return;
			}
			Log.i("json", "storeFloorBean解析json为:" + storeFloorBean.toString());
			
			// If the bean holds no list, size() throws and the catch below only logs it.
			data = storeFloorBean.getData();
			if(data.size()==0){
				showtoast(""+getText(R.string.net_shop_floor_error));
				return;
			}
			// The first floor is shown by default before any menu choice.
			myapp.getImageLoade().displayImage(
					"http://app.mall.example/" + data.get(0).getImageUrl(),
					floorViews.imageView1, myapp.opt);
			v.category_indoor_plan_tv.setText(data.get(0).getLch());
			floorViews.textView3.setText(data.get(0).getDescription());

			// With three floors the array gets their three lch names, and menu entry 2 later maps
			// back to data.get(2).
			floorNames = new String[data.size()];
			for(int i = 0; i<data.size();i++){
				floorNames[i] = data.get(i).getLch();
			}
			initPopMenu(floorNames);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	
	
}
