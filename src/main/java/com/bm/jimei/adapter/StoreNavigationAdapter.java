/*
 * Supplies a fixed number of list rows from one layout that holds a title, six product images and
 * six pairs of name and detail texts. No data set is held: every row inflates the same layout, and
 * a tap on a row's overall area opens IndexStoreNaviActivity. Child views are cached in a
 * ViewHolder kept as the row's tag, so recycled rows skip the lookups.
 */
package com.bm.jimei.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.jimei.R;
import com.bm.jimei.activity.IndexStoreNaviActivity;
import com.bm.jimei.views.RoundCornerImageView;

/**
 * Rows are inflated with a null parent, which raises the InflateParams lint warning that this
 * annotation silences.
 */
@SuppressLint("InflateParams")
public class StoreNavigationAdapter extends BaseAdapter{

	/**
	 * Kept so the click listener can start the activity.
	 */
	private Context context;
	private LayoutInflater inflater;
	
	public StoreNavigationAdapter(Context context){
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// The count is fixed at five whatever the data, so the list always shows five rows built
		// from the same layout.
		return 5;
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
		// Children are looked up once per inflated row; each later bind of a recycled row reads
		// them from the tag.
		if(convertView == null)
		{
			viewHolder = new ViewHolder();
			convertView =inflater.inflate(R.layout.activity_store_navigation_lv_item, null);
			viewHolder.rl_furniture_all = (RelativeLayout) convertView.findViewById(R.id.rl_furniture_all);
			viewHolder.rciv_furniture_prod1 = (RoundCornerImageView) convertView.findViewById(R.id.rciv_furniture_prod1);
			viewHolder.rciv_furniture_prod2 = (RoundCornerImageView) convertView.findViewById(R.id.rciv_furniture_prod2);
			viewHolder.rciv_furniture_prod3 = (RoundCornerImageView) convertView.findViewById(R.id.rciv_furniture_prod3);
			viewHolder.rciv_furniture_prod4 = (RoundCornerImageView) convertView.findViewById(R.id.rciv_furniture_prod4);
			viewHolder.rciv_furniture_prod5 = (RoundCornerImageView) convertView.findViewById(R.id.rciv_furniture_prod5);
			viewHolder.rciv_furniture_prod6 = (RoundCornerImageView) convertView.findViewById(R.id.rciv_furniture_prod6);
			viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.tv_furniture_name1 = (TextView) convertView.findViewById(R.id.tv_furniture_name1);
			viewHolder.tv_furniture_name2 = (TextView) convertView.findViewById(R.id.tv_furniture_name2);
			viewHolder.tv_furniture_name3 = (TextView) convertView.findViewById(R.id.tv_furniture_name3);
			viewHolder.tv_furniture_name4 = (TextView) convertView.findViewById(R.id.tv_furniture_name4);
			viewHolder.tv_furniture_name5 = (TextView) convertView.findViewById(R.id.tv_furniture_name5);
			viewHolder.tv_furniture_name6 = (TextView) convertView.findViewById(R.id.tv_furniture_name6);
			viewHolder.tv_furniture_detail1 = (TextView) convertView.findViewById(R.id.tv_furniture_detail1);
			viewHolder.tv_furniture_detail2 = (TextView) convertView.findViewById(R.id.tv_furniture_detail2);
			viewHolder.tv_furniture_detail3 = (TextView) convertView.findViewById(R.id.tv_furniture_detail3);
			viewHolder.tv_furniture_detail4 = (TextView) convertView.findViewById(R.id.tv_furniture_detail4);
			viewHolder.tv_furniture_detail5 = (TextView) convertView.findViewById(R.id.tv_furniture_detail5);
			viewHolder.tv_furniture_detail6 = (TextView) convertView.findViewById(R.id.tv_furniture_detail6);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind, replacing the earlier listener; it ignores position, so every row's
		// area opens the same activity.
		viewHolder.rl_furniture_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starting an activity this way needs an Activity context; Android rejects
				// startActivity from another kind of context unless FLAG_ACTIVITY_NEW_TASK is set.
				context.startActivity(new Intent(context, IndexStoreNaviActivity.class));
			}
		});
		viewHolder.rciv_furniture_prod1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		viewHolder.rciv_furniture_prod2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		viewHolder.rciv_furniture_prod3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		viewHolder.rciv_furniture_prod4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		viewHolder.rciv_furniture_prod5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		viewHolder.rciv_furniture_prod6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		return convertView;
	}
	
	/**
	 * Holds the overall area, the title view and the six image, name and detail views found in the
	 * row layout, numbered to match their ids.
	 */
	class ViewHolder{
		RelativeLayout rl_furniture_all;
		RoundCornerImageView rciv_furniture_prod1;
		RoundCornerImageView rciv_furniture_prod2;
		RoundCornerImageView rciv_furniture_prod3;
		RoundCornerImageView rciv_furniture_prod4;
		RoundCornerImageView rciv_furniture_prod5;
		RoundCornerImageView rciv_furniture_prod6;
		TextView tv_title;
		TextView tv_furniture_name1;
		TextView tv_furniture_name2;
		TextView tv_furniture_name3;
		TextView tv_furniture_name4;
		TextView tv_furniture_name5;
		TextView tv_furniture_name6;
		TextView tv_furniture_detail1;
		TextView tv_furniture_detail2;
		TextView tv_furniture_detail3;
		TextView tv_furniture_detail4;
		TextView tv_furniture_detail5;
		TextView tv_furniture_detail6;
	}
	
}
