/*
 * Shows one shop's products of a single master type, with an auto-advancing image carousel above a
 * searchable list. Startup reads shop_id, prod_master_type and shop_name from the intent and sends
 * request 22. Its reply fills the list and then sends request 40 for the carousel images. Search
 * sends request 23, which swaps the list contents, and collect and cancel-collect go through
 * requests 24 and 25. Every reply arrives in callBackSwitch keyed by these numbers. The carousel's
 * timer thread and the main thread share currentItem through a Handler.
 */
package com.bm.jimei.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.StoreClassifyViewPagerAdapter;
import com.bm.jimei.adapter.StoreNaviAdapter;
import com.bm.jimei.bean.CollectBean;
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.bean.MasterclassViewpagerBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.views.AdapterInfoDialog;
import com.bm.jimei.views.MyViewPager;
import com.bm.jimei.views.TwoButtonDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * 装饰商品界面
 */
@InjectLayer(value = R.layout.activity_store_navi, isFull = false, parent = R.id.ll_body, isTitle = false)
public class IndexStoreNaviActivity extends _BaseActivity {
	/**
	 * Set in init from getApplication() and handed to both adapters; the cancel dialog reads its
	 * userid.
	 */
	public MyApliction myapp;
	// 上面的标题栏
	@InjectAll
	Views v;
	// 中间界面的控件
	@InjectAll
	Views2 v2;
	// 中间界面View
	View view;
	private Button btn_ok;
	private Button btn_cancel;
	private String prod_id;
	private String prod_name;
	// 小圆点指示器的线性布局
	LinearLayout ll_point_group;
	// 中间界面viewpager控件
	private MyViewPager vp_top_big_img_loop_play;
	private MasterclassViewpagerBean viewpagerBean;
	/**
	 * Replaced by the parsed bean's list when request 40 returns, and its size drives the dot
	 * count, the wrap-around in ScrollTask and the modulo in the page listener.
	 */
	private ArrayList<MasterclassViewpagerBean.Data> imagesdataList = new ArrayList<MasterclassViewpagerBean.Data>();
	private StoreNaviAdapter storeNaviAdapter;
	/**
	 * Whatever the adapter currently shows, so list positions index into it. It is written by the
	 * request 22 reply and by any search that returns rows.
	 */
	private ExerciseLists shopMasterTypeProdList;
	/**
	 * Written by the timer thread in ScrollTask and by onPageSelected on the main thread, and read
	 * by the handler, so it always holds the page the carousel should move to next.
	 */
	private int currentItem = 0;// 当前图片位置
	private String shop_id;
	private ArrayList<ExerciseLists.ExerciseData> dataList = new ArrayList<ExerciseLists.ExerciseData>();// 商品数据集合
	// 商品主类型
	private String masterType;
	// 搜索框查询关键字
	private String searchKey;
	private CollectBean collectBean;
	// 店铺名称/商家名称
	private String shop_name;
	/**
	 * Read by CancelDialogOkClick to pick which product's id is sent in the cancel-collect
	 * request.
	 */
	private int ac_position;// 点击条目的position
	private TwoButtonDialog cancelDialog;
	private AdapterInfoDialog dialog;
	private Button pop_ok;
	private ScheduledExecutorService scheduledExecutorService;
	ArrayList<ImageView> imageList;
	/**
	 * Runs on the main thread, so the timer thread never touches the ViewPager directly; each
	 * message just moves the pager to currentItem.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg2) {
			vp_top_big_img_loop_play.setCurrentItem(currentItem);
		};
	};
	int lastPointPosition;

	@InjectInit
	private void init() {
		// Must be assigned before any reply arrives, because the adapters and the cancel dialog
		// read it.
		myapp = (MyApliction) getApplication();
		// 初始化sharesdk
		ShareSDK.initSDK(getApplicationContext());

		// The carousel layout is inflated on its own and added to ll_vp_loop, so its pager and dot
		// group are looked up in this inflated view, not in the activity layout.
		view = View.inflate(this, R.layout.activity_decoration_world_view_pager, null);
		vp_top_big_img_loop_play = (MyViewPager) view.findViewById(R.id.vp_top_big_img_loop_play);
		// 小圆点
		ll_point_group = (LinearLayout) view.findViewById(R.id.ll_point_group);


		v2.ll_vp_loop.addView(view);
		shop_id = getIntent().getStringExtra("shop_id");
		masterType = getIntent().getStringExtra("prod_master_type");
		shop_name = getIntent().getStringExtra("shop_name");
		// The 22 is the request key that callBackSwitch and resultErr switch on when the reply or
		// the error comes back; the carousel request is not sent until this reply is handled.
		HttpRequest.shopTypeProdList("", "", shop_id, "", "", masterType, "", 22, context, true, callback);
		// 设置标题名称
		v.ll_top.setVisibility(View.VISIBLE);
		v.tv_top_title.setText(shop_name);
		v.tv_top_right_title.setText(R.string.index_store_instruction);
		// 点击搜索
		v2.et_store_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Any editor action, not only the search key, reads the box and searches;
				// returning true consumes the event.
				searchKey = v2.et_store_search.getText().toString();
				doSearch(searchKey);
				return true;
			}
		});
		// listview的点击
		v2.iv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Put on the shared base-class pop_ok as the string "1", so its click handler can
				// tell this login prompt from other uses of the same dialog.
				final int tag = 1;
				// 打开商品详情
				Intent int_book = new Intent(context, CategoryDeailActivity.class);
				// position indexes shopMasterTypeProdList. That holds either the shop's list or
				// the latest search result that found something, whichever came last, so it
				// matches what the adapter shows.
				prod_id = shopMasterTypeProdList.getExerciseDatas().get(position).getId();
				prod_name = shopMasterTypeProdList.getExerciseDatas().get(position).getProName();
				Bundle b = new Bundle();
				b.putString("id", prod_id);
				b.putString("name", prod_name);
				int_book.putExtras(b);
				startActivity(int_book);
				// Remembered so the cancel-collect request sends the id of the row clicked most
				// recently; the collect handler below sets it again for the row whose collect was
				// tapped.
				ac_position = position;

				// 点击收藏
				view.findViewById(R.id.ll_collect_area).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// An empty userid means nobody is logged in, so the base dialog prompts
						// for login instead of sending request 24.
						if("".equals(MyApliction.userid)){
							((_BaseActivity) context).pop_cancel.setVisibility(View.VISIBLE);
							((_BaseActivity) context).pop_ok.setTag(tag+"");//用tag来区分点击事件
							((_BaseActivity) context).dialog.setTitleText(R.string.no_login);
							((_BaseActivity) context).showDiaLog();
						}else {
							// Set again here because the user may tap collect on this row after
							// clicking a different row.
							ac_position = position;
							HttpRequest.collectProd(context.getText(R.string.index_collect_common_prod).toString(),
									shopMasterTypeProdList.getExerciseDatas().get(position).getId(),
									MyApliction.userid, 24, context, true, callback);
						}
					}
				});
				((_BaseActivity) context).pop_ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Only the tag "1" set above opens LoginActivity; every other tag just
						// closes the dialog.
						String type = (String) v.getTag();
						if((tag+"").equals(type)){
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
		});

	}

	/**
	 * 搜索
	 *
	 * @param searchKey
	 */
	protected void doSearch(String searchKey) {
		getProd(searchKey);
	}

