/*
 * Supplies gallery cells, each holding one image sized to half the screen width. Each image is
 * loaded from a relative image path joined to a fixed host address. When the path list is empty,
 * one cell is still shown and the image loader is given a null address for it.
 */
package com.bm.jimei.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.pc.ioc.inject.InjectPLayer;
import com.bm.jimei.R;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.activity._BaseActivity;

import java.util.ArrayList;

@InjectPLayer(R.layout.category_listview)
public class CategoryDeailGalleryAdapter extends BaseAdapter {
	private LayoutInflater listContainer; // 视图容器
	public ArrayList<String> imagesUrls; // 数据源
	private Context context;
	private _BaseActivity activity;
	private MyApliction myApliction;
	private int width;

	public CategoryDeailGalleryAdapter(Context context,
			ArrayList<String> imagesUrls, MyApliction myApliction) {
		listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this.imagesUrls = imagesUrls;
		this.context = context;
		this.myApliction = myApliction;
		// The context must be an Activity, and more precisely a _BaseActivity, because it is cast
		// to both; the display metrics give the screen width in pixels.
		activity = (_BaseActivity) context;
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		width = dm.widthPixels;
	}

	/**
	 * imagesUrls must not be null, since its size is read directly here.
	 */
	@Override
	public int getCount() {
		// 无图片时仍显示一个占位项
		return imagesUrls.size() != 0 ? imagesUrls.size() : 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void getDrawable(String imagesUr, ImageView imageView, int item) {
		_BaseActivity.mImageFetcher.loadImage(imagesUr, imageView);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.lay2, null);
			holder = new ViewHolder();
			holder.lay2_iv = (ImageView) convertView.findViewById(R.id.lay2_iv);
			LinearLayout.LayoutParams mlp = (LinearLayout.LayoutParams) holder.lay2_iv
					.getLayoutParams();
			// Width is fixed to half the screen when a cell is inflated, so a 1080-pixel-wide
			// screen gives 540-pixel images, and height wraps the content; recycled cells keep
			// these params.
			mlp.width = width / 2;
			mlp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			holder.lay2_iv.setLayoutParams(mlp);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// With no paths getCount returns 1, so position 0 lands in the else branch, which passes a
		// null address to the loader instead of reading the empty list.
		if (imagesUrls.size() != 0) {
			String imageUrl = imagesUrls.get(position);
			myApliction.getImageLoade()
					.displayImage(
							"http://app.furnishing.example/" + imageUrl,
							holder.lay2_iv, myApliction.opt);
		} else {
			myApliction.getImageLoade().displayImage(null, holder.lay2_iv,
					myApliction.opt);
		}

		return convertView;
	}

	public static class ViewHolder {
		public ImageView lay2_iv;
	}

}
