/*
 * Shows a product detail screen, loaded through a chain of keyed HTTP replies that all arrive in
 * callBackSwitch. Init requests the detail under key 100, and that reply fills the views. It then
 * asks for the shop name (117) and, through initViewData, the shop coordinates (7). The key-7
 * reply starts a Baidu location client whose first fix sets the distance text. Collecting goes
 * through one shared dialog, where the OK button's tag decides the action: "1" opens login and "2"
 * cancels the collect. The radio group swaps four content panes and slides an indicator under the
 * chosen tab.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bm.jimei.R;
import com.bm.jimei.adapter.CategoryWareAdapter;
import com.bm.jimei.bean.ExerciseList;
import com.bm.jimei.bean.ShopInfo;
import com.bm.jimei.bean.ShopInfomation;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.until.Utility;
import com.bm.jimei.views.RoundCornerImageView;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;

/**
 * 普通商品详情界面
 */
@InjectLayer(R.layout.ware_deail)
public class WareActivity extends _BaseActivity {
	/**
	 * The framework fills these views from the layout and sends their clicks to viewClick.
	 */
	@InjectAll(@InjectBinder(listeners=OnClick.class,method="viewClick"))
	Views v;
	private TranslateAnimation mTranslateAnimation;//动画
	private CategoryWareAdapter categoryWareAdapter;//普通商品适配器
	private ListView ware_deail_lv;//listview
	private MyApliction myApliction;
	private String userId;//得到用户id
	private String id;//得到商品的id
	/**
	 * A raw list from the detail reply; initViewData splits each element's toString on "=" to
	 * build the specifications text.
	 */
	private List args_3;//参数
	/**
	 * Holds the first detail item; it stays null until the key-100 reply is handled, which is why
	 * sharing checks it.
	 */
	ExerciseList.ExerciseData exerciseData;
    /**
     * A relative image path that gets the host prefix for display and sharing; it is "" when the
     * product has no images.
     */
    String imageUrl;
    private int radioWidth;//选项按钮的宽度
    private String shop_id;//得到店铺的id
    private String latitude;//得到纬度
    private String longtitude;//得到经度
	private double myLatitude;//我的纬度
	private double myLongtitude;//我的经度
    private ShopInfomation shopBean;//得到店铺信息的bean
    public LocationClient mLocationClient = null;//定义发起定位请求
	/**
	 * The client reports every 5000 ms, so this flag limits the distance calculation to the first
	 * fix.
	 */
	boolean isFirstLoc = true;//如果是第一次定位则返回true
	public BDLocationListener myListener = new MyLocationListener();//定义获取位置监听器
	private boolean run = false;
	
