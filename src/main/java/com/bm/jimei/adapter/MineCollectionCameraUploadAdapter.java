/*
 * Fills the photo grid of the camera upload screen. Every cell but the last loads an uploaded
 * image by its stored path, and the last cell shows a drawable whose click calls startCamera on
 * the hosting activity. Cells are recycled through a ViewHolder in the view tag, so getView sets
 * the click listener on both paths.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bm.jimei.R;
import com.bm.jimei.activity.Mine_Collection_CameraUpload_Activity;
import com.bm.jimei.activity.MyApliction;

import java.util.ArrayList;

/**
 * 我的--拍照上传 图片网格适配器. Every entry but the last is an image address; the last entry is
 * the drawable id of the "add" cell (camera_start or start_camera), which opens the camera.
 */
public class MineCollectionCameraUploadAdapter extends BaseAdapter {

	/**
	 * Cast to Mine_Collection_CameraUpload_Activity when the last cell is clicked, so the adapter
	 * must be built with that activity as its context.
	 */
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<String> list;
	private MyApliction myapp;

	public MineCollectionCameraUploadAdapter(Context context, ArrayList<String> list,
			MyApliction myapp) {
		this.context = context;
		this.list = list;
		this.myapp = myapp;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.activity_mine_collection_camera_upload_gv_item, null);
			viewHolder.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (position == list.size() - 1) {
			// 拍照按钮
			viewHolder.iv_photo.setImageResource(Integer.parseInt(list.get(position)));
			viewHolder.iv_photo.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((Mine_Collection_CameraUpload_Activity) context).startCamera();
				}
			});
		} else {
			// Clearing the listener keeps a recycled cell that was once the last cell from still
			// opening the camera.
			viewHolder.iv_photo.setOnClickListener(null);
			myapp.getImageLoade().displayImage("http://app.decor.example/" + list.get(position),
					viewHolder.iv_photo, myapp.opt);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView iv_photo;
	}
}
