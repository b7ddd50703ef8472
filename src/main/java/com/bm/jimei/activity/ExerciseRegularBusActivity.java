/*
 * Shows the buses of one activity as a list and as markers on a Baidu map, and opens Baidu Maps
 * navigation from the user to a tapped bus. init reads action_id, requests the buses under key 38,
 * and starts a location client that reports every 5 seconds. callBackSwitch hands the key 38
 * answer to initQueryBus, which builds the adapter and the markers. The listener moves the user's
 * dot on each fix. Only the first fix centers the map and stores myLatitude and myLongtitude,
 * which the adapter and mapItemClick read. The lifecycle overrides forward to the MapView.
 */
package com.bm.jimei.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.bm.jimei.adapter.ExerciseRegularBusAdapter;
import com.bm.jimei.bean.BusQueryBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;

import java.util.List;

import org.json.JSONException;

/**
 * 定班车活动
 *
 */
@InjectLayer(value = R.layout.active_regular_bus)
public class ExerciseRegularBusActivity extends _BaseActivity {
    /**
     * The binders attach mapItemClick to the bus list and ivClick to the back image.
     */
    @InjectAll
    Views v;
    /**
     * 获取的班车坐标数据，以及传递的活动id
     */
    private BusQueryBean busBean;
    /**
     * The list inside busBean. The adapter and addOverlay share this object, so row positions and
     * marker order both follow it.
     */
    private List<BusQueryBean.Data> data;
    private String actionId;
    private ExerciseRegularBusAdapter exerciseRegularBusAdapter;

    /**
     * 百度定位
     */
    private double myLatitude, myLongtitude;
    /**
     * Taken from the MapView in init; used for the markers, the user's location dot and camera
     * moves.
     */
    BaiduMap baiduMap;

    @InjectInit
    private void init() {
        // Null if the launching intent has no action_id; it is sent to the query as is.
        actionId = getIntent().getStringExtra("action_id");
        v.category_sp_title.setText(context.getText(R.string.bus_position)+"");
        // Key 38 is the key callBackSwitch waits for.
        HttpRequest.queryBusByActionId(actionId, 38, context, true, callback);
        baiduMap = v.bmapView.getMap();
        // 普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // onDestroy unregisters myListener and stops this client.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度,默认值gcj02
        option.setScanSpan(5 * 1000);// 设置发起定位请求的间隔时间为5000ms
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setNeedDeviceDirect(true);// 返回的定位结果包含手机机头的方向

        mLocationClient.setLocOption(option);
        // Fixes arrive in myListener after start; until the first one, myLatitude and myLongtitude
        // stay 0.0.
        mLocationClient.start();
        baiduMap.setMyLocationEnabled(true);
    }


    /**
     * Bound only to the back image, so any click just closes the screen.
     */
    private void ivClick(View view) {
        finish();
    }

    @Override
    protected void callBackSwitch(ResponseEntity ent) throws JSONException {
        super.callBackSwitch(ent);
        switch (ent.getKey()) {
            case 38:
                String json = ent.getContentAsString();
                Log.i("rawjson", "最新优惠活动参与店班车位置json:" + json);
                // Parsing, the adapter and the markers are all done in initQueryBus; a second key
                // 38 answer would build them again and add markers on top.
                initQueryBus(json);
                break;
        }
    }

