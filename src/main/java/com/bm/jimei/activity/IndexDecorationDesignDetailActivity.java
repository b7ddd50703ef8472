/*
 * Shows one decoration sample's picture, name, price and introduction. init reads prod_id from the
 * intent extra set by the works list, shows the top bar and requests the detail under key 32.
 * callBackSwitch passes that reply to initDecorationDetailJson, which fills the Views2 fields from
 * the first data item. A failed key 32 request shows a network failure toast through resultErr.
 */
package com.bm.jimei.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.bean.DecorationSamplesBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;

import org.json.JSONException;

@InjectLayer(value = R.layout.activity_decoration_world_design_detail, parent = R.id.ll_body, isTitle = false, isFull = false)
public class IndexDecorationDesignDetailActivity extends _BaseActivity {


    @InjectAll
    Views v;
    @InjectAll
    Views2 v2;

    private String prod_id;
    public MyApliction myapp;
    private DecorationSamplesBean decorationSamplesBean;

    @InjectInit
    private void init() {

        prod_id = getIntent().getStringExtra("prod_id");
        myapp = (MyApliction) getApplication();

        v.ll_top.setVisibility(View.VISIBLE);
        v.tv_top_title.setText(R.string.index_decoration_design_detail);
        // The reply comes back to callBackSwitch under key 32, or to resultErr if the request
        // fails.
        HttpRequest.decorationDetailSamples(prod_id, "", 32, context, true, callback);
    }

    private void click2(View view) {
        finish();
    }

    @Override
    protected void callBackSwitch(ResponseEntity r) throws JSONException {
        super.callBackSwitch(r);
        switch (r.getKey()) {
            //家装工程装修方案详情
            case 32:
                String decorationWorkjson = r.getContentAsString();
                Log.i("rawjson", decorationWorkjson);
                initDecorationDetailJson(decorationWorkjson);
                break;

            default:
                break;
        }
    }

    //家装工程装修方案详情
    private void initDecorationDetailJson(String decorationWorkjson) {
        try {
            // Only the first data item is shown. An empty data list makes get(0) throw, and the
            // catch prints it, leaving the views as the layout set them.
            decorationSamplesBean = JsonHandler.initDecorationSamples(decorationWorkjson);
            if (decorationSamplesBean != null) {
                //样品数据
                String imgUrl = decorationSamplesBean.getData().get(0).getImageUrl();
                String prodPrice = decorationSamplesBean.getData().get(0).getPrice();
                String prodName = decorationSamplesBean.getData().get(0).getProName();
                String prodIntro = decorationSamplesBean.getData().get(0).getIntroduction();

                // The image path from the reply is appended to a fixed base address and loaded
                // with the application's shared image loader and display options.
                myapp.getImageLoade().displayImage("http://app.homedecor.example/" + imgUrl, v2.iv_design_pic, myapp.opt);
                v2.tv_design_title.setText(prodName);
                // The money string resource is put in front of the raw price text; the number
                // itself is not formatted.
                v2.tv_decoration_design_price.setText(context.getText(R.string.money).toString() + prodPrice);
                v2.tv_decoration_design_instruction.setText(prodIntro);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The framework calls this when a request fails; only key 32 is handled.
     */
    @InjectHttpErr
    private void resultErr(ResponseEntity r) {
        switch (r.getKey()) {
            case 32:
                Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG).show();
                break;
        }
    }
    class Views {

        RelativeLayout ll_top;
        TextView tv_top_title;
        @InjectBinder(listeners = OnClick.class, method = "click2")
        ImageView iv_top_left_return;
    }

    class Views2 {
        //设计图
        ImageView iv_design_pic;
        //方案标题
        TextView tv_design_title;
        //价格
        TextView tv_decoration_design_price;
        //详情说明
        TextView tv_decoration_design_instruction;
    }
}
