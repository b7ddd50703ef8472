/*
 * Verifies an SMS check code before the user may change the password. Pressing the get-code button
 * sends a request with key 43, and callBackSwitch routes that reply to initCheckCodeJson, which
 * stores the server's code in yzm and its send time in sendTime. Pressing next compares the typed
 * code with yzm and the time passed since sendTime. Only a match within the time limit opens
 * Mine_revise_Password2 and closes this screen.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.bean.CheckCodeBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

@InjectLayer(value = R.layout.activity_mine_revise_password1, parent = R.id.ll_body)
public class Mine_revise_Password extends _BaseActivity {
    @InjectView
    private TextView tv_alert, tv_login_phone;
    @InjectView
    private EditText et_check_code_input;
    @InjectView(binders = {@InjectBinder(method = "revisenextclick", listeners = {OnClick.class})})
    private Button bt_next, btn_get_check_code;

    /**
     * yzm holds the code returned by the server and stays null until a successful reply arrives.
     */
    private String yzm, checkCode;
    private CheckCodeBean checkCodeBean;
    /**
     * Milliseconds of the send time reported by the server, set together with yzm.
     */
    private long sendTime;

    @InjectInit
    private void initDate() {
        get_title_top_left_bt().setVisibility(View.VISIBLE);
        get_title_top_layout().setVisibility(View.VISIBLE);
        get_title_top_title().setText("修改密码");
        tv_login_phone.setText(MyApliction.userName);
        et_check_code_input.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @SuppressWarnings("unused")
    private void revisenextclick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_check_code:
                // Key 43 passed here is the key callBackSwitch matches to recognise this reply.
                HttpRequest.getCheckCode(MyApliction.userName, context
                        .getText(R.string.modify_password).toString(), 43,
                        context, callback);
                break;
            case R.id.bt_next:
                onNext();
                break;

            default:
                break;
        }

    }

    private void onNext() {
        Editable codeEditable = et_check_code_input.getText();
        assert codeEditable != null;
        checkCode = codeEditable.toString().trim();
        // equalsIgnoreCase(null) is false, so pressing next before any code has arrived shows the
        // code error.
        if (checkCode.equalsIgnoreCase(yzm)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            // The current time is formatted to whole seconds and parsed back, so currentTime
            // carries no milliseconds.
            Date date = new Date(sdf.format(new Date())); //获取当前时间
            long currentTime = date.getTime();
            long temp = currentTime - sendTime;
            long hours = temp / 1000 / 3600;
            // mins counts the minutes within the hour, so together with hours == 0 the check
            // accepts any gap under 31 minutes. For example, 1,850,000 ms gives hours 0 and mins
            // 30, which is accepted, while 1,860,000 ms gives mins 31, which is rejected.
            long mins = ((temp % (3600 * 1000)) / 1000 / 60);
            System.out.println("hours======" + hours);
            System.out.println("mins======" + mins);
            if (hours == 0 && mins <= 30) {
                doNext();
            } else {
                tv_alert.setText(context.getText(R.string.check_time_out).toString());
            }
        } else {
            tv_alert.setText(context.getText(R.string.check_code_error).toString());
        }
    }

    private void doNext() {
        Intent i = new Intent(context, Mine_revise_Password2.class);
        startActivity(i);
        // Finishing removes this step, so pressing back from the second step does not return here.
        finish();
    }

    @Override
    protected void callBackSwitch(ResponseEntity r) throws JSONException {
        super.callBackSwitch(r);
        switch (r.getKey()) {
            case 43:
                String checkCodeJson = r.getContentAsString();

                initCheckCodeJson(checkCodeJson);
                break;

            default:
                break;
        }
    }

    private void initCheckCodeJson(String checkCodeJson) {
        try {
            // If parsing throws, checkCodeBean keeps its earlier value, which is null before any
            // reply.
            checkCodeBean = JsonHandler.initCheckCodeJson(checkCodeJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (checkCodeBean != null) {
            String status = checkCodeBean.getStatus();
            // Status "0" marks a successful send, and only then are the code and time read from
            // the first data entry.
            if ("0".equals(status)) {
                tv_alert.setText(context
                        .getText(R.string.check_code_send_success).toString());

                yzm = checkCodeBean.getData().get(0).getYzm();
                sendTime = new Date(checkCodeBean.getData().get(0).getSendTime()).getTime();
            }
        }
    }
}
