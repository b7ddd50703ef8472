/*
 * Collects the customer's name and phone for an order on the product given by the id, prod_color
 * and shop_type extras. On start it requests the signed-in user under key 41 and prefills both
 * fields from the reply. submitClick validates the input and sends the order under key 114.
 * callBackSwitch closes the waiting dialog for every reply; on an order reply with status "0" it
 * shows a confirmation whose OK button ends the screen, and on any other status it writes a
 * failure message into tv_alert.
 */
package com.bm.jimei.activity;

import android.os.Bundle;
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
import com.bm.jimei.bean.UserBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.until.Common_dialog;
import com.bm.jimei.until.Utility;
import com.bm.jimei.views.OrderDialog;

@InjectLayer(value = R.layout.activity_submit_order_customer_info, parent = R.id.ll_body)
public class SubmitOrederCustomerInfo extends _BaseActivity {

    @InjectView(binders = { @InjectBinder(method = "submitClick", listeners = { OnClick.class }) })
    Button bt_submit;
    @InjectView
    EditText et_customer_name_input;
    private String customerName;
    @InjectView
    EditText et_customer_phone_input;
    @InjectView
    TextView tv_alert;
    private String customerPhoneNum;
    private OrderDialog dialog;
    private Button pop_ok;
    private UserBean userBean;
    private String lastNickName;
    private String cellphoneNum;
    private String id;
    private String prod_color;
    private String shop_type;

    /**
     * Without extras, id, prod_color and shop_type stay null and are sent with the order as they
     * are.
     */
    @InjectInit
    private void initDate() {
        get_title_top_layout().setVisibility(View.VISIBLE);
        get_title_top_title().setText(context.getText(R.string.customer_info).toString());
        Bundle b = getIntent().getExtras();
        if (b != null) {
            id = b.getString("id");
            prod_color = b.getString("prod_color");
            shop_type = b.getString("shop_type");
        }
        HttpRequest.queryUserByUerId(MyApliction.userid, 41, context, callback);
    }

    /**
     * Checks run in order and only the first failure reaches tv_alert: empty name, empty phone,
     * then a phone rejected by both Utility.checkPhone and Utility.isPhone. Input is trimmed
     * first, so spaces alone count as empty, and a number accepted by either check is submitted.
     */
    private void submitClick() {
        customerName = et_customer_name_input.getText().toString().trim();
        customerPhoneNum = et_customer_phone_input.getText().toString().trim();
        if ("".equals(customerName)) {
            tv_alert.setText("请填写姓名");
        } else if ("".equals(customerPhoneNum)) {
            tv_alert.setText("请填写联系方式");
        } else if (!Utility.checkPhone(customerPhoneNum) && !Utility.isPhone(customerPhoneNum)) {
            tv_alert.setText("请输入正确的手机号");
        } else {
            // 提交下单
            HttpRequest.CateGoryOrders(114, this, id, "1", prod_color, shop_type, customerName, customerPhoneNum, callback);
        }
    }

    @Override
    protected void callBackSwitch(ResponseEntity r) {
        // The waiting dialog is stopped before the key is examined, and the base class handler is
        // not called here.
        Common_dialog.stop_WaitingDialog();
        System.out.println("ResponseEntity = " + r.getContentAsString());
        switch (r.getKey()) {

        case 41: // user实体类
            Log.i("rawjson", "user实体类json为:" + r.getContentAsString());
            String order_json6 = r.getContentAsString();
            initUserJson(order_json6);
            break;
        case 114: // 下单
            String order_json = r.getContentAsString();
            Log.i("rawjson", "下单的rawjson为:" + order_json);
            try {
                // A parse error or null result falls into the catch below, so neither the dialog
                // nor the alert text appears.
                String status = JsonHandler.initOrderJson(order_json).getStatus();
                dialog = new OrderDialog(context);
                if ("0".equals(status)) {
                    pop_ok = (Button) dialog.findViewById(R.id.pop_ok);
                    pop_ok.setOnClickListener(new DialogOkClick());
                    dialog.setTitleText(R.string.index_order_success);
                    dialog.setText(R.string.real_store_exchange);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    } else {
                        dialog.show();
                    }
                } else {
                    tv_alert.setText(context.getText(R.string.index_newprodrec_order_failure).toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
    }

    /**
     * OK both closes the dialog and finishes the activity.
     */
    private class DialogOkClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                finish();
            }
        }
    }

    /**
     * Only a status "0" reply prefills the form: the name field gets getArgs_2 and the phone field
     * gets getUserName. A failed parse or other status leaves both fields as they were.
     */
    private void initUserJson(String order_json6) {
        try {
            userBean = JsonHandler.initUserJson(order_json6);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userBean != null) {
            String status = userBean.getStatus();
            if ("0".equals(status)) {
                lastNickName = userBean.getData().getArgs_2();
                cellphoneNum = userBean.getData().getUserName();
                et_customer_name_input.setText(lastNickName);
                et_customer_phone_input.setText(cellphoneNum);
            }
        }
    }

}
