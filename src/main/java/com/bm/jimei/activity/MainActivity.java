/*
 * Hosts activity_main inside ll_base with isFull and isTitle off, and injects lv_listview and the
 * tv_test view as test. A list of maps and a Myadapter field are declared for list data, and init
 * does no work.
 */
package com.bm.jimei.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.bm.jimei.R;
import com.bm.jimei.adapter.Myadapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@InjectLayer(value = R.layout.activity_main, parent = R.id.ll_base, isFull = false,isTitle=false)
public class MainActivity extends _BaseActivity {
	@InjectView
	private ListView lv_listview;
	@InjectView(value = R.id.tv_test)
	private TextView test;
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	private Myadapter adapter;

	@InjectInit
	private void init(){
	
	}
}
