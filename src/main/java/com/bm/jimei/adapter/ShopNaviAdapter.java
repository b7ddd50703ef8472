/*
 * Binds shop entries into rows with a picture and a name. Names come from the bean's data list and
 * pictures from its image list at the same position, loaded through the application's image loader
 * with a fixed host prefix.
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
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.bean.IndexShopListBean;

import java.util.ArrayList;

public class ShopNaviAdapter extends BaseAdapter {

	private IndexShopListBean shopListBean;
	private MyApliction myapp;
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<IndexShopListBean.Data> list;

	public ShopNaviAdapter(Context context, MyApliction myyapp, IndexShopListBean shopListBean) {
		this.shopListBean = shopListBean;
		this.myapp = myyapp;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count follows the data list only.
		return shopListBean.getData().size();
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_shop_navi_lv_item, null);
			viewHolder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			viewHolder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Copied into the field on each bind and then read by position for the name.
		list = shopListBean.getData();
		// This lookup is not guarded, so the image list must have an entry for every row position.
		String imageUrl = shopListBean.getImagesUrl().get(position).getImage1();
		// Loading is skipped when the image path is null, empty or the literal text null.
		if(imageUrl!=null&&!"".equals(imageUrl)&&!"null".equals(imageUrl)){
			myapp.getImageLoade().displayImage("http://app.mall.example/" + imageUrl, viewHolder.iv_pic, myapp.opt);
		}
		viewHolder.tv_shop_name.setText(list.get(position).getName());
		return convertView;
	}

	class ViewHolder {
		ImageView iv_pic;
		TextView tv_shop_name;
	}

}
