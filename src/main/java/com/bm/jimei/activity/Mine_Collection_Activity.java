/*
 * Collection menu screen. Six rows open the collection screens for new-product recommendations,
 * goods, stores, brand business, decoration samples and camera uploads, and the title bar's right
 * button opens the "more" collection screen.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;

@InjectLayer(value = R.layout.activity_mine_collection, parent = R.id.ll_body)
public class Mine_Collection_Activity extends _BaseActivity {
	class Views2 {
		/**
		 * Every row uses click3, which picks the target screen by view id; an unknown id does
		 * nothing.
		 */
		@InjectBinder(listeners = OnClick.class, method = "click3")
		LinearLayout ll_newprod_recommend, ll_general_goods, ll_store, ll_customers_order,
		ll_decoration_samples, ll_camera_upload;
	}

	@InjectAll
	Views2 v2;

	@InjectInit
	private void initDate() {
		// Shows the shared title bar and gives its right button its own listener rather than a
		// case in click3.
		get_title_top_layout().setVisibility(View.VISIBLE);
		get_title_top_title().setText(R.string.mine_jimei_collect);
		get_title_top_right_bt().setText(R.string.mine_jimei_more);
		get_title_top_right_bt().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Mine_Collection_Activity.this, Mine_Collection_More_Activity.class));
			}
		});
	}

	public void click3(View view) {
		switch (view.getId()) {
		case R.id.ll_newprod_recommend:
			startActivity(new Intent(this, Mine_Collection_New_Prod_Recommend_Activity.class));
			break;
		case R.id.ll_general_goods:
			startActivity(new Intent(this, Mine_Collection_Goods_Activity.class));
			break;
		case R.id.ll_store:
			startActivity(new Intent(this, Mine_Collection_Store_Activity.class));
			break;
		case R.id.ll_customers_order:
			startActivity(new Intent(this, Mine_Collection_Brand_Business_Activity.class));
			break;
		case R.id.ll_decoration_samples:
			startActivity(new Intent(this, Mine_Collection_Decoration_Samples_Activity.class));
			break;
		case R.id.ll_camera_upload:
			startActivity(new Intent(this, Mine_Collection_CameraUpload_Activity.class));
			break;
		default:
			break;
		}
	}

}
