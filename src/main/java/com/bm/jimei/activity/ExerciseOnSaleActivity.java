/*
 * Lists full-reduction (满减) activity items, lets the user search them, and opens a detail screen
 * for a tapped row. init asks for the list under key 4, and a search sends the typed text under
 * key 112. Both requests pass the callback field. Its key switch binds a new adapter for key 4
 * and, for key 112, refreshes the adapter or binds one. The list field and the adapter are shared
 * between those answers and lvOnItemClick, which reads the tapped row from list. callBackSwitch
 * parses the same two keys and binds or refreshes in the same way.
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
import com.android.pc.ioc.internet.AjaxCallBack;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.bm.jimei.R;
import com.bm.jimei.adapter.ExerciseOnsaleAdapter;
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.until.Common_dialog;

import org.json.JSONException;

@InjectLayer(R.layout.exercise_give)
public class ExerciseOnSaleActivity extends _BaseActivity {
    @InjectAll
    Views v;
    private View view1, view2, view3;
    /**
     * 存放从服务器获取到的数据
     */
    private ExerciseLists list;
    /**
     * Null until a non-empty key 4 answer or a search answer binds one; the 112 branch of callback
     * checks for that.
     */
    private ExerciseOnsaleAdapter exerciseOnsaleAdapter;
    private MyApliction myApliction;
    @InjectInit
    private void init() {
        // Passed to each adapter built in bindAdapter.
        myApliction = (MyApliction) getApplication();
        v.category_top_intro.setVisibility(View.VISIBLE);
        v.category_top_intro.setText("满减说明");
        // Key 4 is what both switch statements treat as the initial list. The callback field is
        // already set here because field initializers run when the activity is constructed.
        HttpRequest.exerciseSeckillList(4, ExerciseOnSaleActivity.this,"满减",callback);
        // 给edittext添加监听事件
        v.category_top_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false lets the
                // editor handle any other action itself.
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
        // An empty box is sent as an empty search string; nothing stops it here.
        String content = v.category_top_edit.getText().toString();
        // Key 112 sends the answer to the search branch, which refreshes the current adapter
        // instead of replacing it.
        HttpRequest.searchProd(content, "", "", "满减", "活动", 112, ExerciseOnSaleActivity.this, callback);
    }

    private void ViewClick(View view) {
        // The ids match the views bound to ViewClick in Views; a click on any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.cateory_top_left_iv:
                finish();
                break;
            case R.id.category_top_intro:// 说明按钮
                Intent intent = new Intent(ExerciseOnSaleActivity.this, ExerciseExplainActivity.class);
                intent.putExtra("content", "满减");
                startActivity(intent);
                break;
            case R.id.category_top_seach_iv: //搜索按钮
                search();
                break;
        }
    }

    /**
     * Bound by name from Views. position is looked up in the data of the rows shown. If nothing
     * has loaded, the detail screen still opens with an empty id and name and null times.
     */
    public void lvOnItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        String position_id = "", name = "";
        String begintime = null, endtime = null;
        if (list != null) {
            // position indexes the data held in list, so list must be the data the adapter shows.
            // callback keeps them in step by setting list with every bind or refresh it does.
            ExerciseLists.ExerciseData exerciseData = list.getExerciseDatas().get(position);
            position_id = exerciseData.getId();
            name = exerciseData.getProName();
            begintime = exerciseData.getStartTime();
            endtime = exerciseData.getEndTime();
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", position_id);
        bundle.putString("name", name);
        bundle.putString("begintime", begintime);
        bundle.putString("endtime", endtime);
        bundle.putString("action_name", "下单");
        Intent intent = new Intent(ExerciseOnSaleActivity.this, ActionCategoryDeailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void callBackSwitch(ResponseEntity ent) throws JSONException {
        // Base handling runs first; the key switch after it repeats the parsing done in callback,
        // without its empty-result checks.
        super.callBackSwitch(ent);
        System.out.println("ResponseEntity = " + ent.getContentAsString());
        switch (ent.getKey()) {
            case 4:
                try {
                    // A parse failure or any other exception is printed and leaves the current
                    // adapter and list as they were.
                    ExerciseLists exer = JsonHandler.jsonToExerciseLists(ent.getContentAsString());
                    if (null != exer) {
                        bindAdapter(exer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 112: // 搜索的结果
                try {
                        ExerciseLists exerTop = JsonHandler.jsonToExerciseLists(ent.getContentAsString());
                        if (null != exerTop) {
                            // The search result is handed to the existing adapter in place of a
                            // rebind.
                            exerciseOnsaleAdapter.refresh(exerTop);
                        }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


        }
    }


    /**
     * 绑定活动满减的ListView的适配器
     */
    private void bindAdapter(ExerciseLists exer) {
        // list is replaced together with the adapter so lvOnItemClick indexes the data now shown.
        this.list = exer;
        exerciseOnsaleAdapter = new ExerciseOnsaleAdapter(ExerciseOnSaleActivity.this, list, myApliction);
        v.exercise_give_lv.setAdapter(exerciseOnsaleAdapter);
    }


    class Views {
        @InjectBinder(listeners = OnItemClick.class, method = "lvOnItemClick")
        ListView exercise_give_lv; // 显示活动满减数据的ListView
        @InjectBinder(listeners = OnClick.class, method = "ViewClick")
        TextView category_top_intro;
        @InjectBinder(listeners = OnClick.class, method = "ViewClick")
        ImageView cateory_top_left_iv, category_top_seach_iv;
        EditText category_top_edit;
    }

    /**
     * Receives the answers to both requests made here, stops the waiting dialog, then parses by
     * key.
     */
    AjaxCallBack callback = new AjaxCallBack() {
        @Override
        public boolean stop() {
            return false;
        }

        @Override
        public void callBack(ResponseEntity ent) {
            // Stopped before the key switch so the dialog closes whatever the answer holds.
            Common_dialog.stop_WaitingDialog();
            switch (ent.getKey()) {
                case 4:
                    Log.i("rawjson", "活动满减json为:" + ent.getContentAsString());
                    ExerciseLists exer;
                    try {
                        exer = JsonHandler.jsonToExerciseLists(ent.getContentAsString());
                        if (null != exer) {

                            // An empty list only shows a toast. The break leaves the switch with
                            // no adapter bound, so a later search binds the first one.
                            if (exer.getData().size() == 0) {
                                showtoast(getText(R.string.no_such_action).toString());
                                break;
                            }
                        }
                        bindAdapter(exer);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 112:
                    Log.i("rawjson", "满减搜索的json为:" + ent.getContentAsString());

                    try {
                        ExerciseLists exerTop = JsonHandler.jsonToExerciseLists(ent.getContentAsString());
                        if (null != exerTop) {
                            // An empty result only shows a toast; the rows and list already shown
                            // stay as they were.
                            if (exerTop.getData().size() == 0) {

                                showtoast("您搜索的商品不存在");
                                break;
                            }
                            // Set before binding or refreshing so row clicks index the search
                            // result. Example: a search returning 2 rows makes position 1 the
                            // second search row.
                            list = exerTop;
                            // No adapter yet when key 4 found nothing or has not answered: bind one.
                            if (exerciseOnsaleAdapter == null) {
                                bindAdapter(exerTop);
                            } else {
                                exerciseOnsaleAdapter.refresh(exerTop);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
