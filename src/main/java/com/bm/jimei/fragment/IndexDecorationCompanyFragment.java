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
import com.bm.jimei.adapter.DecorationWorldCompanyAdapter;
import com.bm.jimei.bean.IndexBrandListBean;

import java.util.ArrayList;

/**
 * 装饰公司列表
 *
 */
public class IndexDecorationCompanyFragment extends _BaseFragment {
    public ListView  lv_decoration_company_display;
    private DecorationWorldCompanyAdapter decorationWorldCompanyAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_decoration_world_company, container,
                false);
        Log.i("onCreateView","onCreateView=================");
        // Looked up by hand with findViewById. This class never calls
        // Handler_Inject.injectFragment.
        lv_decoration_company_display = (ListView) rootView.findViewById(R.id.lv_decoration_company_display);

        return rootView;
    }

    @InjectInit
    private void init() {
    }

    /**
     * Nothing in this class binds this method to the list. It opens the same screen whatever
     * position is clicked.
     */
    public void listItemClick(AdapterView<?> parent, View view, int position, long id) {
        getActivity().startActivity(new Intent(getActivity(), IndexDecorationCompanyAllWorksActivity.class));

    }

    public void changeData(ArrayList<IndexBrandListBean.Data> dataList,Context context) {
        lv_decoration_company_display.setAdapter(decorationWorldCompanyAdapter);
    }

}
