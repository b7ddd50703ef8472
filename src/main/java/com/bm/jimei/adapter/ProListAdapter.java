/*
 * Binds products into list rows that show an image, a name, a price with a currency prefix and an
 * introduction, plus a share area that passes the name, introduction and image address to
 * Utility.share. Each row is read by position from two parallel lists in the ExerciseLists object:
 * its exercise data and its image entries. Recycled rows take their child views from a ViewHolder
 * stored as the row's tag.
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
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.until.Utility;
import com.bm.jimei.views.RoundCornerImageView;

import java.util.ArrayList;

public class ProListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private MyApliction myapp;
	private ExerciseLists prodList;
	public ArrayList<ExerciseLists.ExerciseData> list;
	
	public ProListAdapter(Context context,MyApliction myyapp,
			ExerciseLists prodList){
		this.context = context;
		this.prodList = prodList;
		this.myapp = myyapp;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// Counts the exercise data only, so the image list must line up with it by position.
		return prodList.getExerciseDatas().size();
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
		ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.activity_prod_list_lv_item, null);
			viewHolder.rciv_prod_head= (RoundCornerImageView) convertView.findViewById(R.id.rciv_prod_head);
			viewHolder.tv_new_prod_name = (TextView) convertView.findViewById(R.id.tv_new_prod_name);
			viewHolder.tv_new_prod_price = (TextView) convertView.findViewById(R.id.tv_new_prod_price);
			viewHolder.tv_new_prod_instruction = (TextView) convertView.findViewById(R.id.tv_new_prod_instruction);
			viewHolder.ll_share_area = (LinearLayout) convertView.findViewById(R.id.ll_share_area);
			viewHolder.ll_collect_area = (LinearLayout) convertView.findViewById(R.id.ll_collect_area);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Refreshed on each bind so the share listener has a list to read; the cast requires
		// getExerciseDatas to return an ArrayList.
		list = (ArrayList<ExerciseLists.ExerciseData>) prodList.getExerciseDatas();
		// Wrapped so that a failed image lookup or load only prints a stack trace, while the text
		// fields below still bind.
		try{
			String imageUrl =  prodList.getImagesUrl().get(position).getImage1();
			myapp.getImageLoade().displayImage("http://app.mall.example/"+imageUrl,viewHolder.rciv_prod_head,myapp.opt);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		viewHolder.tv_new_prod_name.setText(list.get(position).getProName());
		// The price text is the money string resource followed by the raw price, so a price of 25
		// shows as that prefix and then 25.
		viewHolder.tv_new_prod_price.setText(context.getText(R.string.money).toString()+list.get(position).getPrice());
		viewHolder.tv_new_prod_instruction.setText(list.get(position).getIntroduction());
		// A new listener replaces the row's previous one on each bind and captures the final
		// position argument of this call.
		viewHolder.ll_share_area.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Platform[] platforms = ShareSDK.getPlatformList(context);
				Log.i("=-=========", platforms[0]+"----");
				Utility.share(list.get(position).getProName(),
						list.get(position).getIntroduction(), "http://app.mall.example/"+prodList.getImagesUrl().get(position).getImage1(),
						context);
			}
			
		});
		return convertView;
	}
	
	class ViewHolder{
		RoundCornerImageView rciv_prod_head;
		TextView tv_new_prod_name;
		TextView tv_new_prod_price;
		TextView tv_new_prod_instruction;
		LinearLayout ll_share_area;
		LinearLayout ll_collect_area;
	}

}
