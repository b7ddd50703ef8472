/*
 * Home screen: init shows the bottom navigation area and turns the top search box into a search
 * trigger. An editor action with a trimmed, non-empty key opens IndexProdListActivity with that
 * key as "prod_name"; a blank key shows a toast instead. Each tile image view's clicks are routed
 * by the injection annotations to a method named mainclick.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.bean.IndexShopListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
@SuppressWarnings("deprecation")
@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_index, isTitle = false, isFull = false)
public class IndexActivity extends _BaseActivity {
	@InjectAll
	Views views;
	
	/**
	 * A second injected group, separate from Views, holding only the bottom navigation container.
	 */
	@InjectAll
	Views2 views2;
	
	private List<Map<String, IndexShopListBean>> shopList = new ArrayList<Map<String, IndexShopListBean>>();
	
	@InjectInit
	private void init() {
		// This activity makes the bottom navigation visible for the home screen.
		views2.ll_bottomnavi_area.setVisibility(View.VISIBLE);
		
		views.et_index_top.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Trimming makes input of only spaces count as empty and show the toast.
				String searchKey = views.et_index_top.getText().toString().trim();
				
				if(TextUtils.isEmpty(searchKey)) {
					Toast.makeText(context, R.string.search_null, Toast.LENGTH_LONG).show();
				} else {
					doSearch(searchKey);
				}
				
				// Returning true consumes every editor action, including the empty-key case, so
				// the keyboard's default action never runs.
				return true;
			}
		});
		
	}
	
	class Views {
		/** 登录 */
		@InjectBinder(listeners = { OnClick.class }, method = "mainclick")
		ImageView iv_login;
		
		@InjectBinder(listeners = { OnClick.class }, method = "mainclick")
		ImageView iv_new_pro_rec;
		
		@InjectBinder(listeners = { OnClick.class }, method = "mainclick")
		ImageView iv_decorate_world;
		
		@InjectBinder(listeners = { OnClick.class }, method = "mainclick")
		ImageView iv_latest_discount;
		
		@InjectBinder(listeners = { OnClick.class }, method = "mainclick")
		ImageView iv_brand_business;
		
		@InjectBinder(listeners = { OnClick.class }, method = "mainclick")
		ImageView iv_enterprise_demon;
				
		@InjectBinder(listeners = { OnClick.class }, method = "mainclick")
		ImageView iv_mall_navi;
		
		/** 大图 */
		@InjectBinder(listeners = { OnClick.class }, method = "mainclick")
		ImageView iv_big_pic;
		
		
		/**
		 * Injected without a binder, so it gets no listener here.
		 */
		Gallery gl_gallery;
		
		EditText et_index_top;
		
	}
	
	class Views2 {
		LinearLayout ll_bottomnavi_area;
	}
	
	/**
	 * The key goes on as an extra; the product list screen does the actual search.
	 */
	private void doSearch(String searchKey) {
		Intent prodIntent = new Intent(context, IndexProdListActivity.class);
		prodIntent.putExtra("prod_name", searchKey);
		startActivity(prodIntent);
	}
}
