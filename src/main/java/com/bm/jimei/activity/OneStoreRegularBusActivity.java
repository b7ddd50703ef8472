/*
 * Shows the regular buses of one shop in a list and on a Baidu map. init reads the shop id,
 * requests the bus data with key 99 and starts periodic location updates. callBackSwitch fills the
 * shared datalist, refreshes the adapter and draws one marker per bus. MyLocationListener centres
 * the map on the first fix and stores the user's coordinates, which onitemClick uses as the start
 * point when handing navigation to the Baidu Maps app. The map view follows the activity's resume,
 * pause and destroy calls.
 */
package com.bm.jimei.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.bm.jimei.R;
import com.bm.jimei.adapter.OneShopBusAdapter;
import com.bm.jimei.bean.RegularBusBean;
import com.bm.jimei.netutils.HttpRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 单个商铺班车
 */
@InjectLayer(value = R.layout.active_oneregular_bus)
public class OneStoreRegularBusActivity extends _BaseActivity {

    private RegularBusBean busBean;
    /**
     * datalist is shared with the adapter, and callBackSwitch replaces both references so list
     * positions match the entries used for navigation and markers.
     */
    private ArrayList<RegularBusBean.Data> datalist;
    private OneShopBusAdapter oneShopBusAdapter;
    @InjectAll
    Views v;

    class Views {
        @InjectBinder(listeners = {OnClick.class}, method = "ivClick")
        LinearLayout active_purchase_layout;
        TextView category_sp_title;
        @InjectBinder(listeners = {OnItemClick.class}, method = "onitemClick")
        ListView active_regular_bus_lv;
        MapView bmapView;
        @InjectBinder(listeners = {OnClick.class}, method = "ivClick")
        ImageView category_sp_back_iv;


    }

    private String name, busLatitude, busLongtitude, shopId;

    BaiduMap baiduMap;
    /**
     * Ensures that only the first fix recentres the map and records the user's coordinates.
     */
    boolean isFirstLoc = true; // 是否首次定位
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Both stay 0.0 until the first location fix arrives.
     */
    private double myLatitude, myLongtitude;

    @InjectInit
    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            shopId = bundle.getString("shop_id");
        }
        // The adapter starts with an empty list so the ListView can be shown before the reply
        // arrives.
        datalist = new ArrayList<>();
        oneShopBusAdapter = new OneShopBusAdapter(context, datalist);
        v.active_regular_bus_lv.setAdapter(oneShopBusAdapter);
        // Without a non-empty shop_id extra no request is sent, and the list and map stay empty.
        if (shopId != null && !"".equals(shopId)) {
            HttpRequest.saunterRegularBus(99, this, shopId, callback);
        }

        v.category_sp_title.setText(context.getText(R.string.bus_position).toString());
        baiduMap = v.bmapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);  //设置普通地图

        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener); // 注册监听函数

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
        // With a 5000 ms span the client reports a position every 5 seconds until it is stopped in
        // onDestroy.
        option.setScanSpan(5000); // 设置发起定位请求的间隔时间为5000ms
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        option.setNeedDeviceDirect(true); // 返回的定位结果包含手机机头的方向
        mLocationClient.setLocOption(option);
        mLocationClient.start();

        baiduMap.setMyLocationEnabled(true); //设置定位图层生效
    }

    /**
     * 调用百度地图导航到所选班车位置
     */
    @SuppressWarnings("unused")
    private void onitemClick(AdapterView<?> arg0, View view, int position, long arg3) {
        // The coordinates arrive as strings and are parsed with Double.parseDouble below.
        busLatitude = datalist.get(position).getLatitude();
        busLongtitude = datalist.get(position).getLongitude();

        // Before the first fix this start point is (0, 0).
        LatLng pt1 = new LatLng(myLatitude, myLongtitude);
        LatLng pt2 = new LatLng(Double.parseDouble(busLatitude), Double.parseDouble(busLongtitude));
        // 构建 导航参数
        NaviPara para = new NaviPara();
        para.startPoint = pt1;
        para.startName = "从这里开始";
        para.endPoint = pt2;
        para.endName = "到这里结束";
        try {

            // Throws when Baidu Maps is not installed or cannot navigate, and the dialog then
            // offers to fetch the latest app.
            BaiduMapNavigation.openBaiduMapNavi(para, context);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            // 提示框点击方法
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    BaiduMapNavigation.getLatestBaiduMapApp(context);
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

    @SuppressWarnings("unused")
    @Override
    protected void callBackSwitch(ResponseEntity r) throws JSONException {
        super.callBackSwitch(r);
        switch (r.getKey()) {
            case 99:
                Log.i("rawjson", "班车查询json:" + r.getContentAsString());
                Gson gson = new Gson();
                try {
                    // A Gson failure is printed, and busBean keeps its previous value.
                    busBean = gson.fromJson(r.getContentAsString(), RegularBusBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (busBean != null) {
                    // A missing list becomes an empty one so the adapter and addOverlay can
                    // iterate over it. An empty result also shows a toast.
                    datalist = busBean.getData();
                    if (datalist == null || datalist.size() == 0) {
                        if (datalist == null) {
                            datalist = new ArrayList<>();
                        }

                        showtoast(getText(R.string.store_no_bus) + "");
                    }
                }

                // The adapter's list field is replaced rather than copied, so the adapter and
                // onitemClick index the same entries.
                oneShopBusAdapter.list = datalist;
                oneShopBusAdapter.notifyDataSetChanged();
                addOverlay();
                break;

            default:
                break;

        }
    }

    @SuppressWarnings("unused")
    private void ivClick(View view) {
        switch (view.getId()) {
            case R.id.category_sp_back_iv:
                finish();
                break;
        }
    }

    /**
     * 显示班车位置
     */
    private void addOverlay() {
        // Each entry gets one green marker placed at its parsed latitude and longitude.
        for (int i = 0; i < datalist.size(); i++) {
            LatLng point = new LatLng(Double.parseDouble(datalist.get(i).getLatitude()), Double.parseDouble(datalist.get(i).getLongitude()));
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.position_green_);
            OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
            baiduMap.addOverlay(option);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 退出时销毁定位
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);

        v.bmapView.onDestroy();
        v.bmapView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        v.bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        v.bmapView.onPause();
    }


    /**
     * 实现定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || location == null || v.bmapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            // Only the first fix moves the camera and records the position, while later fixes just
            // move the location dot.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                baiduMap.animateMapStatus(u);

                myLatitude = location.getLatitude();
                myLongtitude = location.getLongitude();

                // The adapter receives the user's position and redraws its rows with it.
                oneShopBusAdapter.longitude = myLongtitude;
                oneShopBusAdapter.latitude = myLatitude;
                oneShopBusAdapter.notifyDataSetChanged();

            }
        }

    }
}
