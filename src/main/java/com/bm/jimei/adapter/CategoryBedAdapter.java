/*
 * Binds a list of product rows. Each row shows a rounded image, a title, a price, a popularity
 * percentage and an introduction, plus a share area that passes the row's name, introduction and
 * image address to Utility.share. Products and their image addresses come as two lists taken from
 * an ExerciseLists and matched by position. refresh replaces both lists and asks the list view to
 * redraw. Images load through the application's image loader with its shared display options.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.android.pc.ioc.inject.InjectPLayer;
import com.android.pc.ioc.internet.AjaxCallBack;
import com.bm.jimei.R;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.activity._BaseActivity;
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.until.Utility;
import com.bm.jimei.views.RoundCornerImageView;

import java.util.List;

@InjectPLayer(R.layout.category_listview)
public class CategoryBedAdapter extends BaseAdapter {
	private LayoutInflater listContainer; // 视图容器
	/**
	 * Row data read by position in getCount and getView; imagesUrls is read at the same positions,
	 * so its entries line up with these index for index.
	 */
	public List<ExerciseLists.ExerciseData> exerciseLists;
	public List<ExerciseLists.ImagesUrl> imagesUrls;
	private Context context;
	private AjaxCallBack callback;
	private MyApliction myApliction;
	private String id = "";

	public CategoryBedAdapter(Context context, ExerciseLists exerciseLists,
			MyApliction myApliction, AjaxCallBack callback) {
		listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this.context = context;
		this.callback = callback;
		this.myApliction = myApliction;
		// With a null ExerciseLists both lists stay null, so getCount reports zero rows and
		// getView is not reached until refresh supplies data.
		if (exerciseLists != null) {
			this.exerciseLists = exerciseLists.getExerciseDatas();
			this.imagesUrls = exerciseLists.getImagesUrl();
		}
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder as its tag, so the child views are looked
		// up only once per inflated row.
		if (convertView == null) {
			convertView = listContainer.inflate(
					R.layout.category_bed_listview_item, null);
			holder = new ViewHolder();

			holder.category_bed_lv_iv = (RoundCornerImageView) convertView
					.findViewById(R.id.category_bed_lv_iv);
			holder.category_bed_lv_share = (LinearLayout) convertView
					.findViewById(R.id.category_bed_lv_share);
			holder.category_bed_lv_title = (TextView) convertView
					.findViewById(R.id.category_bed_lv_title);
			holder.category_bed_lv_price = (TextView) convertView
					.findViewById(R.id.category_bed_lv_price);
			holder.category_bed_lv_top = (TextView) convertView
					.findViewById(R.id.category_bed_lv_top);
			holder.category_bed_lv_content = (TextView) convertView
					.findViewById(R.id.category_bed_lv_content);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ExerciseLists.ExerciseData exerciseData = exerciseLists
				.get(position);
		// The price text is the money string resource followed by the raw price, so a price of
		// 1299 shows as that prefix plus 1299.
		holder.category_bed_lv_price.setText(context.getText(R.string.money)
				.toString() + exerciseData.getPrice());
		holder.category_bed_lv_title.setText(exerciseData.getProName());
		// Popularity is shown as a percentage: an rqz of 85 produces 人气:85%.
		holder.category_bed_lv_top.setText("人气:" + exerciseData.getRqz() + "%");
		holder.category_bed_lv_content.setText(exerciseData.getIntroduction());

		// Any exception while resolving or loading the image, such as a null or shorter imagesUrls
		// list, is caught and printed, so the text fields bound above still appear.
		try {
			String imageUrl = imagesUrls.get(position).getImage1();
			holder.category_bed_lv_iv.setTag(imageUrl);
			System.out.println("CategoryBedAdapter id = "+exerciseData.getId());
			
				// The relative path from imagesUrls is appended to the fixed host address, and the
				// application's image loader fetches it using the shared options in opt.
				myApliction.getImageLoade().displayImage("http://app.furnishing.example/"+imageUrl,
						holder.category_bed_lv_iv, myApliction.opt);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A new listener is set on every bind and replaces the one from the row's earlier
		// position, so a tap on a recycled row shares the product now shown in it.
		holder.category_bed_lv_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The platform list is fetched only to log its first entry; the share itself goes
				// through Utility.share.
				Platform[] platforms = ShareSDK.getPlatformList(context);
				Log.i("=-=========", platforms[0] + "----");
				// imagesUrls is read when the share area is tapped, so it reflects any refresh
				// made after the row was bound. A row without a picture shares the bare base path.
				String imageUrl = imagesUrls != null && position < imagesUrls.size()
						? imagesUrls.get(position).getImage1() : "";
				Utility.share(
						exerciseData.getProName(),
						exerciseData.getIntroduction(),
						"http://app.furnishing.example/"
								+ imageUrl, context);
			}
		});

		return convertView;
	}

	/**
	 * 刷新
	 */
	public void refresh(ExerciseLists exerciseLists) {
		// Rows are taken from getData here and image addresses from getImagesUrl, and the argument
		// must not be null; notifyDataSetChanged then makes the list call getCount and getView
		// again against the new lists.
		this.exerciseLists = exerciseLists.getData();
		this.imagesUrls = exerciseLists.getImagesUrl();
		this.notifyDataSetChanged();
	}

	/**
	 * Caches the child views of one inflated row and is stored as that row view's tag.
	 */
	public static class ViewHolder {
		RoundCornerImageView category_bed_lv_iv;
		LinearLayout category_bed_lv_collect;
		LinearLayout category_bed_lv_share;
		TextView category_bed_lv_title;
		TextView category_bed_lv_price;
		TextView category_bed_lv_top;
		TextView category_bed_lv_content;

	}
}
