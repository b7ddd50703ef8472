/*
 * Shows a list of decoration companies whose data is pushed in from outside. onCreateView inflates
 * the layout, finds the ListView by id and hooks its item clicks to listItemClick. The owner then
 * calls changeData, which builds a DecorationWorldCompanyAdapter. A row click reads the company id
 * from that adapter's list and opens IndexDecorationCompanyAllWorksActivity. changeData must run
 * after onCreateView, which assigns the list view, and before any click, which needs the adapter.
 */
package com.bm.jimei.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectInit;
import com.bm.jimei.R;
import com.bm.jimei.activity.IndexDecorationCompanyAllWorksActivity;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.adapter.DecorationWorldCompanyAdapter;
import com.bm.jimei.bean.IndexBrandListBean;

import java.util.ArrayList;

/**
 * 装饰公司列表
 *
 */
public class IndexDecorationCompanyFragment extends _BaseFragment {
    public ListView  lv_decoration_company_display;
    /**
     * Null until changeData runs; listItemClick reads its row data from this adapter's list field.
     */
    private DecorationWorldCompanyAdapter decorationWorldCompanyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_decoration_world_company, container,
                false);
        Log.i("onCreateView","onCreateView=================");
        // Looked up by hand with findViewById. This class never calls
        // Handler_Inject.injectFragment, so listItemClick is bound here.
        lv_decoration_company_display = (ListView) rootView.findViewById(R.id.lv_decoration_company_display);
        lv_decoration_company_display.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listItemClick(parent, view, position, id);
            }
        });

        return rootView;
    }

    @InjectInit
    private void init() {
    }

    /**
     * Opens the works of the company at the clicked position.
     */
    public void listItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's list directly, so row 0 maps to element 0; that
        // element's id goes out under "brand_id".
        getActivity().startActivity(new Intent(getActivity(), IndexDecorationCompanyAllWorksActivity.class)
                .putExtra("brand_id", decorationWorldCompanyAdapter.list.get(position).getId()));

    }

    public void changeData(ArrayList<IndexBrandListBean.Data> dataList,Context context) {
        // Each call builds a new adapter instead of updating the old one, and casts the
        // application context to MyApliction for it.
        decorationWorldCompanyAdapter = new DecorationWorldCompanyAdapter(context,
                (MyApliction) context.getApplicationContext(), dataList);
        lv_decoration_company_display.setAdapter(decorationWorldCompanyAdapter);
    }

}
