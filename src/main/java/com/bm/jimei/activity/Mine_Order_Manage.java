/*
 * Shows the order-management menu with five rows, each of which opens its own order-list activity.
 * initDate makes the shared title bar visible and sets its text. Clicks on the rows declared in
 * Views2 are routed to click3, which picks the target activity from the clicked view's id.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;

@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_mine_order_manager)
public class Mine_Order_Manage extends _BaseActivity {
    @InjectAll
    Views2 v2;

    /**
     * Runs after layout injection. It only shows and titles the title bar inherited from
     * _BaseActivity, and loads no data on this screen.
     */
    @InjectInit
    private void initDate() {
        get_title_top_layout().setVisibility(View.VISIBLE);
        get_title_top_title().setText("订单管理");
    }

    /**
     * One handler serves all five rows, and each id maps to exactly one activity; for example,
     * ll_shop_order starts Mine_Order_Manage_Goods_Order. An id outside these five cases matches
     * no label, so nothing is started.
     */
    public void click3(View v) {
        switch (v.getId()) {
            case R.id.ll_customers_order:
                startActivity(new Intent(this, Mine_Order_Manage_Group_Purchase_Order.class));
                break;
            case R.id.ll_shop_order:
                startActivity(new Intent(this, Mine_Order_Manage_Goods_Order.class));

                break;
            case R.id.ll_second_order:
                startActivity(new Intent(this, Mine_Order_Manage_Seckill_Order.class));

                break;
            case R.id.ll_full_send_order:
                startActivity(new Intent(this, Mine_Order_Manage_Full_Give_Order.class));

                break;
            case R.id.ll_full_cut_order:
                startActivity(new Intent(this, Mine_Order_Manage_Full_Reduce_Order.class));

                break;

        }
    }

    class Views2 {

        /**
         * A single binder covers every field in this declaration, so all five rows report to
         * click3, whose case labels use the same names as these fields.
         */
        @InjectBinder(listeners = {OnClick.class}, method = "click3")
        LinearLayout ll_customers_order, ll_shop_order, ll_second_order, ll_full_send_order, ll_full_cut_order;
    }
}
