/*
 * Shows one shop's product list, for the shop named by the shop_id extra, with three sort headers
 * and a per-row add-to-wish-list action. Each network call passes callback and an integer key, and
 * callBackSwitch routes each reply by that key: 15 loads the list and builds the adapter, 7 fills
 * the title, 16 to 18 swap in a re-sorted list, 24 adds to the wish list and 25 removes from it.
 * The title request is sent only after a non-empty product list arrives. Removal depends on
 * ac_position, which a row tap sets. shopProdListBean is the shared list that row taps, sorting
 * and removal all read.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.StoreNaviAdapter;
import com.bm.jimei.bean.CollectBean;
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.bean.IndexShopListBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.views.AdapterInfoDialog;
import com.bm.jimei.views.TwoButtonDialog;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * The layout is inflated into the base activity's ll_body container, and init already uses the
 * injected Views holder, so injection must be done before init runs.
 */
@InjectLayer(value = R.layout.activity_store, isFull = false, isTitle = false, parent = R.id.ll_body)
public class StoreActivity extends _BaseActivity {

    @InjectAll
    Views v;
    @InjectAll
    Views2 v2;
    private StoreNaviAdapter storeNaviAdapter;
    public MyApliction myapp;
    /**
     * Latest parsed product list, replaced by the initial list reply and by every sort reply; row
     * taps and the remove confirmation both read positions from it.
     */
    private ExerciseLists shopProdListBean;
    private IndexShopListBean shopListBean;
    private String shop_id;
    private String prod_second_type;
    private String prod_name;
    private String id;
    /**
     * One direction flag serves all three sort headers, so each press flips it and the direction a
     * header sends depends on the previous press of any header.
     */
    private boolean isChecked;
    private CollectBean collectBean;
    private AdapterInfoDialog dialog;
    // 取消收藏
    private int ac_position;
    private TwoButtonDialog cancelDialog;
    private Button btn_ok;
    private Button btn_cancel;
    private Button pop_ok;
    
    /**
     * Shop records from the key 7 reply; only the first record's name is used, as the title.
     */
    ArrayList<IndexShopListBean.Data> shopDataList;
    /**
     * Starts empty so the size check in initShopProdListData can run before any reply has arrived;
     * sort replies refresh it, but the adapter reads its own prodList instead.
     */
    private ArrayList<ExerciseLists.ExerciseData> dataList = new ArrayList<ExerciseLists.ExerciseData>();

    @InjectInit
    private void init() {
        myapp = (MyApliction) getApplication();
        ShareSDK.initSDK(getApplicationContext());
        shopDataList = new ArrayList<>();
        shop_id = getIntent().getStringExtra("shop_id");
        // The reply returns under key 15; the shop name is not requested here but from
        // initShopProdListData once products are known.
        HttpRequest.shopProdList("", "", shop_id, "", "", "", "", 15, context, true, callback);
        v.ll_top.setVisibility(View.VISIBLE);
        v.tv_top_right_title.setText(R.string.store_info);
        
    }

    /**
     * Bound to the top-left return icon through the Views holder.
     */
    private void click2(View v) {
        finish();
    }

