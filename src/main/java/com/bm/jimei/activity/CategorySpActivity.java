/*
 * Shows one store's name, HTML introduction and a Baidu map with a red marker at the store
 * coordinates, all read from the launching Intent in init. The buttons go back, open the indoor
 * plan for the same shop_id, ask to confirm a phone call, or start device location.
 * MyLocationListener shares baiduMap, the store coordinate strings and the isFirstLoc flag with
 * the activity. It feeds every fix into the map, but hands the first one to Baidu Map navigation
 * from the device to the store. onResume, onPause and onDestroy forward to mMapVeiw, so init must
 * have built it before those run.
 */
package com.bm.jimei.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.bm.jimei.R;
import com.bm.jimei.views.TwoButtonDialog;

/**
 * 门店信息界面
 *
 */
@InjectLayer(R.layout.shop_position)
public class CategorySpActivity extends Activity {

    @InjectAll
    Views v;
    class Views{
         @InjectBinder(listeners = OnClick.class, method = "ivClick")
         ImageView category_sp_back_iv;
         @InjectBinder(listeners = OnClick.class, method = "ivClick")
         ImageView category_sp_call;
         @InjectBinder(listeners = OnClick.class, method = "ivClick")
         ImageView shop_position_indoor_iv;
         WebView wv_store_introduction;
         TextView category_sp_title;
         @InjectBinder(listeners = OnClick.class, method = "ivClick")
         ImageView imageView3;
    }

    private String shopId;
    private String longtitude;
    private String latitude;
    private Button btn_ok;
    private Button btn_cancel;

    /**
     * Set to a fixed string in init and read by CancelDialogOkClick to build the tel: URI.
     */
    private String phoneNum;
    private String shopName;
    private String shopIntroduce;
    MapView mMapVeiw;
    BaiduMap baiduMap;

