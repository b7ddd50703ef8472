/*
 * Shows the shops offered for a bus query as a plain list of shop names, one
 * IndexShopListBean.Data per row. getView inflates a row only when no recycled view is given;
 * otherwise it takes the stored ViewHolder from the view tag. It then writes the shop name into
 * the row's single TextView.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.jimei.R;
import com.bm.jimei.bean.IndexShopListBean;

import java.util.ArrayList;

/**
 * 逛起--班车查询的店铺列表 列表适配器
 */
public class SaunterRegularBusAdapter extends BaseAdapter {

	private LayoutInflater listContainer;
	/**
	 * getCount and getView read this same list object on every call.
	 */
	private ArrayList<IndexShopListBean.Data> list;

	public SaunterRegularBusAdapter(Context context, ArrayList<IndexShopListBean.Data> list) {
		listContainer = LayoutInflater.from(context);
		this.list = list;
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
		ViewHolder listItemView = null;
		if (convertView == null) {
			convertView = listContainer.inflate(
					R.layout.saunter_regular_bus_lv_item, null);
			listItemView = new ViewHolder();
			listItemView.saunter_regular_bus_lv_item = (TextView) convertView
					.findViewById(R.id.saunter_regular_bus_lv_item);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ViewHolder) convertView.getTag();
		}

		listItemView.saunter_regular_bus_lv_item.setText(list.get(position).getName());// 店铺
		return convertView;
	}

	public static class ViewHolder {
		TextView saunter_regular_bus_lv_item;
	}
}
