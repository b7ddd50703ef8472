/*
 * Base screen that other activities extend. The injection framework inflates the shared
 * title-and-navigation layout, binds its views and then runs the init method, which sets up the
 * image fetcher and user-info dialog, checks the network and registers the screen with the task
 * manager. Network replies arrive through the shared callback, which hands each response to
 * callBackSwitch, so a subclass overrides that method to read its own results. The class also
 * offers toasts, a toggling dialog, a reusable loading indicator and a helper that decodes
 * drawable resources at lower memory cost.
 */
package com.bm.jimei.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.image.ImageDownloader;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectListener;
import com.android.pc.ioc.inject.InjectMethod;
import com.android.pc.ioc.inject.InjectPLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.AjaxCallBack;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.tools.ActivityTaskManager;
import com.bm.jimei.until.Common_dialog;
import com.bm.jimei.until.Utility;
import com.bm.jimei.views.CustomProgress;
import com.bm.jimei.views.UserInfoDialog;

import org.json.JSONException;

import java.io.InputStream;

@InjectPLayer(value = R.layout.activity_navigation, isTitle = false, isFull = false)
public class _BaseActivity extends FragmentActivity {

    @InjectView
    private ImageView iv_top_left_return;// 左边的图片的Button
    @InjectView(R.id.ll_top)
    private RelativeLayout ll_top; // 顶部的布局
    /**
     * Result codes shared by subclasses; they are static but not final, so a write from any class
     * changes the value every screen sees.
     */
    public static int SUCCESS = 200;
    public static int PARAM_ERROR = 401;
    public static int NO_AUTHORITY = 403;
    public static int SERVICE_ERROR = 500;
    public static int INTERNET_ERROR = 99;
    public static int SERVICE_OUTTIME = 100;
    public static int UNKNOW_ERROR = 101;
    public static int DATA_ERROR = 425;
    @InjectView
    private TextView tv_top_title;// 中间的标题TextView
    @InjectView
    private TextView tv_top_right_title; // 右边的TextView
    public Context context;
    public Activity mActivity;
    /**
     * Static, so one fetcher is shared by every screen and each screen's init replaces it;
     * adapters reach it through any _BaseActivity instance.
     */
    public static ImageDownloader mImageFetcher = null; // 下载图片
    
    public Button pop_ok,pop_cancel;
    
    public UserInfoDialog dialog;
    
    protected ActivityTaskManager activityTaskManager;
    
    /**
     * Run by the injection framework after the views are bound, and run again by the retry button
     * of the network dialog; each run makes a new fetcher and dialog, checks the network again and
     * registers the screen again.
     */
    @InjectInit
    private void intDate() {
        context = this;
        mActivity = this;
        mImageFetcher = new ImageDownloader(context);
        mImageFetcher.setLoadingImage(R.drawable.category_def02);
        
        dialog = new UserInfoDialog(this);
        
        // The confirm and cancel buttons live inside the dialog's own layout, so they are looked
        // up on the dialog rather than on the activity.
        pop_ok = (Button) dialog.findViewById(R.id.pop_ok);
        pop_cancel = (Button) dialog.findViewById(R.id.pop_cancel);
        
        reload();
        AnimationUtils.loadAnimation(context,
                R.anim.load_animation);
        // Every screen is registered, so closeAllActivity finishes them all.
        activityTaskManager = ActivityTaskManager.getInstance();
        if (activityTaskManager != null) {
            activityTaskManager.putActivity(getLocalClassName(), this);
        }
    }
    
     /**
     * 获取图片
     */
    public void getDrawable(String url, ImageView imageView,int i) {
       // Delegates to the shared static fetcher, which shows the loading image set in init until
       // the download completes.
       mImageFetcher.loadImage(url, imageView);
       
    }

