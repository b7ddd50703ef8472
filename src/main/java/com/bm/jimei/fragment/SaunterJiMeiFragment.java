/*
 * Shows a page with a carousel of server images and two buttons that open the nearby-store and
 * bus-query screens. init requests the images through the shared callback. callBackSwitch turns
 * the reply into imagesList and, when there is at least one image, calls InitViewPager to build
 * the adapter, one dot per image, and a five-second auto-scroll. ScrollTask runs on an executor
 * thread and only advances currentItem, then posts to handler, which changes the page on the
 * thread that created the fragment. onDestroy shuts the executor down.
 */
package com.bm.jimei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_Inject;
import com.bm.jimei.R;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.activity.SaunterNearStoreActivity;
import com.bm.jimei.activity.SaunterRegularBusActivity;
import com.bm.jimei.adapter.ExerciseViewPagerAdapter;
import com.bm.jimei.bean.ImagesBean;
import com.bm.jimei.finals.JiMei_Constant_Value;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.views.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 网购集美Fragment: 轮播图, 附近商家, 班车查询
 */
public class SaunterJiMeiFragment extends _BaseFragment {

	/**
	 * Filled by Handler_Inject.injectFragment in onCreateView; every use of v depends on that call
	 * having run.
	 */
	@InjectAll
	Views v;
	private MyApliction myApliction;
	private ImagesBean imagesBean;
	// 轮播图片, 每项以 "imageUrl" 为键
	private ArrayList<Map<String, Object>> imagesList = new ArrayList<Map<String, Object>>();
	/**
	 * Index of the page shown, shared by the page listener and ScrollTask; ScrollTask writes it
	 * from the executor thread.
	 */
	private int currentItem = 0;
	/**
	 * Page whose dot is highlighted, so onPageSelected knows which dot to reset.
	 */
	private int oldPosition = 0;
	private ScheduledExecutorService scheduledExecutorService;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		myApliction = (MyApliction) getActivity().getApplication();
		View rootView = inflater.inflate(R.layout.saunter_jimei, container, false);
		Handler_Inject.injectFragment(this, rootView);
		return rootView;
	}

	/**
	 * The reply returns to callBackSwitch through callback, which drops it if the fragment is no
	 * longer added.
	 */
	@InjectInit
	private void init() {
		// 游玩轮播图
		HttpRequest.getImageUrl("", "2", JiMei_Constant_Value.Jimei_Saunter_ViewPager,
				getActivity(), true, callback);
	}

	private void itemclick(View view) {
		switch (view.getId()) {
		case R.id.saunter_jimei_near_store_iv:// 附近商家
			startActivity(new Intent(getActivity(), SaunterNearStoreActivity.class));
			break;
		case R.id.saunter_jimei_near_regular_bus_iv:// 班车查询
			startActivity(new Intent(getActivity(), SaunterRegularBusActivity.class));
			break;
		}
	}

	@Override
	protected void callBackSwitch(ResponseEntity r) {
		// super closes the waiting dialog and, on an empty body, shows the network toast before
		// the key is checked.
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case JiMei_Constant_Value.Jimei_Saunter_ViewPager:
			Log.i("rawjson", "游玩轮播图:" + r.getContentAsString());
			try {
				// A parse failure is only printed and leaves imagesBean as it was (null on the
				// first reply), so the check below skips the carousel.
				imagesBean = JsonHandler.initIndexImages(r.getContentAsString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (imagesBean != null && imagesBean.getData() != null
					&& imagesBean.getData().size() != 0) {
				for (int i = 0; i < imagesBean.getData().size(); i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					// The key imageUrl is the form ExerciseViewPagerAdapter receives; the list is
					// appended to here and never cleared.
					map.put("imageUrl", imagesBean.getData().get(i).getImageUrl());
					imagesList.add(map);
				}
				InitViewPager();
			}
			break;
		}
	}

	// 初始化Viewpager页面
	private void InitViewPager() {
		v.saunter_jimei_vp.setAdapter(new ExerciseViewPagerAdapter(imagesList,
				getActivity(), myApliction));
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are raw pixels: 10 left of each dot and 5 below.
		layout.setMargins(10, 0, 0, 5);

		/** 设置小圆点 */
		for (int i = 0; i < imagesList.size(); i++) {
			ImageView imageView = new ImageView(getActivity());
			imageView.setLayoutParams(layout);
			imageView.setBackgroundResource(R.drawable.vp_unselected);
			// One dot per image in the same order, so dot i stands for page i and
			// getChildAt(position) finds it.
			v.saunter_layout.addView(imageView);
		}
		// 默认选择第一个小圆点
		v.saunter_jimei_vp.setCurrentItem(0);
		// Matches oldPosition's starting value of 0, so the first page change clears the right
		// dot.
		v.saunter_layout.getChildAt(0).setBackgroundResource(R.drawable.vp_selected);
		v.saunter_jimei_vp.setOnPageChangeListener(new MyOnPageChangeListener());

		// 每隔5秒钟切换一次图片
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The first switch comes after 5 seconds, then every 5; one thread means ticks never
		// overlap.
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 5, 5,
				TimeUnit.SECONDS);
	}

	/**
	 * ViewPager滑动事件
	 */
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageSelected(int position) {
			// Keeping currentItem here lets ScrollTask continue from a page the user swiped to.
			currentItem = position;
			v.saunter_layout.getChildAt(position).setBackgroundResource(R.drawable.vp_selected);
			v.saunter_layout.getChildAt(oldPosition).setBackgroundResource(R.drawable.vp_unselected);
			oldPosition = position;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * 通过循环设置viewpager的位置
	 */
	private class ScrollTask implements Runnable {
		public void run() {
			synchronized (v.saunter_jimei_vp) {
				// With 3 images: 0, 1, 2, then (2+1) % 3 = 0, wrapping to the first page. The list
				// is never empty here, because the task is scheduled only after an image was
				// added.
				currentItem = (currentItem + 1) % imagesList.size();
				// Only a message is sent; handler changes the page on its own thread.
				handler.obtainMessage().sendToTarget();
			}
		}
	}

	/**
	 * 切换当前显示的图片
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			v.saunter_jimei_vp.setCurrentItem(currentItem);
		}
	};

	@Override
	public void onDestroy() {
		// Null when no reply built the carousel; shutdown stops further ticks, but a message
		// already queued in handler still runs.
		if (scheduledExecutorService != null)
			scheduledExecutorService.shutdown();
		super.onDestroy();
	}

	class Views {
		MyViewPager saunter_jimei_vp;// 轮播图
		LinearLayout saunter_layout;// 轮播图控制点
		@InjectBinder(listeners = OnClick.class, method = "itemclick")
		ImageView saunter_jimei_near_store_iv;// 附近商家
		@InjectBinder(listeners = OnClick.class, method = "itemclick")
		ImageView saunter_jimei_near_regular_bus_iv;// 班车查询
	}
}
