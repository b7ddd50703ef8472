/*
 * Shows one category's product list, passed in through the intent, and lets the user re-sort it,
 * search within it and open a product's detail. init reads the starting list plus the master and
 * second class from the intent and binds the adapter. The sort check boxes, the search icon and
 * the keyboard search action send requests whose responses come back through callBackSwitch, keyed
 * by request number: 95 for sorting, 108 for searching, and 102 and 103 for collecting. Sort
 * responses refresh the adapter in place and replace list, which onItemClick reads, while search
 * responses open a separate search screen.
 */
package com.bm.jimei.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnCompoundChecked;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.CategoryBedAdapter;
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;

import java.util.List;

import org.json.JSONException;

/**
 * 床
 */
@InjectLayer(isFull = false, isTitle = false, parent = R.id.ll_body, value = R.layout.category_bed)
public class CategoryBedActivity extends _BaseActivity {
    /**
     * Filled by the injection framework; the annotations inside Views route clicks, check changes
     * and list item clicks to ivClick, checkedChanged and onItemClick by method name.
     */
    @InjectAll
    Views v;
    private String type = "";
    /**
     * Only callback responses assign this field; init declares a local of the same name, so the
     * field stays null until the first 95 or 108 response.
     */
    private ExerciseLists exerTop;
    private CategoryBedAdapter categoryBed;
    private String masterclass;
    private MyApliction myApliction;
    /**
     * Null until a non-empty sort response arrives, and until then onItemClick sends only the
     * type.
     */
    private List<ExerciseLists.ExerciseData> list;

