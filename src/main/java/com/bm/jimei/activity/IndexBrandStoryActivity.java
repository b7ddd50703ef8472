/*
 * Shows one brand's profile, its product list and a storefront location, and lets the user collect
 * products from that list. The data arrives through a chain of requests: init sends key 10, the
 * key 10 reply sends key 11, and the key 11 reply sends key 14, with each reply handled by
 * callBackSwitch according to its key. Tapping a product row opens its detail page and arms that
 * row's collect area, which sends key 24. A key 24 status of "0" shows a success dialog, and "2"
 * shows a cancel dialog whose OK sends key 25 for the row saved in ac_position. The handlers share
 * brandProdListBean, ac_position and collectBean.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.BrandStoryAdapter;
import com.bm.jimei.bean.BrandProdListBean;
import com.bm.jimei.bean.BrandShopLocation;
import com.bm.jimei.bean.BrandStoryDetailBean;
import com.bm.jimei.bean.CollectBean;
import com.bm.jimei.bean.IndexBrandListBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.views.AdapterInfoDialog;
import com.bm.jimei.views.MyListView;
import com.bm.jimei.views.TwoButtonDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;

@InjectLayer(isFull = false, isTitle = false, parent = R.id.ll_body, value = R.layout.activity_brand_story)
public class IndexBrandStoryActivity extends _BaseActivity {

	/**
	 * The injection library fills these holders, and each InjectBinder annotation routes that
	 * view's events to the named method (click2, click3, click4 or listItemClick).
	 */
	@InjectAll
	Views views;
	@InjectAll
	Views2 views2;
	public MyApliction myapp;
	/**
	 * Expand state of the brand introduction: while true, the next click4 collapses the text to
	 * three lines.
	 */
	private Boolean flag = true;
	private BrandStoryDetailBean brandDetailBean;//品牌故事实体类
	private BrandShopLocation brandShopLocationBean;//店铺位置实体类
	private BrandProdListBean brandProdListBean;//品牌商品列表实体类
	private IndexBrandListBean brandListBean;
	private BrandStoryAdapter brandStoryAdapter ;
	/**
	 * Starts as an empty list handed to the adapter and is replaced by the parsed list when the
	 * key 11 reply arrives.
	 */
	private ArrayList<BrandProdListBean.Data> datalist;
	private ArrayList<BrandProdListBean.ImagesUrl> imagesUrl;
	private CollectBean collectBean;
	private AdapterInfoDialog dialog;
	private TwoButtonDialog cancelDialog;
	private String prod_name;
	private String prod_id;
	/**
	 * Row index of the last collect tap, read later by CancelDialogOkClick to pick the product to
	 * cancel.
	 */
	private int ac_position;
	private String brandName;// 品牌名称(用于标题)
	private String brandId;
	private Button pop_ok;
	private Button btn_ok, btn_cancel;// 取消商品收藏弹窗按钮

	/**
	 * Reads the brand_id and brand_name extras and binds the adapter over empty lists. It then
	 * sends the key 10 request that starts the whole loading chain, and the title shows the
	 * brand_name extra.
	 */
	@InjectInit
	private void init() {
		myapp = (MyApliction) getApplication();
		ShareSDK.initSDK(getApplicationContext());
		brandId = getIntent().getStringExtra("brand_id");
		brandName =getIntent().getStringExtra("brand_name");
		datalist = new ArrayList<BrandProdListBean.Data>();
		imagesUrl = new ArrayList<BrandProdListBean.ImagesUrl>();
		brandStoryAdapter = new BrandStoryAdapter(context, myapp,
				datalist, imagesUrl);
		views2.lv_listview_show_brand_prod.setAdapter(brandStoryAdapter);
		views2.lv_listview_show_brand_prod.setFocusable(false);
		views2.lv_listview_show_brand_prod.setFocusableInTouchMode(false);
		// Key 10 selects the brand-detail branch of callBackSwitch, which goes on to request the
		// product list.
		HttpRequest.brand(brandId,"", "", "", "", 10, context, true, callback);
		views.ll_top.setVisibility(View.VISIBLE);
		views.tv_top_title.setText(brandName);
		//更改图标为向下的箭头
		views2.iv_brand_instruction_to_detail_activity.setBackgroundResource(R.drawable.expand_down);
	}

	class Views {
		RelativeLayout ll_top;
		TextView tv_top_title;
		@InjectBinder(method = "click2", listeners = OnClick.class)
		ImageView iv_top_left_return;
	}

	class Views2 {
		TextView tv_brand_name_show;
		TextView tv_brand_prod_producing_area_show;
		TextView tv_brand_operating_items_show;
		TextView tv_brand_phone_show;
		@InjectBinder(method = "click4", listeners = OnClick.class)
		TextView tv_brand_simple_instruction;
		TextView tv_brand_storefront_location_show;
		@InjectBinder(method = "click3", listeners = OnClick.class)
		ImageView iv_brand_story_big_pic;
		@InjectBinder(listeners = OnItemClick.class, method = "listItemClick")
		MyListView lv_listview_show_brand_prod;
		@InjectBinder(method = "click4", listeners = OnClick.class)
		RelativeLayout rl_expandable;
		@InjectBinder(method = "click4", listeners = OnClick.class)
		ImageView iv_brand_instruction_to_detail_activity;
	}

	// 退出活动方法
	private void click2(View v) {
		finish();
	}

	private void click3(View v) {

	}

	/**
	 * Bound to the introduction text, its row and the arrow icon, so tapping any of them toggles.
	 * For example, with flag true the first tap limits the text to 3 lines with an end ellipsis,
	 * shows the down arrow and sets flag false. The next tap lifts the limit, shows the up arrow
	 * and sets flag true.
	 */
	private void click4(View v) {
		if (flag==false) {
			views2.tv_brand_simple_instruction.setEllipsize(null);
			views2.tv_brand_simple_instruction.setMaxLines(Integer.MAX_VALUE);
			//更改图标为向上的箭头
			views2.iv_brand_instruction_to_detail_activity.setBackgroundResource(R.drawable.expand_up);
			flag = true;
		}else{
			views2.tv_brand_simple_instruction.setMaxLines(3);
			views2.tv_brand_simple_instruction.setEllipsize(TextUtils.TruncateAt.END);
			views2.iv_brand_instruction_to_detail_activity.setBackgroundResource(R.drawable.expand_down);
			flag = false;
		}
	}

	/**
	 * Position indexes brandProdListBean's data, so this needs the key 11 reply to have been
	 * parsed. Product id and name go to CategoryDeailActivity as the "id" and "name" extras.
	 */
	public void listItemClick(AdapterView<?> parent, View view,
			final int position, long id) {

		Intent prod_deatail_intent = new Intent(context,
				CategoryDeailActivity.class);
		prod_id = brandProdListBean.getData().get(position).getId();
		prod_name = brandProdListBean.getData().get(position)
				.getProName();
		Bundle bundle = new Bundle();
		bundle.putString("id", prod_id);
		bundle.putString("name", prod_name);
		prod_deatail_intent.putExtras(bundle);
		startActivity(prod_deatail_intent);

		// The listener goes on this row's collect area only after the row has been tapped. With no
		// user id it opens the base activity's login prompt with pop_ok tagged "1"; otherwise it
		// stores the row and sends key 24.
		view.findViewById(R.id.ll_collect_area).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if ("".equals(MyApliction.userid)) {

							((_BaseActivity) context).pop_cancel
									.setVisibility(View.VISIBLE);
							((_BaseActivity) context).pop_ok.setTag("1");
							((_BaseActivity) context).dialog
									.setTitleText(R.string.no_login);
							((_BaseActivity) context).showDiaLog();

						} else {
							ac_position = position;
							HttpRequest.collectProd(context
									.getText(R.string.mine_jimei_general_goods)
									.toString(), brandProdListBean.getData()
									.get(position).getId(),
									MyApliction.userid, 24, context, true,
									callback);

						}
					}

				});

		((_BaseActivity) context).pop_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A "1" tag marks the login prompt, so OK opens LoginActivity; any other tag only
				// closes the dialog.
				String tagStr = (String) v.getTag();
				if ("1".equals(tagStr)) {
					context.startActivity(new Intent(context, LoginActivity.class));
				}

				((_BaseActivity) context).hideDiaLog();
			}
		});
		((_BaseActivity) context).pop_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((_BaseActivity) context).hideDiaLog();
			}
		});
	}

	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		super.callBackSwitch(r);
		switch (r.getKey()) {
		// 品牌故事有产地(品牌故事简介)
		case 10:
			try {
				Gson brandGson = new Gson();// 创建Gson对象
				// 获得json字符串
				String brandJson = r.getContentAsString();
				Log.i("rawjson", "品牌故事有产地:" + brandJson);
				// 解析json字符串获得BrandStoryDetailBean对象实例
				brandDetailBean = brandGson.fromJson(brandJson,
						BrandStoryDetailBean.class);
				// Returning here also skips the key 11 request, so neither the product list nor
				// the location loads.
				if (brandDetailBean == null) {
					return;
				}
				// 打印日志
				Log.i("json", "品牌故事有产地brandDetailBean解析的jsonq为:"
						+ brandDetailBean.toString());
				//布局展示的品牌简介
				brandName = brandDetailBean.getData().get(0).getBrandName();
				views2.tv_brand_name_show.setText(brandName);
				views2.tv_brand_prod_producing_area_show.setText(brandDetailBean.getData().get(0).getArgs_4());
				views2.tv_brand_operating_items_show.setText(brandDetailBean.getData().get(0).getManageType());
				views2.tv_brand_phone_show.setText(brandDetailBean.getData().get(0).getArgs_5());
				views2.tv_brand_simple_instruction.setText(brandDetailBean.getData().get(0).getArgs_2());
				//品牌大图
				String imageUrl =brandDetailBean.getData().get(0).getArgs_1();
				myapp.getImageLoade().displayImage("http://app.mall.example/"+imageUrl,views2.iv_brand_story_big_pic,myapp.opt);
			} catch (Exception e) {
				e.printStackTrace();// 打印日志
			}
			HttpRequest.brandProd(brandId,"", "", "", "", 11, context, true, callback);
			
			break;
		case 11:// 品牌故事
			String json = r.getContentAsString();// 获得json字符串
			Log.i("rawjson", "品牌故事:" + json);
			try {
				// 创建Gson对象
				Gson gson = new Gson();
				// 解析json字符串获得BrandProdListBean对象实例
				brandProdListBean = gson.fromJson(json, BrandProdListBean.class);
				if (brandProdListBean == null) {
					return;
				}
				// 打印日志
				Log.i("json", "品牌故事brandProdListBean解析的json为:"
						+ brandProdListBean.toString());
				// The adapter's fields now point at these same lists, so the adapter and
				// listItemClick read one list.
				datalist = brandProdListBean.getData();
				imagesUrl = brandProdListBean.getImagesUrl();
				brandStoryAdapter.list = datalist;
				brandStoryAdapter.imagesUrl=imagesUrl;
				brandStoryAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();// 打印日志
			}
			HttpRequest.brandShopLocation(brandId, "", "", "", "", 14, context, true, callback);
			break;
			//品牌故事店铺位置
		case 14:
			String shopJson = r.getContentAsString();
			Log.i("rawjson", "品牌故事店铺位置:" + shopJson);
			try {
				Gson brandShopgson = new Gson();
				brandShopLocationBean = brandShopgson.fromJson(shopJson, BrandShopLocation.class);
				// A reply with no location entries leaves the storefront text unchanged.
				if (brandShopLocationBean == null||brandShopLocationBean.getData().size()==0) {
					return;
				}
				Log.i("json","品牌故事店铺位置brandShopLocationBean解析的json为:"+ brandShopLocationBean.toString());
				views2.tv_brand_storefront_location_show.setText(brandShopLocationBean.getData().get(0).getName());
			}catch (Exception e) {
				e.printStackTrace();// 打印日志
			}
			break;
		case 24:// 收藏商品
			String collectJson = r.getContentAsString();// 获得json字符串
			Log.i("rawjson", "收藏商品:" + collectJson);
			// initCollect leaves collectBean null for an empty reply or a parse failure, and the
			// check below relies on that.
			initCollect(collectJson);
			// An empty or unreadable reply leaves no bean: the collect failed.
			if (collectBean == null) {
				showtoast(getText(R.string.net_request_failure) + "");
				break;
			}
			// Both dialogs are built again for every collect reply.
			dialog = new AdapterInfoDialog(context);
			cancelDialog = new TwoButtonDialog(context);
			// 收藏成功
			if (collectBean.getStatus().equals("0")) {
				pop_ok = (Button) dialog.findViewById(R.id.pop_ok);
				pop_ok.setOnClickListener(new DialogOkClick());
				dialog.setTitleText(R.string.index_newprodrec_collect_success);
				if (dialog != null && dialog.isShowing()) {

					dialog.dismiss();
				} else {
					dialog.show();
				}
				// 取消收藏
			} else if (collectBean.getStatus().equals("2")) {
				btn_ok = (Button) cancelDialog.findViewById(R.id.pop_ok);
				btn_cancel = (Button) cancelDialog.findViewById(R.id.pop_cancel);
				btn_ok.setOnClickListener(new CancelDialogOkClick());
				btn_cancel.setOnClickListener(new CancelDialogCancelClick());
				cancelDialog.setTitleText(R.string.index_newprodrec_collect_cancel);
				if (cancelDialog != null && cancelDialog.isShowing()) {
					cancelDialog.dismiss();
				} else {
					cancelDialog.show();
				}
			}
			break;
		case 25:// 取消收藏商品
			// The earlier key 24 result must exist before this reply is parsed, and its message is
			// then shown as a toast.
			String cancelJson = r.getContentAsString();// 获得json字符串
			try {
				// 创建Gson对象
				Gson cancelGson = new Gson();
				if (collectBean == null) {
					showtoast(getText(R.string.cancel_collect_failure) + "");
					return;
				}
				// 解析json字符串获得CollectBean对象实例
				collectBean = cancelGson.fromJson(cancelJson,
						CollectBean.class);
				String msg = collectBean.getMsg();
				showtoast(msg);

			} catch (Exception e) {
				e.printStackTrace();// 打印日志
			}

			break;
		}

	}

	/**
	 * Stores the parsed result in collectBean, or null when parsing throws, so case 24 can test a
	 * single field.
	 */
	private void initCollect(String collectJson) {
		try {
			// 创建Gson对象
			Gson collectGson = new Gson();
			// 解析json字符串获得CollectBean对象实例
			collectBean = collectGson
					.fromJson(collectJson, CollectBean.class);
			if (collectBean == null) {
				return;
			}
			// 打印日志
			Log.i("json", "collectBean解析json为:" + collectBean.toString());

		} catch (Exception e) {
			e.printStackTrace();// 打印日志
			collectBean = null;
		}
	}
	// 取消收藏弹窗的取消按钮
	private class CancelDialogCancelClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Only closes the dialog and leaves the collect state unchanged.
			if (cancelDialog != null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}
		}

	}

	private class CancelDialogOkClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Uses the row saved in ac_position by the last collect tap, so the list must still
			// hold that index.
			HttpRequest
					.cancelCollectProd(context
							.getText(R.string.mine_jimei_general_goods)
							.toString(), MyApliction.userid, brandProdListBean
							.getData().get(ac_position).getId(), 25, context,
							true, callback);
			if (cancelDialog != null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}
		}

	}

	/**
	 * Closes the collect-success dialog when its OK button is pressed.
	 */
	private class DialogOkClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}

	}

}
