/*
 * Shows one limited-time sale product and lets the user buy, share or collect it. init reads the
 * launch extras, works out whether the current time is inside the sale window, and requests the
 * product detail under key 100. callBackSwitch sends each reply on by its key: 100 fills the views
 * through initViewData, 105 reports a collect result and 104 reports a cancel-collect result.
 * Clicks go to ivClick, and radio changes go to onCheckedChanged, which stores the chosen colour
 * and type for the buy button. Before showDiaLog, the dialog's OK button gets a tag, and
 * DialogOkClick acts on that tag: "1" opens login, "2" cancels the collect, "3" does nothing.
 */
package com.bm.jimei.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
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

/**
 * 限时活动商品详情
 */
@InjectLayer(R.layout.action_category_listview_deail)
public class ActionCategoryDeailActivity extends _BaseActivity{
	
	/**
	 * init sets the buy button's label to the action name, and init gives it a different
	 * background when the sale window has passed or not yet begun.
	 */
	@InjectView(binders = {
			@InjectBinder(listeners = OnClick.class, method = "ivClick") })
	Button btn_order_book;
	@InjectAll
	Views v;
	class Views {

		@InjectBinder(listeners = OnClick.class, method = "ivClick")
		ImageView category_sp_back_iv;// 返回
		TextView category_sp_title;// 标题
		MyGallery category_gallery;// 图片
		@InjectBinder(listeners = OnClick.class, method = "ivClick")
		LinearLayout category_listview_deail_collect_layout;// 收藏
		@InjectBinder(listeners = OnClick.class, method = "ivClick")
		LinearLayout category_listview_deail_share_layout;// 分享
		// 商品详情
		@InjectBinder(listeners = OnClick.class, method = "ivClick")
		LinearLayout category_listview_deail_layout;
		TextView category_listview_deail_type_;// 名称
		TextView category_deail_price_tv;// 价格标签
		TextView category_deail_price_;// 金额
		TextView category_listview_deail_promotion_info_tv_;// 商品优惠信息
		TextView category_listview_deail_service_intr_tv_;// 商品服务信息
		/**
		 * initViewData fills this group with one colour button per entry of prod_colors, in array
		 * order, which onCheckedChanged relies on.
		 */
		@InjectBinder(listeners = OnRadioChecked.class, method = "onCheckedChanged")
		RadioGroup category_deail_rg;
		/**
		 * initViewData fills this group with one button per entry of shop_types, in array order.
		 */
		@InjectBinder(listeners = OnRadioChecked.class, method = "onCheckedChanged")
		RadioGroup category_deail_type_rg;
		@InjectBinder(listeners = OnClick.class, method = "ivClick")
		RelativeLayout category_listview_deail_realtive;// 产品详情整体
		
		@InjectBinder(listeners = OnClick.class, method = "ivClick")
		LinearLayout ll_type;//商品类型
		@InjectBinder(listeners = OnClick.class, method = "ivClick")
		LinearLayout ll_color; //商品色系
		
		TextView tv_prod_info_detail;//商品详情
	}

	// 参数
	private MyApliction myApliction;
	private List<ExerciseList.ImagesUrl> imagesUrls;
	// 对象
	private ExerciseList exer;
	private ExerciseList.ExerciseData exerciseData;
	private OrderBean orderBean;

	private ArrayList<ExerciseList.ExerciseData> exerciseDatas;
	// 变量
	
	private String id;// 商品编号
	private String name = null; // 商品名称
	private String collect_type = null;
	private String shop_id;// 店铺编号
	RadioGroup.LayoutParams layoutParams;
	/**
	 * prodColors and shopTypes hold the raw "*"-separated lists from args_6 and args_8, and
	 * prod_colors and shop_types are those lists split. prod_color and shop_type are the entries
	 * the user picked, and they stay null until a radio button is checked.
	 */
	private String prodColors;
	private String productsColor;
	private String[] prod_colors;
	private String shopTypes;
	private String[] shop_types;
	private String prod_color;
	private String shop_type;
	private CategoryDeailGalleryAdapter galleryAdapter;
	private ArrayList<String> prodDetailPicUrls;
	private boolean run = false;
	
	// id
	private String userId;
	//商品二级分类
	private String prod_second_type;
	
	private String actionName;
	//限时购买开始和结束时间
	private String actionBeginTime;
	private String actionEndTime;
	