    /**
     * 将地图上的覆盖物的解析,适配器放在此函数中
     */
    private void initQueryBus(String json) {
        try {
            // Any exception from parsing, the adapter or addOverlay is printed here. Markers added
            // before it stay on the map.
            busBean = JsonHandler.initBusQuery(json);
            if (busBean != null) {
                data = busBean.getData();
                exerciseRegularBusAdapter = new ExerciseRegularBusAdapter(context, data);
                // The position known now is copied in. If no fix has come yet these are 0.0, and
                // the first fix overwrites them later.
                exerciseRegularBusAdapter.latitude = myLatitude;
                exerciseRegularBusAdapter.longitude = myLongtitude;
                v.active_regular_bus_lv.setAdapter(exerciseRegularBusAdapter);
                // 添加班车位置的覆盖物
                addOverlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addOverlay() {
        // Example: with three buses where the second has an empty latitude, two markers are added
        // and the list still shows three rows.
        for (int i = 0; i < data.size(); i++) {
            // Only empty strings are skipped. A null or non-numeric coordinate makes parseDouble
            // throw, which ends the loop and is caught in initQueryBus.
            if (!"".equals(data.get(i).getLatitude())&&!"".equals(data.get(i).getLongitude())) {
                LatLng point = new LatLng(Double.parseDouble(data.get(i).getLatitude()), Double.parseDouble(data.get(i).getLongitude()));
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.position_green_);
                OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
                baiduMap.addOverlay(option);
            }
        }
    }

    /**
     * 选择ListView上的某一项时,调用百度地图导航,从当前位置到该班车的位置
     */
    private void mapItemClick(AdapterView<?> parent, View view, int position, long id) {
        double busLatitude, busLongtitude;
        // A bus with an empty latitude or longitude has no marker and nothing to navigate to.
        if ("".equals(busBean.getData().get(position).getLatitude()) || "".equals(busBean.getData().get(position).getLongitude())) {
            return;
        }
        // position indexes busBean's data, the same list the adapter shows.
        busLatitude = Double.parseDouble(busBean.getData().get(position).getLatitude());
        busLongtitude = Double.parseDouble(busBean.getData().get(position).getLongitude());

        // The start is the stored first fix, or 0.0, 0.0 if none has arrived.
        LatLng pt1 = new LatLng(myLatitude, myLongtitude);
        LatLng pt2 = new LatLng(busLatitude, busLongtitude);
        NaviPara para = new NaviPara();
        para.startPoint = pt1;
        para.startName = "从这里开始";
        para.endPoint = pt2;
        para.endName = "到这里结束";

        try {
            // Opens navigation in the Baidu Maps app. BaiduMapAppNotSupportNaviException leads to
            // the dialog below, which offers to get the app.
            BaiduMapNavigation.openBaiduMapNavi(para, context);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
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

    class Views {
        @InjectBinder(listeners = OnItemClick.class, method = "mapItemClick")
        ListView active_regular_bus_lv; // 显示该活动配置的班车的listview

        TextView category_sp_title; // 显示班车位置的字样
        // 显示班车位置的地图
        MapView bmapView;
        @InjectBinder(listeners = OnClick.class, method = "ivClick")
        ImageView category_sp_back_iv;
    }

    // 百度定位
    boolean isFirstLoc = true;// 是否首次定位
    public LocationClient mLocationClient = null;
    /**
     * Created with the activity, so init can register it.
     */
    public BDLocationListener myListener = new MyLocationListener();


    /**
     * Runs on each fix reported by mLocationClient.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Returns when there is no fix, or when onDestroy has already cleared bmapView, so a
            // late fix does not touch the destroyed map.
            if (location == null && location == null || v.bmapView == null) {
                return;
            }
            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // 设置定位数据
			baiduMap.setMyLocationData(locData);
            // Later fixes only move the dot; the stored position and the camera stay at the first
            // fix.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			
                baiduMap.animateMapStatus(u);

				myLatitude = location.getLatitude();
				myLongtitude = location.getLongitude();
				// The adapter is still null if the bus list has not loaded yet; initQueryBus then
				// hands it this position.
				try {
					exerciseRegularBusAdapter.latitude=myLatitude;
					exerciseRegularBusAdapter.longitude=myLongtitude;
					exerciseRegularBusAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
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
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理

        v.bmapView.onDestroy();
        // Cleared so the null check in onReceiveLocation drops any fix that still arrives.
        v.bmapView=null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        v.bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        v.bmapView.onPause();

    }
}
