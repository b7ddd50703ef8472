/*
 * Shows one shop's page: an auto-scrolling image pager with one dot per image, then a block per
 * product category, each with its own grid. Data arrives through a chain of requests, and
 * callBackSwitch dispatches each reply by key: 39 brings the pager images and triggers 122, 122
 * builds the category blocks and starts key 19, and each 19 reply fills one grid and asks for the
 * next category until mark wraps to 0. Tapping the title opens a list of the shops passed in the
 * starting intent and reloads the whole chain for the chosen one. A single-thread scheduled
 * executor advances the pager every five seconds through a Handler, and is shut down on a shop
 * switch and in onDestroy.
 */
package com.bm.jimei.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.IndexStoreNaviAdapter;
import com.bm.jimei.adapter.StoreViewPagerAdapter;
import com.bm.jimei.bean.CategoryTitleBean;
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.bean.IndexShopListBean;
import com.bm.jimei.bean.StoreViewPagerBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.views.MyGridView;
import com.bm.jimei.views.MyViewPager;
import com.bm.jimei.views.PopMenu;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * 店铺导航页
 */
@InjectLayer(value = R.layout.activity_store_navig, parent = R.id.ll_body, isFull = false, isTitle = false)
public class IndexStoreNavigationActivity extends _BaseActivity {
	@InjectAll
	Views views;
	/**
	 * Pager container plus the three fixed "see all" rows, whose taps all go to click4.
	 */
	@InjectAll
	Views2 views2;

	private String pageShopName;
	private String shop_id;
	/**
	 * The pager and the dot row come from the view inflated in init, not from the activity layout,
	 * so they are looked up there by hand.
	 */
	private MyViewPager vp_top_big_img_loop_play;
	LinearLayout ll_point_group;
	/**
	 * Page the pager should show next; ScrollTask writes it on the executor thread, onPageSelected
	 * writes it on the UI thread, and the Handler reads it.
	 */
	private int currentItem = 0;
	ArrayList<ImageView> imageList;
	int lastPointPosition;
	private PopMenu popMenu;
	/**
	 * Created anew in each InitViewPager call; stays null until a shop with at least one image has
	 * loaded.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	private StoreViewPagerBean viewPagerBean;
	/**
	 * Replaced by the parsed bean's list on each key 39 reply; its size is the modulus for both
	 * page steps and dot indexes.
	 */
	private ArrayList<StoreViewPagerBean.Data> imagesdataList = new ArrayList<StoreViewPagerBean.Data>();
	private ExerciseLists furnitureProdListBean;
	private ArrayList<ExerciseLists.ExerciseData> furnitureProdDatalist;
	private ArrayList<ExerciseLists.ImagesUrl> furnitureProdImagelist;
	private ExerciseLists buildingMaterialsProdListBean;
	private ArrayList<ExerciseLists.ExerciseData> buildingMaterialsProdDatalist;
	private ArrayList<ExerciseLists.ImagesUrl> buildingMaterialsProdImagelist;
	private ExerciseLists decorationProdListBean;
	private ArrayList<ExerciseLists.ExerciseData> decorationProdDatalist;
	private ArrayList<ExerciseLists.ImagesUrl> decorationProdImagelist;

	private IndexStoreNaviAdapter furnitureAdapter;
	private IndexStoreNaviAdapter buildingMaterialAdapter;
	private IndexStoreNaviAdapter decorationAdapter;
	public MyApliction myapp;
	private IndexShopListBean shopListBean;
	private ArrayList<IndexShopListBean.Data> datalist;

	private String furniture_id;
	private String furniture_prod_second_type;
	private String building_materials_id;
	private String building_materials_prod_second_type;
	private String decoration_id;
	private String decoration_prod_second_type;

	private String shop_name;
	private String shop_introduce;
	/**
	 * Parallel to shopIdList: index i of both refers to the same shop, so one dialog index picks a
	 * matching name and id.
	 */
	private ArrayList<String> shopNameList;
	private ArrayList<String> shopIdList;
	View view;

