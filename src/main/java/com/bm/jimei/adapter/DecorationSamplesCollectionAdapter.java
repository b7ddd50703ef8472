/*
 * Binds a list of collected goods held as maps from string keys to values. Each row reads
 * imageUrl, proName, price and introduction into a rounded image, a name, a price and a
 * description. One constructor takes the list and the application object. The other takes only a
 * context, gets the application object from it, and leaves list to be set later.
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

public class DecorationSamplesCollectionAdapter extends BaseAdapter {
	public ArrayList<Map<String, Object>> list;
	private Context context;
	private LayoutInflater inflater;

	private MyApliction myapp;

	/**
	 * This constructor leaves list null. list must be assigned before the adapter is attached,
	 * since getCount reads its size.
	 */
	public DecorationSamplesCollectionAdapter(Context context) {

		this.context = context;
		// The application context must be a MyApliction, or this cast throws ClassCastException.
		myapp = (MyApliction) context.getApplicationContext();
		inflater = LayoutInflater.from(context);
	}
	
	public DecorationSamplesCollectionAdapter(Context context,
			ArrayList<Map<String, Object>> list2, MyApliction myyapp) {

		this.context = context;
		list = list2;
		myapp = myyapp;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	// * position用于指定数据的序号
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		/** 声明ViewHolder */
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			/** 通过布局文件，获取View */
			convertView = inflater.inflate(
					R.layout.activity_mine_collection2_lv_item, null);
			/** 得到各个控件对象 */
			holder.rciv_collection_goods_head = (RoundCornerImageView) convertView
					.findViewById(R.id.rciv_collection_goods_head);
			holder.tv_collection_goods_name = (TextView) convertView
					.findViewById(R.id.tv_collection_goods_name);
			holder.tv_collection_goods_price = (TextView) convertView
					.findViewById(R.id.tv_collection_goods_price);
			holder.tv_collection_goods_instruction = (TextView) convertView
					.findViewById(R.id.tv_collection_goods_instruction);
			convertView.setTag(holder);
		} else {
			/** 获取holder */
			holder = (ViewHolder) convertView.getTag();
		}
		/** 设置TextView显示的内容，即我们存放在动态数组中的数据 */
		if (list.size() != 0) {
			// Each entry must be a HashMap, not just any Map, because of this cast; the image is
			// loaded through the application's imageloader field, with the map's imageUrl appended
			// to the fixed host and the shared opt settings.
			HashMap<String, Object> datamap = (HashMap<String, Object>) list
					.get(position);
			/**
			 * imageloader 第三方ImageLoader类库 displayImage(String uri,
			 * ImageView imageView, 显示配置)
			 * */
			myapp.imageloader.displayImage("http://app.furnishing.example/"
					+ datamap.get("imageUrl"),
					holder.rciv_collection_goods_head, myapp.opt);
			// Prefixing with an empty string turns any value into text, so a missing proName key
			// shows as the word null.
			holder.tv_collection_goods_name
					.setText("" + datamap.get("proName"));
			// The price is the money string resource followed by the map's price value, for
			// example that prefix plus 299 when price holds 299.
			holder.tv_collection_goods_price.setText(context
					.getText(R.string.money).toString()
					+ datamap.get("price"));
			// As with the name, a missing introduction key is shown as the word null.
			holder.tv_collection_goods_instruction.setText(""
					+ datamap.get("introduction"));
		}
		return convertView;
	}

	/** 建立ViewHolder辅助类 */
	class ViewHolder {
		RoundCornerImageView rciv_collection_goods_head;
		TextView tv_collection_goods_name;
		TextView tv_collection_goods_price;
		TextView tv_collection_goods_instruction;
	}
}