	/**
	 * 根据开始时间和结束时间判断按钮是否可用
	 */
	private String begintime = null;
	/**
	 * All three hold times as yyyyMMddHHmmss digits, so comparing them as numbers matches
	 * comparing them in time; a bound stays 0 when its extra is absent.
	 */
	private long currentTime = 0;
	private long beginTime = 0;
	private long endTime = 0;
	/**
	 * flag turns false only when both bounds are set and the current time lies outside them;
	 * ivClick then refuses the purchase.
	 */
	private boolean flag = true;
	@InjectInit
	private void init() {

		// 根据分辨率缩放图片
		myApliction = (MyApliction) getApplication();
		userId=myApliction.userid;
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		// Scale factors compare the screen to a 480x800 base and keep the smaller one. For
		// example, 720x1280 gives 1.5 and 1.6, so raote is 1.5.
		int screenWidth = display.getWidth(); // 基准宽480
		int screenHeight = display.getHeight(); // 基准高800
		roate_w = screenWidth / 480f;
		roate_h = screenHeight / 800f;
		raote = roate_h > roate_w ? roate_w : roate_h;
		roate_w1 = screenWidth / 480f;
		roate_h1 = screenHeight / 800f;
		// raote1 is computed the same way and is the factor createRadioButton actually uses.
		raote1 = roate_h1 > roate_w1 ? roate_w1 : roate_h1;

		// 控件初始化
		v.category_deail_price_tv.setText("");
		imagesUrls = new ArrayList<ExerciseList.ImagesUrl>();
		prodDetailPicUrls = new ArrayList<String>();
		id = getIntent().getStringExtra("prod_id");
		prod_second_type = getIntent().getStringExtra("prod_second_type");
		// When the extras hold an "id", it replaces the "prod_id" value read above.
		Bundle b = getIntent().getExtras();
		if (b != null) {
			id = b.getString("id", id);
			name = b.getString("name");
			collect_type = b.getString("collect_type");
			actionName = b.getString("action_name");
			if ( collect_type == null) {
				// Without this default the collect request would send a null type; the default is
				// only applied when extras exist.
				collect_type=context.getText(R.string.index_collect_common_prod).toString();
				
			}
			// The sale times and the button label are only read when the intent carries extras;
			// otherwise both bounds stay 0 and the window check is skipped.
			actionBeginTime = getIntent().getStringExtra("begintime");
			actionEndTime = getIntent().getStringExtra("endtime");
			btn_order_book.setText(actionName);
		}

		// 设置标题
		v.category_sp_title.setText(name);
		// 初始化页面图片
		galleryAdapter = new CategoryDeailGalleryAdapter(context,
				prodDetailPicUrls, myApliction);
		v.category_gallery.setAdapter(galleryAdapter);
		pop_cancel.setVisibility(View.VISIBLE);
		pop_ok.setOnClickListener(new DialogOkClick());
		pop_cancel.setOnClickListener(new DialogOkClick());
		// 点击图片改变
		v.category_gallery.setSelection(0);
		v.category_gallery.setOnItemClickListener(new onItemClickListener());
		
		//当前时间
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
		// Formatting now as 14 digits and parsing it gives a number directly comparable to the
		// begin and end extras, and it fits easily in a long.
		currentTime = Long.parseLong(sdf1.format(new Date()));
		
		//起始时间
		if (actionBeginTime != null)
			beginTime = Long.parseLong(actionBeginTime);
		if (actionEndTime != null)
			endTime = Long.parseLong(actionEndTime);
		//判断起始时间和结束时间是否有效
		if (0 != beginTime && 0 != endTime) {
			// The window is inclusive at both ends. When either bound is 0, none of this runs and
			// the button keeps its normal look.
			if (currentTime >= beginTime && currentTime <= endTime) {
				btn_order_book.setEnabled(true);		
				flag = true;
			} else {
				// The button stays clickable here; only its background changes, and the click
				// handler explains why the purchase is refused.
				btn_order_book.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.coupons_received2));
				flag = false;
			}
		}
		System.out.println("商品详情 id = "+id);
		//获取商品详情
		HttpRequest.CateGroyDeail(100, context,id, "", "", MyApliction.userid, true, callback);

	}

	/**
	 * RadioGroup点击事件
	 * 
	 * @param group
	 * @param checkedId
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the checked button to its position inside its group and takes the string at that
		// same index from the split array.
		System.out.println("onCheckedChanged = "+group.getId()+", "+checkedId);
		switch (group.getId()) {
		case R.id.category_deail_rg:
			prod_color = prod_colors[getParentPosition(group, checkedId)];
			break;

		case R.id.category_deail_type_rg:
			shop_type = shop_types[getParentPosition(group, checkedId)];
			break;
		}

	}

	/**
	 * Looks the button up by id, then returns its index among its parent's children.
	 */
	private int getParentPosition(RadioGroup group, int checkedId) {
		RadioButton radioButton = (RadioButton) findViewById(checkedId);
		ViewGroup viewGroup = (ViewGroup) radioButton.getParent();
		int position = viewGroup.indexOfChild(radioButton);
		return position;
	}

	/**
	 * 点击页面LinearLayout事件
	 * 
	 * @param v
	 */

	public void ivClick(View v) {

		switch (v.getId()) {
		case R.id.category_listview_deail_share_layout:// 分享
			// Nothing to share until the detail reply has filled exerciseData.
			if (exerciseData == null) {
				break;
			}
			Platform[] plat = ShareSDK.getPlatformList(context);
			Log.i("=-=========", plat[0] + "----");
			String imageurl = "";
			// With no gallery pictures the shared image path is empty, so only the fixed base
			// address is sent.
			if (prodDetailPicUrls != null && !prodDetailPicUrls.isEmpty()) {
				imageurl = prodDetailPicUrls.get(0);
			}
			Utility.share(exerciseData.getProName(),
					exerciseData.getIntroduction(), "http://app.shop.example/"
							+ imageurl, context);
			break;

		case R.id.category_listview_deail_collect_layout:// 收藏	
			// An empty user id means nobody is logged in; tag "1" makes the dialog's OK button
			// open LoginActivity.
			if("".equals(MyApliction.userid)){
				pop_ok.setTag("1");
				dialog.setTitleText(R.string.alert_login);
				showDiaLog();
			}else {
				// The reply comes back under key 105 and decides which dialog follows.
				HttpRequest.collectProd(collect_type, id, MyApliction.userid, 105, context,true , callback);
			}
			break;

		case R.id.category_listview_deail_realtive:
			// Opens the full product page for the same product id.
			Intent intent = new Intent(context, WareActivity.class);
			intent.putExtra("prod_id", id);
			startActivity(intent);
			break;
		case R.id.btn_order_book://立即购买
			// When flag is false, one of these two checks always matches, because flag is only
			// cleared outside the inclusive window.
			if (!flag) {
				if (currentTime < beginTime) {
					showtoast(context.getText(R.string.action_not_begin).toString());
					return;
				} else if (currentTime > endTime) {
					showtoast(context.getText(R.string.action_over).toString());
					return;
				}
			}
			System.out.println("prod_color = "+prod_color+",shop_type = "+shop_type+",id = "+id);
			if("".equals(MyApliction.userid)){
				pop_ok.setTag("1");
				dialog.setTitleText(R.string.alert_login);
				showDiaLog();
			}else if(!"".equals(prodColors)&&prodColors!=null&&("".equals(prod_color)||prod_color==null)){
				showtoast(context.getText(R.string.choose_color).toString());
			}else if(!"".equals(shopTypes)&&shopTypes!=null&&("".equals(shop_type)||shop_type==null)){
				showtoast(context.getText(R.string.choose_type).toString());
			}else {
				// Hands the product id and the chosen colour and type to the order form; the
				// colour and type are null when the product has none.
				Intent intent1 = new Intent(context, SubmitOrederCustomerInfo.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", id);
				bundle.putString("prod_color", prod_color);
				bundle.putString("shop_type", shop_type);
				intent1.putExtras(bundle);
				startActivity(intent1);
			}
			break;
		case R.id.category_sp_back_iv:// 返回
			finish();
			break;

		} // switch close
	}

	private class onItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			// 获得图片和图片逇下标
			
			CategoryDeailGalleryAdapter.ViewHolder holder = (CategoryDeailGalleryAdapter.ViewHolder) v
					.getTag();
			// The drawing cache gives the bitmap currently shown in the tapped gallery item, so
			// nothing is downloaded again.
			holder.lay2_iv.setDrawingCacheEnabled(true);
			Bitmap bitmap = holder.lay2_iv.getDrawingCache();
			Intent intent = new Intent(ActionCategoryDeailActivity.this,
					CategoryDeailImageActivity.class);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The whole image travels as a byte array inside the Intent extras, so it goes as JPEG,
			// which keeps a photo far below the binder's transaction limit.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
			byte[] bitmapByte = baos.toByteArray();
			intent.putExtra("name", name);
			intent.putExtra("bitmap", bitmapByte);
			startActivity(intent);
		}

	}


	@Override
	protected void callBackSwitch(ResponseEntity jsonEntity) {
		// Every reply closes the waiting dialog first, whatever its key.
		Common_dialog.stop_WaitingDialog();
		System.out.println("ResponseEntity = "+jsonEntity.getContentAsString());
		switch (jsonEntity.getKey()) {
		case 100:// 更新界面
			String json = jsonEntity.getContentAsString();
			if (json != null) {
				Log.i("rawjson", "商品详情的json为:" + json);

				initViewData(jsonEntity);
			}
			break;
		// Key 104 answers the cancel request that DialogOkClick sends for tag "2"; its message is
		// shown as a toast.
		case 104:// 取消收藏
			run = true;
			try {
				String string = JsonHandler.initCollect(jsonEntity
						.getContentAsString()).getMsg();
				Toast.makeText(this, string, Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 105:// 收藏
			try {
				String status=JsonHandler.initCollect(jsonEntity
						.getContentAsString()).getStatus();
				// Status "0" shows a success message with only OK, and tag "3" makes OK just close
				// it. Any other status offers to cancel the collect, because tag "2" makes OK send
				// cancelCollectProd.
				if("0".equals(status)){
					pop_ok.setTag("3");
					pop_cancel.setVisibility(View.GONE);
					dialog.setTitleText(R.string.index_newprodrec_collect_success);
				}else {
					pop_ok.setTag("2");
					pop_cancel.setVisibility(View.VISIBLE);
					dialog.setTitleText(R.string.index_newprodrec_collect_cancel);
				}
				showDiaLog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * 初始化数据
	 * 
	 * @param jeResponseEntity
	 */
	private void initViewData(ResponseEntity jeResponseEntity) {
		// Only the first entry of the parsed list is displayed. Any exception while parsing or
		// filling is printed, and the views are left partly filled or unchanged.
		try {
			exer = JsonHandler.jsonToExerciseList(jeResponseEntity
					.getContentAsString());
			exerciseDatas = (ArrayList<ExerciseList.ExerciseData>) exer
					.getExerciseDatas();
			if (exerciseDatas == null || exerciseDatas.size() == 0) {

			} else {
				exerciseData = exerciseDatas.get(0);
				if (exerciseData != null) {
					v.category_listview_deail_layout
							.setVisibility(View.VISIBLE);
					// 商品名称
					v.category_listview_deail_type_.setText(exerciseData
							.getProName());
					// 金额
					v.category_deail_price_tv.setText(R.string.jimei_price);
					v.category_deail_price_.setText("￥" + exerciseData.getPrice());
					// 商品优惠信息
					v.category_listview_deail_promotion_info_tv_
							.setText(exerciseData.getPromotion());
					// 商品服务信息
					v.category_listview_deail_service_intr_tv_
							.setText(exerciseData.getServe());
					//商品详情
					v.tv_prod_info_detail.setText(exerciseData.getIntroduction());

					// 店铺编号
					shop_id = exerciseData.getShop_id();

					// 商品颜色
					System.out.println("getArgs_6 = "+exerciseData.getArgs_6());
					// split takes a regex, so "*" is escaped to split on a literal star;
					// "#FF0000*#00FF00" becomes two colour buttons. Each entry must be a colour
					// that Color.parseColor accepts.
					prodColors = exerciseData.getArgs_6();
					if (TextUtils.isEmpty(prodColors)) {
						v.ll_color.setVisibility(View.GONE);
					} else {
						prod_colors = prodColors.split("\\*");
					}

					shopTypes = exerciseData.getArgs_8();
					if (TextUtils.isEmpty(shopTypes)) {
						v.ll_type.setVisibility(View.GONE);
					} else {
						shop_types = shopTypes.split("\\*");
					}

					// When prod_colors is null because args_6 was empty, the colour row is hidden.
					if (prod_colors != null) {
						for (int i = 0; i < prod_colors.length; i++) {
							v.category_deail_rg
							.addView(createRadioButton(
									prod_colors[i],
									"", R.drawable.yellow_color));
						}
					} else {
						v.ll_color.setVisibility(View.GONE);
					}
					if (shop_types != null) {
						for (int i = 0; i < shop_types.length; i++) {
							v.category_deail_type_rg
							.addView(createRadioButton(
									"",
									shop_types[i],R.drawable.type_));
						}
					} else {
						v.ll_type.setVisibility(View.GONE);
					}

					// 商品图片
					imagesUrls = exer.getImagesUrl();
					String url1 = imagesUrls.get(0).getImage1();
					String url2 = imagesUrls.get(0).getImage2();
					String url3 = imagesUrls.get(0).getImage3();
					String url4 = imagesUrls.get(0).getImage4();
					String url5 = imagesUrls.get(0).getImage5();
					String url6 = imagesUrls.get(0).getImage6();
					String url7 = imagesUrls.get(0).getImage7();
					String url8 = imagesUrls.get(0).getImage8();
					String url9 = imagesUrls.get(0).getImage9();
					if (url1 != null && !"".equals(url1)) {
						prodDetailPicUrls.add(url1);
					}
					if (url2 != null && !"".equals(url2)) {
						prodDetailPicUrls.add(url2);
					}
					if (url3 != null && !"".equals(url3)) {
						prodDetailPicUrls.add(url3);
					}
					if (url4 != null && !"".equals(url4)) {
						prodDetailPicUrls.add(url4);
					}
					if (url5 != null && !"".equals(url5)) {
						prodDetailPicUrls.add(url5);
					}
					if (url6 != null && !"".equals(url6)) {
						prodDetailPicUrls.add(url6);
					}
					if (url7 != null && !"".equals(url7)) {
						prodDetailPicUrls.add(url7);
					}
					if (url8 != null && !"".equals(url8)) {
						prodDetailPicUrls.add(url8);
					}
					if (url9 != null && !"".equals(url9)) {
						prodDetailPicUrls.add(url9);
					}

					// This is the same list that was passed to the adapter in init; assigning it
					// and notifying makes the gallery redraw with the new URLs.
					galleryAdapter.imagesUrls = prodDetailPicUrls;
					galleryAdapter.notifyDataSetChanged();

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private float roate_h;
	private float roate_w;
	private float roate_h1;
	private float roate_w1;
	/**
	 * These factors stay 1.0 until init replaces them with screen-based values.
	 */
	private float raote = 1.0f;
	private float raote1 = 1.0f;

	

	/**
	 * Colour buttons get the parsed colour as background and a fixed 90x30 size. Type buttons get
	 * their label, wrap-content size, and padding scaled by raote1; for example, at 1.5 the side
	 * padding is 97. raote1 is cast to int for the constructor, so 1.5 becomes 1.
	 */
	private RadioButtonCenter createRadioButton(String prod_colors,
			String shop_types, int draw) {

		RadioButtonCenter radioButton = new RadioButtonCenter(this, draw,
				shop_types, (int) raote1);
		if (!prod_colors.equals(""))
			radioButton.setBackgroundColor(Color.parseColor(prod_colors));
		layoutParams = new RadioGroup.LayoutParams(90, 30);
		layoutParams.leftMargin = 10;
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		radioButton.setLayoutParams(layoutParams);

		if (!shop_types.equals("")) {
			layoutParams = new RadioGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			radioButton.setLayoutParams(layoutParams);
			radioButton.setPadding((int) (65 * raote1), (int) (10 * raote1),
					(int) (65 * raote1), (int) (10 * raote1));
		}

		return radioButton;
	}

	//弹出框按钮的响应
	private class DialogOkClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.pop_ok:
				String tag=(String) v.getTag();
				if("1".equals(tag)){
					context.startActivity(new Intent(context, LoginActivity.class));
				}else if("2".equals(tag)){
					// The reply comes back under key 104 and is shown as a toast.
					HttpRequest.cancelCollectProd(collect_type, MyApliction.userid, id, 104, context ,true , callback);
				}else if("3".equals(tag)){
				}
				hideDiaLog();
				break;
			default:
				hideDiaLog();
				break;
			}
		}
	}

}