	/**
	 * 主页分类商品信息
	 */
	private CategoryTitleBean categoryTitleBean;
	private ArrayList<CategoryTitleBean.Data> titleList;
	/** 当前标题 */
	private int mark;
	/**
	 * One grid per category title, in title order, so grid i shows the products of title i.
	 */
	private List<MyGridView> list;
	private List<Map<String, Object>> Rllist;

	/**
	 * Runs once on creation; the pager layout is inflated on its own and added into ll_vp_loop
	 * before any data is requested.
	 */
	@InjectInit
	private void init() {
		myapp = (MyApliction) getApplication();
		// 店铺视图
		view = View.inflate(this, R.layout.activity_decoration_world_view_pager, null);
		vp_top_big_img_loop_play = (MyViewPager) view.findViewById(R.id.vp_top_big_img_loop_play);
		ll_point_group = (LinearLayout) view.findViewById(R.id.ll_point_group);
		views.iv_top_switch.setVisibility(View.VISIBLE);
		views2.ll_vp_loop.addView(view);

		furnitureProdDatalist = new ArrayList<ExerciseLists.ExerciseData>();
		furnitureProdImagelist = new ArrayList<ExerciseLists.ImagesUrl>();
		buildingMaterialsProdDatalist = new ArrayList<ExerciseLists.ExerciseData>();
		buildingMaterialsProdImagelist = new ArrayList<ExerciseLists.ImagesUrl>();
		decorationProdDatalist = new ArrayList<ExerciseLists.ExerciseData>();
		decorationProdImagelist = new ArrayList<ExerciseLists.ImagesUrl>();
		shopNameList = new ArrayList<String>();
		shopIdList = new ArrayList<String>();

		// Starting values from the caller; shop_id and shop_name are overwritten later when
		// another shop is picked in click6.
		shop_id = getIntent().getStringExtra("shop_id");
		shop_name = getIntent().getStringExtra("shop_name");
		shop_introduce = getIntent().getStringExtra("shop_introduce");

		Bundle bundle = getIntent().getExtras();
		// With extras present, "bean" is read as the shop list for the switch dialog; names and
		// ids are copied in the same order to keep the two lists aligned.
		if (bundle != null) {
			shopListBean = (IndexShopListBean) bundle.getSerializable("bean");
			datalist = shopListBean.getData();
			for (int i = 0; i < datalist.size(); i++) {
				shopNameList.add(datalist.get(i).getName());
				shopIdList.add(datalist.get(i).getId());

			}
		}

		// 请求店铺视图
		HttpRequest.queryImagesByShopId(shop_id, "", 39, context, true, callback);
		views.ll_top.setVisibility(View.VISIBLE);
		views.tv_top_title.setText(shop_name);
		views.tv_top_right_title.setText(R.string.index_store_instruction);
	}


	/**
	 * Back arrow handler; closes the page.
	 */
	private void click2(View v) {
		finish();
	}

	// 点击顶部标题切换店铺

	private void click6(View v) {

		views.iv_top_switch.setBackgroundResource(R.drawable.expand_up);
		// 把店铺名字存储到一个数组里面

		CharSequence[] shopnameCharArr = new CharSequence[shopNameList.size()];
		// Builds dialog items in shopNameList order; subSequence over the full length yields the
		// whole name, so item i is shop i.
		for (int i = 0; i < shopNameList.size(); i++) {
			String shopname = shopNameList.get(i);
			CharSequence shopNameChar = shopname.subSequence(0, shopname.length());
			shopnameCharArr[i] = shopNameChar;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setItems(shopnameCharArr, new DialogInterface.OnClickListener() {
			/*
			 * which 是被点击项的下标，从0开始
			 */
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which indexes the parallel lists, so the new id and name match the tapped row.
				shop_id=shopIdList.get(which);
				shop_name=shopNameList.get(which);
				views.tv_top_title.setText(shopnameCharArr[which]);
				// 清除数据
				furnitureProdDatalist.clear();
				furnitureProdImagelist.clear();
				buildingMaterialsProdDatalist.clear();
				buildingMaterialsProdImagelist.clear();
				decorationProdDatalist.clear();
				decorationProdImagelist.clear();
				
				// Drops the old shop's dots and images and stops its auto-scroll timer before the
				// new shop's data arrives: the new shop loads as on opening, images (39) first,
				// which start the pager, dots and timer again, then titles and grids.
				ll_point_group.removeAllViews();
				imagesdataList.clear();
				// Null when no shop loaded so far had images, since only InitViewPager creates the
				// executor.
				if (scheduledExecutorService != null) {
					scheduledExecutorService.shutdown();
				}
				// 重新请求
				HttpRequest.queryImagesByShopId(shop_id, "", 39, context, true, callback);
			}
		});
		builder.show();
		views.iv_top_switch.setBackgroundResource(R.drawable.expand_down);
	}

