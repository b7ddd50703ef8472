/*
 * Binds a list of EnterpriseBean.Data entries to rows that each show one content string. The
 * public constructor uses the history row layout, and the protected one takes any row layout. The
 * offline store, planning and service adapters pass their own layouts to it, so all four share one
 * getView.
 */
package com.bm.jimei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.jimei.R;
import com.bm.jimei.bean.EnterpriseBean;

import java.util.ArrayList;

/**
 * 企业展示---企业历史 列表适配器
 */
public class IndexEnterpriseShowHistoryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<EnterpriseBean.Data> list;
	/**
	 * Layout id inflated for every new row; it must contain a TextView with id tv_title_detail,
	 * which getView looks up and fills.
	 */
	private int rowLayout;

	public IndexEnterpriseShowHistoryAdapter(Context context, ArrayList<EnterpriseBean.Data> list) {
		this(context, list, R.layout.fragment_enterprise_history_lv_tiem);
	}

	/** The other three enterprise tabs show the same rows, each from its own row layout. */
	protected IndexEnterpriseShowHistoryAdapter(Context context, ArrayList<EnterpriseBean.Data> list, int rowLayout) {
		this.list = list;
		this.rowLayout = rowLayout;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(rowLayout, null);
			viewHolder.tv_title_detail = (TextView) convertView.findViewById(R.id.tv_title_detail);
			convertView.setTag(viewHolder);
		} else {
			// A reused row already carries its ViewHolder in the tag, so the findViewById lookup
			// is skipped.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_title_detail.setText(list.get(position).getContent());
		return convertView;
	}

	class ViewHolder {
		TextView tv_title_detail;
	}
}
