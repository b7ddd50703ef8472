/*
 * Lists coupons for the category named in the "coupon_type" extra. init builds an adapter over
 * empty coupon and image lists, then sends request key 5. callBackSwitch fills both lists from the
 * parsed CouponsInfo and refreshes the adapter. Key 101 carries the claim-coupon response, which
 * is passed to the adapter's success method. The adapter is also given the activity's callback.
 * Tapping a row opens ExerciseCouponUseInstructionActivity with that coupon's explanation text.
 */
package com.bm.jimei.activity;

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
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.ExerciseCouponsAdapter;
import com.bm.jimei.bean.CouponsInfo;
import com.bm.jimei.bean.ReceiveCoupons;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;

import java.util.ArrayList;

import org.json.JSONException;

/**
 *
 * 界面：优惠券列表
 *
 */
@InjectLayer(R.layout.exercise_coupons)
public class ExerciseCouponsActivity extends _BaseActivity {

    @InjectAll
    Views v;
    class Views{
        @InjectBinder(listeners = OnItemClick.class, method = "lvOnItemClick")
        ListView exercise_coupons_lv;
        @InjectBinder(listeners = OnClick.class, method = "viewClick")
        ImageView category_sp_back_iv;
        TextView category_sp_title;
    }

    private String coupon_type;
    private ArrayList<CouponsInfo.ExerciseData> datalist;
    private ArrayList<CouponsInfo.ImagesUrl> imagesUrl;
    private ExerciseCouponsAdapter exerciseCouponsAdapter;
    private MyApliction myApliction;

    @InjectInit
    private void init(){
        myApliction = (MyApliction) this.getApplication();
        coupon_type = getIntent().getStringExtra("coupon_type");
        // A missing coupon_type shows as the text "null" instead of throwing.
        v.category_sp_title.setText(coupon_type + "类优惠券");
        datalist = new ArrayList<CouponsInfo.ExerciseData>();
        imagesUrl = new ArrayList<CouponsInfo.ImagesUrl>();
        // The adapter receives the same callback that callBackSwitch serves, alongside the two
        // lists it first displays.
        exerciseCouponsAdapter = new ExerciseCouponsAdapter(this,datalist,imagesUrl,myApliction,callback);
        v.exercise_coupons_lv.setAdapter(exerciseCouponsAdapter);
        // Key 5 must match the coupon-list case in callBackSwitch.
        HttpRequest.exerciseCouponsList(5, this, coupon_type, callback);
    }

    public void lvOnItemClick(AdapterView<?> parent, View view, int position, long id) {//点击ListView的时候
        // position indexes datalist, which case 5 replaces with the same list it hands the
        // adapter. Before any response, both lists are empty.
        String instruction = datalist.get(position).getExplanation();
        Intent intent = new Intent(context, ExerciseCouponUseInstructionActivity.class);
        intent.putExtra("useInstruction", instruction);
        startActivity(intent);
    }

    private void viewClick(View view) {
        switch (view.getId()) {
            case R.id.category_sp_back_iv:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void callBackSwitch(ResponseEntity res) throws JSONException {
        super.callBackSwitch(res);
        switch (res.getKey()) {
            case 5://优惠券列表

                // Logs the raw body under the tag "rawjson" before parsing.
                Log.i("rawjson", "优惠券列表的json为:" + res.getContentAsString());
                try {
                    CouponsInfo exer = JsonHandler.jsonToCouponsInfo(res.getContentAsString());
                    if (exer !=null) {
                        // If parsing yields null, datalist keeps its previous contents, and the
                        // size check below runs on that.
                        datalist = (ArrayList<CouponsInfo.ExerciseData>) exer.getExerciseDatas();
                    }
                    // An empty result shows a toast and leaves the adapter unchanged. For example,
                    // a category with no coupons keeps showing an empty list.
                    if (datalist.size()==0) {
                        showtoast("该类商品暂时没有优惠券");
                    }else{
                        // Images are read only for a non-empty result and are swapped in together
                        // with the coupon list.
                        imagesUrl = (ArrayList<CouponsInfo.ImagesUrl>) exer.getImagesUrl();
                        exerciseCouponsAdapter.exerciseDatas = datalist;
                        exerciseCouponsAdapter.imagesUrls = imagesUrl;
                        exerciseCouponsAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 101://领取优惠券接口

                ReceiveCoupons receiveCoupons;
                try {
                    receiveCoupons = JsonHandler.jsonToReceiveCoupons(res.getContentAsString());
                    // The parsed claim result is handed to the adapter, which decides how to
                    // reflect it in its rows.
                    exerciseCouponsAdapter.success(receiveCoupons);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
