/*
 * Shows a list of categories built from ClassifyBean.Data entries. Each row has a name and an
 * icon. The icon address is a fixed host plus the entry's own image path. It is loaded by the
 * application's image loader with its shared display options.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectPLayer;
import com.bm.jimei.R;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.activity._BaseActivity;
import com.bm.jimei.bean.ClassifyBean;
import com.bm.jimei.bean.ExerciseList;

import java.util.ArrayList;
import java.util.List;

@InjectPLayer(R.layout.category_listview)
public class DecorateAdapter extends BaseAdapter {
	private LayoutInflater listContainer; // 视图容器
	public ArrayList<ClassifyBean.Data> exerciseLists; // 数据源
	private List<ExerciseList.ImagesUrl> imagesUrls;
	private Context context;
	private MyApliction myapp;

	/**
	 * The list is kept by reference in the public exerciseLists field, so changes made to it show
	 * once notifyDataSetChanged is called.
	 */
	public DecorateAdapter(Context context,MyApliction myapp, ArrayList<ClassifyBean.Data> list,
			List<ExerciseList.ImagesUrl> imagesUrls) {
		listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this.myapp = myapp;
		this.exerciseLists = list;
		this.context = context;
		this.imagesUrls = imagesUrls;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows, so getView is not asked for any position.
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
					R.layout.category_listview_item, null);
			holder = new ViewHolder();

			holder.furni_category_iv = (ImageView) convertView
					.findViewById(R.id.furni_category_iv);
			holder.category_listview_item_name = (TextView) convertView
					.findViewById(R.id.category_listview_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both the name and the icon path come from the same ClassifyBean.Data entry at this
		// position.
		holder.category_listview_item_name.setText(exerciseLists.get(position).getContent());
		String imageUrl = exerciseLists.get(position).getImageUrl();
		// Each bind issues a new displayImage call, so a recycled row's icon is replaced with the
		// one for its current position.
		myapp.getImageLoade().displayImage("http://app.furnishing.example/" + imageUrl,
				holder.furni_category_iv, myapp.opt);
		return convertView;
	}

	public static class ViewHolder {
		ImageView furni_category_iv;
		TextView category_listview_item_name;
	}
}
