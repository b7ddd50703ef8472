/*
 * Takes the phone number passed from the previous screen, collects and confirms a password,
 * requires the service-terms toggle, and registers the account with a request keyed 6. onFinish
 * validates in a fixed order and calls doFinish only when every check passes. callBackSwitch
 * parses the reply into registerBean and shows a success dialog on status "0". Pressing OK in that
 * dialog opens BottomNavigationTabActivity with the new user's id and finishes this screen.
 * isChecked alone records whether the terms were accepted, and only click6 flips it.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.bean.RegisterPasswordInfo;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.tools.RegExpValidator;
import com.bm.jimei.views.AdapterInfoDialog;
import com.google.gson.Gson;

import org.json.JSONException;

@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_register2)
public class RegisterInputPasswordActivity extends _BaseActivity {

    class Views2 {
        EditText et_cellphone_number_input; // 输入手机号码
        EditText et_password_input; // 输入设置密码
        EditText et_confirm_password_input; // 安全确认密码
        @InjectBinder(listeners = {OnClick.class}, method = "click4")
        ImageView iv_cellphone_select;
        @InjectBinder(listeners = {OnClick.class}, method = "click6")
        ImageView iv_confirm_treaty; // 勾选同意服务时处理
        @InjectBinder(listeners = {OnClick.class}, method = "click3")
        Button btn_register; // 点击注册按钮 跳转到相关界面
        @InjectBinder(listeners = {OnClick.class}, method = "click5")
        TextView tv_read_confirm_treaty; // 阅读并确定 查看协议按钮
        TextView tv_alert_error_info; // 报错提示
    }

    @InjectAll
    Views2 v2;
    private AdapterInfoDialog dialog;
    private Button pop_ok;
    private String phoneNumber; // 接收从上一个页面传递过来的输入的手机号码

    /**
     * Starts false, so the terms icon must be tapped on each new instance of this screen before
     * registering.
     */
    private boolean isChecked;

    @InjectInit
    private void initDate() {
        get_title_top_layout().setVisibility(View.VISIBLE);
        get_title_top_title().setText(R.string.register);
    }

    @InjectInit
    private void init() {
        // 接收从上个界面传递过来的参数
        phoneNumber = getIntent().getStringExtra("phone_number");
        // The field is for display only: doFinish sends phoneNumber, not this field's text.
        v2.et_cellphone_number_input.setText(phoneNumber); // 并且将接收参数的手机号码填充显示在手机号码输入框中
        v2.et_password_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                v2.tv_alert_error_info.setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        v2.et_confirm_password_input.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This watcher clears the error before the change is applied, while the password
                // watcher clears it during the change.
                v2.tv_alert_error_info.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds a new dialog and wires its OK button each time it is called.
     */
    public void initDialog() {
        dialog = new AdapterInfoDialog(context);
        pop_ok = (Button) dialog.findViewById(R.id.pop_ok);
        dialog.setTitleText(R.string.register_success);
        pop_ok.setOnClickListener(new DialogOkClick());

    }

    private void click3(final android.view.View view) {
        // 点击注册按钮
        onFinish();
    }

    private void click4(final android.view.View view) {
    }

    private void click5(final android.view.View view) {
        // 查看协议信息
        startActivity(new Intent(this, RegistTreatyActivity.class));
    }

    /**
     * Each tap inverts isChecked and swaps the icon to match.
     */
    private void click6(android.view.View view) {
        if (isChecked) {
            isChecked = false;
            v2.iv_confirm_treaty.setImageResource(R.drawable.before_check);
        } else {
            v2.iv_confirm_treaty.setImageResource(R.drawable.register_select);
            isChecked = true;
        }
    }

    private void showDialog() {

        // initDialog first replaces dialog with a fresh instance, so the isShowing check below
        // runs against that new one.
        initDialog();
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    private void onFinish() {
        Editable pwdEditable = v2.et_password_input.getText();
        String pwd = pwdEditable.toString().trim();

        Editable confirmPwdEditable = v2.et_confirm_password_input.getText();
        String confirmPwd = confirmPwdEditable.toString().trim();

        // Checks run in order: empty password, the IsNumOrLetter rule, a match with the
        // confirmation, then terms acceptance. The first failure sets its message and nothing is
        // sent. An empty confirmation with a filled password fails the match check and reports
        // pwd_not_same_error.
        if (!TextUtils.isEmpty(pwd)) { //判断密码是否为空
            if (!RegExpValidator.IsNumOrLetter(pwd)) { //判断输入密码是否为数字、字母和符号组合
                v2.tv_alert_error_info.setText(R.string.pwd_length_error);
            } else if (!confirmPwd.equals(pwd)) {   //判断确认密码和设置密码是否相同
                v2.tv_alert_error_info.setText(R.string.pwd_not_same_error);
            } else if (!TextUtils.isEmpty(confirmPwd) && confirmPwd.equals(pwd)) {
                if (isChecked) {
                    doFinish(pwd, phoneNumber);
                } else {
                    v2.tv_alert_error_info.setText(R.string.no_agree_treaty);
                }
            }
        } else {
            v2.tv_alert_error_info.setText(R.string.pwd_empty_error);
        }
    } 

    private void doFinish(String pwd, String phoneNumber) {
        // 6 is the key that callBackSwitch uses to pick out this reply.
        HttpRequest.register(phoneNumber, pwd, 6, context, callback);
    }

    private RegisterPasswordInfo registerBean;

    @Override
    protected void callBackSwitch(ResponseEntity r) throws JSONException {
        super.callBackSwitch(r);
        switch (r.getKey()) {
            case 6:
                // 保存回调参数
                Gson gson = new Gson();
                String json = r.getContentAsString();

                // If parsing throws, registerBean keeps its earlier value, which is null on first
                // use.
                try {
                    registerBean = gson.fromJson(json, RegisterPasswordInfo.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (registerBean != null) {
                    Log.i("json", registerBean.toString());
                    // Status "0" is success and "2" shows the server's message; any other status
                    // leaves the screen unchanged.
                    if (registerBean.getStatus().equals("0")) {
                        showDialog();
                    } else if (registerBean.getStatus().equals("2")) {
                        v2.tv_alert_error_info.setText(registerBean.getMsg());
                    }
                }
                break;
        }
    }

    private class DialogOkClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // Acts only while the dialog is up, so a tap after dismissal does nothing.
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
                Intent intent = new Intent(context, BottomNavigationTabActivity.class);
                // registerBean holds the successful reply here because the dialog is only shown
                // after a status "0" reply. Calling finish removes this screen, so Back does not
                // return to it.
                intent.putExtra("userid", registerBean.getData().getId());
                RegisterInputPasswordActivity.this.startActivity(intent);
                RegisterInputPasswordActivity.this.finish();
            }
        }
    }
}
