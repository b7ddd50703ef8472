/*
 * Lists the subcategories of the fixed top-level category "建材". On init it binds an adapter over
 * an empty list and sends request 97 for that category. The reply, handled in callBackSwitch under
 * key 97, is parsed into a ClassifyBean whose data list becomes the adapter's list. Tapping a row
 * opens CategoryBedActivity with masterclass from the launching intent and that row's content as
 * secondclass.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.BuildAdapter;
import com.bm.jimei.bean.ClassifyBean;
import com.bm.jimei.netutils.HttpRequest;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;

@InjectLayer(value = R.layout.category_listview)
public class BuildActivity extends _BaseActivity {

    @InjectAll
    Views v;
    private ArrayList<ClassifyBean.Data> datalist;
    private BuildAdapter buildAdapter;
    private MyApliction myapp;
    private ClassifyBean exer;
    private String masterclass;
    private String secondclass;

    @InjectInit
    private void init() {
        myapp = (MyApliction) getApplication();
        // This value is passed on unchanged to the next screen and is null if the extra is absent.
        masterclass=getIntent().getStringExtra("masterclass");
        datalist = new ArrayList<>();
        buildAdapter = new BuildAdapter(this, myapp, datalist, null);
        v.category_lv.setAdapter(buildAdapter);
        // The request names the literal category rather than masterclass.
        HttpRequest.CateGory_(97,BuildActivity.this,"建材",callback);
    }

    public void lvOnItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the data of the latest parsed reply, which is the same list given to
        // the adapter.
        secondclass = exer.getData().get(position).getContent();
        Intent intent = new Intent(BuildActivity.this, CategoryBedActivity.class);
        intent.putExtra("masterclass",masterclass);
        intent.putExtra("secondclass",secondclass);
        startActivity(intent);
    }

    @Override
    protected void callBackSwitch(ResponseEntity r) throws JSONException {
        // The base handling runs first, and then only key 97 is handled here.
        super.callBackSwitch(r);
        switch (r.getKey()) {
            case 97:
                try {
                    Log.i("rawjson", "分类家具中的rawjson为" + r.getContentAsString());
                    // A null or empty body is skipped. Parse exceptions are caught and logged,
                    // leaving the previous list in place.
                    if (r.getContentAsString() != null && !"".equals(r.getContentAsString())) {
                        Gson gson = new Gson();
                        exer = gson.fromJson(r.getContentAsString(), ClassifyBean.class);
                        if (exer == null) {
                            return;
                        }
                        datalist = exer.getData();
                        // An empty list is not bound, so the adapter keeps whatever rows it had.
                        if (datalist.size() != 0) {
                            bindAdapter(datalist);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void bindAdapter(ArrayList<ClassifyBean.Data> datalist) {
        // The list is stored before the guard, so an empty list is still assigned, but no refresh
        // is requested for it.
        buildAdapter.exerciseLists = datalist;
        if (datalist == null || datalist.size() == 0) {
            return;
        }
        buildAdapter.notifyDataSetChanged();
    }

    class Views {
        @InjectBinder(method = "lvOnItemClick", listeners = OnItemClick.class)
        ListView category_lv;
    }
}
