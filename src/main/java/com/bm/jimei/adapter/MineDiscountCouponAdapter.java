/*
 * Shows coupon rows from a list of string-keyed maps. The list view calls getCount, then getView
 * for each visible position. getView inflates the coupon row once, keeps its five views in a
 * holder set as the view's tag, and reuses them when a row is recycled. Every row gets a number, a
 * value line, a fixed count of one, an explanation and a picture loaded by the application's image
 * loader.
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

public class MineDiscountCouponAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	public ArrayList<Map<String, Object>> list;
	private MyApliction myapp;

	public MineDiscountCouponAdapter(Context context,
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
					R.layout.activity_mine_discount_coupon_lv_item, null);
			viewHolder.rciv_discount_coupon_head = (RoundCornerImageView) convertView
					.findViewById(R.id.rciv_discount_coupon_head);
			viewHolder.tv_disount_coupon_number = (TextView) convertView
					.findViewById(R.id.tv_disount_coupon_number);
			viewHolder.tv_disount_coupon_value = (TextView) convertView
					.findViewById(R.id.tv_disount_coupon_value);
			viewHolder.tv_discount_coupon_count = (TextView) convertView
					.findViewById(R.id.tv_discount_coupon_count);
			viewHolder.tv_collection_goods_instruction = (TextView) convertView
					.findViewById(R.id.tv_collection_goods_instruction);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Unlike the collection adapters there is no empty-list check; the list view only asks for
		// positions below getCount, and each element must be a HashMap for the cast to succeed.
		HashMap<String, Object> map = (HashMap<String, Object>) list
				.get(position);
		viewHolder.tv_disount_coupon_number.setText("编号："+map.get("id"));
		// The value line wraps the denomination between fixed prefix and suffix text; a missing
		// key shows as null.
		viewHolder.tv_disount_coupon_value.setText("代金券"+map.get("denomination")+"元");
		// The count is a fixed literal, not read from the map.
		viewHolder.tv_discount_coupon_count.setText("数量: 1");
		viewHolder.tv_collection_goods_instruction.setText(""+map.get("explanation"));
		myapp.imageloader.displayImage("http://app.shop.example/"+map.get("imageUrl"),
				viewHolder.rciv_discount_coupon_head, myapp.opt);

		return convertView;
	}

	class ViewHolder {
		RoundCornerImageView rciv_discount_coupon_head;
		TextView tv_disount_coupon_number;
		TextView tv_disount_coupon_value;
		TextView tv_discount_coupon_count;
		TextView tv_collection_goods_instruction;
	}
}
