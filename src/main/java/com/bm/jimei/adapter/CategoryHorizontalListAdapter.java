/*
 * Lays out a horizontal row of category titles. Each cell is one third of the given width, with
 * 8-pixel top and bottom margins. The selected flag on each CategoryTitleBean.Data decides the
 * highlight. A selected item gets purple text and a visible underline; an unselected one gets
 * black text and a hidden underline.
 */
package com.bm.jimei.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.jimei.R;
import com.bm.jimei.bean.CategoryTitleBean;

import java.util.ArrayList;

public class CategoryHorizontalListAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	public ArrayList<CategoryTitleBean.Data> classEntivities;
	private int width;
	/**
	 * width is the total width the titles share, and each cell takes width/3, so 1080 gives
	 * 360-pixel cells; the list is kept as passed, and getCount reads it without a null check.
	 */
	public CategoryHorizontalListAdapter(Context context,ArrayList<CategoryTitleBean.Data> classEntivities2,int width){
		this.inflater =LayoutInflater.from(context);
		this.context = context;
		this.classEntivities = classEntivities2;
		this.width = width;
	}

	public int getCount() {
		return classEntivities.size();
	}

	public Object getItem(int position) {
		return classEntivities.get(position);
	}

	public long getItemId(int position) {
		// The item id is the data object's hash code, so ids follow however CategoryTitleBean.Data
		// computes hashCode.
		return classEntivities.get(position).hashCode();
	}

	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView ==null){
			convertView = inflater.inflate(R.layout.activity_category_title_hlist_item, null);
			holder = new ViewHolder();
			holder.ll_title = (RelativeLayout)convertView.findViewById(R.id.ll_title);
			holder.line_r = (ImageView) convertView.findViewById(R.id.iv_interest_add_class_item_line_r);
			holder.name = (TextView)convertView.findViewById(R.id.tv_interest_add_class_item_name);
			holder.iv_tab_line = (ImageView) convertView.findViewById(R.id.iv_tab_line);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		holder.name.setText(classEntivities.get(position).getContent());
		// Every branch scales the name to 1.2; only the last one, where currPos is larger than
		// position, also hides the right-hand divider.
		if (currPos == position) {
			holder.name.setScaleX(1.2f);
			holder.name.setScaleY(1.2f);
		} else if (currPos < position) {
			holder.name.setScaleX(1.2f);
			holder.name.setScaleY(1.2f);
		} else if (currPos > position) {
			holder.name.setScaleX(1.2f);
			holder.name.setScaleY(1.2f);
			holder.line_r.setVisibility(View.GONE);
		}
		// The layout params are rebuilt on each bind, and the 8-pixel margins are raw pixel
		// values, not density-scaled.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width/3, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = 8;
		layoutParams.bottomMargin= 8;
		holder.ll_title.setLayoutParams(layoutParams);
		if(classEntivities.get(position).isIsselected()){
			holder.name.setTextColor(context.getResources().getColor(R.color.purple));
			holder.iv_tab_line.setVisibility(View.VISIBLE);
		}else{
			holder.name.setTextColor(context.getResources().getColor(R.color.black));
			// INVISIBLE rather than GONE keeps the underline's space in the layout, so unselected
			// cells are laid out like selected ones.
			holder.iv_tab_line.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	class ViewHolder{
		ImageView line_r;
		TextView name;
		ImageView iv_tab_line;
		RelativeLayout ll_title;
	}
	
	/**
	 * Compared with position in getView; nothing in this class assigns it, so it holds its default
	 * of 0.
	 */
	private int currPos;
}
