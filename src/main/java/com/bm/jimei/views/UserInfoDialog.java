/*
 * Popup dialog with a title and a body text, plus helpers to hide the title and to open or close
 * the dialog. showDiaLog flips between shown and dismissed on each call, while hideDiaLog only
 * ever closes it.
 */
package com.bm.jimei.views;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.jimei.R;

public class UserInfoDialog extends Dialog {

	private Context context;
	private Object object;
	private Button button_ok;
	private WindowManager.LayoutParams lp;
	private TextView user_center_title;
	private TextView user_center_content_tv;
	
	public UserInfoDialog(Context context) {
        super(context,R.style.Dialog);
        setContentView(R.layout.user_center_content);
        this.context = context;
        user_center_content_tv = (TextView) findViewById(R.id.user_center_content_tv);
        // The title view id here is user_center_title_true, not user_center_title as in the
        // sibling dialogs.
        user_center_title = (TextView) findViewById(R.id.user_center_title_true);
        button_ok =(Button) findViewById(R.id.pop_ok);
        LinearLayout ll=(LinearLayout) findViewById(R.id.dialog_);
        ll.getBackground().setAlpha(200);
        setCanceledOnTouchOutside(true);
    }
	
	public void setText(String content) {
		user_center_content_tv.setText(content);
    }


    public void setText(int content) {
    	user_center_content_tv.setText(content);
    }


    public void setTitleText(String content) {
    	user_center_title.setText(content);
    }


    public void setTitleText(int content) {
    	user_center_title.setText(content);
    }
    
    /**
     * hide is passed straight to setVisibility, so it should be View.VISIBLE, View.INVISIBLE or
     * View.GONE.
     */
    public void setHideTitle(int  hide) {
    	user_center_title.setVisibility(hide);
    }

    /**
     * Calling it while the dialog is open dismisses it instead of showing it again, so two calls
     * in a row end where they started.
     */
    public void showDiaLog(){
    	if(this!=null&&this.isShowing()){
    		this.dismiss();
    	}else{
    		this.show();
    	}
    }
    
    public void hideDiaLog(){
    	// Only a showing dialog is dismissed; a closed one is left alone.
    	if(this!=null&&this.isShowing()){
    		this.dismiss();
    	}
    }
}