    @InjectInit
    private void init() {
        Intent intent = getIntent();
        myApliction = (MyApliction) getApplication();
        // The caller's starting list is shown directly, with no request made here.
        ExerciseLists exerTop = (ExerciseLists) intent.getSerializableExtra("search_content");
        type = intent.getStringExtra("secondclass");
        masterclass = intent.getStringExtra("masterclass");
        bindAdapter(exerTop);
        // If the box was unchecked, this change fires checkedChanged, which requests a popularity
        // sort as soon as the screen opens.
        v.category_bed_top_pop_cb.setChecked(true);
        v.category_top_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves their default handling in place.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        String content = v.category_top_edit.getText().toString();
        // The typed text is sent as the product name, even when it is empty, and the current
        // master and second class narrow the search; key 108 routes the response to
        // initSearchJson.
        HttpRequest.searchProdByMasterClassAndSecondClassAndProdName(content, "", "", masterclass, type, "", context.getText(R.string.index_prod).toString(), 108, context, true, callback);
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, CategoryDeailActivity.class);
        bundle.putString("type", type);
        // The position indexes into the rows from the latest sort response, so list must match
        // what the adapter shows.
        if (list != null) {
            bundle.putString("id", list.get(position).getId());
            bundle.putString("name", list.get(position).getProName());
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void ivClick(View view) {
        switch (view.getId()) {
            /**通过分类获取对应产品列表top查询*/
            case R.id.category_top_seach_iv:
                search();
                break;
            /**点击 返回*/
            case R.id.cateory_top_left_iv:
                finish();
                break;
        }

    }

    /**
     * All three boxes share request key 95 and differ only in the sort field; for example,
     * unchecking the price box sends sort 1 with "price".
     */
    private void checkedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.category_bed_top_pop_cb:
                sort(95, this, masterclass, type, change(isChecked), "pop");
                break;
            /**按销量排序*/
            case R.id.category_bed_top_sales_volume_cb:
                sort(95, this, masterclass, type, change(isChecked), "sales");
                break;
            /** 按价格排序*/
            case R.id.category_bed_top_price_cb:
                sort(95, this, masterclass, type, change(isChecked), "price");
                break;
        }
    }

    private int change(boolean isChecked) {
        // Checked maps to 0 and unchecked maps to 1; these are the only two values sent as the
        // sort argument.
        int i = isChecked ? 0 : 1;
        return i;
    }

    /**
     * CATE_L is the request key that comes back as r.getKey() in callBackSwitch.
     */
    private void sort(int CATE_L, Context context, String masterclass, String type, int sort, String sortStr) {
        HttpRequest.CateGorySort(CATE_L, context, masterclass, type, sort, sortStr, callback);
    }


    /**
     * JsonHandler回调数据处理
     */
    @Override
    protected void callBackSwitch(ResponseEntity r) throws JSONException {
        // The base class handles the response first, then this switch acts on the request keys
        // this screen uses.
        super.callBackSwitch(r);
        System.out.println("ResponseEntity = " + r.getContentAsString());
        switch (r.getKey()) {
            /**通过分类获取对应产品列表*/
            case 95:
                String json = r.getContentAsString();
                Log.i("rawjson", "家具分类解析的json为:"+json);
                try {
                    exerTop = JsonHandler.jsonToExerciseLists(r.getContentAsString());
                    if (exerTop != null) {
                        // An empty result leaves the adapter and list holding their previous rows.
                        if (exerTop != null && exerTop.getData().size() != 0) {
                            list = exerTop.getData();
                            // The existing adapter is refreshed rather than rebuilt, and list is
                            // updated in the same step so that item clicks index the rows being
                            // shown.
                            categoryBed.refresh(exerTop);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            /**产品收藏*/
            case 102:
                try {
                    String status = JsonHandler.initCollect(r.getContentAsString()).getStatus();
                    // Status "0" marks the OK button with tag "3", hides cancel and shows the
                    // success text; any other status uses tag "2", shows cancel and shows the
                    // cancel text.
                    if ("0".equals(status)) {
                        pop_ok.setTag("3");
                        pop_cancel.setVisibility(View.GONE);
                        dialog.setText(R.string.index_newprodrec_collect_success);
                    } else {
                        pop_ok.setTag("2");
                        pop_cancel.setVisibility(View.VISIBLE);
                        dialog.setText(R.string.index_newprodrec_collect_cancel);
                    }
                    showDiaLog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 103:
                System.out.println("取消收藏 ...= " + r.getContentAsString());
                try {
                    // Shows the server's message for the cancel-collection response as-is.
                    Toast.makeText(this, JsonHandler.initCollect(r.getContentAsString()).getMsg(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 108:
                String searchJson = r.getContentAsString();
                Log.i("rawjson", searchJson);
                initSearchJson(searchJson);
                break;


        }
    }

    private void initSearchJson(String searchJson) {
        try {
            exerTop = JsonHandler.initClassifySearchs(searchJson);
            Log.i("json", exerTop.toString());
            if (exerTop != null) {
                Intent intent = new Intent(context, CategorySearchActivity.class);
                // The parsed result goes to the search screen along with search_tag true, and this
                // screen stays underneath it.
                intent.putExtra("search_content", exerTop);
                intent.putExtra("search_tag", true);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void bindAdapter(ExerciseLists exerTop) {
        // Called only from init with the intent's list; later data changes go through refresh on
        // this same adapter.
        categoryBed = new CategoryBedAdapter(this, exerTop, myApliction, callback);
        v.category_bed_lv.setAdapter(categoryBed);
    }

    class Views {
        @InjectBinder(listeners = OnClick.class, method = "ivClick")
        private ImageView category_tab_bottom_line_iv, cateory_top_left_iv, category_top_seach_iv;
        EditText category_top_edit;
        /**
         * All three sort boxes share one handler, which tells them apart by view id.
         */
        @InjectBinder(listeners = OnCompoundChecked.class, method = "checkedChanged")
        CheckBox category_bed_top_pop_cb, category_bed_top_sales_volume_cb, category_bed_top_price_cb;
        @InjectBinder(listeners = OnItemClick.class, method = "onItemClick")
        private ListView category_bed_lv;


    }


}
