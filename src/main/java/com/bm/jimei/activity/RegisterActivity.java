/*
 * Collects a phone number, requests a check code for it from the server, and verifies the user's
 * entry before moving on to the password step. onNext validates the number and sends a request
 * keyed 42. callBackSwitch routes that reply to initCheckCodeJson, which stores the server's code
 * in yzm and its send time in sendTime. On submit, click3 checks the number again, compares the
 * typed code with yzm, and forwards the phone to RegisterInputPasswordActivity only if the code
 * was sent within the time limit. Both text watchers clear the prompt line, so an old error
 * disappears once the user edits either field.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.bean.CheckCodeBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.tools.RegExpValidator;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_register1)
public class RegisterActivity extends _BaseActivity {

    private Editable phoneEditable;
    private String phone; // 获取用户输入的手机号码
    private CheckCodeBean checkCodeBean;// checkCode对应的gson对象
    private String yzm; // 从服务器获取的验证码
    private String checkCode; // 获取用户输入验证码
    /**
     * Millisecond time of the last code send, read from the server reply. It stays 0 until a
     * successful key-42 reply arrives.
     */
    private long sendTime;

    @InjectInit
    private void initDate() {
        get_title_top_layout().setVisibility(View.VISIBLE);
        get_title_top_title().setText(R.string.register);

        // Both fields use the phone keypad, so the numeric code is typed on the same keyboard as
        // the number.
        v2.et_phone_number_input.setInputType(InputType.TYPE_CLASS_PHONE);
        v2.et_verification_code_input.setInputType(InputType.TYPE_CLASS_PHONE);
        v2.et_phone_number_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                v2.tv_prompt_info.setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        v2.et_verification_code_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                v2.tv_prompt_info.setText("");
            }
        });
    }

    // 页面控件注解，injectAll 自动注入所有添加注解的控件并且绑定事件
    class Views2 {

        EditText et_phone_number_input;// 输入手机号码
        EditText et_verification_code_input;// 验证码输入框
        @InjectBinder(listeners = { OnClick.class }, method = "click3")
        Button btn_get_verification_code; // 点击获取验证码按钮
        @InjectBinder(listeners = { OnClick.class }, method = "click3")
        Button btn_submit; // 点击提交注册按钮
        TextView tv_prompt_info;// 提示错误信息框
    }

    // 获取验证码和提交注册的点击事件
    private void click3(android.view.View view) {
        switch (view.getId()) {
            case R.id.btn_get_verification_code:
                onNext();
                break;
            case R.id.btn_submit:
                // The number is read and validated again here, so the submit path does not depend
                // on onNext having run.
                phoneEditable = v2.et_phone_number_input.getText();
                phone = phoneEditable.toString().trim();

                if (!TextUtils.isEmpty(phone)) {
                    if (RegExpValidator.IsHandset(phone)) {
                        // If no code reply has arrived yet, yzm is null and equalsIgnoreCase
                        // returns false, so the user sees check_code_error.
                        if (checkCodeRight()) {
                            // Formatting the current time to whole seconds and parsing it back
                            // drops its milliseconds before sendTime is subtracted.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            Date curDate = new Date(format.format(new Date()));
                            long lcurDate = curDate.getTime();
                            long l = lcurDate - sendTime;

                            // hours counts whole hours elapsed, and mins counts the leftover whole
                            // minutes within that hour. For l = 1,859,000 ms (30 min 59 s), hours
                            // is 0 and mins is 30, so the code is accepted. At 31 minutes, or at
                            // 5,400,000 ms where hours is 1, check_time_out is shown.
                            long hours = l / 1000 / (60 * 60);
                            long mins = (l % (60 * 60 * 1000)) / 1000 / 60;

                            System.out.println("hours======" + hours);
                            System.out.println("mins======" + mins);

                            if (hours != 0 || mins > 30) {

                                v2.tv_prompt_info.setText(context.getText(R.string.check_time_out)
                                        .toString());
                            } else {

                                doNext(phone);
                            }
                        } else {
                            v2.tv_prompt_info.setText(context.getText(R.string.check_code_error)
                                    .toString());
                        }

                    } else {
                        v2.tv_prompt_info.setText(context.getText(R.string.phone_error).toString());
                    }
                } else {
                    v2.tv_prompt_info.setText(context.getText(R.string.phone_empty_error)
                            .toString());
                }

                break;
            default:
                break;
        }
    }

    @InjectAll
    Views2 v2;

    // 点击获取验证码
    private void onNext() {
        phoneEditable = v2.et_phone_number_input.getText();
        phone = phoneEditable.toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            if (!RegExpValidator.IsHandset(phone)) {
                v2.tv_prompt_info.setText(context.getText(R.string.phone_error).toString());
            } else {
                // Sends the register string as the purpose text. 42 is the key that callBackSwitch
                // matches to route the reply.
                HttpRequest.getCheckCode(phone, context.getText(R.string.register).toString(), 42, context, callback);
            }
        } else {
            v2.tv_prompt_info.setText(context.getText(R.string.phone_empty_error).toString());
        }
    }

    // 进入下一步，设置密码
    private void doNext(String phone) {
        Intent intent = new Intent(RegisterActivity.this, RegisterInputPasswordActivity.class);
        intent.putExtra("phone_number", phone);
        startActivity(intent);
    }

    // 校验用户输入的验证码
    private boolean checkCodeRight() {

        Editable codeEditable = v2.et_verification_code_input.getText();
        assert codeEditable != null;
        checkCode = codeEditable.toString().trim();

        // equalsIgnoreCase lets a letter code match regardless of case, and a null yzm never
        // matches.
        return checkCode.equalsIgnoreCase(yzm);
    }

    @Override
    protected void callBackSwitch(ResponseEntity r) throws JSONException {
        // Base handling runs first; this override only adds the key-42 case.
        super.callBackSwitch(r);
        switch (r.getKey()) {
            case 42:
                // 获取验证码的回调函数
                // 获取到验证码的json数据
                String checkCodeJson = r.getContentAsString().trim();
                if (!TextUtils.isEmpty(checkCodeJson)) {
                    // 对获取的JSON数据进行解析
                    initCheckCodeJson(checkCodeJson);
                } else {
                    v2.tv_prompt_info.setText(R.string.check_code_send_failure);
                }
                break;
            default:
                break;
        }
    }

    private void initCheckCodeJson(String checkCodeJson) {
        try {
            // A parse failure is printed and leaves checkCodeBean unchanged (null if no earlier
            // reply arrived), which falls through to the failure message below.
            checkCodeBean = JsonHandler.initCheckCodeJson(checkCodeJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (checkCodeBean != null && !"".equals(checkCodeBean)) {
            String status = checkCodeBean.getStatus();
            // Status "0" means the code was sent. Only the first data entry supplies the code and
            // its send time.
            if ("0".equals(status)) {
                v2.tv_prompt_info.setText(R.string.check_code_send_success); // 验证码发送成功
                yzm = checkCodeBean.getData().get(0).getYzm();
                sendTime = new Date(checkCodeBean.getData().get(0).getSendTime()).getTime();
            } else {
                // Any other status shows the server's own message.
                v2.tv_prompt_info.setText(checkCodeBean.getMsg());
            }
        } else {
            v2.tv_prompt_info.setText(R.string.check_code_send_failure);
        }
    }

}
