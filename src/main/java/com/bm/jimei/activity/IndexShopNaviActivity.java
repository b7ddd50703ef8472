/*
 * Shows the shopping-district guide list: init reveals the title bar and sends an HTTP request
 * tagged with key 7. The base class routes the response to callBackSwitch, which parses the JSON
 * with Gson into shopListBean and binds a ShopNaviAdapter to the list. Tapping a row opens
 * IndexStoreNavigationActivity with that entry's id, name and introduction, plus the whole parsed
 * bean. If the request fails, resultErr shows a toast for the same key.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.ShopNaviAdapter;
import com.bm.jimei.bean.IndexShopListBean;
import com.bm.jimei.netutils.HttpRequest;
import com.google.gson.Gson;

import org.json.JSONException;

/**
 * 
 * 
 * 首页  商圈导购
 * 
 */
@InjectLayer(isFull = false, isTitle = false, parent = R.id.ll_body, value = R.layout.activity_shop_navi)
public class IndexShopNaviActivity extends _BaseActivity {
	@InjectAll
	Views v;
	@InjectAll
	Views2 v2;

	public MyApliction myapp;

	private ShopNaviAdapter shopNaviAdapter;
	private IndexShopListBean shopListBean;

	@InjectInit
	private void init() {
		myapp = (MyApliction) getApplication();

		v.ll_top.setVisibility(View.VISIBLE);
		v.tv_top_title.setText(R.string.index_shop_navi);

		// Key 7 must match the case labels in callBackSwitch and resultErr, so that this request's
		// success and failure are handled here.
		HttpRequest.shop_navi("", "", "", "", 7, context, false, callback);

	}

	class Views {

		@InjectBinder(listeners = OnClick.class, method = "click2")
		ImageView iv_top_left_return;

		TextView tv_top_title;

		RelativeLayout ll_top;
	}

	private void click2(View v) {
		finish();
	}

	class Views2 {

		@InjectBinder(listeners = OnItemClick.class, method = "myItemClick")
		ListView lv_listview;
	}

	/**
	 * The list has rows only after callBackSwitch sets the adapter, and that happens only when
	 * shopListBean is non-null, so position is used directly as an index into getData().
	 */
	private void myItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.i("item", "商城导购item被点击了哦");
		Intent intent = new Intent(context, IndexStoreNavigationActivity.class);
		intent.putExtra("shop_id", shopListBean.getData().get(position).getId());
		intent.putExtra("shop_name", shopListBean.getData().get(position)
				.getName());
		intent.putExtra("shop_introduce", shopListBean.getData().get(position)
				.getIntroduce());

		Bundle bundle = new Bundle();

		// The whole parsed bean goes along with the per-row extras, so the next screen gets the
		// full list as well as the chosen entry.
		bundle.putSerializable("bean", shopListBean);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		// The base handling runs first; the switch then adds this screen's own handling for key 7.
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 7:

			Gson gson = new Gson();
			String json = r.getContentAsString();
			Log.i("rawjson", "商城导购:" + json);
			if (json != null) {
				try {
					// If parsing throws, the exception is only printed and shopListBean keeps its
					// earlier value, which is null on the first response, so no adapter is set.
					shopListBean = gson.fromJson(json, IndexShopListBean.class);

				} catch (Exception e) {
					e.printStackTrace();
				}
				if (shopListBean != null) {
					Log.i("json", "商城导购shopListBean解析的json为：" + shopListBean.toString());
					shopNaviAdapter = new ShopNaviAdapter(context, myapp,
							shopListBean);
					v2.lv_listview.setAdapter(shopNaviAdapter);
				}
			}
			break;

		default:
			break;
		}
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity r) {
		switch (r.getKey()) {
		case 7:
			// Only key 7 gives feedback; failures under any other key are ignored silently.
			Toast.makeText(context, R.string.net_request_failure,
					Toast.LENGTH_LONG).show();
			break;

		default:
			break;
		}

	}

}
