/*
 * Popup dialog showing a title and a body text, each settable by string or by string resource id.
 * Unlike the other popups, touching outside does not close it, so it is closed from code or with
 * the Back key.
 */
package com.bm.jimei.views;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.jimei.R;

public class OrderDialog extends Dialog {

	private Context context;
	private Object object;
	private Button button_ok;
	private WindowManager.LayoutParams lp;
	private TextView user_center_title;
	private TextView user_center_content_tv;
	
	public OrderDialog(Context context) {
        super(context,R.style.Dialog);
        setContentView(R.layout.adapter_center_content_order);
        this.context = context;
        // These lookups must come after setContentView; before it, findViewById finds no views.
        user_center_content_tv = (TextView) findViewById(R.id.user_center_content_tv);
        user_center_title = (TextView) findViewById(R.id.user_center_title);
        button_ok =(Button) findViewById(R.id.pop_ok);
        LinearLayout ll=(LinearLayout) findViewById(R.id.dialog_);
        // Alpha 200 out of 255 leaves the panel background about 78% opaque.
        ll.getBackground().setAlpha(200);
        setCanceledOnTouchOutside(false);
    }
	
	public void setText(String content) {
		user_center_content_tv.setText(content);
    }


    /**
     * The int overloads pass a string resource id to TextView.setText, which shows that resource's
     * text.
     */
    public void setText(int content) {
    	user_center_content_tv.setText(content);
    }


    public void setTitleText(String content) {
    	user_center_title.setText(content);
    }


    public void setTitleText(int content) {
    	user_center_title.setText(content);
    }
}
