/*
 * Shows one product's details and lets the user share it, collect it or order it. init reads the
 * product id, name, collect type and an optional time window from the launching intent, then sends
 * a detail request keyed 100. Each reply returns through callBackSwitch, which dispatches on the
 * key: 100 fills the views, the colour and type radio buttons and the gallery through
 * initViewData, while 104 and 105 handle cancel-collect and collect results. ivClick routes taps,
 * and ordering depends on the login state, the time window and the choices that onCheckedChanged
 * stores. DialogOkClick reads the tag that was set on pop_ok to decide what the shared dialog's
 * confirm button does.
 */
package com.bm.jimei.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnRadioChecked;
import com.bm.jimei.R;
import com.bm.jimei.adapter.CategoryDeailGalleryAdapter;
import com.bm.jimei.bean.ExerciseList;
import com.bm.jimei.bean.OrderBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.until.Common_dialog;
import com.bm.jimei.until.Utility;
import com.bm.jimei.views.MyGallery;
import com.bm.jimei.views.RadioButtonCenter;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@InjectLayer(R.layout.category_listview_deail)
public class CategoryDeailActivity extends _BaseActivity {

	@InjectAll
	Views v;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "ivClick"))
	Button btn_enter_store;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "ivClick"))
	Button btn_order_book;

	private boolean run = false;

	/**
	 * Sent with both the collect and cancel-collect requests; init falls back to the
	 * index_collect_common_prod string when the extras carry none.
	 */
	private String collect_type = null;
	private String begintime = null;
	private ExerciseList.ExerciseData exerciseData;
	private String id,name;
	
	private List<ExerciseList.ImagesUrl> imagesUrls;
	private ExerciseList exer;
	private OrderBean orderBean;

	private String userId;
	/**
	 * Time values kept as yyyyMMddHHmmss numbers, so numeric order equals time order and they
	 * compare as plain longs; flag turns false only when both bounds are set and now lies outside
	 * them.
	 */
	private long currentTime = 0;
	private long beginTime = 0;
	private long endTime = 0;
	private boolean flag = true;

	@InjectInit
	private void init() {
		myApliction = (MyApliction) getApplication();
		userId = MyApliction.userid;
		
		v.category_deail_price_tv.setText("");
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		final int w = wm.getDefaultDisplay().getWidth();
		final int h = wm.getDefaultDisplay().getHeight();

		// Scale factors against 800x1280 and 480x800 reference screens, each keeping the smaller
		// axis ratio; a 720x1280 display gives raote = min(0.9, 1.0) = 0.9 and raote1 = min(1.5,
		// 1.6) = 1.5.
		roate_w = (float) w / 800;
		roate_h = (float) h / 1280;

		raote = roate_h > roate_w ? roate_w : roate_h;

		roate_w1 = (float) w / 480;
		roate_h1 = (float) h / 800;

		raote1 = roate_h1 > roate_w1 ? roate_w1 : roate_h1;

		imagesUrls = new ArrayList<ExerciseList.ImagesUrl>();
		prodDetailPicUrls = new ArrayList<String>();
		Intent intent = getIntent();

		id = getIntent().getStringExtra("prod_id");
		prod_second_type = getIntent().getStringExtra("prod_second_type");
		
		Bundle bundle = intent.getExtras();
		// When the extras hold an "id", it replaces the "prod_id" value read above.
		if(bundle != null){
			id = bundle.getString("id", id);
			name = bundle.getString("name");
			collect_type = bundle.getString("collect_type");
			if(collect_type == null){
				collect_type = context.getText(R.string.index_collect_common_prod).toString();
			}
			// The time bounds are read only when extras exist; without them both stay null and
			// ordering is never time-restricted.
			actionBeginTime = getIntent().getStringExtra("begintime");
			actionEndTime = getIntent().getStringExtra("endtime");
		}
		
		v.category_sp_title.setText(name);
		galleryAdapter = new CategoryDeailGalleryAdapter(context,
				prodDetailPicUrls, myApliction);
		v.category_gallery.setAdapter(galleryAdapter);

		// Both dialog buttons share one listener; a pop_cancel tap falls to its default case and
		// only hides the dialog.
		pop_cancel.setVisibility(View.VISIBLE);
		
		pop_ok.setOnClickListener(new DialogOkClick());
		pop_cancel.setOnClickListener(new DialogOkClick());

		// 默认选中第一张图片
		v.category_gallery.setSelection(0);

		// 为Gallery组件设置事件监听器
		v.category_gallery.setOnItemClickListener(new onItemClickListener());
		// 得到系统当前时间转化为整型
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
		currentTime = Long.parseLong(sdf1.format(new Date()));
		if (actionBeginTime != null) {
			beginTime = Long.parseLong(actionBeginTime);
		}
		if (actionEndTime != null) {
			endTime = Long.parseLong(actionEndTime);
		}
		// The window is checked only when both bounds are nonzero; outside it the button stays
		// enabled but gets the coupons_received background, and the order branch of ivClick then
		// explains why with a toast.
		if (0 != beginTime && 0 != endTime) {
			if (currentTime >= beginTime && currentTime <= endTime) {
				btn_order_book.setEnabled(true);
				flag = true;
			} else {
				btn_order_book.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.coupons_received));
				flag = false;
			}
		}

		// 发送请求数据
		System.out.println("商品详情 id = " + id);
		// Key 100 is the case callBackSwitch matches to hand the detail reply to initViewData.
		HttpRequest.CateGroyDeail(100, context, id, "", "", MyApliction.userid,
				true, callback);
	}

	RadioGroup.LayoutParams layoutParams;
	private String prod_color;
	private String shop_type;
	/**
	 * Maps the checked button to its index within its group and takes the same index from
	 * prod_colors or shop_types, which initViewData filled in button order; checking the third
	 * colour button stores prod_colors[2].
	 */
	public void onCheckedChanged( final RadioGroup group, final int checkedId){
		System.out.println("onCheckedChanged = " + group.getId() + ", " + checkedId); 
		switch (group.getId()) {
		case R.id.category_deail_rg:
			prod_color = prod_colors[getParentPosition(group, checkedId)];
			break;
		
		case R.id.category_deail_type_rg:
			shop_type = shop_types[getParentPosition(group, checkedId)];
			break;

		default:
			break;
		}
	}
	
	/**
	 * Uses indexOfChild rather than checkedId because the buttons are created at run time, so
	 * their ids say nothing about their array position.
	 */
	private int getParentPosition( final RadioGroup group, final int checkedId){
		final RadioButton radioButton = (RadioButton) findViewById(checkedId);
		final ViewGroup viewGroup = (ViewGroup) radioButton.getParent();
		final int position = viewGroup.indexOfChild(radioButton);
		return position;
	}
	
	// view操作方法
	public void ivClick(View v) {
		// All click bindings in Views and the two order/store buttons arrive here and are told
		// apart by view id.
		switch (v.getId()) {
		case R.id.category_sp_back_iv:
			finish();
			break;
		case R.id.category_listview_deail_realtive:
			Intent reltiveIntent = new Intent(context, WareActivity.class);
			reltiveIntent.putExtra("prod_id", id);
			startActivity(reltiveIntent);				
			break;
		case R.id.category_listview_deail_share_layout:
			// Nothing to share until the detail reply has filled exerciseData.
			if (exerciseData == null) {
				break;
			}
			// Logs only the first registered share platform.
			Platform[] pt = ShareSDK.getPlatformList(context);
			Log.i("=-=========", pt[0]+"----");
			String imageurl = "";
			// The first gallery image is shared when one exists; otherwise an empty path is
			// appended to the base address.
			if(prodDetailPicUrls !=null&&prodDetailPicUrls.size()!=0){
				imageurl = prodDetailPicUrls.get(0);
			}
			Utility.share(exerciseData.getProName(),exerciseData.getIntroduction(),"http://app.store.example/"+imageurl,context);
			break;
		case R.id.category_listview_deail_collect_layout:
			// An empty userid means no one is logged in; tag "1" makes DialogOkClick open
			// LoginActivity on confirm.
			if ("".equals(MyApliction.userid)) {

				pop_ok.setTag("1");
				dialog.setTitleText(R.string.alert_login);
				showDiaLog();
				return;
			}
			// Key 105 routes the reply to the collect case of callBackSwitch.
			HttpRequest.collectProd(collect_type, id,
					MyApliction.userid,105, context, true, callback);
			
			break;
		
		case R.id.btn_order_book:
			// With flag false the toast depends on which bound was crossed: before beginTime it
			// says the activity has not begun, after endTime that it is over.
			if(!flag){
				if(currentTime < beginTime ){
					showtoast(context.getText(R.string.action_not_begin).toString());
					return;
				}else if(currentTime > endTime){
					showtoast(context.getText(R.string.action_over).toString());
					return;
				}
			}
			System.out.println("prod_color = " + prod_color + ",shop_type = " + shop_type + ",id = " + id); 
			
			if ("".equals(MyApliction.userid)) {

				pop_ok.setTag("1");
				dialog.setTitleText(R.string.alert_login);
				showDiaLog();
				return;
			}
			// 判断用户是否选择了颜色
			if (!"".equals(prodColors) && null != prodColors) {
				// A colour choice is required only when the product listed colours, since only
				// then were colour buttons shown.
				if ("".equals(prod_color) || null == prod_color) {
					showtoast(context.getText(R.string.choose_color).toString());
					return;
				}
			}
			// 判断用户是否选择了衣型
			if (!"".equals(shopTypes) && null != shopTypes) {
				// The same rule applies to types: a type must be chosen only when the product
				// listed types.
				if ("".equals(shop_type) || null == shop_type) {
					showtoast(context.getText(R.string.choose_type).toString());
					return;
				}
			}
			// The order screen receives the product id plus the chosen colour and type, either of
			// which is null when the product has none.
			Intent orderIntent = new Intent(context, SubmitOrederCustomerInfo.class);
			Bundle bundle = new Bundle();
			bundle.putString("id", id);
			bundle.putString("prod_color", prod_color);
			bundle.putString("shop_type", shop_type);
			orderIntent.putExtras(bundle);
			startActivity(orderIntent);
			break;
		//进入商铺页面
		case R.id.btn_enter_store:
			// shop_id is filled only by the detail reply, so before it arrives this shows the
			// no-store toast.
			if(shop_id != null && !"".equals(shop_id)){
				Intent store = new Intent(context, StoreActivity.class);
				store.putExtra("shop_id", shop_id);
				startActivity(store);
			}else{
				showtoast("没有查询到店铺信息");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Confirm-button behaviour is chosen by the tag on pop_ok: "1" opens login, "2" sends the
	 * cancel-collect request keyed 104, "3" only closes; every tap ends by hiding the dialog.
	 */
	private class DialogOkClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pop_ok:
				String tag = (String) v.getTag();
				// 1.登录界面
				if ("1".equals(tag)) {
					context.startActivity(new Intent(context,
							LoginActivity.class));
				} else if ("2".equals(tag)) {
					// 取消收藏
					HttpRequest.cancelCollectProd(collect_type,
							MyApliction.userid, id, 104, context,
							true, callback);
				} else if ("3".equals(tag)) {
					// 收藏成功,只关闭对话框
				}
				break;

			default:
				break;
			}
			hideDiaLog();
		}
	}

	@Override
	protected void callBackSwitch(ResponseEntity r) {
		// The waiting dialog is stopped for every reply before the key is examined.
		Common_dialog.stop_WaitingDialog();
		System.out.println("ResponseEntity = " + r.getContentAsString());
		switch (r.getKey()) {
		case 100:
			String json = r.getContentAsString();
			if (json != null) {
				Log.i("rawjson","商品详情的json为:" + json);
				initViewData(r);
			}
			break;
		// 取消收藏
		case 104:
			run = true;
			try {
				String msg = JsonHandler.initCollect(r
						.getContentAsString()).getMsg();

				Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// 收藏
		case 105:
			try {
				String status = JsonHandler.initCollect(r
						.getContentAsString()).getStatus();
				// Status "0" means the product is now collected, so the dialog offers only OK (tag
				// "3"); any other status offers to cancel the collection (tag "2") with the cancel
				// button shown.
				if ("0".equals(status)) {
					pop_ok.setTag("3");
					pop_cancel.setVisibility(View.GONE);
					dialog.setTitleText(R.string.index_newprodrec_collect_success);
				} else {
					pop_ok.setTag("2");
					pop_cancel.setVisibility(View.VISIBLE);
					dialog.setTitleText(R.string.index_newprodrec_collect_cancel);
				}
				showDiaLog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	private String shop_id;
	/**
	 * Raw colour and type strings from the reply, with values separated by '*'; the split arrays
	 * run parallel to the radio buttons.
	 */
	private String prodColors;
	private String[] prod_colors; 
	private String prod_second_type;
	private String shopTypes;
	private String[] shop_types;
	private String productsColor;
	/**
	 * The framework fills these by field name; bound fields send taps to ivClick or selection
	 * changes to onCheckedChanged.
	 */
	class Views {
		@InjectBinder(listeners = OnClick.class, method = "ivClick")
		ImageView category_sp_back_iv;

		@InjectBinder(listeners = OnClick.class, method = "ivClick")
		LinearLayout ll_color,ll_type;
		
		@InjectBinder(listeners = OnClick.class, method = "ivClick")
		RelativeLayout category_listview_deail_realtive;// 进入详细界面

		@InjectBinder(listeners = OnClick.class, method = "ivClick")
		LinearLayout
		category_listview_deail_share_layout;// 分享
		
		@InjectBinder(listeners = OnClick.class, method = "ivClick")
		LinearLayout category_listview_deail_layout;// 整个布局
		
		@InjectBinder(listeners = OnClick.class, method = "ivClick")
		LinearLayout category_listview_deail_collect_layout;// 收藏

		@InjectBinder(listeners = OnRadioChecked.class, method = "onCheckedChanged")
		RadioGroup category_deail_rg;// 种类
		
		@InjectBinder(listeners = OnRadioChecked.class, method = "onCheckedChanged")
		RadioGroup category_deail_type_rg;// 类型

		MyGallery category_gallery;// 图片集合

		TextView category_listview_deail_promotion_info_tv_;// 促销

		TextView category_deail_price_;// 商品价格

		TextView category_deail_price_tv;// 商品价格title

		TextView category_listview_deail_service_intr_tv_;// 服务信息

		TextView category_listview_deail_type_;// 商品型号

		TextView category_sp_title;// title
		
		TextView tv_prod_info_detail;//商品详细信息
		
	}

	private MyApliction myApliction;
	// 定义适配器
	private CategoryDeailGalleryAdapter galleryAdapter;

	private float roate_w;

	private float roate_h;

	private float raote = 1.0f;

	private float roate_w1;

	private float roate_h1;

	private float raote1 = 1.0f;

	private String actionBeginTime;

	private String actionEndTime;

	/**
	 * Holds the gallery's image paths; the adapter is built on this same list and is pointed at it
	 * again after each detail reply.
	 */
	private ArrayList<String> prodDetailPicUrls;

	@SuppressWarnings("unused")
	private void initViewData(ResponseEntity r) {
		try {
			exer = JsonHandler.jsonToExerciseList(r.getContentAsString());
			ArrayList<ExerciseList.ExerciseData> exerciseDatas = (ArrayList<ExerciseList.ExerciseData>) exer.getExerciseDatas();
			 
			// Only the first entry of the reply is shown; an empty or missing list leaves the
			// layout untouched.
			if (exerciseDatas != null && exerciseDatas.size()!=0) {
				exerciseData = exerciseDatas.get(0);
				if (exerciseData != null) {
					v.category_listview_deail_layout.setVisibility(View.VISIBLE);
					// 商品名称
					v.category_listview_deail_type_.setText(exerciseData
							.getProName());
					// 商品价格标题
					v.category_deail_price_tv.setText(R.string.jimei_price);
					// 商品价格
					v.category_deail_price_.setText("￥"
							+ exerciseData.getPrice());
					// 促销信息
					v.category_listview_deail_promotion_info_tv_
							.setText(exerciseData.getPromotion());
					// 服务信息
					v.category_listview_deail_service_intr_tv_
							.setText(exerciseData.getServe());
					//商品详细信息
					v.tv_prod_info_detail.setText(exerciseData.getIntroduction());

					shop_id = exerciseData.getShop_id();
					System.out.println("getArgs_6 = " + exerciseData.getArgs_6());
					// 颜色
					prodColors = exerciseData.getArgs_6();
					if (TextUtils.isEmpty(prodColors)) {
						v.ll_color.setVisibility(View.GONE);
					}else {
						// Colour values go to Color.parseColor, so each must be a colour string
						// such as "#FF0000"; for example "#FF0000*#00FF00" yields two buttons.
						prod_colors = prodColors.split("\\*");
					}
					
					// 商品类型
					shopTypes = exerciseData.getArgs_8();
					if(TextUtils.isEmpty(shopTypes)){
						v.ll_type.setVisibility(View.GONE);
					}else{
						shop_types = shopTypes.split("\\*");
					}
					// A null array covers both an empty string and a reply without colours, so the
					// row is hidden either way.
					if(prod_colors != null){
						for (int i = 0; i < prod_colors.length; i++) {
							v.category_deail_rg.addView(createRadioButton(prod_colors[i], "", R.drawable.yellow_color));
						}
					}else{
						v.ll_color.setVisibility(View.GONE);
					}
					
					if(shop_types != null){
						for (int i = 0; i < shop_types.length; i++) {
							v.category_deail_type_rg.addView(createRadioButton("", shop_types[i], R.drawable.type_));
						}
					}else{
						v.ll_type.setVisibility(View.GONE);
					}

					// 商品图片购物
					imagesUrls = exer.getImagesUrl();

					// Only the first image entry is read; its nine slots are added in order,
					// skipping null or empty ones, so entries with only image1 and image3 set give
					// a two-item gallery.
					String image1 = imagesUrls.get(0).getImage1();
					String image2 = imagesUrls.get(0).getImage2();
					String image3 = imagesUrls.get(0).getImage3();
					String image4 = imagesUrls.get(0).getImage4();
					String image5 = imagesUrls.get(0).getImage5();
					String image6 = imagesUrls.get(0).getImage6();
					String image7 = imagesUrls.get(0).getImage7();
					String image8 = imagesUrls.get(0).getImage8();
					String image9 = imagesUrls.get(0).getImage9();

					if (image1 != null && !"".equals(image1))
						prodDetailPicUrls.add(image1);
					if (image2 != null && !"".equals(image2))
						prodDetailPicUrls.add(image2);
					if (image3 != null && !"".equals(image3))
						prodDetailPicUrls.add(image3);
					if (image4 != null && !"".equals(image4))
						prodDetailPicUrls.add(image4);
					if (image5 != null && !"".equals(image5))
						prodDetailPicUrls.add(image5);
					if (image6 != null && !"".equals(image6))
						prodDetailPicUrls.add(image6);
					if (image7 != null && !"".equals(image7))
						prodDetailPicUrls.add(image7);
					if (image8 != null && !"".equals(image8))
						prodDetailPicUrls.add(image8);
					if (image9 != null && !"".equals(image9))
						prodDetailPicUrls.add(image9);

					// The adapter is pointed at the refreshed list and told to redraw.
					galleryAdapter.imagesUrls = prodDetailPicUrls;
					galleryAdapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			// A parse or view failure is only printed, so the screen keeps whatever was set before
			// the failure.
			e.printStackTrace();
		}
	}

	// 创建颜色或类型的单选按钮
	@SuppressWarnings("deprecation")
	private RadioButtonCenter createRadioButton(String prod_colors,String shop_types,int draw) {
		// raote1 is truncated to an int here, so a factor of 1.5 is passed as 1.
		RadioButtonCenter radioButton = new RadioButtonCenter(this,draw,shop_types,(int)raote1);
		if(!prod_colors.equals("")){
			radioButton.setBackgroundColor(Color.parseColor(prod_colors));
		}
		// Colour buttons use a fixed 90x30 size with their colour as background; type buttons
		// replace this with wrap-content sizing and padding of 65*raote1 across and 10*raote1
		// down, e.g. 97 and 15 at raote1 = 1.5.
		layoutParams = new RadioGroup.LayoutParams(90, 30); 
		layoutParams.leftMargin = 10;        
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		if(!shop_types.equals("")){
			layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT); 
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			radioButton.setPadding((int)(65*raote1), (int)(10*raote1), (int)(65*raote1), (int)(10*raote1));
		}
		radioButton.setLayoutParams(layoutParams);
		
		return radioButton;
		
	}

	// 点击图片动作监听器
	private class onItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long itemId) {
			// The tapped view's ViewHolder comes from the tag the gallery adapter set, and its
			// drawing cache supplies the bitmap as shown on screen.
			CategoryDeailGalleryAdapter.ViewHolder holder = (CategoryDeailGalleryAdapter.ViewHolder) view.getTag();
			holder.lay2_iv.setDrawingCacheEnabled(true);
			Bitmap bitmap = holder.lay2_iv.getDrawingCache();
			Intent intent = new Intent(CategoryDeailActivity.this,
					CategoryDeailImageActivity.class);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The image as currently drawn, not its URL, is passed as JPEG bytes under "bitmap",
			// which keep a photo far below the binder's transaction limit.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
			byte[] bis = baos.toByteArray();
			// The product name travels along so the large-image screen can use it as its title.
			intent.putExtra("name", name);
			intent.putExtra("bitmap", bis);

			startActivity(intent);
		}
	}
}
