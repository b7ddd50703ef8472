/*
 * Shows the latest discounts. init sends request key 29, and callBackSwitch passes a non-empty
 * reply to initLatestDiscountJson. That method fills a banner title and actionId from the last
 * Data entry, loads four images, and feeds products from index 2 onward to the grid. Products 0
 * and 1 appear in the small left and right images. Taps open CategoryDeailActivity with an id/name
 * bundle or IndexDiscountDetailActivity with action_id. resultErr shows a toast when key 29 fails.
 */
package com.bm.jimei.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.LatestDiscountAdapter;
import com.bm.jimei.bean.LatestDiscountBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.views.MyGridView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;

@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_latest_discount, isFull = false, isTitle = false)
public class IndexLatestDiscountActivity extends _BaseActivity {

	@InjectAll
	Views v;
	@InjectAll
	Views2 v2;

	/**
	 * Scratch values that each tap overwrites just before copying them into the bundle.
	 */
	private String prod_id;
	private String prod_name;

	/**
	 * 存放商品的List
	 */
	private ArrayList<LatestDiscountBean.Products> dataList = new ArrayList<LatestDiscountBean.Products>();
	
	/**
	 * 存放真实的备用数据的List
	 */
	private ArrayList<LatestDiscountBean.Products> realDataList = new ArrayList<LatestDiscountBean.Products>();

	/**
	 * JSON解析的ITEMList
	 */
	private ArrayList<LatestDiscountBean.Data> dataItemList;

	/**
	 * JSON解析的Bean
	 */
	private LatestDiscountBean latestDiscountBean;
	
	/**
	 * Created per parsed reply over realDataList, not over dataList.
	 */
	private LatestDiscountAdapter latestDiscountAdapter;

	/**
	 * Set from the last Data entry of the reply; click3 checks it for null before opening the
	 * banner detail.
	 */
	private String actionId;

	/**
	 * Supplies the image loader and its display options opt used in initLatestDiscountJson.
	 */
	public MyApliction myapp;

