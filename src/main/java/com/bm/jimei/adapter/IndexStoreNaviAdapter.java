/*
 * Fills a grid of store products from two index-matched lists: product data and image URLs. At
 * most six cells are shown. getView sets each cell's product name and image, and attaches a click
 * listener to the image. That listener opens CategoryDeailActivity with the id and name of the
 * product at that position. Image loading is wrapped, so a missing image entry or loader error is
 * printed and the cell still gets its name.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.jimei.R;
import com.bm.jimei.activity.CategoryDeailActivity;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.views.RoundCornerImageView;

import java.util.ArrayList;

public class IndexStoreNaviAdapter extends BaseAdapter{

	/**
	 * Read by index together with imageUrls, and it must not be null, because getCount reads its
	 * size directly.
	 */
	public ArrayList<ExerciseLists.ExerciseData> list;
	public ArrayList<ExerciseLists.ImagesUrl> imageUrls;
	private Context context;
	private LayoutInflater inflater; 
	private MyApliction myapp;
	

	public IndexStoreNaviAdapter(Context context , MyApliction myyapp, ArrayList<ExerciseLists.ExerciseData> prodList,ArrayList<ExerciseLists.ImagesUrl> imageUrls){
		this.context = context;
		this.list = prodList;
		this.imageUrls = imageUrls;
		this.myapp = myyapp;
		inflater = LayoutInflater.from(context);
	}
	// 最多显示 6 项
	@Override
	public int getCount() {
		// For example, nine products give six cells, and four products give four.
		return list.size()<6? list.size():6;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_store_navig_gv_item, null);
			viewHolder.rciv_prod_head = (RoundCornerImageView) convertView.findViewById(R.id.rciv_prod_head);
            viewHolder.tv_prod_name = (TextView) convertView.findViewById(R.id.tv_prod_name);
            convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// An IndexOutOfBoundsException from a shorter image list is caught here and printed, so
		// the cell keeps whatever image it held before.
		try {
			String imageUrl = imageUrls.get(position).getImage1();
			
			myapp.getImageLoade().displayImage("http://app.example/" + imageUrl, viewHolder.rciv_prod_head, myapp.opt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		viewHolder.tv_prod_name.setText(list.get(position).getProName());
		
		
		// A fresh listener replaces the old one on every bind, so a recycled cell always opens the
		// product now at its position.
		viewHolder.rciv_prod_head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context,CategoryDeailActivity.class);
				Bundle bundle = new Bundle();
				// The product's id and name are passed to the detail screen as string extras under
				// the keys id and name.
				bundle.putString("id", list.get(position).getId());
				bundle.putString("name", list.get(position).getProName());
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}
	
	class ViewHolder {
        RoundCornerImageView rciv_prod_head;
		TextView tv_prod_name;
    }

}
