/*
 * Runs the app's main screen, where a row of radio buttons swaps a fragment inside ll_module_body
 * and the classify button opens a separate category screen instead. The field position records
 * which tab's fragment is showing (0 index, 2 activity, 3 shopping, 4 mine), and onResume checks
 * that tab's button again when the screen comes back. After a tab is chosen in click2, its own
 * button is disabled and the others are enabled, so a disabled button sends no further clicks.
 * Network replies arrive through the injected success and error handlers, which branch on the
 * request key. A confirmed back press clears the static login fields, closes the tracked
 * activities and ends the process.
 */
package com.bm.jimei.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.bean.ExerciseList;
import com.bm.jimei.bean.SaveBean;
import com.bm.jimei.fragment.ExerciseFragment;
import com.bm.jimei.fragment.IndexFragment;
import com.bm.jimei.fragment.MineJiMeiFragment;
import com.bm.jimei.fragment.SaunterJiMeiFragment;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.tools.ActivityTaskManager;
import com.bm.jimei.views.AdapterInfoDialog;
import com.google.gson.Gson;

import org.json.JSONException;

@InjectLayer(value = R.layout.activity_bottom_navigation_tab, isFull = false, isTitle = false)
public class BottomNavigationTabActivity extends _BaseActivity {

    /**
     * The injection framework fills these buttons, and each one's clicks reach click2 through the
     * method name in its binder annotation.
     */
    @InjectAll
    Views2 v2;
    private String userId = null;
    private AdapterInfoDialog dialog;
    private Button pop_ok;
    /**
     * Besides naming the shown tab, this value serves as the child index into the buttons'
     * RadioGroup when the mine tab is refused, so it relies on the layout placing the buttons at
     * these indices.
     */
    public int position  = 0;
    private MyApliction myapp;

    protected void onResume() {
        super.onResume();
        // click2 never stores 1, because the classify button opens another activity and leaves
        // position alone. Values not listed here leave the check state untouched.
        switch (position) {
            case 0: v2.rbtn_index.setChecked(true);break;//主页
            case 1:break;//分类
            case 3:v2.rbtn_shopping.setChecked(true);break;//网购集美
            case 2:v2.rbtn_activity.setChecked(true);break;//活动
            case 4:v2.rbtn_myjimei.setChecked(true);break;//我的集美
        }
    }

    @InjectInit
    private void init() {
        myapp = (MyApliction) getApplication();
        v2.rbtn_index.setChecked(true);
        // When the extra is present it overwrites the static login id. When it is absent, any id
        // already stored is kept.
        userId = getIntent().getStringExtra("userid");
        if (userId != null) {
            MyApliction.userid = userId;
        }
        // The task manager is kept so that back() can later close every activity it tracks.
        activityTaskManager = ActivityTaskManager.getInstance();
        // The index fragment is shown first, which matches position's initial 0 and the index
        // button checked above.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_module_body, new IndexFragment()).commit();
    }

    /**
     * Each fragment tab commits a new fragment instance into the body, records its position and
     * disables only its own button. For example, tapping activity gives position 2, with
     * rbtn_activity disabled and the other three enabled.
     */
    private void click2(View view) {
        switch (view.getId()) {

            case R.id.rbtn_index:
                getSupportFragmentManager().beginTransaction().replace(R.id.ll_module_body, new IndexFragment()).commit();//主页
                position = 0;
                v2.rbtn_index.setEnabled(false);
                v2.rbtn_activity.setEnabled(true);
                v2.rbtn_shopping.setEnabled(true);
                v2.rbtn_myjimei.setEnabled(true);
                break;
            case R.id.rbtn_classify:
                // Position and the enabled states stay unchanged, so onResume checks the
                // previously shown tab again when the user returns.
                startActivity(new Intent(BottomNavigationTabActivity.this, CategoryActivity.class));//分类跳转至新告面
                break;
            case R.id.rbtn_activity:
                getSupportFragmentManager().beginTransaction().replace(R.id.ll_module_body, new ExerciseFragment()).commit();//活动
                position = 2;
                v2.rbtn_activity.setEnabled(false);
                v2.rbtn_index.setEnabled(true);
                v2.rbtn_shopping.setEnabled(true);
                v2.rbtn_myjimei.setEnabled(true);
                break;
            case R.id.rbtn_shopping:
                getSupportFragmentManager().beginTransaction().replace(R.id.ll_module_body, new SaunterJiMeiFragment()).commit();//网购集美
                position = 3;
                v2.rbtn_shopping.setEnabled(false);
                v2.rbtn_activity.setEnabled(true);
                v2.rbtn_myjimei.setEnabled(true);
                v2.rbtn_index.setEnabled(true);
                break;
            case R.id.rbtn_myjimei:
                // The mine tab needs a non-empty user id. Without one only a toast is shown, and
                // neither the fragment nor position changes: the shown tab's button is checked again.
                if ("".equals(MyApliction.userid) || MyApliction.userid == null) {
                   Toast.makeText(this,"请先登录",Toast.LENGTH_SHORT).show();
                   ((RadioButton) ((RadioGroup) view.getParent()).getChildAt(position)).setChecked(true);
                }else {
                    getSupportFragmentManager().beginTransaction().replace(R.id.ll_module_body, new MineJiMeiFragment()).commit();//我的集美
                    position = 4;
                    v2.rbtn_myjimei.setEnabled(false);
                    v2.rbtn_shopping.setEnabled(true);
                    v2.rbtn_activity.setEnabled(true);
                    v2.rbtn_index.setEnabled(true);
                }
                break;
        }
    }

