/*
 * Supplies ViewPager pages, one for each ImageView in the given list. Each page inflates lay1 and
 * copies onto it the drawable currently held by the list's image view at that position.
 * instantiateItem adds the page to the container and returns that view as its key.
 * isViewFromObject compares keys by identity, and destroyItem removes the view again. No page
 * state is saved.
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

import java.util.List;

/**
 * 首页里面的viewpager的适配器
 *
 */
public class IndexViewPagerAdapter extends PagerAdapter{
	
    private Context context;
    /**
     * These image views act only as drawable sources; they are never added to the pager
     * themselves.
     */
    private List<ImageView> mListViews;
    private LayoutInflater listContainer;

    public IndexViewPagerAdapter(List<ImageView> listViews, Context context) {
        this.context = context;
        this.mListViews = listViews;
        listContainer = LayoutInflater.from(context);
    }
    
    @Override
    public void destroyItem(View container, int position, Object object) {
    	System.out.println("destroyItem");
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        ViewHolder viewHolder = null;
        
        if(view == null){
            // A new page view is inflated on every call, so no page is reused across positions.
            view = (ViewGroup)listContainer.inflate(R.layout.lay1,null);
            viewHolder = new ViewHolder();
            viewHolder.lay1_iv =  (ImageView) view.findViewById(R.id.lay1_iv);
            // The image fills its parent in both directions.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
            viewHolder.lay1_iv.setLayoutParams(layoutParams);
                    
            view.setTag(viewHolder);
        }else{
        	viewHolder = (ViewHolder) view.getTag();
        }
        // The page shows the picture of the list's image view at this position.
        viewHolder.lay1_iv.setImageDrawable(mListViews.get(position).getDrawable());
        ((ViewPager) container).addView(view);
        // This view is the page key, matched by identity in isViewFromObject.
        return view;
    }

    @Override
    public int getCount() {
        // The page count is the list's size.
        return mListViews.size();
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
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }
    
    public static class ViewHolder {
        ImageView lay1_iv;
    }

}
