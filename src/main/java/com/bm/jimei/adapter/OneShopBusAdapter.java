/*
 * Lists the regular buses of one shop, and each row shows the bus name and its distance from the
 * current position. The distance text comes from ExerciseRegularBusAdapter.distanceText. It is fed
 * with the item's coordinates and with this adapter's latitude and longitude fields, which hold
 * 0.0 until assigned.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.jimei.R;
import com.bm.jimei.bean.RegularBusBean;

import java.util.ArrayList;

/**
 * 逛起--单个商铺的班车列表 列表适配器
 */
public class OneShopBusAdapter extends BaseAdapter {

	private LayoutInflater listContainer;
	public ArrayList<RegularBusBean.Data> list;

	/**
	 * 当前经纬度, 首次定位后由OneStoreRegularBusActivity赋值
	 */
	public double latitude, longitude;

	public OneShopBusAdapter(Context context, ArrayList<RegularBusBean.Data> list) {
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

	/**
	 * Unlike ExerciseRegularBusAdapter, this getView passes the coordinates on without checking
	 * for empty ones, so every item must carry a latitude and longitude that parse as doubles.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder listItemView = null;
		if (convertView == null) {
			convertView = listContainer.inflate(
					R.layout.activity_one_shop_bus_lv_item, null);
			listItemView = new ViewHolder();
			listItemView.textView1 = (TextView) convertView
					.findViewById(R.id.textView1);
			listItemView.textView2 = (TextView) convertView
					.findViewById(R.id.textView2);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ViewHolder) convertView.getTag();
		}

		// Both text views are rewritten on every bind, so a reused row keeps no text from the bus
		// it showed before.
		listItemView.textView1.setText(list.get(position).getNames());// 班车

		// 计算距离
		listItemView.textView2.setText(ExerciseRegularBusAdapter.distanceText(list.get(position).getLatitude(),
				list.get(position).getLongitude(), latitude, longitude));
		return convertView;
	}

	public static class ViewHolder {
		TextView textView1;
		TextView textView2;
	}
}
