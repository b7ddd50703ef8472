/*
 * Shows the enterprise planning list. init requests enterprise display data under key 9 with the
 * index_enterprise_slogan string as the second argument. The reply goes through callBackSwitch to
 * initEnterprise, which parses it with JsonHandler.initEnterrPrise and, when a bean comes back,
 * sets a new IndexEnterpriseShowPlanningAdapter over its data on lv_enterprise_planning. Row
 * clicks come through the OnItemClick binder and open IndexEnterprisePlanningDetailActivity.
 */
package com.bm.jimei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.android.pc.util.Handler_Inject;
import com.bm.jimei.R;
import com.bm.jimei.activity.IndexEnterprisePlanningDetailActivity;
import com.bm.jimei.adapter.IndexEnterpriseShowPlanningAdapter;
import com.bm.jimei.bean.EnterpriseBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;

public class IndexEnterpriseShowPlanningFragment extends _BaseFragment {
	/**
	 * listItemClick is looked up by this name, so the two must match.
	 */
	@InjectView(binders = { @InjectBinder(listeners = OnItemClick.class, method = "listItemClick") })
	ListView lv_enterprise_planning;
	private EnterpriseBean enterpriseBean;
	private IndexEnterpriseShowPlanningAdapter indexEnterpriseShowPlanningAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_enterprise_planning,
				container, false);
		// Binds the list and its listener and then runs init.
		Handler_Inject.injectFragment(this, rootView);
		return rootView;
	}

	@InjectInit
	private void init() {
		// Key 9 links this request to the case in callBackSwitch.
		HttpRequest.enterpriseDisplay("", getActivity()
				.getText(R.string.index_enterprise_slogan).toString(), 9,
				getActivity(), true, callback);
	}

	public void listItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Nothing about the clicked row is sent, so each row opens the same screen.
		getActivity().startActivity(
				new Intent(getActivity(),
						IndexEnterprisePlanningDetailActivity.class));
	}

	@Override
	protected void callBackSwitch(ResponseEntity r) {
		// The base handling runs before the switch.
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 9:
			String enterpriseJson = r.getContentAsString();
			Log.i("rawjson", "企业口号:" + enterpriseJson);
			initEnterprise(enterpriseJson);
			break;
		}
	}

	private void initEnterprise(String enterpriseJson) {
		// 解析数据
		try {
			// A thrown parse error leaves the field unchanged (null until a reply parses), so the
			// list gets no adapter.
			enterpriseBean = JsonHandler.initEnterrPrise(enterpriseJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (enterpriseBean != null) {
			Log.i("json", "enterpriseBean企业规划解析的json为:"
					+ enterpriseBean.toString());
			// A fresh adapter is built from the bean's data on every successful reply.
			indexEnterpriseShowPlanningAdapter = new IndexEnterpriseShowPlanningAdapter(
					getActivity(), enterpriseBean.getData());
			lv_enterprise_planning.setAdapter(indexEnterpriseShowPlanningAdapter);
		}
	}
}
