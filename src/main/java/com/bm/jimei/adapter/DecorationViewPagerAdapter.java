/*
 * Shows a ViewPager of pages, each displaying one remote image taken from a list of image beans.
 * instantiateItem inflates a page layout, stretches its ImageView to fill the page, has the
 * application's image loader fetch the bean's image path (prefixed with the server base address)
 * into it, and adds the page to the pager. destroyItem removes that same view again. Because
 * instantiateItem returns the page view itself as the key object, isViewFromObject can match pages
 * by identity. The list passed in is stored without copying, so getCount reflects its contents at
 * the moment of each call.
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
import com.bm.jimei.bean.ViewPagerImagesBean;

import java.util.ArrayList;

/** 
 * 
 * @Description 自定义viewPager的适配器    
 *
 */
public class DecorationViewPagerAdapter extends PagerAdapter {

	
	private MyApliction myApliction;
	private LayoutInflater listContainer;
	//是网络路径
	private ArrayList<ViewPagerImagesBean.Data>mListViews;
	
	private Context context;
	 
	/**
	 * 
	 * 描述：初始化
	 * @param mListViews需加载的图片数据集合
	 * @param mContext上下文
	 */
	public DecorationViewPagerAdapter(ArrayList<ViewPagerImagesBean.Data>mListViews,Context mContext,MyApliction myApliction) 
	{
		this.context=mContext;
		this.mListViews=mListViews;
		this.myApliction=myApliction;
		listContainer=LayoutInflater.from(context);
	}
	/**
	 * Holds the page's ImageView so it can be reached through the view's tag without another
	 * findViewById.
	 */
	public static class ViewHolder{
		ImageView lay1_iv;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		System.out.println("destroyItem");
		((ViewPager) container).removeView((View)object);  		
	}

	@Override
	public void finishUpdate(View container) {
		
	}

	@Override
	public int getCount() 
	{
		return mListViews.size();
	}
	
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		// view starts as null, so the first branch runs on every call and each position gets a
		// newly inflated page.
		View view=null;
		final ViewHolder viewHolder;
		if(view==null)
		{
			view=listContainer.inflate(R.layout.lay1, null);
			viewHolder=new ViewHolder();
			
			viewHolder.lay1_iv=(ImageView)view.findViewById(R.id.lay1_iv);
			
			// MATCH_PARENT on both axes makes the image fill the page whatever the row layout
			// declares.
			LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			viewHolder.lay1_iv.setLayoutParams(layoutParams);
			//回传到视图里
			view.setTag(viewHolder);
			
		}
		else
		{
			viewHolder=(ViewHolder)view.getTag();
		}
		// position indexes mListViews directly, so it must lie between 0 and getCount()-1.
		myApliction.getImageLoade().displayImage("http://app.decor-shop.example/"+mListViews.get(position).getImageUrl(), viewHolder.lay1_iv, myApliction.opt);
		((ViewPager)container).addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison is enough because instantiateItem hands back the page view itself as
		// the key object.
		return view==(object);	
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public Parcelable saveState() {
		// Returning null means the pager keeps no adapter state across saves, and restoreState
		// ignores whatever it receives.
		return null;
	}

	@Override
	public void startUpdate(View container) {
		
	}
}
