/*
 * Feeds a ViewPager one page per element of the list given to the constructor. The list is held by
 * reference, so later changes to it show through getCount and through the position lookups.
 * instantiateItem inflates R.layout.lay1, stretches its ImageView to fill the page, and starts the
 * application's image loader on ImageUrl joined with the element's getImages() path. It then adds
 * the page to the pager and returns that view as the page key, which destroyItem removes and
 * isViewFromObject compares by identity.
 */
package com.bm.jimei.adapter;

import static com.bm.jimei.finals.Url_Base.ImageUrl;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.jimei.R;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.bean.StoreViewPagerBean;

import java.util.ArrayList;

/**
* 店家图片轮播的ViewPager适配器，每页显示一张从服务器加载的图片
*/
public class StoreViewPagerAdapter extends PagerAdapter
{
	private Context context;

	private LayoutInflater listContainer;
	private ArrayList<StoreViewPagerBean.Data> mListViews; // 图片组
	public static class ViewHolder {
		ImageView lay1_iv;
	}
	private MyApliction myApliction;

	public StoreViewPagerAdapter(ArrayList<StoreViewPagerBean.Data> list, Context context, MyApliction myApliction) {
		this.context = context;
		this.mListViews = list;
		this.myApliction = myApliction;
		listContainer = LayoutInflater.from(context);
	}

	public void destroyItem(View arg0, int arg1, Object arg2) {
		System.out.println("destroyItem");
		((ViewPager) arg0).removeView((View) arg2);
	}

	public Object instantiateItem(ViewGroup arg0, int arg1) {
		ViewHolder holder = null;
		ViewGroup view = null;
		// view is set to null just above, so this branch runs on every call and each page gets a
		// freshly inflated layout; the else branch is never reached here.
		if (null == view) {
			view = (ViewGroup) listContainer.inflate(R.layout.lay1, null);
			holder = new ViewHolder();
			holder.lay1_iv = (ImageView) view.findViewById(R.id.lay1_iv);


			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
			holder.lay1_iv.setLayoutParams(layoutParams);// 设置图片宽高
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// getImages() is appended straight after ImageUrl, which already ends in a slash, so it
		// must be a relative path with no leading slash.
		myApliction.getImageLoade().displayImage(ImageUrl + mListViews.get(arg1).getImages(), holder.lay1_iv, myApliction.opt);// 从服务器加载图片
		((ViewPager) arg0).addView(view);
		return view;
	}

	public int getCount() {
		return mListViews.size();
	}

	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	public Parcelable saveState() {
		return null;
	}

	public void startUpdate(View arg0) {

	}

	public void finishUpdate(View arg0) {
	}

}
