/*
 * Turns a list of string-keyed maps, one map per row, into rows of a collection list. The list
 * view asks getCount for the row total, then calls getView for each visible position. getView
 * inflates the row layout once, keeps its four child views in a holder set as the view's tag, and
 * reads the holder back when a row is recycled. Each row then gets a picture from the application
 * object's image loader and three text lines from its map.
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

public class MineCollection2Adapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Kept by reference, not copied, so changes callers make to this list are what getCount and
	 * getView read next.
	 */
	public ArrayList<Map<String, Object>> list;
	private MyApliction myapp;

	public MineCollection2Adapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public MineCollection2Adapter(Context context,
			ArrayList<Map<String, Object>> list, MyApliction myapp) {
		this.context = context;
		this.list = list;
		this.myapp = myapp;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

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
					R.layout.activity_mine_collection2_lv_item, null);
			viewHolder.rciv_collection_goods_head = (RoundCornerImageView) convertView
					.findViewById(R.id.rciv_collection_goods_head);
			viewHolder.tv_collection_goods_name = (TextView) convertView
					.findViewById(R.id.tv_collection_goods_name);
			viewHolder.tv_collection_goods_price = (TextView) convertView
					.findViewById(R.id.tv_collection_goods_price);
			viewHolder.tv_collection_goods_instruction = (TextView) convertView
					.findViewById(R.id.tv_collection_goods_instruction);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (list.size() != 0) {
			HashMap<String, Object> datamap = (HashMap<String, Object>) list
					.get(position);
			// The stored image path is appended to the shop server's base address; a missing
			// imageUrl key gives a path ending in the text null.
			myapp.imageloader.displayImage("http://app.shop.example/"+datamap.get("imageUrl"),
					viewHolder.rciv_collection_goods_head, myapp.opt);
			
			// Concatenating with an empty string turns a missing key into the text null instead of
			// throwing; the price line below puts the money string resource before the price
			// value.
			viewHolder.tv_collection_goods_name.setText("" + datamap.get("proName"));
			viewHolder.tv_collection_goods_price.setText(context.getText(
					R.string.money).toString()
					+ datamap.get("price"));
			viewHolder.tv_collection_goods_instruction.setText(""
					+ datamap.get("introduction"));

		}

		return convertView;
	}

	class ViewHolder {
		RoundCornerImageView rciv_collection_goods_head;
		TextView tv_collection_goods_name;
		TextView tv_collection_goods_price;
		TextView tv_collection_goods_instruction;
	}
}
