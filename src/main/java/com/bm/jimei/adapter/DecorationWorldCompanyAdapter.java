/*
 * Binds a list of brand beans to list rows that show a rounded head image, the brand name and a
 * second text field. getView inflates the row layout only when no recycled view is offered. It
 * caches the row's child views in a ViewHolder stored as the view's tag, so later calls on a
 * recycled convertView only rebind data. The image load is wrapped so that a failure there is
 * printed and the row still gets its texts. getItem and getItemId return fixed values, so callers
 * have to read row data from the public list directly.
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
import com.bm.jimei.bean.IndexBrandListBean;
import com.bm.jimei.views.RoundCornerImageView;

import java.util.ArrayList;

public class DecorationWorldCompanyAdapter extends BaseAdapter {

	/**
	 * Public and held by reference. Since the adapter has no refresh method, whoever changes this
	 * list must call notifyDataSetChanged so the list view redraws.
	 */
	public ArrayList<IndexBrandListBean.Data> list;
	private LayoutInflater inflater;
	private Context context;
	private MyApliction myapp;

	public DecorationWorldCompanyAdapter(Context context, MyApliction myapp,
			ArrayList<IndexBrandListBean.Data> list) {
		this.list = list;
		this.context = context;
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
		ViewHolder holder;
		// A null convertView means the list has no recycled row to offer, so this is the only
		// place the layout is inflated and the holder is built.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.fragment_decoration_company_lv_item, null);
			holder.rciv_decoration_company_head = (RoundCornerImageView) convertView
					.findViewById(R.id.rciv_decoration_company_head);
			holder.tv_decoration_company_name = (TextView) convertView
					.findViewById(R.id.tv_decoration_company_name);
			holder.tv_decoration_company_instruction = (TextView) convertView
					.findViewById(R.id.tv_decoration_company_instruction);
			holder.ll_share_area = (LinearLayout) convertView
					.findViewById(R.id.ll_share_area);
			holder.ll_collect_area = (LinearLayout) convertView
					.findViewById(R.id.ll_collect_area);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder as a tag, so its child views are reused
			// without another lookup.
			holder = (ViewHolder) convertView.getTag();
		}

		// Any exception from reading the bean or starting the load is printed and swallowed, so
		// the text fields below are still set.
		try {
			myapp.getImageLoade().displayImage(
					"http://app.decor-shop.example/" + list.get(position).getArgs_1(),
					holder.rciv_decoration_company_head, myapp.opt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Both texts are set on every call, so a recycled row never shows the previous brand's
		// name or description.
		holder.tv_decoration_company_name.setText(list.get(position)
				.getBrandName());
		holder.tv_decoration_company_instruction.setText(list.get(position)
				.getArgs_2());
		return convertView;
	}

	class ViewHolder {
		RoundCornerImageView rciv_decoration_company_head;
		TextView tv_decoration_company_name;
		TextView tv_decoration_company_instruction;
		LinearLayout ll_share_area;
		LinearLayout ll_collect_area;
	}
}
