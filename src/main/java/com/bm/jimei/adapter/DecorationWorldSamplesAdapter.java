/*
 * Binds a list of sample-product beans to list rows that show a rounded image, the product name, a
 * price and an introduction. It reuses rows through a ViewHolder stored as the view's tag, and
 * sets every field again on each call so recycled rows show current data. The price text is a
 * string resource prefix followed by the bean's price. A private counter counts every getView call
 * and prints the running total.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.jimei.R;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.bean.DecorationSamplesBean;
import com.bm.jimei.views.RoundCornerImageView;

import java.util.ArrayList;

public class DecorationWorldSamplesAdapter extends BaseAdapter {

	/**
	 * Public and held by reference. After changing it, the owner must call notifyDataSetChanged,
	 * since the adapter has no refresh method of its own.
	 */
	public ArrayList<DecorationSamplesBean.Data> list;
	private LayoutInflater inflater;
	private Context context;
	private MyApliction myapp;

	public DecorationWorldSamplesAdapter(Context context, MyApliction myapp,
			ArrayList<DecorationSamplesBean.Data> list) {
		this.context = context;
		this.list = list;
		this.myapp = myapp;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// count totals all getView calls over the adapter's lifetime, including rebinds of
		// recycled rows. It is declared at the bottom of the class and starts at 0.
		count++;
		System.out.println(count);
		ViewHolder holder;
		// A fresh layout and holder are built only when the list offers no recycled row.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.fragment_decoration_samples_lv_item, null);
			holder.rciv_decoration_samples_head = (RoundCornerImageView) convertView
					.findViewById(R.id.rciv_decoration_samples_head);
			holder.tv_decoration_samples_name = (TextView) convertView
					.findViewById(R.id.tv_decoration_samples_name);
			holder.tv_decoration_samples_price = (TextView) convertView
					.findViewById(R.id.tv_decoration_samples_price);
			holder.tv_decoration_samples_instruction = (TextView) convertView
					.findViewById(R.id.tv_decoration_samples_instruction);
			holder.ll_share_area = (LinearLayout) convertView
					.findViewById(R.id.ll_share_area);
			holder.ll_collect_area = (LinearLayout) convertView
					.findViewById(R.id.ll_collect_area);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An exception while reading the URL or starting the image load is printed, and the row is
		// still bound with its texts.
		try {
			String url = list.get(position).getImageUrl();
			myapp.getImageLoade().displayImage(
					"http://app.decor-shop.example/" + url,
					holder.rciv_decoration_samples_head, myapp.opt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		holder.tv_decoration_samples_name.setText(list.get(position).getProName());
		// The resource text and the price are joined with no separator. With a prefix P and a
		// price of 120, the row reads P120.
		holder.tv_decoration_samples_price.setText(context.getText(R.string.money).toString() + list.get(position).getPrice());
		holder.tv_decoration_samples_instruction.setText(list.get(position)
				.getIntroduction());
		return convertView;
	}

	class ViewHolder {
		RoundCornerImageView rciv_decoration_samples_head;
		TextView tv_decoration_samples_name;
		TextView tv_decoration_samples_price;
		TextView tv_decoration_samples_instruction;
		LinearLayout ll_share_area;
		LinearLayout ll_collect_area;
	}

	private int count = 0;
}
