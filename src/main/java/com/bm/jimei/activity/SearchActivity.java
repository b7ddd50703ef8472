/*
 * Activity that only inflates activity_search in onCreate; it extends Activity rather than
 * _BaseActivity and declares a tv_biaozhu field annotated with a click binder.
 */
package com.bm.jimei.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;

public class SearchActivity extends Activity {

	@InjectView(binders = { @InjectBinder(listeners = { OnClick.class }, method = "click")})
	TextView tv_biaozhu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
	}
}
