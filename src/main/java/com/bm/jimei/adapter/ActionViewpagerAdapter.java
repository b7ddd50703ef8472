/*
 * Pager adapter for the index banner. Each page inflates a single full-size image, loads it
 * through the application's image loader from a fixed server address plus the entry's image path,
 * and opens the discount detail screen with that entry's id when tapped. Pages are added to the
 * pager on creation and removed on destruction, and the page view itself is the key the pager
 * matches against.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bm.jimei.R;
import com.bm.jimei.activity.IndexDiscountDetailActivity;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.bean.IndexActionListBean;

import java.util.ArrayList;

public class ActionViewpagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<IndexActionListBean.ImagesUrl> mListViews;

    private LayoutInflater listContainer;// 视图容器
    private MyApliction myApliction;

    public ActionViewpagerAdapter(ArrayList<IndexActionListBean.ImagesUrl> mListViews,
            Context context, MyApliction myApliction) {// 构造函数
        this.context = context;
        this.mListViews = mListViews;
        this.myApliction = myApliction;
        listContainer = LayoutInflater.from(context); // 创建视图容
    }

    public void destroyItem(View arg0, int arg1, Object arg2) {
        System.out.println("destroyItem");
        ((ViewPager) arg0).removeView((View) arg2);
    }

    public void finishUpdate(View arg0) {
    }

    public int getCount() {
        // Shows at most five pages: a list of 8 entries gives 5, a list of 3 gives 3.
        return mListViews.size() <= 5 ? mListViews.size() : 5;
    }

    public Object instantiateItem(ViewGroup viewGroup, final int position) {
        @SuppressWarnings("unused")
        ViewHolder listItemView = null;
        View view = null;
        if (view == null) {
            view = (ViewGroup) listContainer.inflate(R.layout.lay1, null);
            listItemView = new ViewHolder();
            listItemView.lay1_iv = (ImageView) view
                    .findViewById(R.id.lay1_iv);
            // Stretches the image to fill the page in both directions.
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            listItemView.lay1_iv.setLayoutParams(para);
            view.setTag(listItemView);

        } else {
            listItemView = (ViewHolder) view.getTag();
        }

        myApliction.getImageLoade().displayImage(
                "http://app.furnishing.example/"
                        + mListViews.get(position).getImage1(),
                listItemView.lay1_iv, myApliction.opt);
        ((ViewPager) viewGroup).addView(view);

        // position is captured per page, so each tap opens the entry this page was built for.
        listItemView.lay1_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                 Intent intent = new Intent(context, IndexDiscountDetailActivity.class);
                 intent.putExtra("action_id", mListViews.get(position).getId());
                 context.startActivity(intent);
            }
        });

        return view;
    }

    public boolean isViewFromObject(View arg0, Object arg1) {
        // True only for the same object, since instantiateItem returns the page view itself as its
        // key.
        return arg0 == arg1;
    }

    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    /**
     * Returning null keeps no pager state, which matches the empty restoreState.
     */
    public Parcelable saveState() {
        return null;
    }

    public void startUpdate(View arg0) {
    }

    public static class ViewHolder {
        ImageView lay1_iv;
    }
}