    @SuppressWarnings("deprecation")
    protected boolean reload() {
        boolean result = Utility.isNetworkAvailable(mActivity);
        if (!result) { // 设置网络
            new AlertDialog.Builder(mActivity)
                    .setTitle(getText(R.string.net_notice))
                    .setMessage(getText(R.string.net_no))
                    .setCancelable(false)
                    .setPositiveButton(getText(R.string.net_retry),
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    // 从新加载
                                    intDate();
                                }
                            })
                    .setNegativeButton(getText(R.string.net_cancel),
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    finish();
                                }
                            }).show();
        }
        return result;
    }
    
    /**
     * Shared reply handler passed to network requests; stop returns false, and every reply goes to
     * callBackSwitch, with a JSON parsing error caught and printed here instead of being thrown
     * back to the caller.
     */
    protected AjaxCallBack callback = new AjaxCallBack() {
        
        @Override
        public boolean stop() {
            return false;
        }
        @Override
        public void callBack(ResponseEntity re) {
            try {
                callBackSwitch(re);
            } catch (JSONException e) {
                System.out.println("JSONException = " + e.toString());
                e.printStackTrace();
            }
        }
    };

    /**
     * Always closes the waiting dialog first. A null or empty body shows the network error toast,
     * and for any other body only the request's key is logged: a body can hold a password or a
     * check code. An override that calls super gets this behaviour.
     */
    protected void callBackSwitch(ResponseEntity re) throws JSONException {

        Common_dialog.stop_WaitingDialog();
        if (re == null || re.getContentAsString() == null
                || "".equals(re.getContentAsString())) {
            showtoast(super.getResources().getString(R.string.net_error));
        } else {
            Log.i("json", "reply to request " + re.getKey());
        }
    }
    
    /**
     * Toggles the user-info dialog: a showing dialog is dismissed, otherwise it is shown.
     */
    public void showDiaLog() {
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }else{
            dialog.show();
        }
    }
    
    /**
     * Unlike showDiaLog this only ever closes; with the dialog hidden it does nothing.
     */
    public void hideDiaLog() {
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    /**
     * 吐司
     * 
     * @param text
     */
    public void showtoast(String text) {
        // Needs the context set in init, so it is only usable after the injection framework has
        // run init.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Filled by the injection framework with the bottom navigation radio buttons declared in
     * Views.
     */
    @InjectAll
    Views v;
    
    class Views{
        RadioButton rbtn_index, rbtn_classify, rbtn_activity, rbtn_shopping,
        rbtn_myjimei;
    }

    /**
     * One click handler serves the bottom navigation and the back arrow. rbtn_activity and
     * rbtn_shopping are not bound and fall to default.
     */
    @InjectMethod(@InjectListener(ids = {R.id.iv_top_left_return, R.id.rbtn_index, R.id.rbtn_classify, R.id.rbtn_myjimei}, listeners = OnClick.class))
    private void click(View v) {
        switch (v.getId()) {
        case R.id.rbtn_index: // 首页
            startActivity(new Intent(this, SearchActivity.class));
            break;

        case R.id.rbtn_classify: // 分类
            startActivity(new Intent(this, CategoryActivity.class));
            break;

        case R.id.rbtn_myjimei: // 我的
            startActivity(new Intent(this, MineJiMei.class));
            break;
        case R.id.iv_top_left_return: // 点击返回
            // The back arrow just finishes this screen, which returns the user to the screen
            // beneath it in the task.
            finish();
            break;
        default:
            break;
        }
    }
    
    /**
     * 标题文字
     */
    public TextView get_title_top_title() {
        return this.tv_top_title;
    }

    /**
     * The setters only swap the stored reference; the view already in the layout stays in place,
     * and later getters return the replacement.
     */
    public void setTv_top_title(TextView tv_top_title) {
        this.tv_top_title = tv_top_title;
    }

    /**
     * 标题布局
     */
    public RelativeLayout get_title_top_layout() {
        return ll_top;
    }

    public void setLl_top(RelativeLayout ll_top) {
        this.ll_top = ll_top;
    }

    /**
     * 左边的返回按钮
     */
    public void set_title_top_left_return(ImageView iv_top_left_return) {
        this.iv_top_left_return = iv_top_left_return;
    }
    
    public ImageView get_title_top_left_bt() {
        return this.iv_top_left_return;
    }

    public TextView get_title_top_right_bt() {
        return this.tv_top_right_title;
    }

    public void setTv_top_right_title(TextView tv_top_right_title) {
        this.tv_top_right_title = tv_top_right_title;
    }
    
    /**
     * Decodes a raw drawable resource with two bytes per pixel (RGB_565, no alpha) instead of
     * four, and marks the pixels purgeable so older platforms can reclaim them. With sans set, the
     * sample size of 2 halves both sides: a 400 by 300 image decodes to 200 by 150, a quarter of
     * the pixels.
     */
    public static Bitmap readBitMap(Context context, int resId, boolean sans) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 缩小一半采样
        if (sans) {
            opt.inSampleSize = 2;
        }
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }
    
    /**
     * Single loading indicator kept between calls; null means none exists and the next show
     * creates one.
     */
    private CustomProgress mCustomProgress;

    // 显示加载中的提示框
    public void showProgress() {
        // Only creates the indicator; if one already exists it is left as it is and not shown
        // again.
        if (mCustomProgress == null) {
            mCustomProgress = CustomProgress.show(this, null, false, null);
        }
    }

    // 显示加载中的提示框
    public void showProgress(String message) {
        // Creates the indicator with the message, or reuses the existing one by updating its text
        // and showing it again.
        if (mCustomProgress == null) {
            mCustomProgress = CustomProgress.show(this, message, false, null);
        } else {
            mCustomProgress.setMessage(message);
            mCustomProgress.show();
        }
    }

    // 显示加载中的提示框
    public void showProgress(int resId) {
        String message = getString(resId);
        showProgress(message);
    }

    // 关闭加载中的提示框
    public void closeProgress() {
        // Clearing the field after dismissing makes the next showProgress build a new indicator
        // instead of reusing the closed one.
        if (mCustomProgress != null) {
            mCustomProgress.dismiss();
            mCustomProgress = null;
        }
    }

}
