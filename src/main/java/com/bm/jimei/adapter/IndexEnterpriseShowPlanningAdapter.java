/*
 * Reuses the enterprise history list adapter unchanged except for the row layout, which is the
 * planning item layout.
 */
package com.bm.jimei.adapter;

import android.content.Context;

import com.bm.jimei.R;
import com.bm.jimei.bean.EnterpriseBean;

import java.util.ArrayList;

/**
 * 企业展示---企业口号 列表适配器
 */
public class IndexEnterpriseShowPlanningAdapter extends IndexEnterpriseShowHistoryAdapter {

	public IndexEnterpriseShowPlanningAdapter(Context context, ArrayList<EnterpriseBean.Data> list) {
		super(context, list, R.layout.fragment_enterprise_planning_lv_tiem);
	}
}
