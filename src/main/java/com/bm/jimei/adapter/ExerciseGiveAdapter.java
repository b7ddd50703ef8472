/*
 * Lists promotional products, each row with a rounded image, the product name, a labelled price, a
 * condition text and an introduction. Row data and image URLs come from two parallel lists inside
 * one ExerciseLists object and are read at the same position. The constructor accepts a null
 * ExerciseLists and leaves both lists null, which getCount reports as zero rows. refresh swaps in
 * both lists from a new object and redraws.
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
import com.bm.jimei.views.RoundCornerImageView;

import java.util.List;

public class ExerciseGiveAdapter extends BaseAdapter {

	private List<ExerciseLists.ExerciseData> exerciseDatas;
	private List<ExerciseLists.ImagesUrl> imagesUrls;
	private LayoutInflater listContainer;
	private MyApliction myApliction;
	private Context context;

	public ExerciseGiveAdapter(Context context, ExerciseLists exer,
			MyApliction myApliction) {
		this.listContainer = LayoutInflater.from(context);
		this.myApliction = myApliction;
		this.context = context;
		// With a null exer both fields stay null and getCount returns 0, so getView is not reached
		// until refresh supplies data.
		if (exer != null) {
			this.exerciseDatas = exer.getExerciseDatas();
			this.imagesUrls = exer.getImagesUrl();
		}
	}

	@Override
	public int getCount() {
		// Null and empty lists both give 0 rows.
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
		final ViewHolder viewHolder;
		if (convertView == null) {
			convertView = listContainer.inflate(
					R.layout.exercise_give_listview_item, null);
			viewHolder = new ViewHolder();

			viewHolder.exercise_give_listView_item_iv = (RoundCornerImageView) convertView
					.findViewById(R.id.exercise_give_listView_item_iv);
			viewHolder.exercise_give_title = (TextView) convertView
					.findViewById(R.id.exercise_give_title);
			viewHolder.exercise_give_original_price = (TextView) convertView
					.findViewById(R.id.exercise_give_original_price);
			viewHolder.exercise_give_discount_price = (TextView) convertView
					.findViewById(R.id.exercise_give_discount_price);
			viewHolder.exercise_give_content_tv = (TextView) convertView
					.findViewById(R.id.exercise_give_content_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ExerciseLists.ExerciseData exerciseData = exerciseDatas.get(position);
		// The image list needs at least as many entries as the data list; otherwise this get
		// throws for the trailing rows.
		ExerciseLists.ImagesUrl imagesUrl = imagesUrls.get(position);
		viewHolder.exercise_give_title.setText(exerciseData.getProName());
		// The label resource text and the price are joined with no separator.
		viewHolder.exercise_give_original_price.setText(context.getText(
				R.string.activity_group_purchase_jimei_price).toString()
				+ exerciseData.getPrice());
		// The view named for the discount price is filled with the bean's condition text, not with
		// a second price.
		viewHolder.exercise_give_discount_price.setText(exerciseData
				.getCondition1());
		viewHolder.exercise_give_content_tv.setText(exerciseData
				.getIntroduction());
		myApliction.getImageLoade().displayImage(
				"http://app.decor-shop.example/" + imagesUrl.getImage1(),
				viewHolder.exercise_give_listView_item_iv, myApliction.opt);

		return convertView;
	}

	/**
	 * The data list and the image list are replaced together, so they stay paired by position.
	 */
	public void refresh(ExerciseLists exer) {
		// Unlike the constructor, this method needs a non-null exer. A null argument throws before
		// either field changes.
		this.exerciseDatas = exer.getExerciseDatas();
		this.imagesUrls = exer.getImagesUrl();
		notifyDataSetChanged();
	}

	public static class ViewHolder {

		RoundCornerImageView exercise_give_listView_item_iv;
		TextView exercise_give_title;
		TextView exercise_give_original_price;
		TextView exercise_give_discount_price;
		TextView exercise_give_content_tv;
	}
}
