/*
 * Lists decoration samples with a rounded image, name, price and introduction on each row. Each
 * row's share area passes that sample's name, introduction and image address to Utility.share. The
 * data is a list of DecorationSamplesBean.Data kept as passed. Images load through the
 * application's image loader with its shared options.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.bm.jimei.R;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.bean.DecorationSamplesBean;
import com.bm.jimei.until.Utility;
import com.bm.jimei.views.RoundCornerImageView;

import java.util.ArrayList;

public class DecorationCompanyAllWorksAdapter extends BaseAdapter {
	public ArrayList<DecorationSamplesBean.Data> list;
	private Context context;
	private LayoutInflater inflater;
	private MyApliction myapp;
	/**
	 * list must not be null, since getCount reads its size directly; the list is stored by
	 * reference in the public field.
	 */
	public DecorationCompanyAllWorksAdapter(Context context,MyApliction myyapp,ArrayList<DecorationSamplesBean.Data> list2) {
		this.context = context;
		list = list2;
		myapp = myyapp;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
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
		/** 声明ViewHolder */
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			/** 通过布局文件，获取View */
			convertView = inflater.inflate(R.layout.fragment_decoration_samples_lv_item, null);
			/** 得到各个控件对象 */
			holder.rciv_decoration_samples_head = (RoundCornerImageView) convertView.findViewById(R.id.rciv_decoration_samples_head);
			holder.tv_decoration_samples_name = (TextView) convertView.findViewById(R.id.tv_decoration_samples_name);
			holder.tv_decoration_samples_price = (TextView) convertView.findViewById(R.id.tv_decoration_samples_price);
			holder.tv_decoration_samples_instruction = (TextView) convertView.findViewById(R.id.tv_decoration_samples_instruction);
			holder.ll_share_area = (LinearLayout) convertView.findViewById(R.id.ll_share_area);
			holder.ll_collect_area = (LinearLayout) convertView.findViewById(R.id.ll_collect_area);
			convertView.setTag(holder);
		} else {
			/** 获取holder */
			holder = (ViewHolder) convertView.getTag();
		}
		/** 设置TextView显示的内容，即我们存放在动态数组中的数据 */
		final String imageUrl = list.get(position).getImageUrl();
		// The image path is read once at bind time and captured as final by the share listener,
		// while name and introduction are read from list again when the share area is tapped.
		myapp.getImageLoade().displayImage("http://app.furnishing.example/"+imageUrl, holder.rciv_decoration_samples_head,myapp.opt);
		holder.tv_decoration_samples_name.setText(list.get(position).getProName());
		// Price text is the money string resource followed by the raw price, so 5800 shows as that
		// prefix plus 5800.
		holder.tv_decoration_samples_price.setText(context.getText(R.string.money).toString()+list.get(position).getPrice());
		holder.tv_decoration_samples_instruction.setText(list.get(position).getIntroduction());
		// A fresh listener is attached on every bind, so a recycled row shares the sample at its
		// current position.
		holder.ll_share_area.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The platform list is fetched only to log its first entry; the share itself goes
				// through Utility.share.
				Platform[] platforms = ShareSDK.getPlatformList(context);
				Log.i("=-=========",platforms[0] + "----");
				Utility.share(
						list.get(position).getProName(),
						list.get(position).getIntroduction(),
						"http://app.furnishing.example/" + imageUrl, context);
			}
		});
		
		return convertView;
	}
	
	/** 建立ViewHolder辅助类 */
	class ViewHolder {
		RoundCornerImageView rciv_decoration_samples_head;
		TextView tv_decoration_samples_name;
		TextView tv_decoration_samples_price;
		TextView tv_decoration_samples_instruction;
		LinearLayout ll_share_area,ll_collect_area;
	}

}
