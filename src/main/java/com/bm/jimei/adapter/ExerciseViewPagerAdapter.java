/*
 * Supplies ViewPager pages, one for each map in the given list. Each page inflates lay1 and loads
 * the image path stored under the key imageUrl through the application's image loader.
 * instantiateItem adds the page to the container and returns that same view as its key.
 * isViewFromObject matches keys by identity, and destroyItem removes that view again. No page
 * state is saved or restored.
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

import java.util.List;
import java.util.Map;

/**
 * 按 imageUrl 加载图片的 viewpager 适配器
 *
 */
public class ExerciseViewPagerAdapter extends PagerAdapter {
	
    private Context context;
    /**
     * Each map supplies its page's image path under the key imageUrl, and the list's size is the
     * page count.
     */
    private List<Map<String,Object>> mListViews;
    private MyApliction myApliction;
    private LayoutInflater listContainer;

    public ExerciseViewPagerAdapter(List<Map<String,Object>> listViews, Context context ,MyApliction myApliction) {
        this.context = context;
        this.mListViews = listViews;
        this.myApliction = myApliction;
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
            // A new page view is inflated on every call.
            view = (ViewGroup)listContainer.inflate(R.layout.lay1,null);
            viewHolder = new ViewHolder();
            viewHolder.lay1_iv =  (ImageView) view.findViewById(R.id.lay1_iv);
            // The image view fills its parent in both width and height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
            viewHolder.lay1_iv.setLayoutParams(layoutParams);
                    
            view.setTag(viewHolder);
        }else{
        	viewHolder = (ViewHolder) view.getTag();
        }
        // The map value is joined as a string, so a missing imageUrl key puts the text null after
        // the server prefix.
        myApliction.getImageLoade().displayImage("http://app.example/" + mListViews.get(position).get("imageUrl"), viewHolder.lay1_iv, myApliction.opt);
        ((ViewPager) container).addView(view);
        // The returned view serves as the page key, and isViewFromObject compares against it by
        // identity.
        return view;
    }

    @Override
    public int getCount() {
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