	// 主页商品图片
	private void click3(View v) {

	}

	// 查看所有商品
	private void click4(View v) {
		// Only the three fixed rows in Views2 reach here; each opens the full product list with
		// that row's category name as prod_master_type, along with the current shop's id, name and
		// introduction.
		switch (v.getId()) {
		case R.id.rl_furniture_all:
			Intent furnitureAllIntent = new Intent(context, IndexStoreNaviActivity.class);
			furnitureAllIntent.putExtra("shop_id", shop_id);
			furnitureAllIntent.putExtra("prod_master_type", context.getText(R.string.index_shop_navi_furniture));
			furnitureAllIntent.putExtra("shop_name", shop_name);
			furnitureAllIntent.putExtra("shop_introduce", shop_introduce);
			startActivity(furnitureAllIntent);
			break;
		case R.id.rl_building_materials_all:
			Intent buildingMaterialsAllIntent = new Intent(context, IndexStoreNaviActivity.class);
			buildingMaterialsAllIntent.putExtra("shop_id", shop_id);
			buildingMaterialsAllIntent.putExtra("prod_master_type", context.getText(R.string.index_shop_navi_building_material));
			buildingMaterialsAllIntent.putExtra("shop_name", shop_name);
			buildingMaterialsAllIntent.putExtra("shop_introduce", shop_introduce);
			startActivity(buildingMaterialsAllIntent);
			break;
		case R.id.rl_decoration_all:
			Intent decorationAllIntent = new Intent(context, IndexStoreNaviActivity.class);
			decorationAllIntent.putExtra("shop_id", shop_id);
			decorationAllIntent.putExtra("prod_master_type", context.getText(R.string.index_shop_navi_building_decoration));
			decorationAllIntent.putExtra("shop_name", shop_name);
			decorationAllIntent.putExtra("shop_introduce", shop_introduce);
			startActivity(decorationAllIntent);
			break;
		}
	}

