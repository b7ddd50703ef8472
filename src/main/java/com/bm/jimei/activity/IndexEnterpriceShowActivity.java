/*
 * Shows an enterprise showcase screen with a top bar and four tab buttons that swap fragments in
 * the container R.id.fill_parent_layout. init reveals the top bar and loads the first tab's
 * fragment. After that, click3 keeps the button colors, the underline images and the hosted
 * fragment in step with each other. Back taps on the top-bar image reach click2. callBackSwitch
 * separately parses replies with key 9 into an IndexEnterpriseListBean and logs them.
 */
package com.bm.jimei.activity;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.bean.IndexEnterpriseListBean;
import com.bm.jimei.fragment.IndexEnterpriseShowHistoryFragment;
import com.bm.jimei.fragment.IndexEnterpriseShowOfflineStoreFragment;
import com.bm.jimei.fragment.IndexEnterpriseShowPlanningFragment;
import com.bm.jimei.fragment.IndexEnterpriseShowServiceFragment;
import com.google.gson.Gson;

import org.json.JSONException;

/**
 * The layout is placed inside the base activity's R.id.ll_body, so the shared top bar (ll_top)
 * stays outside it.
 */
@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_enterprise_show, isFull = false, isTitle = false)
public class IndexEnterpriceShowActivity extends _BaseActivity {

	@InjectAll
	Views v;

	/**
	 * Holds the last key-9 reply that parsed. It is null before any reply, and a failed parse
	 * leaves the previous value in place.
	 */
	private IndexEnterpriseListBean enterpriseListBean;

	@SuppressLint("NewApi")
	@InjectInit
	private void init() {
		v.ll_top.setVisibility(View.VISIBLE);

		v.tv_top_title.setText(R.string.index_enterprise_show);

		getSupportFragmentManager().beginTransaction().replace(R.id.fill_parent_layout, new IndexEnterpriseShowHistoryFragment()).commit();

	}

	/**
	 * The back image in Views routes here; it closes the screen.
	 */
	@SuppressLint("NewApi")
	private void click2(View v) {
		finish();
	}

