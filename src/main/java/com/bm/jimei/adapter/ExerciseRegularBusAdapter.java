/*
 * Fills a list of regular buses, one row per BusQueryBean.Data, showing the bus name and its
 * distance from the current position. getView inflates or reuses a row, then hands the item's
 * coordinates and the adapter's latitude and longitude fields to the static distanceText, which
 * OneShopBusAdapter also calls. Those two fields hold Java's default 0.0 until assigned, so
 * distances before that are measured from 0,0.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bm.jimei.R;
import com.bm.jimei.bean.BusQueryBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 最新优惠--参与活动的班车列表 列表适配器
 */
public class ExerciseRegularBusAdapter extends BaseAdapter {

	private LayoutInflater listContainer;
	public List<BusQueryBean.Data> data;

	/**
	 * 当前经纬度, 首次定位后由ExerciseRegularBusActivity赋值
	 */
	public double latitude, longitude;

	public ExerciseRegularBusAdapter(Context context, List<BusQueryBean.Data> data) {
		listContainer = LayoutInflater.from(context);
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder listItemView = null;
		if (convertView == null) {
			convertView = listContainer.inflate(
					R.layout.active_regular_bus_listview_item, null);
			listItemView = new ViewHolder();
			listItemView.textView1 = (TextView) convertView
					.findViewById(R.id.textView1);
			listItemView.textView2 = (TextView) convertView
					.findViewById(R.id.textView2);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ViewHolder) convertView.getTag();
		}

		listItemView.textView1.setText(data.get(position).getNames());// 班车

		// 没有坐标的班车不显示距离(地图上也没有标记)
		String lat = data.get(position).getLatitude();
		String lng = data.get(position).getLongitude();
		if (!"".equals(lat) && !"".equals(lng)) {
			listItemView.textView2.setText(distanceText(lat, lng, latitude, longitude));
		} else {
			// Clearing the text matters because a recycled row may still show the distance of the
			// bus it held before.
			listItemView.textView2.setText("");
		}
		return convertView;
	}

	/**
	 * 班车到当前位置的距离, 500米以内以米显示, 否则以公里显示
	 */
	static String distanceText(String lat, String lng, double latitude, double longitude) {
		// Both strings must parse as doubles, or Double.parseDouble throws NumberFormatException.
		LatLng latlng1 = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));// 班车经纬度
		LatLng latlng2 = new LatLng(latitude, longitude);// 当前经纬度
		double distance = DistanceUtil.getDistance(latlng1, latlng2);
		// Example: 500 metres gives 距离：500.0米, while 1234.56 metres is divided by 1000 and gives
		// 距离：1.2公里.
		if (500 >= distance) {
			return "距离：" + new DecimalFormat("0.0").format(distance) + "米";
		}
		return "距离：" + new DecimalFormat("0.0").format(distance / 1000) + "公里";
	}

	public static class ViewHolder {
		TextView textView1;
		TextView textView2;
	}
}
