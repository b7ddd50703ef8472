/*
 * Shows the registration agreement layout inside the base activity's body and sets the title bar
 * to the agreement's title.
 */
package com.bm.jimei.activity;

import android.view.View;

import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.bm.jimei.R;

@InjectLayer(value = R.layout.activity_register_treaty, parent = R.id.ll_body)
public class RegistTreatyActivity extends _BaseActivity {
    @InjectInit
    private void initDate(){
        get_title_top_layout().setVisibility(View.VISIBLE);
        get_title_top_title().setText(R.string.register_treaty);
    }
}
