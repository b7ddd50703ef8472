/*
 * Fills order rows from two parallel lists of string-keyed maps, one holding order fields and one
 * holding image paths, matched by position. getView inflates the order row once, keeps eight child
 * views in a holder set as the view's tag, and reuses them on recycled rows. It then reads the
 * order number, creation time and a status code from the order map, and maps the code to a display
 * label. Last, it loads the first image and writes seven text fields.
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

/**
 * 订单列表适配器
 *
 */
public class MineOrder1Adapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The row count comes from this list alone; whenever the image list is non-empty, it must hold
	 * at least as many entries as this one.
	 */
	public List<Map<String, Object>> list;
	public List<Map<String, Object>> imagelist;
	private MyApliction myapp;

	public MineOrder1Adapter(Context context, List<Map<String, Object>> list, List<Map<String , Object>> imagelist,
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
					R.layout.activity_mine_order1_lv_item, null);
			viewHolder.rciv_order_goods_head = (RoundCornerImageView) convertView
					.findViewById(R.id.rciv_order_goods_head);
			viewHolder.tv_order_goods_name = (TextView) convertView
					.findViewById(R.id.tv_order_goods_name);
			viewHolder.tv_order_goods_price = (TextView) convertView
					.findViewById(R.id.tv_order_goods_price);
			viewHolder.tv_order_goods_instruction = (TextView) convertView
					.findViewById(R.id.tv_order_goods_instruction);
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
		HashMap<String, Object> map = (HashMap<String, Object>) list.get(position);
		// Starts empty so that with a null or empty image list the image1 lookup yields null
		// instead of throwing; the image path then ends in the text null.
		HashMap<String, Object> imagemap=new HashMap<>();
		if(imagelist!=null && imagelist.size()!=0){
			imagemap=(HashMap<String, Object>) imagelist.get(position);
		}
		// Each of these keys must be present, because toString on a missing value throws a
		// NullPointerException.
		String orderNo=map.get("orderNo").toString();
		String time=map.get("createTime").toString();
		String state=map.get("condition3").toString();
		String realState="";
		// Only four status codes have labels; any other code leaves realState empty, so the state
		// line shows its prefix alone.
		if ("107".equals(state)) {
			realState="处理中";
		}else if ("108".equals(state)) {
			realState="未处理";
		}else if ("192".equals(state)) {
			realState="未成交";
		}else if ("193".equals(state)) {
			realState="已成交";
		}
		
		myapp.imageloader.displayImage("http://app.shop.example/"+imagemap.get("image1"),
				viewHolder.rciv_order_goods_head, myapp.opt);
		viewHolder.tv_order_goods_name.setText(map.get("proName").toString());
		// The price is the money string resource followed by the prices value.
		viewHolder.tv_order_goods_price.setText(context.getText(R.string.money)
				.toString()
				+map.get("prices").toString());
		viewHolder.tv_order_goods_instruction.setText(map.get("introduction").toString());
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
		TextView tv_order_goods_instruction;
		TextView tv_order_quantity_content;
		TextView tv_order_state;
		TextView tv_order_number;
		TextView tv_order_time;
	}
}
