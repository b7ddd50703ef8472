/*
 * Feeds a ViewPager one full-size image page per entry in the given list. instantiateItem inflates
 * a page, loads the entry's image through the application's image loader, adds the page to the
 * pager and returns the page itself as its key. destroyItem removes that same view, and
 * isViewFromObject matches a view to its key by identity.
 */
package com.bm.jimei.adapter;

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
import com.bm.jimei.bean.MasterclassViewpagerBean;

import java.util.ArrayList;

public class StoreClassifyViewPagerAdapter extends PagerAdapter {
	private ArrayList<MasterclassViewpagerBean.Data> mListViews;
	private Context context;
	private MyApliction myApliction;
	private LayoutInflater listContainer;

	public StoreClassifyViewPagerAdapter(ArrayList<MasterclassViewpagerBean.Data> mListViews2,
			Context context, MyApliction myApliction) {
		this.context = context;
		this.mListViews = mListViews2;
		this.myApliction = myApliction;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// The key passed in is the page view that instantiateItem returned, so it can be removed
		// from the pager directly.
		System.out.println("destroyItem");
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return mListViews.size();
	}

	/**
	 * 初始化页面
	 */
	@SuppressWarnings("deprecation")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ViewGroup con = null;
		ViewHolder viewHolder = null;
		if (con == null) {
			con = (ViewGroup) listContainer.inflate(R.layout.lay1, null);
			viewHolder = new ViewHolder();
			viewHolder.lay1_iv = (ImageView) con.findViewById(R.id.lay1_iv);
			// Stretches the image to fill the page in both directions; FILL_PARENT is the
			// deprecated name for MATCH_PARENT, hence the suppression.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			viewHolder.lay1_iv.setLayoutParams(layoutParams);
			con.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) con.getTag();
		}
		myApliction.getImageLoade().displayImage(
				"http://app.mall.example/"+mListViews.get(position)
						.getImageUrl(), viewHolder.lay1_iv, myApliction.opt);
		((ViewPager) container).addView(con);
		return con;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No paging state is saved, and restoreState ignores whatever it receives.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	public static class ViewHolder {
		ImageView lay1_iv;
	}

}
