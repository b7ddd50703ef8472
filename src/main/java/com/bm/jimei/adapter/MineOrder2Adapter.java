/*
 * Fills a second kind of order row from a list of order maps and a parallel list of image maps,
 * matched by position. Like the first order adapter, it inflates its row layout once, keeps eight
 * views in a holder set as the view's tag, and reuses them on recycled rows. Each row shows a
 * picture, a name, a policy line read from condition1, the price, the quantity, a status label,
 * and the order number and time.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineOrder2Adapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context context;
	public List<Map<String, Object>> list;
	/**
	 * getView reads this directly with no null or size check, so it must be non-null and at least
	 * as long as list.
	 */
	public List<Map<String, Object>> imagelist;
	private MyApliction myapp;

	public MineOrder2Adapter(Context context, List<Map<String, Object>> list, List<Map<String , Object>> imagelist,
			MyApliction myapp) {
		this.context = context;
		this.list = list;
		this.myapp = myapp;
		this.imagelist=imagelist;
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
					R.layout.activity_mine_order2_lv_item, null);
			viewHolder.rciv_order_goods_head = (RoundCornerImageView) convertView
					.findViewById(R.id.rciv_order_goods_head);
			viewHolder.tv_order_goods_name = (TextView) convertView
					.findViewById(R.id.tv_order_goods_name);
			viewHolder.tv_order_goods_price = (TextView) convertView
					.findViewById(R.id.tv_order_goods_price);
			viewHolder.tv_order_goods_policy = (TextView) convertView
					.findViewById(R.id.tv_order_goods_policy);
			viewHolder.tv_order_quantity_content = (TextView) convertView
					.findViewById(R.id.tv_order_quantity_content);
			viewHolder.tv_order_state = (TextView) convertView
					.findViewById(R.id.tv_order_state);
			viewHolder.tv_order_number = (TextView) convertView
					.findViewById(R.id.tv_order_number);
			viewHolder.tv_order_time = (TextView) convertView
					.findViewById(R.id.tv_order_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The cast requires each element to be a HashMap.
		HashMap<String, Object> map = (HashMap<String, Object>) list.get(position);
		String orderNo=map.get("orderNo").toString();
		String time=map.get("createTime").toString();
		// Uses the same mapping as the first order adapter: four codes get labels, and any other
		// code leaves the state line with only its prefix.
		String state=map.get("condition3").toString();
		String realState="";
		if ("107".equals(state)) {
			realState="处理中";
		}else if ("108".equals(state)) {
			realState="未处理";
		}else if ("192".equals(state)) {
			realState="未成交";
		}else if ("193".equals(state)) {
			realState="已成交";
		}
		
		// Each image entry must contain image1, or the path ends in the text null; a position past
		// the end of imagelist throws.
		myapp.imageloader.displayImage("http://app.shop.example/"+imagelist.get(position).get("image1"),
				viewHolder.rciv_order_goods_head, myapp.opt);
		viewHolder.tv_order_goods_name.setText(map.get("proName").toString());
		// Every key read with toString must be present in the row map, since a null value throws
		// here.
		viewHolder.tv_order_goods_policy.setText(map.get("condition1").toString());
		viewHolder.tv_order_goods_price.setText(context.getText(R.string.money)
				.toString()
				+map.get("prices").toString());
		viewHolder.tv_order_quantity_content.setText("  "+map.get("num").toString());
		viewHolder.tv_order_state.setText("状态:  "+realState);
		viewHolder.tv_order_number.setText("订单编号:  "+orderNo);
		viewHolder.tv_order_time.setText("下单时间:  "+time);
		
		return convertView;
	}

	class ViewHolder {
		RoundCornerImageView rciv_order_goods_head;
		TextView tv_order_goods_name;
		TextView tv_order_goods_price;
		TextView tv_order_unit_content;
		TextView tv_order_goods_policy;
		TextView tv_order_quantity_content;
		TextView tv_order_state;
		TextView tv_order_number;
		TextView tv_order_time;
	}
}
