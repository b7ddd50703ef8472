/*
 * Shows product introduction rows, each with an image and its introduction text. The image address
 * is a fixed host plus the imagesUrls entry at the same position. Images are fetched through the
 * base activity's static image fetcher. Constructing the adapter also sets the host activity's
 * dialog text and hides that dialog's title.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.jimei.R;
import com.bm.jimei.activity._BaseActivity;
import com.bm.jimei.bean.ExerciseList;

import java.util.List;

public class CategoryWareAdapter extends BaseAdapter {
	private LayoutInflater listContainer; // 视图容器
	private List<ExerciseList.ExerciseData> exerciseLists;
	private List<ExerciseList.ImagesUrl> imagesUrls;
	private Context context;
	private String id = "";
	public boolean run = false;

	/**
	 * The context must be a _BaseActivity because its dialog is configured here; both lists are
	 * kept as passed, by reference.
	 */
	public CategoryWareAdapter(Context context,
			List<ExerciseList.ExerciseData> exerciseLists, List<ExerciseList.ImagesUrl> imagesUrls) {
		listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this.context = context;
		((_BaseActivity) context).dialog.setText("收藏成功");
		((_BaseActivity) context).dialog.setHideTitle(View.GONE);
		this.exerciseLists = exerciseLists;
		this.imagesUrls = imagesUrls;
	}

	@Override
	public int getCount() {
		return (exerciseLists != null && exerciseLists.size() > 0) ? exerciseLists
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

	private void getDrawable(final String picURL, ImageView imageView,
			final int index) {
		_BaseActivity.mImageFetcher.loadImage(picURL, imageView);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = listContainer.inflate(
					R.layout.ware_deail_commodity_intro_listivew_item, null);
			holder = new ViewHolder();

			holder.category_ware_lv_iv = (ImageView) convertView
					.findViewById(R.id.category_ware_lv_iv);

			holder.category_ware_content = (TextView) convertView
					.findViewById(R.id.category_ware_content);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// imagesUrls is read at the same position as the row data, so it needs at least as many
		// entries as exerciseLists or this throws IndexOutOfBoundsException.
		final ExerciseList.ExerciseData exerciseData = exerciseLists
				.get(position);
		holder.category_ware_content.setText(exerciseData.getIntroduction());
		String imageUrl = imagesUrls.get(position).getImage1();

		// getDrawable passes the full address straight to the static _BaseActivity.mImageFetcher,
		// which loads it into the row's image view.
		getDrawable(
				"http://app.furnishing.example/"
						+ imageUrl, holder.category_ware_lv_iv, position);

		return convertView;
	}

	public static class ViewHolder {
		ImageView category_ware_lv_iv;
		TextView category_ware_content;

	}
}