	// 进入店铺信息
	private void click5(View v) {
		// Passes only the current shop_id, under the key "shop_id", so a switched shop opens its
		// own info.
		Intent intent = new Intent(context, ShopInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("shop_id", shop_id);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		// The base class sees every reply first; the switch then acts on the key given when the
		// request was sent.
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 19:// 家具商品
			String furnitureJson = r.getContentAsString();
			Log.i("rawjson", "家具商品:" + furnitureJson);
			Gson furnitureGson = new Gson();

			try {
				furnitureProdListBean = furnitureGson.fromJson(furnitureJson, ExerciseLists.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// When the bean is null, mark stays where it is and no next request is sent, so the
			// chain ends here.
			if (furnitureProdListBean != null) {
				Log.i("json", "家具商品furnitureProdListBean解析json为:" + furnitureProdListBean.toString());
				furnitureProdDatalist = (ArrayList<ExerciseLists.ExerciseData>) furnitureProdListBean.getExerciseDatas();
				furnitureProdImagelist = (ArrayList<ExerciseLists.ImagesUrl>) furnitureProdListBean.getImagesUrl();
				// Each reply gets its own adapter bound to the grid at mark; the shared
				// furnitureProd lists end up pointing at the latest category's data.
				IndexStoreNaviAdapter adapter = new IndexStoreNaviAdapter(context, myapp, furnitureProdDatalist, furnitureProdImagelist);

				if (list.get(mark) != null) {
					list.get(mark).setAdapter(adapter);
				}

				// Worked case with three titles: replies for mark 0, 1 and 2 fill grids 0, 1 and
				// 2; after the third, mark reaches 3, wraps to 0, and the check below sends
				// nothing more.
				mark++;
				if (mark == titleList.size()) {
					mark = 0;
				}

				if (mark != 0) {
					HttpRequest.prodClassify("", "", shop_id, "", "", titleList.get(mark).getContent(), "", 19, context, true, callback);
				}
			}

			break;
		case 20:// 建材商品
			String buildingMaterialJson = r.getContentAsString();
			Log.i("rawjson", "建材商品:" + buildingMaterialJson);
			// This key only logs its reply and then asks for the decoration category under key 21,
			// whose reply is only logged.
			HttpRequest.prodClassify("", "", shop_id, "", "", (String) context.getResources().getText(R.string.index_shop_navi_building_decoration), "", 21, context, true, callback);
			break;
		case 21:// 装饰商品
			String decorationJson = r.getContentAsString();
			Log.i("rawjson", "装饰商品:" + decorationJson);
			break;
		case 39:// viewpager图片
			String viewPagerImagesJson = r.getContentAsString();
			Log.i("rawjson", "viewpager图片为:" + viewPagerImagesJson);
			// Pager and dots are built only if images came back, but categories are requested
			// either way, so a shop without images still gets its grids.
			initViewPagerImagesJson(viewPagerImagesJson);

			// 请求商品分类
			HttpRequest.CateGory_(122, context, "商品分类", callback);

			break;
		case 122:

			Log.i("rawjson", "家具分类标题解析的json为:" + r.getContentAsString());
			Gson gson = new Gson();
			try {
				categoryTitleBean = gson.fromJson(r.getContentAsString(), CategoryTitleBean.class);
				if (categoryTitleBean != null) {// 解析成功
					titleList = categoryTitleBean.getData();
					// This break leaves the whole switch, so an empty title list sends no product
					// request.
					if (titleList.size() == 0) {// 没有东西，则退出。
						break;
					} else {

						// list and the title list stay index-aligned: grid i shows title i, and
						// mark indexes both. A shop switch builds the blocks anew.
						views.ll_classify.removeAllViews();
						list = new ArrayList<MyGridView>(); // 用来装了几个商品
						Rllist = new ArrayList<Map<String, Object>>();// 用来显示几个商品名称
						for (int i = 0; i < titleList.size(); i++) {
							LinearLayout v_category_all = null;

							v_category_all = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.item_store_category_all, null);

							TextView tv_furniture_title = (TextView) v_category_all.findViewById(R.id.tv_furniture_title);
							TextView tv_mark_title = (TextView) v_category_all.findViewById(R.id.tv_mark_title);

							tv_furniture_title.setText(titleList.get(i).getContent() + "商品");
							tv_mark_title.setText(titleList.get(i).getContent());

							MyGridView mgv_furniture_list_six = (MyGridView) v_category_all.findViewById(R.id.mgv_furniture_list_six);
							// The tag records the grid's position in titleList.
							mgv_furniture_list_six.setTag(i);

							list.add(mgv_furniture_list_six);

							RelativeLayout rl_furniture_all = (RelativeLayout) v_category_all.findViewById(R.id.rl_furniture_all);
							rl_furniture_all.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// The lookup searches only inside the tapped row, so that row
									// must contain tv_mark_title for its category name to be
									// passed on.
									TextView mark_title = (TextView) v.findViewById(R.id.tv_mark_title);
									// 查看更多商品
									Intent furnitureAllIntent = new Intent(context, IndexStoreNaviActivity.class);
									furnitureAllIntent.putExtra("shop_id", shop_id);
									furnitureAllIntent.putExtra("prod_master_type", "" + mark_title.getText());
									furnitureAllIntent.putExtra("shop_name", shop_name);
									furnitureAllIntent.putExtra("shop_introduce", shop_introduce);
									startActivity(furnitureAllIntent);
								}
							});

							// 把创建好的商品，放到布局里。
							views.ll_classify.addView(v_category_all);

						}

					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 请求当前分类的商品
			if (titleList != null) {
				// Starts the chain at the current mark, which is 0 after a finished chain; it also
				// runs after a parse error as long as titleList was set.
				HttpRequest.prodClassify("", "", shop_id, "", "", titleList.get(mark).getContent(), "", 19, context, true, callback);
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Parses the key 39 reply; an empty data list leaves the pager with no adapter, no dots and no
	 * timer.
	 */
	private void initViewPagerImagesJson(String str) {

		try {
			viewPagerBean = JsonHandler.initStoreViewPager(str);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (viewPagerBean != null) {
			imagesdataList = viewPagerBean.getData();
			if(imagesdataList.size()!=0){
			InitViewPager(imagesdataList);
			}
		}
	}

	/**
	 * Swaps a fresh parse into furnitureAdapter's data and redraws its grid; furnitureAdapter must
	 * already be set, since this method does not create it.
	 */
	private void initFurnitureProd(String str) {

		Gson furnitureGson = new Gson();

		try {
			furnitureProdListBean = furnitureGson.fromJson(str, ExerciseLists.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (furnitureProdListBean != null) {
			Log.i("json", "家具商品furnitureProdListBean解析json为:" + furnitureProdListBean.toString());
			furnitureProdDatalist = (ArrayList<ExerciseLists.ExerciseData>) furnitureProdListBean.getExerciseDatas();
			furnitureProdImagelist = (ArrayList<ExerciseLists.ImagesUrl>) furnitureProdListBean.getImagesUrl();
			furnitureAdapter.list = furnitureProdDatalist;
			furnitureAdapter.imageUrls = furnitureProdImagelist;
			furnitureAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Same as initFurnitureProd but for buildingMaterialAdapter, which must likewise be set before
	 * this runs.
	 */
	private void initBuildingMaterialProd(String str) {

		Gson buildingMaterailGson = new Gson();

		try {
			buildingMaterialsProdListBean = buildingMaterailGson.fromJson(str, ExerciseLists.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (buildingMaterialsProdListBean != null) {
			Log.i("json", "建材商品buildingMaterialsProdListBean解析json为:" + buildingMaterialsProdListBean.toString());
			buildingMaterialsProdDatalist = (ArrayList<ExerciseLists.ExerciseData>) buildingMaterialsProdListBean.getExerciseDatas();
			buildingMaterialsProdImagelist = (ArrayList<ExerciseLists.ImagesUrl>) buildingMaterialsProdListBean.getImagesUrl();
			buildingMaterialAdapter.list = buildingMaterialsProdDatalist;
			buildingMaterialAdapter.imageUrls = buildingMaterialsProdImagelist;
			buildingMaterialAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Same pattern for the decoration list; decorationAdapter has to exist before the call.
	 */
	private void initDecorationProd(String str) {

		Gson decorationGson = new Gson();

		try {
			decorationProdListBean = decorationGson.fromJson(str, ExerciseLists.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (decorationProdListBean != null) {
			Log.i("json", "装饰商品shopProdListBean解析json为:" + decorationProdListBean.toString());
			decorationProdDatalist = (ArrayList<ExerciseLists.ExerciseData>) decorationProdListBean.getExerciseDatas();
			decorationProdImagelist = (ArrayList<ExerciseLists.ImagesUrl>) decorationProdListBean.getImagesUrl();
			decorationAdapter.list = decorationProdDatalist;
			decorationAdapter.imageUrls = decorationProdImagelist;
			decorationAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * ll_point_group must be empty on entry, because dots are appended and dot i has to match
	 * image i; click6 clears it before reloading.
	 */
	private void InitViewPager(ArrayList<StoreViewPagerBean.Data> viewPagerData) {
		if (viewPagerData != null) {
			System.out.println("InitViewPager = " + viewPagerData + ",");
			vp_top_big_img_loop_play.setAdapter(new StoreViewPagerAdapter(viewPagerData, context, myapp));
			vp_top_big_img_loop_play.setCurrentItem(0);
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are in pixels: 10 px between dots and 5 px below the row.
			layout.setMargins(10, 0, 0, 5);
			for (int i = 0; i < viewPagerData.size(); i++) {
				ImageView imageView1 = new ImageView(context);
				imageView1.setLayoutParams(layout);

				imageView1.setBackgroundResource(R.drawable.vp_unselected);
				ll_point_group.addView(imageView1);
			}

			vp_top_big_img_loop_play.setCurrentItem(0);
			// Dot 0 starts selected, matching the listener's oldPosition of 0.
			ll_point_group.getChildAt(0).setBackgroundResource(R.drawable.vp_selected);

			vp_top_big_img_loop_play.setOnPageChangeListener(new MyOnPageChangeListener());
			scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
			// First step after 5 s, then every 5 s; each run posts to handler so the page change
			// happens on the UI thread.
			scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5, TimeUnit.SECONDS);

		}
	}

	/**
	 * View页面的监听器
	 * 
	 */
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		// 当一个新页面被选中的时候调用的方法
		public void onPageSelected(int position) {
			currentItem = position;
			// Maps page to dot: with 3 images, position 4 gives dot 1, which is lit while the
			// previous dot is cleared.
			int i = position % imagesdataList.size();
			ll_point_group.getChildAt(i).setBackgroundResource(R.drawable.vp_selected);
			ll_point_group.getChildAt(oldPosition).setBackgroundResource(R.drawable.vp_unselected);
			System.out.println("position = " + i);
			oldPosition = i;
		}

		/**
		 * Dot lit last; each InitViewPager makes a new listener, so it restarts at 0 along with
		 * the dots.
		 */
		private int oldPosition = 0;

		// 滑动状态改变时调用
		public void onPageScrollStateChanged(int arg0) {
		}

		// 当页面被滑动的时候执行的
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	}

	/**
	 * 定时切换轮播图片的任务
	 * 
	 */
	private class ScrollTask implements Runnable {

		public void run() {
			// Steps currentItem while holding the pager's lock: with 3 images, 2 becomes 0, so the
			// loop returns to the first page.
			synchronized (vp_top_big_img_loop_play) {
				System.out.println("currentItem: " + currentItem);
				currentItem = (currentItem + 1) % imagesdataList.size();
				handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
			}
		}

	}

	/**
	 * Built with the activity on the UI thread, so handleMessage runs there; setCurrentItem then
	 * fires onPageSelected, which updates the dots and currentItem.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			vp_top_big_img_loop_play.setCurrentItem(currentItem);// 切换当前显示的图片
		};
	};

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		/*
		 * 在Activity销毁的时候 停止线程
		 */
		if (scheduledExecutorService != null) {
			// Shutting down cancels later ScrollTask runs, so nothing posts page changes once the
			// page is gone.
			scheduledExecutorService.shutdown();
		}
		super.onDestroy();
	}

	/**
	 * Title bar: back arrow, tappable shop title with its switch arrow, and the label that opens
	 * shop info.
	 */
	class Views {
		@InjectBinder(listeners = OnClick.class, method = "click2")
		ImageView iv_top_left_return;
		@InjectBinder(listeners = OnClick.class, method = "click6")
		TextView tv_top_title;
		@InjectBinder(listeners = OnClick.class, method = "click5")
		TextView tv_top_right_title;
		/** 分类的父View */
		LinearLayout ll_classify;
		RelativeLayout ll_top;
		ImageView iv_top_switch;

	}

	/**
	 * Holds the pager container that init fills, the big picture bound to click3, and the fixed
	 * category rows bound to click4.
	 */
	class Views2 {
		LinearLayout ll_vp_loop;
		@InjectBinder(listeners = OnClick.class, method = "click3")
		ImageView iv_big_pic;
		@InjectBinder(listeners = OnClick.class, method = "click4")
		RelativeLayout rl_furniture_all;
		MyGridView mgv_furniture_list_six;
		@InjectBinder(listeners = OnClick.class, method = "click4")
		RelativeLayout rl_building_materials_all;
		MyGridView mgv_building_materials_list_six;
		@InjectBinder(listeners = OnClick.class, method = "click4")
		RelativeLayout rl_decoration_all;
		MyGridView mgv_decoration_list_six;

	}

	class Views3 {

	}

}
