/*
 * Shows the promotions home page. On setup it requests a banner image list under key 118 and wires
 * the search box; the reply builds an auto-scrolling ViewPager with up to five indicator dots.
 * Search text goes out under key 109, and a parsed result opens CategorySearchActivity, while each
 * promotion tile opens its own activity. Pager state crosses threads: ScrollTask runs every five
 * seconds on a scheduled executor, advances currentItem and posts to handler, which moves the
 * pager, and MyOnPageChangeListener then repaints the dots. onDestroy shuts the executor down.
 */
package com.bm.jimei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_Inject;
import com.bm.jimei.R;
import com.bm.jimei.activity.CategorySearchActivity;
import com.bm.jimei.activity.ExerciseCouponsTypeActivity;
import com.bm.jimei.activity.ExerciseGiveActivity;
import com.bm.jimei.activity.ExerciseGroupShopActivity;
import com.bm.jimei.activity.ExerciseOnSaleActivity;
import com.bm.jimei.activity.ExerciseSeckillActivity;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.adapter.ActionViewpagerAdapter;
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.bean.IndexActionListBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.views.MyViewPager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 活动Fragment
 */
public class ExerciseFragment extends _BaseFragment {
	/**
	 * Filled by Handler_Inject.injectFragment in onCreateView, which matches each Views field to
	 * the layout view with the same id; init and every click handler rely on that call having run.
	 */
	@InjectAll
	Views v;
	private View view1, view2, view3;// 滚动的图片
	/**
	 * Written by onPageSelected and by ScrollTask on the executor thread, and read by handler to
	 * move the pager.
	 */
	private int currentItem = 0;// 当前滚动条目
	/**
	 * Created in InitViewPager and shut down in onDestroy; it stays null when no banner list has
	 * arrived.
	 */
	private ScheduledExecutorService scheduledExecutorService;// 滚动任务
	private IndexActionListBean viewpagerBean;
	/**
	 * Holds the list from the 118 reply; InitViewPager reverses this same list in place, so
	 * onPageSelected takes its size from the reversed list.
	 */
	private ArrayList<IndexActionListBean.ImagesUrl> imagesUrl;
	private MyApliction myApliction;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cast is needed because ActionViewpagerAdapter takes the application typed as
		// MyApliction.
		myApliction = (MyApliction) getActivity().getApplication();
		View rootView = inflater.inflate(R.layout.active, container, false);
		// Binds v and the click listeners, then runs the @InjectInit method init, which needs v.
		Handler_Inject.injectFragment(this, rootView);
		return rootView;
	}

	@InjectInit
	private void init() {
		imagesUrl = new ArrayList<IndexActionListBean.ImagesUrl>();
		v.cateory_top_left_iv.setBackgroundResource(R.drawable.jm_logo);

		// Key 118 routes the reply to the 118 branch of callBackSwitch; that reply, not this call,
		// builds the pager.
		HttpRequest.actionDetail("", "", "", "", 118, getActivity(), true,
				callback);

		// 搜索框
		v.category_top_edit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Only the keyboard's search action triggers a search, and returning true
						// consumes it; other actions return false and keep their default handling.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {

							search();

							return true;
						}

						return false;
					}

				});

	}

	private void itemclick(View view) {
		System.out.println("测试。。。");
		// Every Views field bound with method "itemclick" lands here; an id with no case only
		// prints.
		switch (view.getId()) {
		case R.id.category_top_seach_iv:// 搜索
			search();
			break;
		case R.id.active_seckill_layout:// 秒杀
			startActivity(new Intent(getActivity(), ExerciseSeckillActivity.class));
			break;
		case R.id.active_give_layout:// 赠品
			startActivity(new Intent(getActivity(), ExerciseGiveActivity.class));
			break;
		case R.id.active_on_sale_layout:// 促销
			startActivity(new Intent(getActivity(),
					ExerciseOnSaleActivity.class));
			break;
		case R.id.active_purchase_layout:// 团购
			startActivity(new Intent(getActivity(),
					ExerciseGroupShopActivity.class));
			break;
		case R.id.active_coupons_layout:// 电子券
			startActivity(new Intent(getActivity(),
					ExerciseCouponsTypeActivity.class));
			break;
		}
	}

	// 按输入内容搜索活动
	private void search() {
		// The text is sent as typed, even when it is empty.
		String content = v.category_top_edit.getText().toString();
		HttpRequest.searchProd(content, "", "", "", "活动", 109, getActivity(),
				callback);
	}

	// 初始化Viewpager页面
	private void InitViewPager(ArrayList<IndexActionListBean.ImagesUrl> imagesUrls) {
		// 反转数据源的顺序
		Collections.reverse(imagesUrls);
		// The adapter gets the reversed list, so the last image in the reply becomes page 0.
		v.active_vp.setAdapter(new ActionViewpagerAdapter(imagesUrls,
				getActivity(), myApliction));
		v.active_vp.setCurrentItem(0);

		// 设置小圆点imageview的参数
		android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(10, 0, 0, 5);// 4个参数按顺序分别是左上右下
		int size = imagesUrls.size();
		// Dots are capped at five, matching ScrollTask's cycle of pages 0 to 4: 7 images give 5
		// dots, 3 images give 3.
		if (imagesUrls.size() > 5) {
			size = 5;
		}
		for (int i = 0; i < size; i++) {// 最多创建5个点，加到线性布局中
			ImageView dian = new ImageView(getActivity());// 声明imageView对象
			dian.setLayoutParams(layoutParams);// 设置布局参数
			dian.setBackgroundResource(R.drawable.vp_unselected);
			v.active_layout.addView(dian);// 往线性布局中添加
		}
		v.active_vp.setCurrentItem(0);// 默认显示第一张图片
		// Child 0 exists because callBackSwitch returns early on an empty list, so at least one
		// dot was added.
		v.active_layout.getChildAt(0).setBackgroundResource(
				R.drawable.vp_selected);// 默认一开始第一个点是被选中的
		v.active_vp.setOnPageChangeListener(new MyOnPageChangeListener());// 设置ViewPager的事件监听器

		// 每隔5秒钟执行一次ScrollTask中的run方法
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The first tick comes 5 seconds after setup and then every 5 seconds, on the executor
		// thread rather than the UI thread.
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5,
				TimeUnit.SECONDS);
	}

	@Override
	void callBackSwitch(ResponseEntity r) {
		// The base handling runs before the key switch.
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 118:
			Log.i("rawjson", "活动首页的viewpager的rawjson为:"
					+ r.getContentAsString());
			System.out.println("Jimei_Exercise_ViewPager = "
					+ r.getContentAsString());
			Gson viewpagerGson = new Gson();
			try {

				// A parse error, or a missing image list making size() throw, ends in the catch
				// and leaves the pager unbuilt.
				viewpagerBean = viewpagerGson.fromJson(r.getContentAsString(),
						IndexActionListBean.class);

				if (viewpagerBean == null) {
					return;
				}
				imagesUrl = viewpagerBean.getImagesUrl();
				
				if(imagesUrl.size()==0){
					return;
				}

			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			InitViewPager(imagesUrl);
			break;
		case 109:
			Log.i("rawjson", "活动搜索的rawjson为" + r.getContentAsString());
			try {
				// A parse exception is printed and a null result is ignored; in both cases nothing
				// opens.
				ExerciseLists exerTop = JsonHandler.jsonToExerciseLists(r
						.getContentAsString());
				if (exerTop != null) {
					Intent intent = new Intent(getActivity(),
							CategorySearchActivity.class);
					intent.putExtra("search_content", exerTop);
					intent.putExtra("search_tag", true);
					startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * ViewPager滑动事件
	 * 
	 */
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		// 上一个选中的小圆点位置
		private int oldPosition = 0;

		public void onPageScrollStateChanged(int arg0) {

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Folds the position onto the image count to pick a dot: with 3 images, page 4 gives 4 % 3
		 * = 1. Dot 1 is highlighted, and the dot saved by the previous call is reset.
		 */
		public void onPageSelected(int position) {
			// 锁定当前条目
			currentItem = position;
			int i = position % imagesUrl.size();
			Log.i("===v==", v+ "   dd");
			Log.i("==v.active_layout==", v.active_layout+ "   dd");
			Log.i("===v.active_layout.getChildAt(position)==", v.active_layout.getChildAt(i)+ "   dd");
			v.active_layout.getChildAt(i).setBackgroundResource(
					R.drawable.vp_selected);
			
			System.out.println("============="+v.active_layout.getChildAt(i));
			// 上一个小圆点恢复未选中状态
			v.active_layout.getChildAt(oldPosition).setBackgroundResource(
					R.drawable.vp_unselected);

			// 将此时的位置赋值给oldPosition,以便下一次滑动时调用
			oldPosition = i;
		}
	}

	/**
	 * 通过循环设置viewpager的位置
	 */
	private class ScrollTask implements Runnable {
		public void run() {
			synchronized (v.active_vp) {
				System.out.println("currentItem: " + currentItem);
				// The count wraps at five: from page 4 the next value is (4 + 1) % 5 = 0, whatever
				// the image count.
				currentItem = (currentItem + 1) % 5;
				// Posts an empty message so handleMessage, not this background thread, calls
				// setCurrentItem.
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	/**
	 * 切换当前显示的图片
	 */
	private Handler handler = new Handler() {

		// The no-argument Handler binds to the Looper of the thread that built the fragment, so
		// the page change runs there and then reaches MyOnPageChangeListener.
		@Override
		public void handleMessage(Message msg) {
			v.active_vp.setCurrentItem(currentItem);
		}
	};

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Shutdown stops further ticks, so ScrollTask stops posting page changes.
		if (scheduledExecutorService != null)
			scheduledExecutorService.shutdown();
		super.onDestroy();
	}

	class Views {
		@InjectBinder(listeners = OnClick.class, method = "itemclick")
		ImageView cateory_top_left_iv;// 左侧菜单
		@InjectBinder(listeners = OnClick.class, method = "itemclick")
		ImageView category_top_seach_iv;// 右侧搜索放大镜
		EditText category_top_edit;// 搜索编辑框
		MyViewPager active_vp;// 滚动图片
		LinearLayout active_layout;// 滚动图片控制点

		/**
		 * 秒杀
		 */
		@InjectBinder(listeners = OnClick.class, method = "itemclick")
		RelativeLayout active_seckill_layout;
		/**
		 * 团购
		 */
		@InjectBinder(listeners = OnClick.class, method = "itemclick")
		RelativeLayout active_purchase_layout;
		/**
		 * 赠品
		 */
		@InjectBinder(listeners = OnClick.class, method = "itemclick")
		RelativeLayout active_give_layout;
		/**
		 * 电子券
		 */
		@InjectBinder(listeners = OnClick.class, method = "itemclick")
		RelativeLayout active_coupons_layout;
		/**
		 * 促销
		 */
		@InjectBinder(listeners = OnClick.class, method = "itemclick")
		RelativeLayout active_on_sale_layout;

	}

}
