/*
 * Styled popup dialog whose layout is set up in the constructor. Callers set its title through
 * setTitleText and show it with the inherited Dialog methods, and touching outside closes it.
 */
package com.bm.jimei.views;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.jimei.R;

public class AdapterInfoDialog extends Dialog {

	private Context context;
	private Object object;
	private Button button_ok;
	private WindowManager.LayoutParams lp;
	private TextView user_center_title;
	
	public AdapterInfoDialog(Context context) {
        super(context,R.style.Dialog);
        setContentView(R.layout.adapter_center_content);
        this.context = context;
        user_center_title = (TextView) findViewById(R.id.user_center_title);
        button_ok =(Button) findViewById(R.id.pop_ok);
        LinearLayout ll=(LinearLayout) findViewById(R.id.dialog_);
        // Alpha 200 out of 255 leaves the panel background about 78% opaque.
        ll.getBackground().setAlpha(200);
        setCanceledOnTouchOutside(true);
    }
	
	public void setText(String content) {
    }


    public void setText(int content) {
    }


    public void setTitleText(String content) {
    	user_center_title.setText(content);
    }


    /**
     * The int overload takes a string resource id and shows that resource's text, not the number
     * itself.
     */
    public void setTitleText(int content) {
    	user_center_title.setText(content);
    }
}