	/**
	 * 搜索
	 *
	 * @param searchKey
	 */
	private void getProd(String searchKey) {
		HttpRequest.searchProd(searchKey, shop_id, "", "", context.getText(R.string.index_prod).toString(), 23, context,
				true, callback);
		// 搜索后隐藏软键盘
		InputMethodManager imm = (InputMethodManager) IndexStoreNaviActivity.this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(IndexStoreNaviActivity.this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Bound through the InjectBinder annotations on the return icon, the right title and the
	 * search area, and it dispatches on the view id.
	 */
	private void click2(View view) {
		Bundle b;
		switch (view.getId()) {
		case R.id.iv_top_left_return:
		finish();
			break;
		case R.id.tv_top_right_title:
				// The right-hand title opens the shop's info page with the same shop_id this
				// screen loaded.
				Intent int_book = new Intent(context, ShopInfoActivity.class);
				b = new Bundle();
				b.putString("shop_id", shop_id);
				int_book.putExtras(b);
				startActivity(int_book);
			break;
		case R.id.rl_search:
			// The search area repeats the editor-action path, so both ways send the same request
			// 23.
			searchKey = v2.et_store_search.getText().toString();
			doSearch(searchKey);
			break;
		}

	}

	private void click3(View view) {
	}

	private class CancelDialogOkClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// 取消收藏确定按钮
			if ("".equals(myapp.userid)) {
				showtoast(context.getText(R.string.no_login).toString());
				startActivity(new Intent(context, LoginActivity.class));
			}
			HttpRequest.cancelCollectProd(context.getText(R.string.index_collect_common_prod).toString(), myapp.userid,
					shopMasterTypeProdList.getExerciseDatas().get(ac_position).getId(), 25, context, true, callback);
			if (cancelDialog != null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}
		}

	}