    @InjectInit
    private void init(){
        shopId = getIntent().getStringExtra("shop_id");
        shopName = getIntent().getStringExtra("shop_name");
        shopIntroduce = getIntent().getStringExtra("shop_introduce");
        v.category_sp_title.setText(shopName);
        //设置WebView属性，能够执行Javascript脚本
        v.wv_store_introduction.getSettings().setJavaScriptEnabled(true);
        // The literal is tested before the null check, and "".equals(null) is false, so a missing
        // extra gives no exception. The text "null" also counts as no introduction. In that case
        // the WebView stays blank and no link-blocking client is installed.
        if (!("".equals(shopIntroduce) || shopIntroduce == null || "null".equals(shopIntroduce))) {
            v.wv_store_introduction.loadDataWithBaseURL(null, shopIntroduce, "text/html", "UTF-8", null);


            // 拦截网页里面的链接，点击后不做跳转
            v.wv_store_introduction.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true means the WebView loads no tapped link, so the introduction
                    // stays on screen.
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }
            });
        }



        // Both coordinates arrive as strings and are parsed again in onResume and in the listener,
        // so the raw strings are kept.
        latitude = getIntent().getStringExtra("store_latitude");
        longtitude = getIntent().getStringExtra("store_longitude");
        v.category_sp_call.setVisibility(View.VISIBLE);
        phoneNum = "4001230000";
        // Both extras must be decimal strings, e.g. "31.23" and "121.47". A missing or non-numeric
        // extra makes parseDouble throw, and init fails.
        final LatLng point = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longtitude));//经纬度

        // The MapView is built in code with its initial camera centred on the store point, then
        // placed into the ll_bmapView container.
        mMapVeiw = new MapView(this,new BaiduMapOptions().mapStatus(new  MapStatus.Builder().target(point).build()));
        ll_bmapView.addView(mMapVeiw);

        baiduMap = mMapVeiw.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // The marker uses the same point as the camera centre, so the store pin starts in the
        // middle of the map.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.position_red_);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
    }

    /**
     * Empty container from the layout that receives the MapView created in init.
     */
    @InjectView
    LinearLayout ll_bmapView;


    /**
     * 包含定位相关的管理类
     */
    public LocationClient mLocationClient = null;
    /**
     * 定位监听，收到位置后更新地图并打开导航
     */
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * 点击事件
     * @param v
     */
    private void ivClick(View v){
        switch (v.getId()) {
		// Location starts only on this tap. Coordinates are bd09ll to match the Baidu map and the
		// store point. Later taps restart the same client, which onDestroy stops.
		case R.id.imageView3://开始定位，定位成功后打开导航
			if (mLocationClient == null) {
				mLocationClient = new LocationClient(getApplicationContext());
				mLocationClient.registerLocationListener(myListener);
			}
			LocationClientOption locationOption = new LocationClientOption();
			locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			locationOption.setCoorType("bd09ll");
			// A 5000 ms span makes the client report a fix every 5 seconds until onDestroy stops
			// it. The listener updates the map each time but navigates only once.
			locationOption.setScanSpan(5000);
			locationOption.setIsNeedAddress(true);
			locationOption.setNeedDeviceDirect(true);
			mLocationClient.setLocOption(locationOption);
			mLocationClient.start();
			break;

		case R.id.category_sp_back_iv:
			finish();
			break;

		case R.id.shop_position_indoor_iv:
			Intent detailIntent = new Intent(this, CategoryIndoorPlanActivity.class);
			detailIntent.putExtra("shop_id", shopId);
			startActivity(detailIntent);
			break;

            case R.id.category_sp_call://打电话了,用intent打电话

                // A new dialog is built on every tap. Its OK button is relabelled with the call
                // string, and both buttons are wired to the listeners declared below.
                cancelDialog = new TwoButtonDialog(this);
                btn_ok = (Button) cancelDialog.findViewById(R.id.pop_ok);
                btn_ok.setText(getText(R.string.call).toString());
                btn_cancel = (Button) cancelDialog.findViewById(R.id.pop_cancel);
                btn_ok.setOnClickListener(new CancelDialogOkClick());
                btn_cancel.setOnClickListener(new CancelDialogCancelClick());
                cancelDialog.setTitleText(R.string.call_dialog_number);
                if (cancelDialog != null && cancelDialog.isShowing()) {
                    cancelDialog.dismiss();
                } else {
                    cancelDialog.show();
                }
                break;
		default:
			break;
		}
    }

    protected void onDestroy() {
		super.onDestroy();
		// 退出时销毁定位
		if (mLocationClient != null) {
			mLocationClient.unRegisterLocationListener(myListener);
			mLocationClient.stop();
		}
		// This runs unconditionally, so baiduMap and mMapVeiw must already be set by init.
		baiduMap.setMyLocationEnabled(false);
		mMapVeiw.onDestroy();
		mMapVeiw = null;
	}

	protected void onResume() {//地图view
		super.onResume();
		// When mMapVeiw is null, a new MapView centred on the store is built from the same
		// coordinate strings before onResume is forwarded. This view is not added to ll_bmapView.
		if (mMapVeiw==null) {
			final LatLng point = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longtitude));//经纬度
			mMapVeiw = new MapView(this,new BaiduMapOptions().mapStatus(new MapStatus.Builder().target(point).build()));
		}
		mMapVeiw.onResume();
	}

	protected void onPause() {
		super.onPause();
		mMapVeiw.onPause();
	}


    /**
     * Holds the dialog from the latest call tap. Both button listeners dismiss it only while it is
     * showing.
     */
    private TwoButtonDialog cancelDialog;
    private class CancelDialogCancelClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if (cancelDialog != null && cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
        }
    }
    private class CancelDialogOkClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            Intent callIntent = new Intent();
            callIntent.setAction(Intent.ACTION_CALL);
            // For example, phoneNum gives a URI like "tel:" followed by those digits. ACTION_CALL
            // dials at once rather than opening the dialer, and Android requires the CALL_PHONE
            // permission for it.
            callIntent.setData(Uri.parse("tel:" + phoneNum));
            startActivity(callIntent);
            if (cancelDialog != null && cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
        }
    }

    public class MyLocationListener implements BDLocationListener {//定位的监听器
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // Accuracy comes from the fix radius, while the direction is the constant 100 for
            // every fix, not the device heading.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())

                            // 方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);

            // isFirstLoc is set false on the first non-null fix and never reset. Navigation
            // therefore opens once per activity instance, even when imageView3 restarts location.
            if (isFirstLoc) {

                isFirstLoc = false;
                myLatitude = location.getLatitude();
                myLongtitude = location.getLongitude();
                double storeLatitude =Double.parseDouble(latitude);
                double storeLongtitude=Double.parseDouble(longtitude);
                LatLng pt1 = new LatLng(myLatitude, myLongtitude);
                LatLng pt2 = new LatLng(storeLatitude, storeLongtitude);
                NaviPara para = new NaviPara();
                para.startPoint = pt1;
                para.startName = "从这里开始";
                para.endPoint = pt2;
                para.endName = "到这里结束";
                try {
                    BaiduMapNavigation.openBaiduMapNavi(para, CategorySpActivity.this);
                } catch (BaiduMapAppNotSupportNaviException e) {
                    e.printStackTrace();
                    AlertDialog.Builder builder = new AlertDialog.Builder(CategorySpActivity.this);
                    builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
                    builder.setTitle("提示");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BaiduMapNavigation.getLatestBaiduMapApp(CategorySpActivity.this);
                        }
                    });

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.create().show();

                }

            }
        }

    }

    /**
     * Filled from the first fix only and used just as the navigation start point.
     */
    private double myLatitude;
    private double myLongtitude;
    boolean isFirstLoc = true;

}
