/*
 * Feeds a grid of product images from a list of LatestDiscountBean.Products, and each cell shows
 * only the product's image. Images load through the application object's image loader with its
 * shared opt display options. The adapter shows the list from index 0, so any skipping of leading
 * products is done when the list is built.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bm.jimei.R;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.bean.LatestDiscountBean;

import java.util.ArrayList;

/**
 * 最新优惠--商品网格 适配器 (从第三个商品开始)
 */
public class LatestDiscountAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private MyApliction myapp;
	private ArrayList<LatestDiscountBean.Products> list;

	public LatestDiscountAdapter(Context context, MyApliction myapp,
			ArrayList<LatestDiscountBean.Products> list) {
		this.myapp = myapp;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_latest_discount_gv_item, null);
			viewHolder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The address is a fixed server prefix joined to the item's imageUrl, and the load is
		// started on every bind, including for reused cells.
		myapp.getImageLoade().displayImage("http://app.shop.example/" + list.get(position).getImageUrl(),
				viewHolder.imageView1, myapp.opt);
		return convertView;
	}

	class ViewHolder {
		ImageView imageView1;
	}
}
