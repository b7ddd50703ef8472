/*
 * Reuses the enterprise history list adapter unchanged except for the row layout, which is the
 * offline store item layout.
 */
package com.bm.jimei.adapter;

import android.content.Context;

import com.bm.jimei.R;
import com.bm.jimei.bean.EnterpriseBean;

import java.util.ArrayList;

/**
 * 企业展示---分店 列表适配器
 */
public class IndexEnterpriseShowOfflineStoreAdapter extends IndexEnterpriseShowHistoryAdapter {

	public IndexEnterpriseShowOfflineStoreAdapter(Context context, ArrayList<EnterpriseBean.Data> list) {
		super(context, list, R.layout.fragment_enterprise_offline_store_lv_tiem);
	}
}
