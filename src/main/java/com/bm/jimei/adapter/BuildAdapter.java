/*
 * List adapter for the category screen. Each row shows a category's text and its image, loaded
 * through the application's image loader from a fixed server address plus the category's image
 * path. Rows are recycled through a holder kept in the view tag, and the row count is taken from
 * the category list alone.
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

public class BuildAdapter extends BaseAdapter {
    private LayoutInflater listContainer;
    public ArrayList<ClassifyBean.Data> exerciseLists;
    private MyApliction myapp;
    public List<ExerciseList.ImagesUrl> imagesUrls;
    private Context context;
   
	public BuildAdapter(Context context,MyApliction myapp,ArrayList<ClassifyBean.Data> exerciseLists,List<ExerciseList.ImagesUrl> imagesUrls) {
		listContainer = LayoutInflater.from(context); //创建视图容器并设置上下文
		this.exerciseLists=exerciseLists;
		this.myapp=myapp;
		this.imagesUrls=imagesUrls;
		this.context=context;
	}
	
	/**
	 * getCount:(获取条目数).
	 */
	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows, so the list may be null until data
		// arrives.
		return (exerciseLists != null && exerciseLists.size() > 0 )?exerciseLists.size():0;
	}

	
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	

	 
    // 下载图片
    private void getDrawable(String url, ImageView imageView,int i) {
        _BaseActivity baseActivity = (_BaseActivity) context;
        baseActivity.mImageFetcher.loadImage(url, imageView);
    }
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder listItemView = null;
		// New rows are inflated only when the list offers none to reuse; reused rows get their
		// views from the tag.
		if (convertView == null) {
			convertView = listContainer.inflate(
					R.layout.category_listview_item, null);
			listItemView = new ViewHolder();
			// 获取主页中显示图片的控件实例
			listItemView.furni_category_iv = (ImageView) convertView
					.findViewById(R.id.furni_category_iv);
			listItemView.category_listview_item_name = (TextView) convertView.findViewById(R.id.category_listview_item_name);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ViewHolder) convertView.getTag();
		}
		
		// Text and image are set on every bind, so a recycled row never keeps the previous
		// category's content.
		listItemView.category_listview_item_name.setText(exerciseLists.get(position).getContent());
		// 获取图片内容 下载图片
		String url = exerciseLists.get(position).getImageUrl();
		myapp.getImageLoade().displayImage(
				   "http://app.furnishing.example/"+url,
				    listItemView.furni_category_iv, myapp.opt);
		return convertView;
	}

	public static class ViewHolder {
		ImageView furni_category_iv;
		TextView category_listview_item_name;

	}


}
