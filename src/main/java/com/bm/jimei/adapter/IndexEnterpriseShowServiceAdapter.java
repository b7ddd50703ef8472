/*
 * Reuses the enterprise history list adapter unchanged except for the row layout, which is the
 * service item layout.
 */
package com.bm.jimei.adapter;

import android.content.Context;

import com.bm.jimei.R;
import com.bm.jimei.bean.EnterpriseBean;

import java.util.ArrayList;

/**
 * 企业展示---总裁专栏 列表适配器
 */
public class IndexEnterpriseShowServiceAdapter extends IndexEnterpriseShowHistoryAdapter {

	public IndexEnterpriseShowServiceAdapter(Context context, ArrayList<EnterpriseBean.Data> list) {
		super(context, list, R.layout.fragment_enterprise_service_lv_tiem);
	}
}
