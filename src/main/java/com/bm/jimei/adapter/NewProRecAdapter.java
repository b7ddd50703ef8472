/*
 * Fills a new-product list from one bean that carries both the product data and a parallel list of
 * image entries, matched by position. getCount takes the row total from the bean's data. getView
 * inflates the row once, keeps its views in a holder set as the view's tag, loads the product
 * image, writes the name, price and introduction, and attaches a share click handler. The list
 * field is reset from the bean on every getView call, so it matches the data the bean holds at
 * that moment.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.bm.jimei.R;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.bean.NewProdRecListBean;
import com.bm.jimei.until.Utility;
import com.bm.jimei.views.RoundCornerImageView;

import java.util.ArrayList;

public class NewProRecAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	public ArrayList<NewProdRecListBean.Data> list;
	/**
	 * The source of both the row count and the image paths; its image list must have at least as
	 * many entries as its data list.
	 */
	public NewProdRecListBean prodList;
	private MyApliction myapp;

	public NewProRecAdapter(Context context, MyApliction myyapp,
			NewProdRecListBean prodList) {
		this.context = context;
		this.prodList = prodList;
		myapp = myyapp;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return prodList.getData().size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.activity_new_prod_recom_lv_item, null);
			viewHolder.rciv_prod_head = (RoundCornerImageView) convertView
					.findViewById(R.id.rciv_prod_head);
			viewHolder.tv_new_prod_name = (TextView) convertView
					.findViewById(R.id.tv_new_prod_name);
			viewHolder.tv_new_prod_price = (TextView) convertView
					.findViewById(R.id.tv_new_prod_price);
			viewHolder.tv_new_prod_instruction = (TextView) convertView
					.findViewById(R.id.tv_new_prod_instruction);
			viewHolder.ll_share_area = (LinearLayout) convertView
					.findViewById(R.id.ll_share_area);
			viewHolder.ll_collect_area = (LinearLayout) convertView
					.findViewById(R.id.ll_collect_area);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		list = prodList.getData();
		// Final so the click handler below can capture it; the shared image address is built from
		// this same value.
		final String imageUrl = prodList.getImagesUrl().get(position)
				.getImage1();
		// Skips loading when the path is null, empty or the literal text null, any of which would
		// give a URL with no real image path. Such a row shows the options' empty-path picture
		// instead (and a load still running for a recycled row is dropped).
		if (imageUrl != null && !"".equals(imageUrl) && !"null".equals(imageUrl)) {
			myapp.getImageLoade().displayImage("http://app.shop.example/"+imageUrl,
					viewHolder.rciv_prod_head, myapp.opt);
		} else {
			myapp.getImageLoade().displayImage(null, viewHolder.rciv_prod_head, myapp.opt);
		}
		viewHolder.tv_new_prod_name.setText(list.get(position).getProName());
		viewHolder.tv_new_prod_price.setText(context.getText(R.string.money)
				.toString() + list.get(position).getPrice());
		viewHolder.tv_new_prod_instruction.setText(list.get(position)
				.getIntroduction());
		// Each bind sets a new listener in place of the old one, so a recycled row shares the
		// product at its current position, captured through the final position parameter.
		viewHolder.ll_share_area.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Fetches the platform list and logs its first entry before sharing; Utility.share
				// then receives the name, the introduction, the full image address and the
				// context.
				Platform[] platforms = ShareSDK.getPlatformList(context);
				Log.i("=-=========", platforms[0] + "----");
				Utility.share(list.get(position).getProName(), list
						.get(position).getIntroduction(),
						"http://app.shop.example/"
						+ imageUrl, context);
			}
		});

		return convertView;
	}

	class ViewHolder {
		RoundCornerImageView rciv_prod_head;
		TextView tv_new_prod_name;
		TextView tv_new_prod_price;
		TextView tv_new_prod_instruction;
		LinearLayout ll_share_area;
		LinearLayout ll_collect_area;

	}
}
