/*
 * Lists claimable coupons, each row with an image, a description, a face value and a claim button,
 * and sends the claim request. Tapping a row's button records its position in index and sends a
 * claim through HttpRequest with the caller's AjaxCallBack. The host is expected to pass the
 * parsed response to success. On status "0", success marks the recorded row with status "3",
 * rebinds the list and shows the outcome in the activity's dialog. The dialog's confirm button is
 * wired in the constructor so that it hides the dialog again.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.pc.ioc.internet.AjaxCallBack;
import com.bm.jimei.R;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.activity._BaseActivity;
import com.bm.jimei.bean.CouponsInfo;
import com.bm.jimei.bean.ReceiveCoupons;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.views.RoundCornerImageView;

import java.util.ArrayList;
import java.util.List;

/** 
 * 
 * @Description 你可以领同类型的优惠券listview适配器  
 *
 */
public class ExerciseCouponsAdapter extends BaseAdapter {

	public ArrayList<CouponsInfo.ExerciseData> exerciseDatas;
	public ArrayList<CouponsInfo.ImagesUrl>imagesUrls;
	private LayoutInflater listContainer;
	private MyApliction myApliction;
	private Context context;
	private AjaxCallBack callback;
	private _BaseActivity activity;
	public ExerciseCouponsAdapter(Context context,
			ArrayList<CouponsInfo.ExerciseData> exerciseDatas2,ArrayList<CouponsInfo.ImagesUrl>imagesUrls,
			MyApliction myApliction, AjaxCallBack callback) {
		this.listContainer=LayoutInflater.from(context);
		this.context=context;
		this.callback = callback;
		this.myApliction = myApliction;
		// The cast makes construction throw unless the context is a _BaseActivity. Its pop_ok view
		// must already exist, because a listener is attached to it right away.
		this.activity=(_BaseActivity) context;
		activity.pop_ok.setOnClickListener(new click());
		this.exerciseDatas = exerciseDatas2;
		this.imagesUrls=imagesUrls;
	}

	@Override
	public int getCount() {
		// A null or empty coupon list gives 0 rows, so getView never runs without data.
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

			convertView = listContainer
					.inflate(R.layout.exercise_coupons_listview_item, null);
			viewHolder = new ViewHolder();
			viewHolder.exercise_conpons_listView_item_iv = (RoundCornerImageView) convertView
					.findViewById(R.id.exercise_conpons_listView_item_iv);
			viewHolder.exercise_coupons_content_tv = (TextView) convertView
					.findViewById(R.id.exercise_coupons_content_tv);
			viewHolder.tv_value = (TextView) convertView
					.findViewById(R.id.tv_value);
			viewHolder.exercise_coupons_btn = (Button) convertView
					.findViewById(R.id.exercise_coupons_btn);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CouponsInfo.ExerciseData couponsInfo = exerciseDatas.get(position);
		// The image list is read at the same position as the coupon list. If it is shorter, this
		// call throws for the trailing rows.
		CouponsInfo.ImagesUrl imagesUrl=imagesUrls.get(position);
		System.out.println("couponsInfo = " + couponsInfo.getStauts());
		viewHolder.exercise_coupons_content_tv.setText(couponsInfo.getExplanation());
		viewHolder.tv_value.setText("面值:  ￥" + couponsInfo.getDenomination());

		// 状态 "3" 表示已领取
		if ("3".equals(couponsInfo.getStauts())) {
			// Both branches set the background, the text and the enabled state, so a recycled
			// button never keeps the look of the previous row.
			viewHolder.exercise_coupons_btn
					.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.coupons_received));
			viewHolder.exercise_coupons_btn.setText("已领取");
			viewHolder.exercise_coupons_btn.setEnabled(false);
		} else {

			viewHolder.exercise_coupons_btn
					.setBackgroundDrawable(context.getResources().getDrawable(
							R.drawable.coupons_));
			viewHolder.exercise_coupons_btn.setEnabled(true);
			viewHolder.exercise_coupons_btn.setText("我要领");

		}

		// The bundle travels with the button, so the shared click listener can tell which coupon
		// id and which row were tapped.
		Bundle bundle = new Bundle();
		bundle.putInt("id", couponsInfo.getId());
		bundle.putInt("position", position);
		viewHolder.exercise_coupons_btn.setTag(bundle);
		// A focusable button inside a ListView row takes focus and stops the row itself from
		// receiving clicks. Turning focus off keeps both the row and the button clickable.
		viewHolder.exercise_coupons_btn.setFocusable(false);
		viewHolder.exercise_coupons_btn.setFocusableInTouchMode(false);
		viewHolder.exercise_coupons_btn.setOnClickListener(new click());
		
		String url=imagesUrl.getImage1();
		myApliction.getImageLoade().displayImage("http://app.decor-shop.example/"+url, viewHolder.exercise_conpons_listView_item_iv, myApliction.opt);
		
		return convertView;
	}

	/**
	 * Any status other than "0" keeps the failure text and leaves the list unchanged. The dialog
	 * is shown in both cases.
	 */
	public void success(ReceiveCoupons receiveCoupons) {
		String text = "领取优惠券失败!";
		if (receiveCoupons.getStatus().equals("0")) {
			text = "恭喜你,领取优惠券成功!\n可到订单中心查看";
			// index is -1 only while no row button has been tapped. Otherwise it names the row
			// whose claim was sent last.
			if (index != -1) {
				exerciseDatas.get(index).setStauts("3");
			}
			// Passing the same list back only reassigns it and notifies, which redraws the marked
			// row with its disabled, already-claimed button.
			refresh(exerciseDatas);
		}
		activity.dialog.setText(text);
		activity.showDiaLog();
	}

	/**
	 * The position of the row whose button was tapped last. -1 means no button has been tapped
	 * yet, and success then skips marking a row.
	 */
	private int index = -1;

	/**
	 * Accepts any List. An ArrayList, or null, is stored as is; any other list is copied into a
	 * new ArrayList, because the field is declared as ArrayList.
	 */
	public void refresh(List<CouponsInfo.ExerciseData> exerciseDatas) {
		this.exerciseDatas = exerciseDatas == null || exerciseDatas instanceof ArrayList
				? (ArrayList<CouponsInfo.ExerciseData>) exerciseDatas
				: new ArrayList<CouponsInfo.ExerciseData>(exerciseDatas);
		notifyDataSetChanged();
	}

	/**
	 * One listener type serves both the dialog's confirm button and every row button, telling them
	 * apart by view id.
	 */
	private class click implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pop_ok:
				activity.hideDiaLog();
				break;
			case R.id.exercise_coupons_btn:
				Bundle bundle = (Bundle) v.getTag();
				int id = bundle.getInt("id");
				int position = bundle.getInt("position");
				// index is set before the request goes out, so the response later handled by
				// success applies to this row.
				index = position;
				// The coupon id is sent as a string. The value 101 is passed to the request
				// unchanged.
				HttpRequest.exerciseReceivedCoupons(101, context, id + "",
						callback);
				break;
			}
		}
	}

	/**
	 * Caches a row's child views. It is stored as the row's tag so recycled rows skip
	 * findViewById.
	 */
	public static class ViewHolder {
		RoundCornerImageView exercise_conpons_listView_item_iv;
		TextView exercise_coupons_content_tv;
		TextView tv_value;
		Button exercise_coupons_btn;
	}
}