    @InjectInit
    private void init(){
    	// This is read only once; the collect paths read MyApliction.userid fresh on each click.
    	userId=MyApliction.userid;//得到用户的id
    	myApliction=(MyApliction) getApplication();
    	//得到点击后传来的后台相对应商品的id      
        id = getIntent().getStringExtra("prod_id");
        ware_deail_lv=(ListView) findViewById(R.id.ware_deail_lv);
        // The listener is set before the first button is checked below, so that check runs it once
        // and shows the introduction pane.
        v.ware_deail_rg.setOnCheckedChangeListener(new checkedChangeLister());//监听radiogroup里面的按钮选中事件
        dialog.setText("");//设置用户登录提示
        dialog.setTitle("");//设置标题
		v.category_sp_title.setText("商品信息");
		// Both buttons share this listener, but only pop_ok's id has a case; cancel just hides the
		// dialog.
		pop_ok.setOnClickListener(new DialogOkClick());//确定按钮监听
		pop_cancel.setOnClickListener(new DialogOkClick());//取消按钮监听
		((RadioButton) v.ware_deail_rg.getChildAt(0)).setChecked(true);	//默认进来选择第一个
        //普通商品详情请求
		HttpRequest.CateGroyDeail(100, context, id, "", "", userId, true, callback);
    }
	private void viewClick(final View v){
		switch (v.getId()) {
			case R.id.category_sp_back_iv://返回
				finish();
				break;
			case R.id.ware_deail_collect:// 普通商品的收藏功能
				// An empty user id means nobody is logged in; tag "1" makes the dialog's OK open
				// the login screen.
				if("".equals(MyApliction.userid)){
					//提示用户登陆的对话框
					pop_ok.setTag("1");
					pop_ok.setVisibility(View.VISIBLE);
					dialog.setText(R.string.alert_login);
					showDiaLog();
				}else{
					//得到下方收藏请求
				  HttpRequest.collectProd("普通商品", id, MyApliction.userid, 116, context, true, callback);
				}
				break;
			case R.id.ware_deail_share:{	// 普通商品的分享功能
				// Nothing to share until the detail reply has filled exerciseData.
				if (exerciseData == null) {
					break;
				}
				Platform[] ps=ShareSDK.getPlatformList(context);
				
                Log.i("=-=========", ps[0]+"----");
				//分享
				Utility.share(exerciseData.getProName(), exerciseData.getIntroduction(), "http://app.shop.example/"+imageUrl, context);
				break;
			  }
			case R.id.ware_deail_layout:{	// 普通商品地址功能
				// The shop's coordinates come with the key-7 reply; without them there is no place
				// to show.
				if (shopBean == null || shopBean.getData().size() == 0) {
					showtoast(""+getText(R.string.net_shop_location_error));
					break;
				}
				// The map screen gets the first shop entry's coordinates as extras.
				Intent intent=new Intent(this,CategorySpActivity.class);
				intent.putExtra("store_latitude", shopBean.getData().get(0).getLatitude());
				intent.putExtra("store_longitude", shopBean.getData().get(0).getLongitude());
				startActivity(intent);
				break;
			  }
		}
    }
    /**
     * 自定义 内部类，监听Dialog的OK按钮
     *
     */
    private class DialogOkClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.pop_ok:	// 点击Dialog的OK按钮
					 // The tag is set by viewClick or by case 116. Tag "3" (a new collect) and a
					 // null tag do nothing here except hide the dialog.
					 String tag=(String)v.getTag();
					 if("1".equals(tag)){
					   context.startActivity(new Intent(context, LoginActivity.class));
					 }else if("2".equals(tag)){
					   // This is key 115, whose reply is shown as a toast of its message.
					   HttpRequest.cancelCollectProd("普通商品", MyApliction.userid, id, 115, context, true, callback);
					 }
					 break;
			}
			hideDiaLog();
		}
	}
	@Override
	protected void callBackSwitch(ResponseEntity response)
			throws JSONException {
		  //得到返回的json数据
       System.out.println("ResponseEntity = " + response.getContentAsString());
		// The base handling runs before this key switch.
		super.callBackSwitch(response);
		switch (response.getKey()) {
			// 普通商品详情请求 返回后的操作
			case 100:
				 Log.i("rawjson",response.getContentAsString());
				ExerciseList exer=null;
				try {
					// Any parse or view error is caught below and only printed, leaving the screen
					// partly filled and the follow-up requests unsent.
					exer = JsonHandler.jsonToExerciseList(response.getContentAsString());
                    initViewData(exer);//初始化视图数据
                    if(exer!=null && exer.getExerciseDatas().size()!=0){
                        // The first item's id is sent as the request id for key 117.
                        String shopId=exer.getExerciseDatas().get(0).getId();
                        //请求店铺名称
                        	HttpRequest.CateGroyWare(117, this, shopId, "", "", "", callback);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			//得到店铺名称和地址的返回
			case 117:
			{
				try {
					ShopInfo shopInfo =JsonHandler.jsonToShopInfo(response.getContentAsString());
					if(shopInfo!=null){
					  if(shopInfo.getExerciseDatas().size()==0){
						  // An empty list returns from callBackSwitch; nothing follows the switch,
						  // so this acts like break.
						  return;
					  }
					  // This replaces the shop name that initViewData set from the detail reply.
					  v.ware_position_tv.setText(shopInfo.getExerciseDatas().get(0).getName());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}	
			   // 普通商品收藏/取消收藏 返回后的操作
			   case 115:
				   run = false;
				   try {
					   String msg = JsonHandler.initCollect(response.getContentAsString()).getMsg();
					   Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
				   } catch (Exception e) {
					   e.printStackTrace();
				   }
					   break;
			// 普通商品收藏请求 返回后的操作
			case 116:
				try {
					String status=JsonHandler.initCollect(response.getContentAsString()).getStatus();
					// Status "0" means a new collect. Any other status is treated as already
					// collected, and tag "2" lets OK send the cancel request.
					if ("0".equals(status)) {
						pop_ok.setTag("3");// 如果收藏成功
						pop_cancel.setVisibility(View.GONE);
						dialog.setText(R.string.index_newprodrec_collect_success);
					} else {
						pop_ok.setTag("2");// 如果已经收藏
						pop_cancel.setVisibility(View.VISIBLE);
						dialog.setText(R.string.index_brand_collect_cancel);
					}
					showDiaLog();
				
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// This reply answers the queryShopInfo request that initViewData sends.
			case 7:
 				String shopInfoJson=response.getContentAsString();//得到店铺经纬度的json
				Log.i("rawjson","店铺经纬度的json:"+shopInfoJson);
				initShopInfoJson(shopInfoJson);
				break;
		}
	}
	private void initShopInfoJson(String shopInfoJson) {
        try {
			// If parsing fails, shopBean keeps its old value, null at first, and no location
			// client starts.
			shopBean=JsonHandler.initShopInfo(shopInfoJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
        if(shopBean!=null){
        	// With no shop entry the toast shows and the distance text is never set.
        	if(shopBean.getData().size()==0){
        		 showtoast(""+getText(R.string.net_shop_location_error));
        	}else{
        		 // -----------location config
					mLocationClient = new LocationClient(getApplicationContext());
					// 注册监听函数
					mLocationClient.registerLocationListener(myListener);
					LocationClientOption option = new LocationClientOption();
					option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
					option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
					int span = 5000;
					// The scan span makes the client repeat fixes until it is stopped.
					option.setScanSpan(span);// 设置发起定位请求的间隔时间为5000ms
					option.setIsNeedAddress(true);
					option.setNeedDeviceDirect(true);
					mLocationClient.setLocOption(option);
					mLocationClient.start();
        	}
        }
	}
	/**
	 * The location client polls until stopped, so it is stopped with the screen.
	 */
	@Override
	protected void onDestroy() {
		// The field is null when the coordinates never arrived, because the client is only created
		// in initShopInfoJson.
		if (mLocationClient != null) {
			mLocationClient.unRegisterLocationListener(myListener);
			mLocationClient.stop();
		}
		super.onDestroy();
	}
	/**
	 * 初始化普通商品数据界面
	 */
	private void initViewData(ExerciseList exer) {
	    v.ware_deail_linearLayout.setVisibility(View.VISIBLE);//显示下面的layout
		// An empty data list throws here, and the exception is caught in callBackSwitch.
		exerciseData= exer.getData().get(0);
	    v.ware_deail_name.setText(exerciseData.getProName());
	    v.ware_deail_price.setText(exerciseData.getPrice());
		//图片
		// A product without pictures has an empty image list and shows no image.
		ExerciseList.ImagesUrl li=exer.getImagesUrl().size()!=0 ? exer.getImagesUrl().get(0) : null;
        imageUrl=li!=null ? li.getImage1() : "";
        // The "" check runs first; the null check covers getImage1 returning null.
        if (!"".equals(imageUrl)&&imageUrl!=null) {
            myApliction.getImageLoade().displayImage("http://app.shop.example/"+imageUrl, v.imageView1, myApliction.opt);
		}
		
		args_3 = exerciseData.getArgs_3();
		StringBuilder sb = new StringBuilder();
		// For example, the element "{Size=10cm}" splits into "{Size" and "10cm}". The line first
		// becomes "{Size    :    10cm}", and the "{" and the last "}" are then removed. An element
		// without "=" makes str[1] throw, which is caught in callBackSwitch.
		if(args_3.size()>0){
			String[] str=null;
			int len = args_3.size();
			for (int j = 0; j < len; j++) {
				str = args_3.get(j).toString().split("=");
				str[0] = str[0].trim();
				str[0].charAt(0);
				str[1] = str[1].trim();
				sb.append(str[0]);
				sb.append("    :    ");
				sb.append(str[1]);
				// Earlier lines already lost their "{", so the last "{" in the builder belongs to
				// the current element.
				int zkhposition = sb.lastIndexOf("{");
				if (-1 != zkhposition) {
					sb.deleteCharAt(zkhposition);
				}
				// This drops the last character whatever it is, usually the closing "}".
				sb.deleteCharAt(sb.length()-1);
				// A trailing comma, half-width or full-width, is removed after the brace.
				if (',' == sb.charAt(sb.length()-1) || '，' == sb.charAt(sb.length()-1)) {
					sb.deleteCharAt(sb.length()-1);
				}
				sb.append("\r\n");//产生换行的标识
				sb.append("\r\n");
			}
		}
			
		
     	Log.i("======================规格参数",args_3.toString());
			
		// Each HTML pane is loaded from the reply's string with no base URL.
		v.ware_deail_wv_intro.loadDataWithBaseURL(null, exerciseData.getIntroduction(), "text/html", "UTF-8",null);//商品介绍
			
		v.ware_deail_wv_package.loadDataWithBaseURL(null, exerciseData.getArgs_4(), "text/html", "UTF-8",null);//包装清单
			
		v.ware_deail_wv_service.loadDataWithBaseURL(null, exerciseData.getArgs_5(), "text/html", "UTF-8",null);//售后服务
		// Specifications use the text built above rather than HTML.
		v.ware_deail_wv_specifications.setText(sb.toString());
		categoryWareAdapter=new CategoryWareAdapter(this, exer.getData(),exer.getImagesUrl());
		shop_id=exerciseData.getShop_id();
		v.ware_position_tv.setText(exerciseData.getShopname());
		/**
		 * 请求店铺的经纬度
		 */
		HttpRequest.queryShopInfo(shop_id,"","","", 7, context, true, callback);
	}

	@InjectHttpErr
	private void resultErr(ResponseEntity r) {
		Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG).show();
	}

	/**
	 * 自定义选项切换监听事件
	 *
	 */
	private class checkedChangeLister implements RadioGroup.OnCheckedChangeListener{
		/**
		 * startX keeps the indicator's last offset, so each animation starts where the previous
		 * one ended.
		 */
		int startX;
		int endX;
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			int index = 0;
			RadioButton rb = (RadioButton) findViewById(checkedId);
			switch (checkedId) {
				case R.id.category_listview_deail_collect_layout:	// 点击切换“收藏”项
					// 收藏
					HttpRequest.collectProd("普通商品", id, MyApliction.userid, 115, context, true, callback);
					break;
				case R.id.ware_deail_intr_rb:	// “商品介绍”项
					index = 0;
					v.ware_deail_wv_intro.setVisibility(View.VISIBLE);
					v.ware_deail_wv_package.setVisibility(View.GONE);
					v.ware_deail_wv_service.setVisibility(View.GONE);
					v.ware_deail_wv_specifications.setVisibility(View.GONE);
					break;
				case R.id.ware_deail_specifications_rb:
					index = 1;
					v.ware_deail_wv_intro.setVisibility(View.GONE);
					v.ware_deail_wv_package.setVisibility(View.GONE);
					v.ware_deail_wv_service.setVisibility(View.GONE);
					v.ware_deail_wv_specifications.setVisibility(View.VISIBLE);
					break;
				case R.id.ware_deail_pack_rb:
					index = 2;
					v.ware_deail_wv_intro.setVisibility(View.GONE);
					v.ware_deail_wv_package.setVisibility(View.VISIBLE);
					v.ware_deail_wv_service.setVisibility(View.GONE);
					v.ware_deail_wv_specifications.setVisibility(View.GONE);
					break;
				case R.id.ware_deail_service_rb:
					index = 3;
					v.ware_deail_wv_intro.setVisibility(View.GONE);
					v.ware_deail_wv_package.setVisibility(View.GONE);
					v.ware_deail_wv_service.setVisibility(View.VISIBLE);
					v.ware_deail_wv_specifications.setVisibility(View.GONE);
					break;
			}
			// The offset assumes equal-width tabs. For example, with a width of 180 and index 2,
			// endX is 360, and the animation runs from the previous startX to 360.
			radioWidth=rb.getWidth();
			endX=radioWidth*index;
			
			// 设置横线跟随移动的
			mTranslateAnimation = new TranslateAnimation(startX, endX, 0, 0);//显示区域高亮条的动画
			mTranslateAnimation.setDuration(200);//动画时间
			mTranslateAnimation.setFillEnabled(true);
			// Fill-after keeps the indicator drawn at its end offset, because an animation does
			// not move the view itself.
			mTranslateAnimation.setFillAfter(true);
			
			v.ware_deail_tab_iv.startAnimation(mTranslateAnimation);//定义一个动画
			startX=endX;
		}
		
	}
	private class click implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			hideDiaLog();
		}
	}
	class Views{
		LinearLayout ware_deail_linearLayout;//规格参数整个界面模块布局
		RoundCornerImageView imageView1;//商品图片
		WebView ware_deail_wv_service;
		TextView ware_deail_wv_specifications;
		TextView ware_deail_price,ware_deail_name,ware_deail_content,category_sp_title,ware_distance_tv;
		TextView ware_position_tv;
		WebView ware_deail_wv_intro,ware_deail_wv_package;
		ImageView ware_deail_tab_iv,category_sp_back_iv;
		LinearLayout ware_deail_share,ware_deail_collect;
		RadioGroup ware_deail_rg;
		RelativeLayout ware_deail_layout;//店铺
		RelativeLayout rl_line;
	}
	
	/**实现定位回调监听器*
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Receive Location
			if (location != null) {
			
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						// 此处设置方向信息，顺时针0-360
						.direction(100)
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				if (isFirstLoc) {
					isFirstLoc = false;
                    // shopBean is non-null with data here, because the client only starts after a
                    // key-7 reply with entries.
                    latitude=shopBean.getData().get(0).getLatitude();
                    longtitude=shopBean.getData().get(0).getLongitude();
                    double lat=Double.parseDouble(latitude);
                    double lon=Double.parseDouble(longtitude);
					LatLng ll = new LatLng(lat, lon);
                    //得到我自己的经纬度
					myLatitude=location.getLatitude();
					myLongtitude=location.getLongitude();
					double distance =0;
					LatLng cenpt = new LatLng(myLatitude, myLongtitude);
					// DistanceUtil returns meters, in a straight line between the user's fix and
					// the shop.
					distance = DistanceUtil.getDistance(cenpt,ll);
					// Distances above 500 m show in km with one decimal, so 1234 m becomes
					// "1.2km". Shorter ones stay in meters, so 480 becomes "480.0m".
					if(500<distance){
						DecimalFormat df = new DecimalFormat("0.0");
						String distanceKm =df.format(distance/1000);
						v.ware_distance_tv.setText(distanceKm+"km");
					}else{
						DecimalFormat df = new DecimalFormat("0.0");
						String distanceM =df.format(distance);
						v.ware_distance_tv.setText(distanceM+"m");
					}
				}
			}
		}
	}
	
}
