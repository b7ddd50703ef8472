/*
 * Shows the base activity's top bar with the store-detail title over the store instruction layout;
 * of its two @InjectInit methods, only initDate has a body.
 */
package com.bm.jimei.activity;

import android.view.View;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.bm.jimei.R;

@InjectLayer(value = R.layout.activity_store_instruction_detail,parent = R.id.ll_body,isTitle = false,isFull = false)
public class IndexDecorationCompanyDetailActivity extends _BaseActivity {


    @InjectAll
    Views v;

    @InjectInit
    private void init(){

    }


    @InjectInit
    private void initDate(){
        get_title_top_layout().setVisibility(View.VISIBLE);
        get_title_top_title().setText(R.string.index_store_detail);
    }



    class Views{
        TextView tv_text_detail_instruction;
    }
}
