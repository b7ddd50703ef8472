/*
 * Fills a ListView of categories from a list of ClassifyBean.Data. For each row, getView shows the
 * item's content text and loads the item's own image path, joined to a fixed server prefix,
 * through the application's image loader. Views are cached in a ViewHolder tag so recycled rows
 * skip the lookups. getDrawable is a second way to load images: it goes through the hosting
 * activity's image fetcher instead.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectPLayer;
import com.bm.jimei.R;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.activity._BaseActivity;
import com.bm.jimei.bean.ClassifyBean;
import com.bm.jimei.bean.ExerciseList;

import java.util.ArrayList;
import java.util.List;

@InjectPLayer(R.layout.category_listview)
public class FurniAdapter extends BaseAdapter {
    private LayoutInflater listContainer;
    /**
     * Public field. A caller that changes it needs to call notifyDataSetChanged for the list to
     * redraw, since no refresh method is shown here.
     */
    public ArrayList<ClassifyBean.Data> exerciseLists;
    private MyApliction myapp;
    private Context context;
    private List<ExerciseList.ImagesUrl> imagesUrls;
    public FurniAdapter(Context context,MyApliction myapp ,ArrayList<ClassifyBean.Data> exerciseLists,List<ExerciseList.ImagesUrl> imagesUrls) {
        this.listContainer = LayoutInflater.from(context);
        this.myapp = myapp;
        this.exerciseLists = exerciseLists;
        this.imagesUrls = imagesUrls;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return exerciseLists != null && exerciseLists.size() > 0 ? exerciseLists.size() : 0;
    }
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Casts the context to _BaseActivity, so calling this from any other context throws
     * ClassCastException. The url and position arguments are not adjusted here.
     */
    private void getDrawable(String url,ImageView imageView,int position) {
        ((_BaseActivity)context).mImageFetcher.loadImage(url, imageView);
        
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with no parent, so the item layout's root params are not applied.
            convertView = listContainer.inflate(R.layout.category_listview_item, null);
            viewHolder = new ViewHolder();
            viewHolder.furni_category_iv = (ImageView) convertView.findViewById(R.id.furni_category_iv);
            viewHolder.category_listview_item_name = (TextView) convertView.findViewById(R.id.category_listview_item_name);
            
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();            
        }
        
        viewHolder.category_listview_item_name.setText(exerciseLists.get(position).getContent());
        // The image path is taken from the same item, not from a separate index-matched list.
        String url = exerciseLists.get(position).getImageUrl();
        
        myapp.getImageLoade().displayImage("http://app.example/" + url, viewHolder.furni_category_iv, myapp.opt);
        return convertView;
    }
    
    public static class ViewHolder {
        ImageView furni_category_iv;
        TextView category_listview_item_name;
    }
}