	// 切换Tab
	@SuppressLint("NewApi")
	private void click3(View v) {
		// The four cases differ only in which button turns purple, which underline is shown and
		// which fragment is created. For example, tapping rb_tab_branch_store makes button two
		// purple, leaves only im_tab_line2 visible and shows the offline-store fragment. A new tab
		// must be added to every case and to Views2.
		switch (v.getId()) {
		case R.id.rb_tab_enterprise_simple_intro:// 企业简介-----------------------------
			v2.rb_tab_enterprise_simple_intro.setTextColor(getResources().getColor(R.color.tab_purple));
			v2.rb_tab_branch_store.setTextColor(getResources().getColor(R.color.black));
			v2.rb_tab_enterprise_slogon.setTextColor(getResources().getColor(R.color.black));
			v2.rb_tab_president_column.setTextColor(getResources().getColor(R.color.black));

			v2.im_tab_line1.setVisibility(View.VISIBLE);
			v2.im_tab_line2.setVisibility(View.GONE);
			v2.im_tab_line3.setVisibility(View.GONE);
			v2.im_tab_line4.setVisibility(View.GONE);
			
			// replace removes whatever fragment the container holds. No back-stack entry is added,
			// so Back leaves the activity rather than returning to the previous tab. Each tap,
			// even on the current tab, builds a new fragment instance.
			getSupportFragmentManager().beginTransaction().replace(R.id.fill_parent_layout, new IndexEnterpriseShowHistoryFragment()).commit();

			break;
		case R.id.rb_tab_branch_store:// 分店专卖-----------------------------
			v2.rb_tab_enterprise_simple_intro.setTextColor(getResources().getColor(R.color.black));
			v2.rb_tab_branch_store.setTextColor(getResources().getColor(R.color.tab_purple));
			v2.rb_tab_enterprise_slogon.setTextColor(getResources().getColor(R.color.black));
			v2.rb_tab_president_column.setTextColor(getResources().getColor(R.color.black));

			v2.im_tab_line1.setVisibility(View.GONE);
			v2.im_tab_line2.setVisibility(View.VISIBLE);
			v2.im_tab_line3.setVisibility(View.GONE);
			v2.im_tab_line4.setVisibility(View.GONE);
			
			getSupportFragmentManager().beginTransaction().replace(R.id.fill_parent_layout, new IndexEnterpriseShowOfflineStoreFragment()).commit();

			break;
		case R.id.rb_tab_enterprise_slogon:// 企划之声-----------------------------
			v2.rb_tab_enterprise_simple_intro.setTextColor(getResources().getColor(R.color.black));
			v2.rb_tab_branch_store.setTextColor(getResources().getColor(R.color.black));
			v2.rb_tab_enterprise_slogon.setTextColor(getResources().getColor(R.color.tab_purple));
			v2.rb_tab_president_column.setTextColor(getResources().getColor(R.color.black));
			
			v2.im_tab_line1.setVisibility(View.GONE);
			v2.im_tab_line2.setVisibility(View.GONE);
			v2.im_tab_line3.setVisibility(View.VISIBLE);
			v2.im_tab_line4.setVisibility(View.GONE);

			getSupportFragmentManager().beginTransaction().replace(R.id.fill_parent_layout, new IndexEnterpriseShowPlanningFragment()).commit();

			break;

		case R.id.rb_tab_president_column:// 总裁专栏-----------------------------
			v2.rb_tab_enterprise_simple_intro.setTextColor(getResources().getColor(R.color.black));
			v2.rb_tab_branch_store.setTextColor(getResources().getColor(R.color.black));
			v2.rb_tab_enterprise_slogon.setTextColor(getResources().getColor(R.color.black));
			v2.rb_tab_president_column.setTextColor(getResources().getColor(R.color.tab_purple));

			v2.im_tab_line1.setVisibility(View.GONE);
			v2.im_tab_line2.setVisibility(View.GONE);
			v2.im_tab_line3.setVisibility(View.GONE);
			v2.im_tab_line4.setVisibility(View.VISIBLE);

			getSupportFragmentManager().beginTransaction().replace(R.id.fill_parent_layout, new IndexEnterpriseShowServiceFragment()).commit();

			break;

		default:

			break;
		}
	}

	/*
	 * 接收响应的JSON数据
	 */
	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		// The base class handles the reply first; this switch only adds per-key parsing.
		super.callBackSwitch(r);
		String json;
		Gson gson;

		switch (r.getKey()) {

		case 9:
			
			gson = new Gson();
			json = r.getContentAsString();
			// A null or empty body skips parsing and leaves enterpriseListBean unchanged.
			if (json != null && !"".equals(json)) {
				Log.i("rawjson", json);

				// 解析Bean
				try {
					// Any Gson failure is printed and swallowed, so the null check below sees
					// either the new bean or the earlier one.
					enterpriseListBean = gson.fromJson(json, IndexEnterpriseListBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (enterpriseListBean != null) {
					Log.i("json", "enterprise解析的bean为:" + enterpriseListBean.toString());
				}
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Top-bar views. The click binder sends taps on the return image to click2 by name, so
	 * renaming that method breaks the binding.
	 */
	class Views {

		@InjectBinder(listeners = OnClick.class, method = "click2")
		ImageView iv_top_left_return;
		TextView tv_top_title;
		RelativeLayout ll_top;

	}

	@InjectAll
	Views2 v2;

	/**
	 * The four buttons all route to click3, which tells them apart by view id. im_tab_line1 to
	 * im_tab_line4 are the underlines for the buttons in the same order.
	 */
	class Views2 {

		@InjectBinder(listeners = OnClick.class, method = "click3")
		Button rb_tab_enterprise_simple_intro;
		@InjectBinder(listeners = OnClick.class, method = "click3")
		Button rb_tab_branch_store;
		@InjectBinder(listeners = OnClick.class, method = "click3")
		Button rb_tab_enterprise_slogon;
		@InjectBinder(listeners = OnClick.class, method = "click3")
		Button rb_tab_president_column;

		ImageView im_tab_line1;
		ImageView im_tab_line2;
		ImageView im_tab_line3;
		ImageView im_tab_line4;

	}

}
