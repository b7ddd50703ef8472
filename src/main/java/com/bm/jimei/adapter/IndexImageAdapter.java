package com.bm.jimei.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bm.jimei.activity.MyApliction;

import java.util.ArrayList;

/**
 * 首页 Gallery 的适配器. IndexFragment builds the image views and starts their loads, so each
 * position shows the view at that index.
 */
public class IndexImageAdapter extends BaseAdapter {

	private ArrayList<ImageView> imageViewList;

	public IndexImageAdapter(Context context, MyApliction myapp, ArrayList<ImageView> imageViewList) {
		this.imageViewList = imageViewList;
	}

	public int getCount() {
		return imageViewList.size();
	}

	public Object getItem(int position) {
		return imageViewList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return imageViewList.get(position);
	}
}