    // 进入门店详情
    private void rightTitleClick(View v) {
        // Passes shop_id on under the same extra name this activity received it by.
        Intent intent = new Intent(context, ShopInfoActivity.class);
        Bundle b = new Bundle();
        b.putString("shop_id", shop_id);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Shared handler for the three sort headers, told apart by view id. Each press sets only the
     * pressed header's arrow and sends the matching sort request with "0" or "1" as its first
     * argument, answered under key 16, 17 or 18. Example: with isChecked false, tapping sales
     * shows sort_down, sends "0" and sets isChecked true; tapping price next shows sort_up, sends
     * "1" and sets it false. Popularity pairs the arrows with the flag the other way round from
     * sales and price.
     */
    private void click3(View v) {
        switch (v.getId()) {
        case R.id.rl_sort_by_salequantity: // 点击销量
                                          
            if (isChecked) {
                v2.iv_sort_by_salequantity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_up));
                HttpRequest.prodSortBySaleNum("1", "", "", shop_id, "", "", "", "", 17, context, true, callback);
                isChecked = false;
            } else {
                v2.iv_sort_by_salequantity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_down));
                HttpRequest.prodSortBySaleNum("0", "", "", shop_id, "", "", "", "", 17, context, true, callback);
                isChecked = true;
            }
            break;
        case R.id.rl_sort_by_popularity: // 点击人气

            if (isChecked) {
                v2.iv_sort_by_popularity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_down));
                HttpRequest.prodSortByPopularity("0", "", "", shop_id, "", "", "", "", 16, context, true, callback);
                isChecked = false;
            } else {
                v2.iv_sort_by_popularity.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_up));
                HttpRequest.prodSortByPopularity("1", "", "", shop_id, "", "", "", "", 16, context, true, callback);
                isChecked = true;
            }
            break;
        case R.id.rl_sort_by_price:// 点击价格
            if (isChecked) {
                v2.iv_sort_by_price.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_up));
                HttpRequest.prodSortByPrice("1", "", "", shop_id, "", "", "", "", 18, context, true, callback);
                isChecked = false;
            } else {
                v2.iv_sort_by_price.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_down));
                HttpRequest.prodSortByPrice("0", "", "", shop_id, "", "", "", "", 18, context, true, callback);
                isChecked = true;
            }
            break;
        }
    }

    /**
     * Opens the product detail for the tapped row, passing its id and name, then wires the row's
     * collect area and the base activity's dialog buttons. The collect area only gets its listener
     * once its row has been tapped. Signed-out users get the login prompt, whose OK button is
     * tagged "1" so it opens LoginActivity; signed-in users send the collect request under key 24.
     */
    private void shopItemClick(AdapterView<?> arg0, View view, final int position, long arg3) {
        id = shopProdListBean.getExerciseDatas().get(position).getId();
        prod_name = shopProdListBean.getExerciseDatas().get(position).getProName();

        Intent prodDetailIntent = new Intent(context, CategoryDeailActivity.class);
        Bundle b = new Bundle();
        b.putString("id", id);
        b.putString("name", prod_name);
        
        prodDetailIntent.putExtras(b);
        startActivity(prodDetailIntent);
        // 收藏商品
        ac_position = position;
        // Recording the row here lets a later cancel confirmation find the same product through
        // ac_position.
        view.findViewById(R.id.ll_collect_area).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty userid means no user is signed in.
                if ("".equals(MyApliction.userid)) {// 未登录
                    ((_BaseActivity) context).pop_cancel.setVisibility(View.VISIBLE);
                    ((_BaseActivity) context).pop_ok.setTag("1"); // 1 代表去登陆
                    ((_BaseActivity) context).dialog.setTitleText(R.string.no_login);
                    ((_BaseActivity) context).showDiaLog();
                } else {// 已登录
                    ac_position = position;
                    // The product id is read from shopProdListBean at click time, not at row-tap
                    // time, and the reply comes back under key 24.
                    HttpRequest.collectProd(context.getText(R.string.mine_jimei_general_goods).toString(), shopProdListBean.getExerciseDatas().get(position).getId(), MyApliction.userid, 24, context, true, callback);
                }
            }
        });
        ((_BaseActivity) context).pop_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only tag "1" leads to login; any other tag just closes the dialog.
                String flag = (String) v.getTag();
                if ("1".equals(flag)) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
                ((_BaseActivity) context).hideDiaLog();
            }
        });
        ((_BaseActivity) context).pop_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((_BaseActivity) context).hideDiaLog();
            }
        });
    }

    @Override
    protected void callBackSwitch(ResponseEntity r) throws JSONException {
        super.callBackSwitch(r);
        System.out.println("ResponseEntity = " + r.getContentAsString());
        // Keys match the integer passed with each HttpRequest call in this class; other keys get
        // no handling here beyond the base class call above.
        switch (r.getKey()) {
        case 7: // 门店名
            String rawjson7 = r.getContentAsString();
            Log.i("rawjson", "店铺名:" + rawjson7);
            initShopName(rawjson7);
            break;
        case 15: // 门店商品
            String rawjson15 = r.getContentAsString();
            Log.i("rawjson", "店铺:" + rawjson15);
            initShopProdListData(rawjson15);
            break;
        case 16: // 人气排序
            String rawjson16 = r.getContentAsString();
            Log.i("rawjson", "按人气排序:" + rawjson16);
            initPop(rawjson16);
            break;
        case 17: // 销量排序
            String rawjson17 = r.getContentAsString();
            Log.i("rawjson", "按销量排序:" + rawjson17);
            initSale(rawjson17);
            break;
        case 18: // 价格排序
            String rawjson18 = r.getContentAsString();
            Log.i("rawjson", "按价格排序:" + rawjson18);
            initPrice(rawjson18);
            break;
        case 24: // 收藏商品
            String rawjson24 = r.getContentAsString();
            Log.i("rawjson", "收藏商品:" + rawjson24);

            // initCollect clears collectBean before parsing, so the null check below reflects this
            // reply only.
            initCollect(rawjson24);
            // An empty or malformed reply leaves no status to show.
            if (collectBean == null) {
                break;
            }
            // 提示加入到心愿单中
            dialog = new AdapterInfoDialog(context);
            // Both dialogs are rebuilt on every collect reply, and their buttons are re-wired to
            // the inner listener classes.
            cancelDialog = new TwoButtonDialog(context);

            // Status "0" shows the success dialog, status "2" shows the confirmation that can
            // remove the product; any other status shows nothing.
            if (collectBean.getStatus().equals("0")) {// 成功
                pop_ok = (Button) dialog.findViewById(R.id.pop_ok);
                pop_ok.setOnClickListener(new DialogOkClick());

                dialog.setTitleText(R.string.index_newprodrec_collect_success);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                } else {
                    dialog.show();
                }
            } else if (collectBean.getStatus().equals("2")) {// 已经收藏过
                btn_ok = (Button) cancelDialog.findViewById(R.id.pop_ok);
                btn_cancel = (Button) cancelDialog.findViewById(R.id.pop_cancel);

                btn_ok.setOnClickListener(new CancelDialogOkClick());
                btn_cancel.setOnClickListener(new CancelDialogCancelClick());
                cancelDialog.setTitleText(R.string.index_newprodrec_collect_cancel);
                if (cancelDialog != null && cancelDialog.isShowing()) {
                    cancelDialog.dismiss();
                } else {
                    cancelDialog.show();
                }
            }
            break;
        case 25:// 取消收藏
            String rawjson25 = r.getContentAsString();

            Gson cancelGson = new Gson();
            try {
                collectBean = cancelGson.fromJson(rawjson25, CollectBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Gson yields null for an empty body, which shows the fixed failure text; otherwise
            // the server's own message is shown unchanged.
            if (collectBean == null) {
                showtoast("" + getText(R.string.cancel_collect_failure));
            } else {
                String msg = collectBean.getMsg();
                showtoast(msg);
            }
            break;
        }
    }

    /**
     * Parses the first product list. The adapter, and the follow-up shop name request under key 7,
     * are created only when the list has items, so an empty shop keeps no adapter and no title
     * text. If parsing throws, dataList keeps its earlier contents.
     */
    private void initShopProdListData(String rawjson) {
        Gson shopBrandListGson = new Gson();
        try {
            shopProdListBean = shopBrandListGson.fromJson(rawjson, ExerciseLists.class);
            dataList = (ArrayList) shopProdListBean.getExerciseDatas();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dataList.size() != 0) {
            storeNaviAdapter = new StoreNaviAdapter(context, myapp, shopProdListBean);
            v2.lv_listview.setAdapter(storeNaviAdapter);
            HttpRequest.shop_navi(shop_id,"" , "", "", 7, context, true, callback);
        }
       
    }

    // 获取到门店名shopListBean,
    private void initShopName(String rawjson7) {
        // The title becomes the first record's name, or an empty string when the record list is
        // empty; a parse failure leaves shopListBean as it was and the title untouched.
        Gson shopNameGson = new Gson();
        try {
            shopListBean = shopNameGson.fromJson(rawjson7, IndexShopListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (shopListBean != null) {
            Log.i("json", "店铺名shopListBean解析的json为:" + shopListBean.toString());
            shopDataList = shopListBean.getData();
            String shopName = "";
            if (shopDataList.size() != 0) {
                shopName = shopDataList.get(0).getName();
            }
            v.tv_top_title.setText(shopName);
        }

    }

    private void initPop(String rawjson16) {
        Gson popGson = new Gson();
        try {
            shopProdListBean = popGson.fromJson(rawjson16, ExerciseLists.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // dataList mirrors the new list, while the adapter itself is fed through prodList below.
        dataList = (ArrayList) shopProdListBean.getExerciseDatas();
        // The adapter's prodList is swapped and the adapter notified instead of being rebuilt, so
        // the ListView keeps the same adapter instance. A shop whose first list was empty has no
        // adapter, and nothing to show.
        if (storeNaviAdapter == null) {
            return;
        }
        storeNaviAdapter.prodList = shopProdListBean;
        Log.i("json", "按人气排序shopProdListBean" + shopProdListBean.toString());
        storeNaviAdapter.notifyDataSetChanged();
    }

    /**
     * Same swap-and-notify path as initPop, for the sales-order reply.
     */
    private void initSale(String rawjson17) {
        Gson saleGson = new Gson();
        try {
            shopProdListBean = saleGson.fromJson(rawjson17, ExerciseLists.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataList = (ArrayList) shopProdListBean.getExerciseDatas();
        if (storeNaviAdapter == null) {
            return;
        }
        storeNaviAdapter.prodList = shopProdListBean;
        Log.i("json", "按销量排序shopProdListBean" + shopProdListBean.toString());
        storeNaviAdapter.notifyDataSetChanged();

    }

    /**
     * Same swap-and-notify path as initPop, for the price-order reply.
     */
    private void initPrice(String rawjson18) {
        Gson priceGson = new Gson();
        try {
            shopProdListBean = priceGson.fromJson(rawjson18, ExerciseLists.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataList = (ArrayList) shopProdListBean.getExerciseDatas();
        if (storeNaviAdapter == null) {
            return;
        }
        storeNaviAdapter.prodList = shopProdListBean;
        Log.i("json", "按价格排序shopProdListBean" + shopProdListBean.toString());
        storeNaviAdapter.notifyDataSetChanged();
    }

    /**
     * Resetting to null first lets callBackSwitch tell an unparsable reply from the result of an
     * earlier collect call.
     */
    private void initCollect(String rawjson24) {
        collectBean = null;
        Gson collectGson = new Gson();
        try {
            collectBean = collectGson.fromJson(rawjson24, CollectBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("json", "collectBean解析json为:" + collectBean);

    }

    /**
     * Closes the success dialog only; the product list is not reloaded.
     */
    private class DialogOkClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 取消收藏
     */
    private class CancelDialogOkClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Looks up the product id at ac_position in the current shopProdListBean at the moment
            // of confirming, sends the removal under key 25, then closes the confirmation.
            HttpRequest.cancelCollectProd(context.getText(R.string.mine_jimei_general_goods).toString(), MyApliction.userid, shopProdListBean.getExerciseDatas().get(ac_position).getId(), 25, context, true, callback);
            if (cancelDialog != null && cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
        }
    }

    /**
     * Dismisses the confirmation and sends nothing, so the product stays collected.
     */
    private class CancelDialogCancelClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (cancelDialog != null && cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
        }
    }

    class Views {
        @InjectBinder(listeners = { OnClick.class }, method = "click2")
        ImageView iv_top_left_return;

        TextView tv_top_title;

        @InjectBinder(listeners = { OnClick.class }, method = "rightTitleClick")
        TextView tv_top_right_title;

        RelativeLayout ll_top;
    }

    /**
     * All three sort headers route to click3 and list rows to shopItemClick; the arrow ImageViews
     * are changed only by click3.
     */
    class Views2 {
        @InjectBinder(listeners = { OnClick.class }, method = "click3")
        RelativeLayout rl_sort_by_salequantity;
        @InjectBinder(listeners = { OnClick.class }, method = "click3")
        RelativeLayout rl_sort_by_popularity;
        @InjectBinder(listeners = { OnClick.class }, method = "click3")
        RelativeLayout rl_sort_by_price;
        @InjectBinder(listeners = { OnItemClick.class }, method = "shopItemClick")
        ListView lv_listview;
        ImageView iv_sort_by_price;
        ImageView iv_sort_by_salequantity;
        ImageView iv_sort_by_popularity;
    }

}
