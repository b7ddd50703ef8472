/*
 * Lists nearby shops, with each shop's name and its straight-line distance from a current position
 * that the caller stores in the public latitude and longitude fields. getView parses each shop's
 * coordinate strings, measures the distance with Baidu's DistanceUtil and shows it in metres or
 * kilometres.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bm.jimei.R;
import com.bm.jimei.bean.ShopListBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 逛起--附近商家店铺列表 列表适配器
 */
public class SaunterNearStoreAdapter extends BaseAdapter {

	private LayoutInflater listContainer;
	public  List<ShopListBean.Data> data;
	
	/**
	 * The current position used for every distance; both values stay 0.0 until the caller sets
	 * them, so rows bound before that measure from 0,0.
	 */
	public double latitude,longitude;

	public SaunterNearStoreAdapter(Context context, List<ShopListBean.Data> data) {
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

		// Derived from the element's hashCode, so equal elements report the same id.
		return data.get(position).hashCode();
	}

	public View getView(final int positon, View convertView, ViewGroup parent) {
		ViewHolder listItemView = null;
		if (convertView == null) {
			convertView = listContainer.inflate(
					R.layout.saunter_near_store_lv_item, null);
			listItemView = new ViewHolder();
			listItemView.imageView3 = (ImageView) convertView
					.findViewById(R.id.imageView3);		
			listItemView.saunter_regular_bus_lv_item = (TextView) convertView
					.findViewById(R.id.saunter_regular_bus_lv_item);
			listItemView.saunter_regular_bus_lv_distance = (TextView) convertView
					.findViewById(R.id.saunter_regular_bus_lv_distance);
			convertView.setTag(listItemView); // 设置控件集到convertView
		} else {
			listItemView = (ViewHolder) convertView.getTag();
		}

		// 设置文字
		listItemView.saunter_regular_bus_lv_item.setText(data.get(positon).getName());//商家
		
		//计算距离
		LatLng latlng1=new LatLng(Double.parseDouble(data.get(positon).getLatitude()), Double.parseDouble(data.get(positon).getLongitude()));// 商家对应经纬度
		// The shop coordinates parsed just above must be numeric strings, because
		// Double.parseDouble throws on null or malformed text.
		LatLng latlng2=new LatLng(latitude,longitude);// 当前经纬度
		double distance=DistanceUtil.getDistance(latlng1, latlng2);
		
		// Distances up to and including 500 show in metres and larger ones in kilometres, both to
		// one decimal: 432.17 becomes 432.2 米 and 1234.5 becomes 1.2 公里.
		if (500>=distance) {
			String distances = new DecimalFormat("0.0").format(distance);//保留一位小數 String
			listItemView.saunter_regular_bus_lv_distance.setText("距离：" + distances + "米");
		} else {
			String distances = new DecimalFormat("0.0").format(distance/1000);//保留一位小數 String
			listItemView.saunter_regular_bus_lv_distance.setText("距离：" + distances + "公里");
		}
		return convertView;
	}

	public static class ViewHolder {
		ImageView imageView3;
		TextView saunter_regular_bus_lv_item;
		TextView saunter_regular_bus_lv_distance;
	}
}
