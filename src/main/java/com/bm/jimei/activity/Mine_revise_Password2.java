/*
 * Second step of the password change. It reads the new password and its confirmation, checks them
 * locally and sends the update with key 75. callBackSwitch matches that key, parses the reply into
 * status and msg, shows msg, and closes the screen when status is "0".
 */
package com.bm.jimei.activity;

import android.util.Log;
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
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.tools.RegExpValidator;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

@InjectLayer(value = R.layout.activity_mine_revise_password2, parent = R.id.ll_body)
public class Mine_revise_Password2 extends _BaseActivity {

    @InjectView
    private TextView tv_alert;
    @InjectView
    private EditText ed_password2, ed_password1;
    @InjectView(binders = {@InjectBinder(method = "revise_submitclick", listeners = {OnClick.class})})
    private Button bt_submit;

    private String password1, password2;

    @InjectInit
    private void initDate() {
        get_title_top_left_bt().setVisibility(View.VISIBLE);
        get_title_top_layout().setVisibility(View.VISIBLE);
        get_title_top_title().setText("修改密码");
    }

    @SuppressWarnings("unused")
    private void revise_submitclick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                password1 = ed_password1.getText().toString();
                password2 = ed_password2.getText().toString();


                // Checks run in this order: empty password, empty confirmation, allowed
                // characters, then match. Each failure writes its message to tv_alert and breaks
                // out of the switch without sending a request.
                if (password1 != null && !"".equals(password1)) {
                    if (password2 != null && !"".equals(password2)) {
                        // Only password1 is validated. Because password2 must equal it, the
                        // confirmation meets the same rule.
                        if (!RegExpValidator.IsNumOrLetter(password1)) {
                            tv_alert.setText(R.string.pwd_length_error);
                            break;
                        }
                        if (!password1.equals(password2)) {
                            tv_alert.setText(R.string.pwd_not_same_error);
                            break;
                        }

                        // The request carries the logged-in user's id from MyApliction, and its
                        // reply comes back to callBackSwitch under key 75.
                        HttpRequest.user_updatePassWord_app(MyApliction.userid, password1, 75, context, callback);

                    } else {
                        tv_alert.setText(R.string.confirmpwd_empty_error);
                        break;
                    }
                } else{
                    tv_alert.setText(R.string.pwd_empty_error);
                    break;
                }


                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    @Override
    protected void callBackSwitch(ResponseEntity r) throws JSONException {
        super.callBackSwitch(r);
        switch (r.getKey()) {


            case 75:
                Log.i("rawjson", "修改密码json为:" + r.getContentAsString());
                try {
                    @SuppressWarnings("unchecked")
                    ArrayList<Map<String, Object>> resultlist = (ArrayList<Map<String, Object>>) JsonHandler.json_modify_password_app(r.getContentAsString());
                    if (resultlist != null) {
                        String status = (String) resultlist.get(0).get("status");
                        String msg = (String) resultlist.get(0).get("msg");
                        if ("0".equals(status)) {
                            tv_alert.setText(msg);
                            // The message is set just before finish, so it shows only until the
                            // activity closes.
                            finish();
                        } else {
                            tv_alert.setText(msg);
                        }
                    }
                } catch (Exception e) {
                    // Any parse or cast failure is printed, and the screen stays open with no
                    // message.
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }
}
