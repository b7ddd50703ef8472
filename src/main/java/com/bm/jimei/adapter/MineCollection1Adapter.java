/*
 * Lists collected shops, and each row shows a rounded image, a name and an introduction read from
 * one map of the public list. getView reuses rows through a ViewHolder kept in the view tag. It
 * starts each image load through the application object's imageloader field with its opt options.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.jimei.R;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.views.RoundCornerImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的--收藏--店铺 列表适配器. Each row comes from a map keyed by imageUrl, name and introduce
 * (JsonHandler.jsonToinfo_collect_getCollectToshope).
 */
public class MineCollection1Adapter extends BaseAdapter {
	private LayoutInflater inflater;
	public ArrayList<Map<String, Object>> list;
	private MyApliction myapp;

	public MineCollection1Adapter(Context context,
			ArrayList<Map<String, Object>> list, MyApliction myapp) {
		this.list = list;
		this.myapp = myapp;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	/**
	 * Returns null for every position and getItemId returns 0, so click handlers must read the row
	 * from the public list by position.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.activity_mine_collection1_lv_item, null);
			viewHolder.rciv_collection_goods_head = (RoundCornerImageView) convertView
					.findViewById(R.id.rciv_collection_goods_head);
			viewHolder.tv_collection_goods_name = (TextView) convertView
					.findViewById(R.id.tv_collection_goods_name);
			viewHolder.tv_collection_goods_instruction = (TextView) convertView
					.findViewById(R.id.tv_collection_goods_instruction);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The cast requires each map in the list to be a HashMap; any other Map type throws
		// ClassCastException here.
		HashMap<String, Object> datamap = (HashMap<String, Object>) list.get(position);
		myapp.imageloader.displayImage("http://app.shop.example/" + datamap.get("imageUrl"),
				viewHolder.rciv_collection_goods_head, myapp.opt);
		// String concatenation turns any value into text, so a missing name or introduce key shows
		// as the word null.
		viewHolder.tv_collection_goods_name.setText("" + datamap.get("name"));
		viewHolder.tv_collection_goods_instruction.setText("" + datamap.get("introduce"));
		return convertView;
	}

	class ViewHolder {
		RoundCornerImageView rciv_collection_goods_head;
		TextView tv_collection_goods_name;
		TextView tv_collection_goods_instruction;
	}
}
