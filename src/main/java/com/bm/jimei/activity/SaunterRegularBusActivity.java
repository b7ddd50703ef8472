/*
 * Lists shops on the regular-bus query screen. When a shop is tapped, it checks whether that shop
 * has bus data before opening a per-shop bus screen. init requests the shop list under key 7, and
 * callBackSwitch parses that reply into shopListBean and binds it through bindAdapter. A tap
 * stores the shop's id in shopId and requests key 38. That reply's bus list decides between
 * starting OneStoreRegularBusActivity with shopId under "shop_id" and showing a toast. Both
 * requests share one callback, so replies are told apart only by their key.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.SaunterRegularBusAdapter;
import com.bm.jimei.bean.IndexShopListBean;
import com.bm.jimei.bean.SaunterRegularBus;
import com.bm.jimei.bean.ShopBusStationBean;
import com.bm.jimei.netutils.HttpRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;

@InjectLayer(R.layout.saunter_regular_bus)
public class SaunterRegularBusActivity extends _BaseActivity
{
	
	/**
	 * Holds the widgets injected through v; clicks on the back arrow are routed to itemclick.
	 */
	class Views {
		/******************* 底部Nabi Bar ****************************/
		LinearLayout ll_bottomnavi_area;

		@InjectBinder(listeners = { OnClick.class }, method = "itemclick")
		ImageView category_sp_back_iv; // 返回
		TextView category_sp_title; // 标题文字
		
		ListView saunter_regular_bus_lv;//店铺列表
	}
	
	@InjectAll
	Views v;
	private SaunterRegularBusAdapter saunterRegularBusAdapter;
	private ArrayList<IndexShopListBean.Data> datalist;
	
	private IndexShopListBean shopListBean;//店铺列表bean
	private SaunterRegularBus exer;
	private String name;
	private String shopId;
	private ShopBusStationBean busListBean;
	private ArrayList<ShopBusStationBean.Data>busDatalist;
	
	@InjectInit
	private void init(){
		v.category_sp_title.setText("班车查询");
		 // Both lists start empty, so they are non-null before any reply arrives.
		 busDatalist=new ArrayList<ShopBusStationBean.Data>();
		 datalist=new ArrayList<IndexShopListBean.Data>();
		 // Key 7 routes this reply to the shop-list case in callBackSwitch.
		 HttpRequest.shop_navi("", "","", "", 7, context, false, callback);
		 v.saunter_regular_bus_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			    // position indexes the same list that bindAdapter handed to the adapter, so each
			    // row maps to one entry. Rows exist only after a shop list has been parsed and
			    // bound.
			    shopId = shopListBean.getData().get(position).getId();
			    // shopId is kept in a field because the key 38 reply needs it to build the Intent.
			    HttpRequest.saunterRegularBus(38, context, shopId, callback);
			}
		});
		
	}
	private void itemclick(View v){
		switch (v.getId()) {
		case R.id.category_sp_back_iv:
			finish();
			break;
			
			default:
				break;
		}
	}
	
	@Override
	protected void callBackSwitch(ResponseEntity arg0) throws JSONException {
		super.callBackSwitch(arg0);
		switch (arg0.getKey()) {
		case 7:
			Gson gson=new Gson();
			String rawjson=arg0.getContentAsString();
			Log.i("rawjson","班车查询:"+rawjson);
			if(rawjson!=null){
				try {
					shopListBean=gson.fromJson(rawjson,IndexShopListBean.class);
					datalist=shopListBean.getData();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// If parsing throws, shopListBean and datalist keep their earlier values. The list
				// is bound only for a parsed bean with at least one entry.
				if(shopListBean!=null&&datalist.size()!=0){
					bindAdapter(datalist);
				}
			}
			break;
		case 38:
			Log.i("rawjson","班车查询json:"+arg0.getContentAsString());
			if(arg0.getContentAsString()!=null){
				Gson busListGson=new Gson();
				try {
					busListBean=busListGson.fromJson(arg0.getContentAsString(), ShopBusStationBean.class);
					if(busListBean!=null){
						busDatalist = busListBean.getData();
						// The bus list is only checked for being non-empty; the next screen
						// receives just the shop id, not the parsed stations.
						if(busDatalist.size()!=0){
							 Intent itent=new Intent(context,OneStoreRegularBusActivity.class);
							 Bundle bundle = new Bundle();
							 bundle.putString("shop_id",shopId);//对应商店_id
							 itent.putExtras(bundle);
							startActivity(itent);
						}else {
							// Prefixing "" turns the resource CharSequence into a String for
							// showtoast.
							showtoast(""+getResources().getText(R.string.store_no_bus));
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
	 * A new adapter is built for each shop list that arrives, replacing any previous one on the
	 * ListView.
	 */
	private void bindAdapter(ArrayList<IndexShopListBean.Data> datalist) {
		saunterRegularBusAdapter=new SaunterRegularBusAdapter(SaunterRegularBusActivity.this, datalist);
		v.saunter_regular_bus_lv.setAdapter(saunterRegularBusAdapter);
	}

	
	}
