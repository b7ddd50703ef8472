/*
 * Lists flash-sale (秒杀) activity items, lets the user search them, and opens a detail screen for a
 * tapped row. init requests the list under key 1, and a search requests matches under key 110.
 * callBackSwitch parses each answer by key, binds an adapter or refreshes the existing one, and
 * stores the rows in list. onItemClick reads the tapped row from list, so list and the adapter's
 * data change together. The header views share viewClick for back, explain and search.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.ExerciseSeckillAdapter;
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.until.Common_dialog;

import java.util.List;

import org.json.JSONException;

/**
 * 活动秒杀界面
 *
 */
@InjectLayer(R.layout.seckill)
public class ExerciseSeckillActivity extends _BaseActivity {


    /**
     * The binder here names viewClick as the click handler for the views in Views; viewClick
     * ignores any id it does not match.
     */
    @InjectAll(@InjectBinder(listeners = OnClick.class, method = "viewClick"))
    Views v;
    /**
     * Injected on its own so it gets the item handler instead of viewClick.
     */
    @InjectView(binders = @InjectBinder(listeners = OnItemClick.class, method = "onItemClick"))
    ListView seckill_lv; // 显示秒杀项的ListView
    /**
     * Null until a non-empty key 1 answer or a search answer binds one.
     */
    private ExerciseSeckillAdapter exerciseSeckillAdapter;
    /**
     * Rows of the data last bound or refreshed. It is null until then, which onItemClick treats as
     * no data.
     */
    private List<ExerciseLists.ExerciseData> list;
    private MyApliction myApliction;

    @InjectInit
    private void init() {
        myApliction = (MyApliction) getApplication();
        v.category_top_intro.setText("秒杀说明");
        v.category_top_intro.setVisibility(View.VISIBLE);
        // Key 1 is the case callBackSwitch treats as the initial list.
        HttpRequest.exerciseSeckillList(1, ExerciseSeckillActivity.this, "秒杀", callback);
        // 给edittext添加监听事件
        v.category_top_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false lets the
                // editor handle other actions.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 搜索栏中"搜索"按钮的数据获取以及判断
     */
    private void search() {
        String content = v.category_top_edit.getText().toString();
        // Key 110 marks search results so they refresh the existing adapter instead of rebinding
        // it (one is bound when there is none yet).
        HttpRequest.searchProd(content, "", "", "秒杀", "活动", 110, ExerciseSeckillActivity.this, callback);
    }

    /**
     * 监听ListView的点击，跳转到活动商品详情界面
     */
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String position_id = "";
        String name = null;
        String begintime = null, endtime = null;
        // With list still null, the detail screen opens with an empty id and a null name and
        // times.
        if (list != null) {
            // Example: after a search returning 2 rows, position 1 is the second search row, since
            // list was replaced with the search data.
            ExerciseLists.ExerciseData value = list.get(position);
            position_id = value.getId();
            name = value.getProName();
            begintime = value.getStartTime();
            endtime = value.getEndTime();
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", position_id);
        bundle.putString("name", name);
        bundle.putString("begintime", begintime);
        bundle.putString("endtime", endtime);
        bundle.putString("action_name", "秒杀");
        Intent intent = new Intent(ExerciseSeckillActivity.this, ActionCategoryDeailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 监听4个控件的点击事件
     *
     * @param view
     */
    private void viewClick(View view) {
        switch (view.getId()) {
            case R.id.cateory_top_left_iv:
                finish();
                break;
            case R.id.category_top_intro:
                Intent intent = new Intent(ExerciseSeckillActivity.this, ExerciseExplainActivity.class);
                intent.putExtra("content", "秒杀");
                startActivity(intent);
                break;
            case R.id.category_top_seach_iv:
                search();
                break;
        }
    }

    /**
     * 处理从服务器获取的数据
     */
    @Override
    public void callBackSwitch(ResponseEntity ent) throws JSONException {
        System.out.println("ResponseEntity = " + ent.getContentAsString());
        // Stopped first so the waiting dialog closes whatever the answer holds, including on a
        // parse failure.
        Common_dialog.stop_WaitingDialog();
        System.out.println("ResponseEntity = " + ent.getContentAsString());
        switch (ent.getKey()) {

            case 1:
                Log.i("rawjson", "秒杀的json为:" + ent.getContentAsString());
                ExerciseLists exer;
                try {
                    exer = JsonHandler.jsonToExerciseLists(ent.getContentAsString());
                    if (null != exer) {
                        // An empty list only shows a toast. The break leaves the switch with no
                        // adapter, so a later search binds the first one.
                        if (exer.getData().size() == 0) {
                            showtoast(getText(R.string.no_such_action).toString());
                            break;
                        }
                        bindAdapter(exer);
                        // Set after binding; a null exer leaves both list and the adapter as they
                        // were.
                        list = exer.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 110: // 搜索结果
                try {
                    ExerciseLists exerTop = JsonHandler.jsonToExerciseLists(ent.getContentAsString());
                    if (null != exerTop) {
                        // An empty search result keeps the rows and list already shown.
                        if (exerTop.getData().size() == 0) {
                            showtoast("您搜索的商品不存在");
                            break;
                        }
                        // 列表仍显示旧数据时不替换点击所用的数据
                        list = exerTop.getData();
                        // No adapter yet when key 1 found nothing or has not answered: bind one.
                        if (exerciseSeckillAdapter == null) {
                            bindAdapter(exerTop);
                        } else {
                            exerciseSeckillAdapter.refresh(exerTop);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 绑定ListView的适配器
     */
    private void bindAdapter(ExerciseLists exer) {
        // Each call builds a new adapter, which replaces the old one on the ListView; the caller
        // sets list, not this method.
        exerciseSeckillAdapter = new ExerciseSeckillAdapter(ExerciseSeckillActivity.this, exer, myApliction);
        seckill_lv.setAdapter(exerciseSeckillAdapter);
    }

    class Views {
        TextView category_top_intro;// 说明

        ImageView cateory_top_left_iv, category_top_seach_iv; // 左箭头图片和搜索图片

        EditText category_top_edit; // 搜索框
    }
}