    class Views2 {
        @InjectBinder(listeners = OnClick.class, method = "click2")
        RadioButton rbtn_index;//主页
        @InjectBinder(listeners = OnClick.class, method = "click2")
        RadioButton rbtn_shopping;//赏购集美
        @InjectBinder(listeners = OnClick.class, method = "click2")
        RadioButton rbtn_activity;//活动
        @InjectBinder(listeners = OnClick.class, method = "click2")
        RadioButton rbtn_myjimei;//我的集美
        @InjectBinder(listeners = OnClick.class, method = "click2")
        RadioButton rbtn_classify;//分类
    }

    private class DialogOkClick implements View.OnClickListener {
        public void onClick(View v) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private SaveBean saveBean;

    /**
     * initDialog replaces dialog with a fresh instance before the check runs, so the check looks
     * at that new dialog.
     */
    private void showDialog() {
        initDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    /**
     * Builds the confirmation dialog with the save-success title. Its ok button only dismisses it.
     */
    public void initDialog() {
        dialog = new AdapterInfoDialog(this);
        pop_ok = (Button) dialog.findViewById(R.id.pop_ok);
        dialog.setTitleText(R.string.mine_jimei_save_success);
        pop_ok.setOnClickListener(new DialogOkClick());
    }

    @InjectHttpOk
    private void resultOk(ResponseEntity r) {
        ExerciseList exerTop = null;
        String json;
        Gson gson;
        switch (r.getKey()) {
            case 28:
                gson = new Gson();
                json = r.getContentAsString();
                Log.i("rawjson", json);
                saveBean = gson.fromJson(json, SaveBean.class);
                Log.i("json", saveBean.toString());
                // Status "0" shows the success dialog, "2" or "3" shows the server's message, and
                // any other status, such as "1", shows nothing.
                if (saveBean.getStatus().equals("0")) {
                    showDialog();
                } else if (saveBean.getStatus().equals("2") || saveBean.getStatus().equals("3")) {
                    Toast.makeText(this, saveBean.getMsg(), Toast.LENGTH_LONG).show();
                }
                break;
            case 109:
                try {
                    exerTop = JsonHandler.jsonToExerciseList(r.getContentAsString());
                    if (exerTop != null) {
                        Intent intent = new Intent(this, CategorySearchActivity.class);
                        intent.putExtra("search_content", exerTop);
                        // search_tag true goes with the results passed to CategorySearchActivity.
                        // If the parse throws, the error is only logged and no screen opens.
                        intent.putExtra("search_tag", true);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @InjectHttpErr
    private void resultErr(ResponseEntity r) {
        // Only failures of request 28 are reported to the user. Other keys fail silently.
        switch (r.getKey()) {
            case 28:
                Toast.makeText(this, R.string.net_request_failure, Toast.LENGTH_LONG).show();
                break;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断是否点击的是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("是否退出应用?");
            builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The share SDK is stopped and the login state is cleared through back()
                    // before the process is ended.
                    ShareSDK.stopSDK(BottomNavigationTabActivity.this);
                    back();
                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    finish();
                }
            });
            // A null listener means the cancel button only closes the dialog.
            builder.setNegativeButton("取消", null);
            builder.create().show();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Clears the static login fields read by the mine-tab check and closes every activity the task
     * manager tracks.
     */
    protected void back() {
        MyApliction.userid = null;
        MyApliction.userName = null;
        activityTaskManager.closeAllActivity();

    }
}
