/*
 * Category browsing screen, with a horizontal strip of top-level titles above a list of
 * subcategories and a search box. One AjaxCallBack handles every reply by key. Init sends 122 for
 * the titles, and that reply marks the first title selected, stores it as masterclass and then
 * sends 98 for its subcategories. Tapping a title moves the selection and sends 98 again, and each
 * 98 reply replaces the list's data or hides the list when empty. Search sends 108 with the typed
 * text and opens CategorySearchActivity with the parsed results, while tapping a subcategory opens
 * CategoryBedActivity with the current masterclass and that row's content.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.AjaxCallBack;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.CategoryHorizontalListAdapter;
import com.bm.jimei.adapter.FurniAdapter;
import com.bm.jimei.bean.CategoryTitleBean;
import com.bm.jimei.bean.ClassifyBean;
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.until.Common_dialog;
import com.bm.jimei.views.HorizontalListView;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 分类
 */
@InjectLayer(value = R.layout.category)
public class CategoryActivity extends _BaseActivity {

    @InjectAll
    Views v;
    private ArrayList<CategoryTitleBean.Data> titleList;

    private CategoryHorizontalListAdapter categoryTitleAdapter;
    private TranslateAnimation mTranslateAnimation;
    /**
     * The screen width is in pixels, read in init and passed to the title adapter.
     */
    private int width = 0;
    WindowManager wm;
    private FurniAdapter furniAdapter;
    private ArrayList<ClassifyBean.Data> datalist;
    private ClassifyBean exer;
    private String secondclass;
    private MyApliction myapp;
    private String masterclass;

    /**
     * This is the index of the selected title. It starts at 0, which matches the title marked
     * selected when reply 122 arrives.
     */
    private int oldposition;
    private String defaultType;
    private CategoryTitleBean categoryTitleBean;

    @InjectInit
    private void init() {
        myapp = (MyApliction) getApplication();
        titleList = new ArrayList<>();
        datalist = new ArrayList<>();
        wm = getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        categoryTitleAdapter = new CategoryHorizontalListAdapter(mActivity, titleList, width);
        v.hlv_category_title.setAdapter(categoryTitleAdapter);
        HttpRequest.CateGory_(122, context, "商品分类", callback);
        furniAdapter = new FurniAdapter(this, myapp, datalist, null);
        v.lv_catergory_class.setAdapter(furniAdapter);
        // The keyboard's search action runs the same search as the search icon. Returning true
        // consumes it, and other actions return false so they are handled normally.
        v.category_top_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();//执行搜索功能

                    return true;
                }
                return false;
            }
        });
        v.hlv_category_title.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The old flag is cleared before the new one is set, so exactly one title stays
                // selected. For example, with old 0 and a tap on 2, title 0 becomes false, 2
                // becomes true and oldposition becomes 2. Tapping the same title clears its flag
                // and sets it again.
                titleList.get(oldposition).setIsselected(false);
                titleList.get(position).setIsselected(true);
                oldposition = position;
                categoryTitleAdapter.notifyDataSetChanged();
                // categoryTitleBean's data is the same list that reply 122 assigned to titleList,
                // so the position matches the tapped title.
                masterclass = categoryTitleBean.getData().get(position).getContent();
                HttpRequest.CateGory_(98, mActivity, masterclass, callback);
            }
        });

    }


    float oldfloat = 0;
    float newfloat = 0;
    /**
     * All three requests share this callback, and it stops the waiting dialog on every reply
     * before branching on the key.
     */
    AjaxCallBack callback = new AjaxCallBack() {
        @Override
        public void callBack(ResponseEntity r) {
            Common_dialog.stop_WaitingDialog();
            System.out.println("ResponseEntity = " + r.getContentAsString());
            switch (r.getKey()) {
                case 122:
                    Log.i("rawjson", "家具分类标题解析的json为:" + r.getContentAsString());
                    Gson gson = new Gson();
                    try {
                        categoryTitleBean = gson.fromJson(r.getContentAsString(), CategoryTitleBean.class);
                        if (categoryTitleBean != null) {
                            titleList = categoryTitleBean.getData();
                            // With no titles it returns early, so no 98 request is sent and
                            // defaultType stays null.
                            if (titleList.size() == 0) {
                                return;
                            }
                            titleList.get(0).setIsselected(true);
                            categoryTitleAdapter.classEntivities = titleList;
                            categoryTitleAdapter.notifyDataSetChanged();
                            defaultType = titleList.get(0).getContent();
                            // The first title is selected, so its items carry it as their main
                            // category until another title is tapped.
                            masterclass = defaultType;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If parsing throws, the catch falls through and the 98 request is still sent
                    // with whatever defaultType holds.
                    HttpRequest.CateGory_(98, mActivity, defaultType, callback);
                    break;
                case 98:
                    try {
                        Log.i("rawjson", "分类列表的rawjson为" + r.getContentAsString());
                        if (r.getContentAsString() != null && !"".equals(r.getContentAsString())) {
                            Gson gson0 = new Gson();
                            exer = gson0.fromJson(r.getContentAsString(), ClassifyBean.class);
                            if (exer == null) {
                                return;
                            }
                            datalist = exer.getData();
                            // An empty result hides the list, but exer and datalist are already
                            // replaced while the adapter keeps its previous rows. The next
                            // non-empty reply makes the list visible again.
                            if (datalist.size() == 0) {
                                v.lv_catergory_class.setVisibility(View.GONE);
                                return;
                            }
                            Log.i("json", exer.toString());
                            v.lv_catergory_class.setVisibility(View.VISIBLE);
                            furniAdapter.exerciseLists = datalist;
                            furniAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 108:
                    try {
                        // A null parse result opens nothing. This is the last case, so it needs no
                        // break.
                        ExerciseLists exerTop = JsonHandler.jsonToExerciseLists(r.getContentAsString());
                        if (exerTop != null) {
                            Intent intent = new Intent(CategoryActivity.this, CategorySearchActivity.class);
                            intent.putExtra("search_content", exerTop);
                            intent.putExtra("search_tag", true);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

        }

        @Override
        public boolean stop() {
            return false;
        }
    };

    private void lvItemClick(AdapterView<?> parent, View view,
                             int position, long id) {
        // exer holds the latest 98 reply. When that reply was non-empty it is also the adapter's
        // data, so positions line up.
        secondclass = exer.getData().get(position).getContent();
        Intent intent = new Intent(mActivity, CategoryBedActivity.class);
        intent.putExtra("masterclass", masterclass);
        intent.putExtra("secondclass", secondclass);
        startActivity(intent);
    }

    private void search() {
        String content = v.category_top_edit.getText().toString();
        // Only the typed text and a fixed type are sent, with the other filters left as empty
        // strings. The text itself may also be empty.
        HttpRequest.searchProd(content, "", "", "", "商品", 108, CategoryActivity.this, callback);
    }

    private void ivClick(View v) {
        System.out.println("123");
        // The bottom-line image is bound to this handler too, but its clicks fall into the default
        // branch and do nothing.
        switch (v.getId()) {
            case R.id.cateory_top_left_iv:
                finish();
                break;
            case R.id.category_top_seach_iv:
                search();
                break;
            default:
                break;
        }
    }

    class Views {

        @InjectBinder(method = "ivClick", listeners = OnClick.class)
        ImageView cateory_top_left_iv, category_top_seach_iv, category_tab_bottom_line_iv;
        @InjectBinder(method = "lvItemClick", listeners = OnItemClick.class)
        ListView lv_catergory_class;
        ImageView iv_tabline;
        EditText category_top_edit;

        HorizontalListView hlv_category_title;
    }

}