	@SuppressLint("NewApi")
	@InjectInit
	private void init() {
		// This must be set before the request below, because the reply handler uses myapp to load
		// images.
		myapp = (MyApliction) getApplication();
		v.ll_top.setVisibility(View.VISIBLE);

		v.tv_top_title.setText(R.string.index_latest_discount);

		// It is non-null before any reply; a parsed reply replaces it with the bean's list.
		dataItemList = new ArrayList<LatestDiscountBean.Data>();

		// Key 29 is the value that callBackSwitch and resultErr switch on for this reply.
		HttpRequest.latestDiscount(29, context, true, callback);
		
		// The listener is attached before data arrives; the grid has no cells until the adapter is
		// set.
		v2.gv_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				

				// Grid position 0 maps to product index 2. The product is read from
				// latestDiscountBean, which is set by the time the grid has cells.
				Intent detailIntent = new Intent(context,CategoryDeailActivity.class);
				
				// 前两个商品显示在小图上，网格从第三个开始
				prod_id = latestDiscountBean.getProducts().get(position+2).getId();
				prod_name = latestDiscountBean.getProducts().get(position+2).getProName();
				
				
				Bundle bundle = new Bundle();
				bundle.putString("id", prod_id);
				bundle.putString("name", prod_name);
				detailIntent.putExtras(bundle);
				startActivity(detailIntent);
			}
		});
	}

	@SuppressLint("NewApi")
	private void click2(View v) {
		finish();
	}

	@SuppressLint("NewApi")
	private void click3(View v) {
		// iv_banner2 is also bound here but has no case, so taps on it fall to default and do
		// nothing.
		switch (v.getId()) {
		case R.id.iv_banner1:// 大图
			
			
			// actionId stays null until the response has been parsed, and when it lists no action.
			if (actionId == null) {
				Toast.makeText(context, R.string.no_such_action, Toast.LENGTH_SHORT).show();
				break;
			}
			// The discount detail screen receives the id under the key "action_id".
			Intent action1Intent = new Intent(context,IndexDiscountDetailActivity.class);
			action1Intent.putExtra("action_id", actionId);
			startActivity(action1Intent);
			
			
			break;

		case R.id.iv_smallleft:// 左小图
			
			
			// No product yet (the reply has not come, or it failed): nothing to open.
			if (dataList.size() < 1) {
				Toast.makeText(context, R.string.net_no_prod_detail, Toast.LENGTH_SHORT).show();
				break;
			}
			Intent detailIntent1 = new Intent(context,CategoryDeailActivity.class);
			// It reads latestDiscountBean rather than dataList, but after a parse both refer to
			// the same list.
			prod_id = latestDiscountBean.getProducts().get(0).getId();
			prod_name = latestDiscountBean.getProducts().get(0).getProName();
			
			
			Bundle bundle = new Bundle();
			bundle.putString("id", prod_id);
			bundle.putString("name", prod_name);
			detailIntent1.putExtras(bundle);
			
			
			startActivity(detailIntent1);
			
			break;
			
		case R.id.iv_smallright:// 右小图
			
			
			// With fewer than two products the right image shows none.
			if (dataList.size() < 2) {
				Toast.makeText(context, R.string.net_no_prod_detail, Toast.LENGTH_SHORT).show();
				break;
			}
			Intent detailIntent2 = new Intent(context,CategoryDeailActivity.class);
			prod_id = latestDiscountBean.getProducts().get(1).getId();
			prod_name = latestDiscountBean.getProducts().get(1).getProName();
			
			
			Bundle bundle2 = new Bundle();
			bundle2.putString("id", prod_id);
			bundle2.putString("name", prod_name);
			detailIntent2.putExtras(bundle2);
			startActivity(detailIntent2);

			break;
			
		default:

			break;
		}
	}

	@SuppressWarnings("unused")
	private void gvItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/*
	 * 接收响应的JSON数据
	 */
	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		// The base class sees the reply first, then key 29 is handled here.
		super.callBackSwitch(r);
		String latestDiscountJson;
		
		switch (r.getKey()) {
		
		// 最新优惠
		case 29:
			latestDiscountJson = r.getContentAsString();
			// A null or empty body is ignored, so the banner, images and grid keep their previous
			// state.
			if (latestDiscountJson != null && !"".equals(latestDiscountJson)) {
				Log.i("rawjson", "最新优惠的json" + latestDiscountJson);
				
				initLatestDiscountJson(latestDiscountJson);
				
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 最新优惠的json解析
	 * @param latestDiscountJson
	 */
	private void initLatestDiscountJson(String latestDiscountJson) {
		
		// A parse exception is printed, and latestDiscountBean keeps its earlier value, which is
		// null on the first reply.
		Gson latestDiscountGson = new Gson();
		// 解析Bean
		try {
			latestDiscountBean = latestDiscountGson.fromJson(latestDiscountJson, LatestDiscountBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (latestDiscountBean != null && !"".equals(latestDiscountBean)) {
			
			// dataList now refers to the bean's list, which the size checks in click3 rely on.
			dataList = latestDiscountBean.getProducts();
			dataItemList = latestDiscountBean.getData();
			
			Log.i("json", "latestDiscountBean解析的json为:" + latestDiscountBean.toString());
			
			// 显示大的多图
			if (dataList.size() != 0) {
				
				
				// The banner shows the last Data entry, and its id becomes actionId for the banner
				// click. With no Data entry the banner stays empty.
				if (dataItemList != null && dataItemList.size() != 0) {
					v2.tv_discount_title1.setText(dataItemList.get(dataItemList.size() - 1).getName());

					actionId = (dataItemList.get(dataItemList.size() - 1).getId());
				}
				// All four image loads share one try. If Data or zbtp is empty or there are fewer than
				// two products, the later loads are skipped, but the grid setup below still runs.
				try {
					myapp.getImageLoade().displayImage("http://app.shop.example/" + dataItemList.get(dataItemList.size() - 1).getImage1(), v2.iv_banner1, myapp.opt);
					myapp.getImageLoade().displayImage("http://app.shop.example/" + latestDiscountBean.getZbtp().get(0).getImageUrl(), v2.iv_banner2, myapp.opt);
					myapp.getImageLoade().displayImage("http://app.shop.example/" + latestDiscountBean.getProducts().get(0).getImageUrl(), v2.iv_smallleft, myapp.opt);
					myapp.getImageLoade().displayImage("http://app.shop.example/" + latestDiscountBean.getProducts().get(1).getImageUrl(), v2.iv_smallright, myapp.opt);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Indices 0 and 1 go to the small images. With 5 products, indices 2, 3 and 4 fill
				// three grid cells; with 2 or fewer, the grid stays empty.
				for (int i = 2; i < dataList.size(); i++) {
					realDataList.add(dataList.get(i));
				}
				
				latestDiscountAdapter = new LatestDiscountAdapter(this, myapp, realDataList);
				
				v2.gv_gridview.setAdapter(latestDiscountAdapter);
				
				// Both calls stop the grid from taking focus once its adapter is set.
				v2.gv_gridview.setFocusable(false);
				v2.gv_gridview.setFocusableInTouchMode(false);
				
			} else {
				// The reply parsed but listed no products, so the banner, images and grid are left
				// as they were.
				Toast.makeText(context, R.string.no_such_action, Toast.LENGTH_SHORT).show();
			}
			
		}
	}

	/**
	 * Top-bar views; the return image routes to click2 by name.
	 */
	class Views {
		@InjectBinder(listeners = OnClick.class, method = "click2")
		ImageView iv_top_left_return;
		TextView tv_top_title;
		RelativeLayout ll_top;
	}

	/**
	 * The four images route to click3, which switches on their ids; the grid's item taps are
	 * handled by the listener set in init.
	 */
	class Views2 {
		
		MyGridView gv_gridview;
		
		@InjectBinder(listeners = OnClick.class, method = "click3")
		ImageView iv_banner1;
		@InjectBinder(listeners = OnClick.class, method = "click3")
		ImageView iv_banner2;
		@InjectBinder(listeners = OnClick.class, method = "click3")
		ImageView iv_smallleft;
		@InjectBinder(listeners = OnClick.class, method = "click3")
		ImageView iv_smallright;
		
		TextView tv_discount_title1;
		TextView tv_discount_title2;
	}

	/**
	 * 响应StatusCode的CallBack
	 * 
	 * @param r
	 */
	@InjectHttpErr
	private void resultErr(ResponseEntity r) {
		// Only a failed key-29 request shows a long toast; any other key is ignored.
		switch (r.getKey()) {

		case 29:
			Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG).show();
			break;

		default:
			break;
		}

	}

}
