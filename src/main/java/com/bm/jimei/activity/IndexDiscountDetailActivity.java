/*
 * Shows one discount activity and lets the user expand its description or join it before it ends.
 * init requests the detail under key 12, and callBackSwitch passes a non-null reply to initJson.
 * initJson parses the reply with Gson, fills the title, date range, address, picture and
 * description from the first data item, and stores the end time as finishTime. click3 toggles the
 * description between full height and three lines. It opens ExerciseRegularBusActivity with the
 * action id only while isTimeOut returns false.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.bm.jimei.bean.IndexActionListBean;
import com.bm.jimei.netutils.HttpRequest;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

@InjectLayer(value = R.layout.activity_latest_discount_detail, isTitle = false, parent = R.id.ll_body, isFull = false)
public class IndexDiscountDetailActivity extends _BaseActivity {
    @InjectAll
    Views v;
    @InjectAll
    Views2 v2;
    private MyApliction myapp;
    private String actionId;
    private IndexActionListBean actionListBean;
    private String actionName;
    private String startTime;
    private String endTime;
    private String address;
    /**
     * End time in epoch milliseconds, set by initJson. It stays 0 until the detail has loaded, so
     * until then isTimeOut reports the activity as ended.
     */
    private long finishTime;
    private String explain;
    /**
     * True while the description is expanded; it starts true to match the up arrow set in init,
     * and each tap on rl_action_demon flips it.
     */
    private Boolean flag = true;

    @InjectInit
    private void init() {

        myapp = (MyApliction) getApplication();
        // The same id is passed on when the join button opens the next page.
        actionId = getIntent().getStringExtra("action_id");
        //请求活动详情
        HttpRequest.actionDetail(actionId, "", "", "", 12, context, true, this.callback);

        v.ll_top.setVisibility(View.VISIBLE);
        v.tv_top_title.setText(R.string.index_discount_detail);
        v2.iv_arrow_down.setBackgroundResource(R.drawable.arrow_up);
    }

    //点击返回按钮 关闭优惠详情
    private void click2(View view) {
        finish();
    }

    //展开活动说明,跳转去参与活动
    private void click3(View view) {

        switch (view.getId()) {
            case R.id.rl_action_demon:
                // Collapsing limits the text to three lines ending in an ellipsis and shows the
                // down arrow; expanding removes the line limit and the ellipsis.
                if (!flag) {
                    v2.tv_instruction.setEllipsize(null);
                    v2.tv_instruction.setMaxLines(Integer.MAX_VALUE);
                    v2.iv_arrow_down.setBackgroundResource(R.drawable.arrow_up);
                    flag = true;
                } else {
                    v2.tv_instruction.setMaxLines(3);
                    v2.tv_instruction.setEllipsize(TextUtils.TruncateAt.END);
                    v2.iv_arrow_down.setBackgroundResource(R.drawable.arrow_down);
                    flag = false;
                }
                break;

            case R.id.btn_join:
                // Joining opens the next page only before the end time; otherwise a time-out toast
                // is shown.
                if (!isTimeOut()) {
                    Intent shopIntent = new Intent(context, ExerciseRegularBusActivity.class);
                    shopIntent.putExtra("action_id", actionId);
                    // new Intent(shopIntent) copies the prepared intent, extras included.
                    startActivity(new Intent(shopIntent));
                } else {
                    showtoast("" + getText(R.string.latest_action_time_out));
                }

                break;

        }
    }

    //判断活动是否超时
    private boolean isTimeOut() {
        Boolean isOver = false;
        //获取当前时间(精确到秒)
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // Formatting now with this pattern and parsing it back drops the milliseconds, so
        // 10:15:30.750 becomes 10:15:30.000.
        Date date = new Date(sdf.format(new Date()));
        long currentTime = date.getTime();
        // The activity counts as ended only when finishTime is strictly earlier, so a finishTime
        // equal to the current second still counts as open.
        if (finishTime < currentTime) {
            isOver = true;
        } else {
            isOver = false;
        }
        return isOver;
    }

    //解析actionDetail
    private void initJson(String json) {

        try {
            Gson gson = new Gson();
            // Gson returns null for an empty reply. A parse exception leaves actionListBean at its
            // previous value, which is null on the first reply.
            actionListBean = gson.fromJson(json, IndexActionListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (actionListBean != null) {

            Log.i("json", "actionListBean解析的bean为:" + actionListBean.toString());
            // Only the first data item is read; an empty list throws here, outside any try, and
            // the exception leaves initJson.
            actionName = actionListBean.getData().get(0).getName();
            startTime = strToDateStr(actionListBean.getData().get(0).getStartTime());
            endTime = strToDateStr(actionListBean.getData().get(0).getEndTime());
            // The raw end time is parsed by the legacy Date(String) constructor, the same way
            // strToDateStr parses it for display, so the shown date and finishTime come from the
            // same instant.
            finishTime = new Date(actionListBean.getData().get(0).getEndTime()).getTime();
            address = actionListBean.getData().get(0).getAddress();
            explain = actionListBean.getData().get(0).getExplai();


            v2.tv_action_title.setText(actionName);
            v2.tv_time.setText(startTime + "至" + endTime);
            v2.tv_address.setText(address);
            // Image errors are caught on their own so that the description below is still set.
            try {
                String imgUrl = actionListBean.getImagesUrl().get(0).getImage1();
                myapp.getImageLoade().displayImage("http://app.homedecor.example/" + imgUrl, v2.iv_action_pic, myapp.opt);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The description gets a bold label and is rendered as HTML, so any markup inside
            // explain is rendered too.
            String text = "<b>活动介绍 : </b>" + explain;
            Spanned fromHtml=Html.fromHtml(text);

            v2.tv_instruction.setText(fromHtml);
        }
    }

    /**
     * Parses the input with Date(String) and reformats it as year, month and day with Chinese unit
     * characters; input it cannot parse throws IllegalArgumentException.
     */
    private String strToDateStr(String str) {
        Date date = new Date(str);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        String dateString = formatter.format(date);
        System.out.println("dateString = " + dateString);
        return dateString;
    }


    @Override
    protected void callBackSwitch(ResponseEntity r) throws JSONException {
        super.callBackSwitch(r);
        switch (r.getKey()) {
            //获取最新优惠详情
            case 12:
                String json = r.getContentAsString();
                Log.i("rawjson", "最新优惠详情的json为" + json);
                // A null body skips parsing and leaves the layout's default text.
                if (json != null) {
                    initJson(json);
                }

                break;
            default:
                break;
        }
    }

    /**
     * The framework calls this when a request fails; only key 12 shows a toast.
     */
    @InjectHttpErr
    private void resultErr(ResponseEntity r) {
        switch (r.getKey()) {
            case 12:
                Toast.makeText(context, R.string.net_request_failure, Toast.LENGTH_LONG).show();
                break;
        }
    }

    class Views {
        //头部标题
        RelativeLayout ll_top;
        TextView tv_top_title;
        @InjectBinder(listeners = OnClick.class, method = "click2")
        ImageView iv_top_left_return;


    }

    class Views2 {
        /**
         * btn_join and rl_action_demon both go to click3, which branches on the view id.
         */
        @InjectBinder(listeners = OnClick.class, method = "click3")
        Button btn_join;

        //优惠图片
        ImageView iv_action_pic;

        //活动标题
        TextView tv_action_title;

        //优惠时间
        TextView tv_time;

        //定位信息
        TextView tv_address;


        @InjectBinder(listeners = OnClick.class, method = "click3")
        RelativeLayout rl_action_demon;

        //活动说明
        TextView tv_instruction;

        ImageView iv_arrow_down;


    }

}
