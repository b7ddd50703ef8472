/*
 * Fills a ListView with flash-sale rows from an ExerciseLists result, reading product data and
 * image URLs as two lists matched by index. getView shows a labelled flash-sale price, the
 * product's price, its introduction and a date range. The start and end time strings are sliced at
 * fixed character offsets, so each must hold at least eight characters or substring throws
 * StringIndexOutOfBoundsException. The row count follows only the data list, so the image list
 * must be at least as long. Views are cached in a ViewHolder tag for row recycling.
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
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.bean.ExerciseLists.ExerciseData;
import com.bm.jimei.bean.ExerciseLists.ImagesUrl;
import com.bm.jimei.views.RoundCornerImageView;

import java.util.List;

public class ExerciseSeckillAdapter extends BaseAdapter {

	private LayoutInflater listContainer;
	private List<ExerciseData> exerciseDatas;
	private List<ImagesUrl> imagesUrls;
	private MyApliction myApliction;
	private Context context;

	public ExerciseSeckillAdapter(Context context, ExerciseLists exer,
			MyApliction myApliction) {
		this.listContainer = LayoutInflater.from(context);
		this.myApliction = myApliction;
		this.context = context;
		// A null ExerciseLists leaves both lists null, giving zero rows.
		if (exer != null) {
			exerciseDatas = exer.getExerciseDatas();
			imagesUrls = exer.getImagesUrl();
		}
	}

	@Override
	public int getCount() {
		return exerciseDatas != null && exerciseDatas.size() > 0 ? exerciseDatas
				.size() : 0;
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
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated with no parent, so the root layout params from the item layout are not
			// applied.
			convertView = listContainer
					.inflate(R.layout.seckill_listview_item, null);
			viewHolder = new ViewHolder();
			viewHolder.seckill_intr_iv = (RoundCornerImageView)convertView
					.findViewById(R.id.seckill_intr_iv);
			viewHolder.seckill_intr_discount_tv = (TextView)convertView
					.findViewById(R.id.seckill_intr_discount_tv);
			viewHolder.seckill_intr_cotent = (TextView)convertView
					.findViewById(R.id.seckill_intr_cotent);
			viewHolder.seckill_title_price_tv = (TextView)convertView
					.findViewById(R.id.seckill_title_price_tv);
			viewHolder.seckill_jm_price_tv = (TextView)convertView
					.findViewById(R.id.seckill_jm_price_tv);
			viewHolder.seckill_time_tv = (TextView)convertView
					.findViewById(R.id.seckill_time_tv);
			// Caching the holder lets recycled rows skip the six lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ExerciseData exerciseData = exerciseDatas.get(position);
		// Read at the same position as the data, with no size check against the image list.
		ImagesUrl imagesUrl = imagesUrls.get(position);

		// The flash-sale label is followed directly by condition1, with no separator.
		viewHolder.seckill_title_price_tv.setText(context.getText(R.string.activity_group_purchase_seckill_price).toString()+exerciseData.getCondition1());
		// 起止时间为 yyyyMMdd 格式，显示为 yyyy-MM-dd
		viewHolder.seckill_time_tv.setText(context.getText(R.string.activity_group_purchase_seckill_time).toString()+" "+exerciseData.getStartTime().substring(0, 4) +"-"+exerciseData.getStartTime().substring(4, 6) +"-"+exerciseData.getStartTime().substring(6, 8)+"  至"+exerciseData.getEndTime().substring(0, 4) +"-"+exerciseData.getEndTime().substring(4, 6) +"-"+exerciseData.getEndTime().substring(6, 8));

		viewHolder.seckill_jm_price_tv.setText(context.getText(R.string.activity_group_purchase_jimei_price).toString() + exerciseData.getPrice());
		viewHolder.seckill_intr_cotent.setText(exerciseData.getIntroduction());
		// The image path is appended to a fixed server prefix, then loaded with the application's
		// shared options.
		myApliction.getImageLoade().displayImage(
				"http://app.example/" + imagesUrl.getImage1(),
				viewHolder.seckill_intr_iv, myApliction.opt);
		return convertView;
	}
	
	public static class ViewHolder {
		RoundCornerImageView seckill_intr_iv;
		TextView seckill_intr_discount_tv;
		TextView seckill_intr_cotent;
		TextView seckill_title_price_tv;
		TextView seckill_jm_price_tv;
		TextView seckill_time_tv;
	}

	/**
	 * On null input the old lists stay, and the redraw still happens.
	 */
	public void refresh(ExerciseLists exer) {
		if (exer != null) {
			exerciseDatas = exer.getExerciseDatas();
			imagesUrls = exer.getImagesUrl();
		}
		notifyDataSetChanged();
	}
}
