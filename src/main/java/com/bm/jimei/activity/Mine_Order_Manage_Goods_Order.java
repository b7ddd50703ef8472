/*
 * Lists the current user's orders of category "商品" through MineOrder1Adapter and opens product
 * details on tap. initDate sets up the title and adapter, then requests the orders under key 71.
 * callBackSwitch matches that key, parses the reply and pushes the new rows and images into the
 * adapter. itemClick resolves the tapped position against datalist, which callBackSwitch keeps
 * equal to the adapter's list.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.MineOrder1Adapter;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_mine_order_common)
public class Mine_Order_Manage_Goods_Order extends _BaseActivity {
    @InjectAll
    Views2 v2;
    private List<Map<String, Object>> datalist;
    /**
     * Replaced by the reply's image list; unlike datalist, this field is never read elsewhere in
     * this class.
     */
    private ArrayList<Map<String, Object>> imagelist;
    private MineOrder1Adapter mineOrder1Adapter;
    private MyApliction myapp;
    private String id;
    private String name;

    @InjectInit
    private void initDate() {
        myapp = (MyApliction) getApplication();
        datalist = new ArrayList<Map<String, Object>>();
        imagelist = new ArrayList<Map<String, Object>>();
        get_title_top_layout().setVisibility(View.VISIBLE);
        get_title_top_title().setText(R.string.mine_jimei_order_goods_order);
        // Both lists are empty at this point, so the list view shows no rows until the reply is
        // handled.
        mineOrder1Adapter = new MineOrder1Adapter(Mine_Order_Manage_Goods_Order.this, datalist, imagelist, myapp);
        v2.lv_order_listview.setAdapter(mineOrder1Adapter);
        // Key 71 tags this request, and callBackSwitch's case 71 is the only place that handles
        // its reply.
        HttpRequest.oreder_getOrdersToProducts_App(MyApliction.userid, "商品", 71, context, true, callback);


    }

    /**
     * Example: a tap on position 4 reads datalist.get(4)'s "id" and "proName" and starts
     * CategoryDeailActivity with them as the "id" and "name" extras. toString throws if either
     * value is absent.
     */
    public void itemClick(AdapterView<?> arg0, View v, int position, long arg3) {
        id = datalist.get(position).get("id").toString();
        name = datalist.get(position).get("proName").toString();

        Intent detailIntent = new Intent(context, CategoryDeailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        detailIntent.putExtras(bundle);
        startActivity(detailIntent);
    }

    @Override
    protected void callBackSwitch(ResponseEntity r) throws JSONException {
        super.callBackSwitch(r);


        switch (r.getKey()) {
            case 71:

                try {
                    // The reply's first map carries "datalist" and "imagelist". The raw JSON is
                    // logged after parsing. A null or empty parse exits the switch without a
                    // toast.
                    List<Map<String, Object>> list = JsonHandler.jsonToinfo_order_info_app(r.getContentAsString());

                    Log.i("rawjson", "商品订单json=" + r.getContentAsString());
                    if (list == null || list.size() == 0) {
                        break;
                    }
                    datalist = (List<Map<String, Object>>) list.get(0).get("datalist");
                    // Rows alone decide the update here: the image list is taken as found, even
                    // when null, and the same datalist object goes to the adapter so positions
                    // match itemClick.
                    if (datalist != null && datalist.size() != 0) {
                        imagelist = (ArrayList<Map<String, Object>>) list.get(0).get("imagelist");
                        mineOrder1Adapter.list = datalist;
                        mineOrder1Adapter.imagelist = imagelist;
                        mineOrder1Adapter.notifyDataSetChanged();
                    } else {
                        // Shown when the reply has no order rows; appending "" converts the
                        // CharSequence to a String.
                        showtoast(getResources().getText(R.string.no_goods_order) + "");
                    }
                } catch (Exception e) {
                    // Cast or lookup failures are printed, and the adapter keeps its earlier
                    // contents.
                    e.printStackTrace();
                }

                break;
        }
    }

    class Views2 {

        @InjectBinder(listeners = {OnItemClick.class}, method = "itemClick")
        ListView lv_order_listview;
    }
}
