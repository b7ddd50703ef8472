/*
 * Fills rows of a second collection list from string-keyed maps, using the same row layout and
 * holder pattern as the other collection adapter. A row is inflated once, its views are kept in a
 * holder set as the view's tag, and recycled rows read the holder back. Each row shows a loaded
 * picture, a name from the name key and text from the introduce key.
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

public class MineCollection3Adapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	public ArrayList<Map<String, Object>> list;
	private MyApliction myapp;

	public MineCollection3Adapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public MineCollection3Adapter(Context context,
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
			// Shares the other collection adapter's row layout; the price view is looked up but
			// never written here, so it keeps whatever the layout defines.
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
			// Each element must really be a HashMap, since the cast fails on any other Map type.
			HashMap<String, Object> datamap = (HashMap<String, Object>) list
					.get(position);
			myapp.imageloader.displayImage("http://app.shop.example/"+datamap.get("imageUrl"),
					viewHolder.rciv_collection_goods_head, myapp.opt);
			// The keys differ from the other collection adapter (name and introduce); a missing
			// key shows as the text null.
			viewHolder.tv_collection_goods_name.setText("" + datamap.get("name"));
			viewHolder.tv_collection_goods_instruction.setText(""
					+ datamap.get("introduce"));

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
