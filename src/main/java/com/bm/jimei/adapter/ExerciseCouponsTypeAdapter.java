/*
 * Shows coupon categories as list rows, each with an image and a title. Rows are reused through a
 * ViewHolder kept in the view's tag. The title comes from the bean's content. The image is loaded
 * through the application's imageloader field with the server prefix; any exception there is
 * printed, so the row is still returned.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.jimei.R;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.bean.CategoryTitleBean;

import java.util.ArrayList;

public class ExerciseCouponsTypeAdapter extends BaseAdapter {

	public ArrayList<CategoryTitleBean.Data> titleList;
	private MyApliction myapp;
	private LayoutInflater listContainer;

	public ExerciseCouponsTypeAdapter(Context context,
			ArrayList<CategoryTitleBean.Data> titleList, MyApliction myapp) {
		this.titleList = titleList;
		this.myapp = myapp;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// An empty list gives 0 on either branch. The list itself must not be null, or size()
		// throws.
		return titleList.size() != 0 ? titleList.size() : 0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The layout is inflated and the holder built only when no recycled row is offered.
		if (convertView == null) {
			convertView = listContainer.inflate(
					R.layout.exercise_coupons_type_listview_item, null);

			viewHolder = new ViewHolder();
			viewHolder.exercise_coupons_iv = (ImageView) convertView
					.findViewById(R.id.exercise_coupons_iv);
			viewHolder.exercise_coupons_type_tv = (TextView) convertView
					.findViewById(R.id.exercise_coupons_type_tv);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The title is set before the image try block, so a failed image load still leaves the
		// title shown.
		viewHolder.exercise_coupons_type_tv.setText(titleList.get(position).getContent());
		
		try {
			String url = titleList.get(position).getImageUrl();
			myapp.imageloader.displayImage("http://app.decor-shop.example/" + url,
					viewHolder.exercise_coupons_iv, myapp.opt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

	public static class ViewHolder {
		ImageView exercise_coupons_iv;
		TextView exercise_coupons_type_tv;

	}
}
