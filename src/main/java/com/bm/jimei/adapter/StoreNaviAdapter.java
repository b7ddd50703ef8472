/*
 * Binds store products into rows showing an image, a name, a price, an introduction and an
 * optional popularity line, with a share area that passes the product's name, introduction and
 * image address to Utility.share. Exercise data and image entries come from the ExerciseLists
 * object by position. The exercise list is copied into the public list field on every bind so that
 * the share listener can read it.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.bm.jimei.R;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.bean.CollectBean;
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.until.Utility;
import com.bm.jimei.views.AdapterInfoDialog;
import com.bm.jimei.views.RoundCornerImageView;

import java.util.ArrayList;

public class StoreNaviAdapter extends BaseAdapter {

	private boolean isCollected;
	private Context context;
	private MyApliction myapp;
	private LayoutInflater inflater;
	/**
	 * Public, so the caller may swap it; getCount and getView read it afresh on each call.
	 */
	public ExerciseLists prodList;
	private CollectBean collectBean;
	private AdapterInfoDialog dialog;
	private Button pop_ok;
	private int position;
	private String prod_id;
	public ArrayList<ExerciseLists.ExerciseData> list;

	public StoreNaviAdapter(Context context, MyApliction myapp,
			ExerciseLists prodList) {
		this.context = context;
		this.prodList = prodList;
		this.myapp = myapp;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Counts the exercise data only; image entries are indexed by the same position.
		return prodList.getExerciseDatas().size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Child views are looked up only when a row is first inflated; recycled rows take them
			// from the tag.
			convertView = inflater.inflate(R.layout.activity_store_navi_lv_item, null);
			viewHolder.rciv_prod_head = (RoundCornerImageView) convertView.findViewById(R.id.rciv_prod_head);
			viewHolder.tv_new_prod_name = (TextView) convertView.findViewById(R.id.tv_new_prod_name);
			viewHolder.tv_new_prod_price = (TextView) convertView.findViewById(R.id.tv_new_prod_price);
			viewHolder.tv_new_prod_instruction = (TextView) convertView.findViewById(R.id.tv_new_prod_instruction);
			viewHolder.tv_popularity = (TextView) convertView.findViewById(R.id.tv_popularity);
			viewHolder.ll_share_area = (LinearLayout) convertView.findViewById(R.id.ll_share_area);
			viewHolder.ll_collect_area = (LinearLayout) convertView.findViewById(R.id.ll_collect_area);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The cast requires getExerciseDatas to return an ArrayList.
		list = (ArrayList<ExerciseLists.ExerciseData>) prodList.getExerciseDatas();
		// If the image lookup throws, the popularity lines are skipped and the exception is only
		// printed, while the name, price and introduction below still bind.
		try {
			String imageUrl = prodList.getImagesUrl().get(position).getImage1();
			myapp.getImageLoade().displayImage("http://app.mall.example/" + imageUrl, viewHolder.rciv_prod_head, myapp.opt);
			String pop = list.get(position).getRqz();
			// Popularity is written only when it is non-empty, e.g. "12" gives the index_pop text
			// followed by "12%". Otherwise the view's text is cleared.
			if (pop != null && !"".equals(pop)) {
				viewHolder.tv_popularity.setText(context.getText(R.string.index_pop).toString() + pop+"%");
			} else {
				viewHolder.tv_popularity.setText("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		viewHolder.tv_new_prod_name.setText(list.get(position).getProName());
		// The price is the money string resource followed by the raw price value, so a price of 25
		// shows as that prefix and then 25.
		viewHolder.tv_new_prod_price.setText(context.getText(R.string.money).toString() + list.get(position).getPrice());
		viewHolder.tv_new_prod_instruction.setText(list.get(position).getIntroduction());
		// Replaced on each bind; it captures this call's final position, so a recycled row shares
		// the product it now shows.
		viewHolder.ll_share_area.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Platform[] platforms = ShareSDK.getPlatformList(context);
				Log.i("=-=========", platforms[0] + "----");
				Utility.share(list.get(position).getProName(), list.get(position).getIntroduction(), "http://app.mall.example/" + prodList.getImagesUrl().get(position).getImage1(), context);
			}

		});
		return convertView;
	}

	class ViewHolder {
		RoundCornerImageView rciv_prod_head;
		TextView tv_new_prod_name;
		TextView tv_new_prod_price;
		TextView tv_new_prod_instruction;
		TextView tv_popularity;
		LinearLayout ll_share_area;
		LinearLayout ll_collect_area;
	}

	private class DialogOkClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
}