	private class CancelDialogCancelClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (cancelDialog != null && cancelDialog.isShowing()) {
				cancelDialog.dismiss();
			}

		}

	}

	private class DialogOkClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

		}

	}

	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		// Runs the base class's handling before this screen's keys.
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 22:
			String shopMasterProdJson = r.getContentAsString();
			Log.i("rawjson", "装饰商品:" + shopMasterProdJson);
			initShopMasterTypeProd(shopMasterProdJson);
			// Sent after the list reply is handled, even when parsing failed, so the carousel
			// still loads when the product list could not be read.
			HttpRequest.queryImagesByShopIdAndMasterClass("", "", shop_id, "", "", masterType, "", 40, context, true,
					callback);
			break;

		case 23:
			String searchProdJson = r.getContentAsString();
			Log.i("rawjson", "搜索商品:" + searchProdJson);
			initSearchProd(searchProdJson);
			break;

		case 24:
			String collectJson = r.getContentAsString();
			Log.i("rawjson", "收藏商品:" + collectJson);
			initCollect(collectJson);
			

			// New dialog objects are built for each collect reply, so the listeners bound below
			// are attached to the dialog that is shown.
			dialog = new AdapterInfoDialog(context);
			cancelDialog = new TwoButtonDialog(context);
				// Status "0" shows the success dialog. Status "2" opens the cancel dialog instead,
				// and its OK button sends request 25. No readable reply shows neither.
				if (collectBean != null && "0".equals(collectBean.getStatus())) {
					// The success dialog's own OK button only closes it.
					pop_ok = (Button) dialog.findViewById(R.id.pop_ok);
					pop_ok.setOnClickListener(new DialogOkClick());
					dialog.setTitleText(R.string.index_newprodrec_collect_success);
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					} else {
						dialog.show();
					}
				}

				else if (collectBean != null && "2".equals(collectBean.getStatus())) {
					btn_ok = (Button) cancelDialog.findViewById(R.id.pop_ok);
					btn_cancel = (Button) cancelDialog.findViewById(R.id.pop_cancel);
					// OK in this dialog sends cancel-collect (request 25) for the product at
					// ac_position.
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

		case 25:
			String cancelJson = r.getContentAsString();
			Gson cancelGson = new Gson();
			try {
				// A parse failure leaves collectBean as it was.
				collectBean = cancelGson.fromJson(cancelJson, CollectBean.class);

			} catch (Exception e) {
				e.printStackTrace();
			}
			// A null bean shows the failure toast and returns instead of breaking; nothing follows
			// the switch, so the effect is the same.
			if(collectBean == null){
				showtoast("" + getText(R.string.cancel_collect_failure));
				return;
			}
			// The toast shows whatever message the reply carries.
			String msg = collectBean.getMsg();
			showtoast(msg);
			break;

			case 40:
				String viewPagerImagesJson = r.getContentAsString();
				Log.i("rawjson", "viewpager的json为:" + viewPagerImagesJson);
				// Only this key builds the carousel, and resultErr has no case for 40, so a failed
				// image request shows nothing to the user.
				initViewpagerJson(viewPagerImagesJson);

				break;
			}
	}

	/***
	 * 初始化轮播图的数据
	 *
	 * @param viewPagerImagesJson
	 */
	private void initViewpagerJson(String viewPagerImagesJson) {
		try {
			// A parse exception is only printed, leaving viewpagerBean null or unchanged.
			viewpagerBean = JsonHandler.initMasterclassViewpager(viewPagerImagesJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("json", "viewpagerBean解析的json为:" + viewpagerBean);
		if (viewpagerBean != null) {
			imagesdataList = viewpagerBean.getData();
			// An empty image list leaves the carousel with no adapter, no dots and no timer, which
			// also keeps the modulo in ScrollTask from dividing by zero.
			if (imagesdataList.size() != 0) {
				InitViewPager(imagesdataList);
			}
		}
	}

	/**
	 * 解析收藏json
	 *
	 * @param collectJson
	 */
	private void initCollect(String collectJson) {
		// Request 24's reply is decoded straight into CollectBean, whose status picks the dialog
		// in callBackSwitch.
		Gson collectGson = new Gson();

		try {
			collectBean = collectGson.fromJson(collectJson, CollectBean.class);
		} catch (Exception e) {
			// No earlier reply may stand for this one.
			collectBean = null;
			e.printStackTrace();
		}

		Log.i("json", "collectBean解析json为:" + collectBean);
	}

	/***
	 * 初始化装饰商品
	 *
	 * @param shopMasterProdJson
	 */
	private void initShopMasterTypeProd(String shopMasterProdJson) {
		Gson shopMasterTypeProdGson = new Gson();
		try {
			shopMasterTypeProdList = shopMasterTypeProdGson.fromJson(shopMasterProdJson, ExerciseLists.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (shopMasterTypeProdList != null) {
			Log.i("json", "shopMasterTypeProdList解析的json为:" + shopMasterTypeProdList.toString());
			// The parsed list becomes both dataList and, through the whole bean, the new adapter's
			// data.
			dataList = (ArrayList<ExerciseLists.ExerciseData>) shopMasterTypeProdList.getExerciseDatas();
			// Built only on this first successful load; later searches reuse it and replace its
			// data.
			storeNaviAdapter = new StoreNaviAdapter(context, myapp, shopMasterTypeProdList);
			v2.iv_listview.setAdapter(storeNaviAdapter);
		}

	}

	/***
	 * 初始化搜索商品
	 *
	 * @param searchProdJson
	 */
	private void initSearchProd(String searchProdJson) {
		Gson searchProdGson = new Gson();
		ExerciseLists searchProdList = null;
		try {
			// The search reply uses the same ExerciseLists shape as the shop list, which lets it
			// replace the list in place.
			searchProdList = searchProdGson.fromJson(searchProdJson, ExerciseLists.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (searchProdList != null) {
			Log.i("json", "shopMasterTypeProdList解析的搜索json为:" + searchProdList.toString());
			dataList = (ArrayList<ExerciseLists.ExerciseData>) searchProdList.getExerciseDatas();
			// An empty result only toasts; the user keeps seeing the previous rows.
			if (dataList.size() == 0) {
				showtoast("" + getText(R.string.net_no_search_result));
			} else {
				// The search result replaces the list and the adapter's data in place (the adapter
				// is built here when the shop's list failed). An empty result only shows a toast
				// and leaves the current list on screen.
				shopMasterTypeProdList = searchProdList;
				if (storeNaviAdapter == null) {
					storeNaviAdapter = new StoreNaviAdapter(context, myapp, shopMasterTypeProdList);
					v2.iv_listview.setAdapter(storeNaviAdapter);
				}
				// prodList is written directly and notifyDataSetChanged redraws the rows from it.
				storeNaviAdapter.prodList = shopMasterTypeProdList;
				storeNaviAdapter.notifyDataSetChanged();
			}
		}
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity r) {
		// Keys 22 to 25 share one long failure toast.
		switch (r.getKey()) {
		case 22:
			Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG).show();
			break;
		case 23:
			Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG).show();
			break;

		case 24:
			Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG).show();
			break;

		case 25:
			Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG).show();
			break;
		}
	}

	/**
	 * 初始化ViewPager
	 * 
	 */
	private void InitViewPager(ArrayList<MasterclassViewpagerBean.Data> imagesdataList) {
		if (imagesdataList != null) {
			System.out.println("InitViewPager = " + imagesdataList + ",");
			vp_top_big_img_loop_play.setAdapter(new StoreClassifyViewPagerAdapter(imagesdataList, context, myapp));
			// Starts at the first page so it matches dot 0, which is selected below, and
			// oldPosition 0 in the page listener.
			vp_top_big_img_loop_play.setCurrentItem(0);
			// 作为轮播图应该还给小圆标提供数据
			// 小圆标指示栏
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.setMargins(10, 0, 0, 5);
			// One dot per image, so child i of ll_point_group stands for page i.
			for (int i = 0; i < imagesdataList.size(); i++) {
				ImageView imageView = new ImageView(context);
				imageView.setLayoutParams(layout);
				imageView.setBackgroundResource(R.drawable.vp_unselected);
				// 将圆点填充
				ll_point_group.addView(imageView);
			}
			vp_top_big_img_loop_play.setCurrentItem(0);
			// Safe to index child 0 because the caller only gets here with a non-empty list.
			ll_point_group.getChildAt(0).setBackgroundResource(R.drawable.vp_selected);
			vp_top_big_img_loop_play.setOnPageChangeListener(new MyOnPageChangeListener());
			// The first advance comes 5 seconds after the images load, then one every 5 seconds,
			// until onStop shuts the executor down.
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
			scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5, TimeUnit.SECONDS);
		}
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		private int oldPosition = 0;

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		// 监听viewpager滑动到的项目 每当一个页面被选中的时候调用
		@Override
		public void onPageSelected(int position) {
			// Syncs currentItem with swipes, so the next timed advance goes on from the page the
			// user chose, not the timer's last one.
			currentItem = position;
			// 得到页面在集合中的位置
			int newPosition = position % imagesdataList.size();
			// 对应的点背景设置为选中状态 其他设为未选中
			ll_point_group.getChildAt(newPosition).setBackgroundResource(R.drawable.vp_selected);
			// Unselects the previous dot after selecting the new one. If the same page is selected
			// twice, that dot ends up unselected.
			ll_point_group.getChildAt(oldPosition).setBackgroundResource(R.drawable.vp_unselected);
			// 位置赋值
			System.out.println("position = " + newPosition);
			// Remembered so the next selection knows which dot to clear.
			oldPosition = newPosition;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
	}

	/***
	 * 页面跳转
	 *
	 */
	private class ScrollTask implements Runnable {
		@Override
		public void run() {
			// The lock is the pager object itself. It guards this read-modify-write against other
			// blocks locking the same object, not against onPageSelected.
			synchronized (vp_top_big_img_loop_play) {
				System.out.println("currentItem: " + currentItem);
				// Wraps to the first image after the last: with three images, currentItem 2
				// becomes (2 + 1) % 3 = 0.
				currentItem = (currentItem + 1) % (imagesdataList.size());
				// Only posts a message; the page change itself happens in the handler on the main
				// thread.
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}
	}

	/**
	 * 上部标题栏
	 */
	class Views {
		@InjectBinder(listeners = { OnClick.class }, method = "click2")
		ImageView iv_top_left_return;
		RelativeLayout ll_top;
		@InjectBinder(listeners = { OnClick.class }, method = "click2")
		TextView tv_top_right_title;
		TextView tv_top_title;
	}

	/**
	 * 上部标题栏的下面界面内容
	 */
	class Views2 {
		@InjectBinder(listeners = { OnClick.class }, method = "click2")
		RelativeLayout rl_search;
		EditText et_store_search;
		@InjectBinder(listeners = { OnItemClick.class }, method = "itemClick")
		ListView iv_listview;
		// 中间界面的ViewPager和小圆点的线性布局
		LinearLayout ll_vp_loop;
	}
	/**
	 * 关掉viewpager轮播图
	 */
	@Override
	public void onStop() {
		// The executor exists only once carousel images have loaded, so the check covers stops
		// before that or with no images.
		if (scheduledExecutorService != null) {
			scheduledExecutorService.shutdown();
		}
		super.onStop();
	}

}
