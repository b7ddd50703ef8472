/*
 * Shows a Baidu map with the device location and a list of nearby shops, with one marker per shop.
 * init wires the list adapter, starts location updates, and requests the shop list with key 76.
 * The call callback fills the adapter's data and adds markers from the same list.
 * MyLocationListener updates the location layer on every fix, but it recenters the map and gives
 * the adapter the device coordinates only on the first one. data is shared by the marker loop and
 * the item-click handler, and onDestroy stops location updates and tears the map down.
 */
package com.bm.jimei.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.AjaxCallBack;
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
import com.bm.jimei.R;
import com.bm.jimei.adapter.SaunterNearStoreAdapter;
import com.bm.jimei.bean.ShopListBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.until.Common_dialog;
import com.bm.jimei.views.UserInfoDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@InjectLayer(R.layout.active_near_store)
public class SaunterNearStoreActivity extends Activity {

    class Views {

        @InjectBinder(listeners = OnClick.class, method = "onItemClick")
        ImageView category_sp_back_iv;
        TextView category_sp_title;
        @InjectBinder(listeners = OnItemClick.class, method = "lvOnItemClick")
        ListView active_regular_bus_lv;
    }

    @InjectAll
    Views v;

    // 定位
    boolean isFirstLoc = true; // 是否第一次定位

    @InjectView(R.id.bmapView)
    MapView mapView;
    BaiduMap baiduMap;

    // 定位SDK的核心类
    public LocationClient mLocationClient = null;
    /**
     * Created with the activity so the same instance is registered in init and unregistered in
     * onDestroy.
     */
    public BDLocationListener myListener = new MyLocationListener();

    // 附近门店列表适配器相关
    private SaunterNearStoreAdapter saunterNearStoreAdapter;

    private ShopListBean shopListBean;
    /**
     * Null until the key-76 reply is parsed. The list starts with an empty adapter, so no item can
     * be clicked before this is set.
     */
    private List<ShopListBean.Data> data;

    public UserInfoDialog dialog;

    @InjectInit
    private void init() {
        v.category_sp_title.setText("附近门店");

        // Starts empty so the list can be shown before the shop reply arrives.
        saunterNearStoreAdapter = new SaunterNearStoreAdapter(this, new ArrayList<ShopListBean.Data>());
        v.active_regular_bus_lv.setAdapter(saunterNearStoreAdapter);

        // 获取地图控件引用
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());

        // 设置定位的相关配置
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a location fix every 5000 ms, and each fix reaches MyLocationListener.
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(option);
        // 开始定位并开启地图定位图层
        mLocationClient.start();
        // The location layer must be on for the listener's setMyLocationData calls to be drawn.
        baiduMap.setMyLocationEnabled(true);

        // 请求门店列表
        HttpRequest.shop_navi("", "", "", "", 76, this, false, call);

    }

    AjaxCallBack call = new AjaxCallBack() {

        @Override
        public void callBack(ResponseEntity r) {
            // Stops the waiting dialog before the switch, so it closes even for keys not handled
            // here.
            Common_dialog.stop_WaitingDialog();
            switch (r.getKey()) {
                case 76:
                    // 附近门店的回调函数
                    Log.i("rawjson", "附近门店的json为:" + r.getContentAsString());

                    // 保存回调参数
                    Gson gson = new Gson();
                    String json = r.getContentAsString();
                    Log.i("rawjson", "返回信息：：" + json);

                    // A parse failure is printed and shopListBean keeps its earlier value. On the
                    // first reply that value is null, so nothing is updated.
                    try {
                        shopListBean = gson.fromJson(json, ShopListBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (shopListBean != null) {
                        data = shopListBean.getData();
                        // The adapter's data field is replaced directly with the parsed list, then
                        // the list is refreshed.
                        saunterNearStoreAdapter.data = data;
                        saunterNearStoreAdapter.notifyDataSetChanged();

                        // Markers are built from the same list just given to the adapter, so the
                        // map and the list show the same shops.
                        addOverlay();
                    }

                    break;
            }
        }

        @Override
        public boolean stop() {
            return false;
        }
    };

    private void addOverlay() {
        // Latitude and longitude arrive as strings; Double.parseDouble throws if either is not
        // numeric.
        for (int i = 0; i < data.size(); i++) {

            LatLng point = new LatLng(Double.parseDouble(data.get(i).getLatitude()), Double.parseDouble(data
                    .get(i).getLongitude()));

            // 构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.position_green_);
            // 构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);

            // 在地图上添加Marker，并显示
            baiduMap.addOverlay(option);

            Log.i("panther", "返回信息：：" + data.get(i).getName());
        }
    }

    // 回调函数
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null || null == location) {
                return;
            }
            // onDestroy sets mapView to null, so fixes that arrive after teardown are ignored
            // here.
            if (null != mapView) {
                MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(100).latitude(location.getLatitude()).longitude(location.getLongitude())
                        .build();

                baiduMap.setMyLocationData(locData);

                // Only the first fix centers the map and passes coordinates to the adapter. With
                // fixes every 5 s, each later one only updates the location layer.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);

                    baiduMap.animateMapStatus(u);

                    saunterNearStoreAdapter.latitude = location.getLatitude();
                    saunterNearStoreAdapter.longitude = location.getLongitude();
                    saunterNearStoreAdapter.notifyDataSetChanged();

                }
            }

        }
    }

    /**
     * 附近门店的列表点击监听调用函数
     */
    public void lvOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes data directly, which lines up because the adapter was given the same
        // list.
        Intent intent = new Intent(this, CategorySpActivity.class);
        intent.putExtra("store_latitude", data.get(position).getLatitude());
        intent.putExtra("store_longitude", data.get(position).getLongitude());
        intent.putExtra("shop_id", data.get(position).getId());
        intent.putExtra("shop_name", data.get(position).getName());
        intent.putExtra("shop_introduce",data.get(position).getIntroduce());
        startActivity(intent);
    }

    private void onItemClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        // 关闭定位图层
        baiduMap.setMyLocationEnabled(false);

        mapView.onDestroy();
        // Nulling mapView makes the listener's null check skip any late fix.
        mapView = null;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the MapView in step with the activity's resume and pause.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

}
