/*
 * Popup dialog with a title and two buttons, ok and cancel, taken from its layout. Only the title
 * can be set through this class, and touching outside the dialog closes it.
 */
package com.bm.jimei.views;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.jimei.R;

public class TwoButtonDialog extends Dialog {

	private Context context;
	private Object object;
	private WindowManager.LayoutParams lp;
	private TextView user_center_title;
	private Button button_ok,button_cancel;
	
	public TwoButtonDialog(Context context) {
        super(context,R.style.Dialog);
        setContentView(R.layout.dialog_two_button);
        this.context = context;
        user_center_title = (TextView) findViewById(R.id.user_center_title);
        button_ok =(Button) findViewById(R.id.pop_ok);
        // Both buttons are held in private fields; no click listeners are attached here.
        button_cancel=(Button) findViewById(R.id.pop_cancel);
        LinearLayout ll=(LinearLayout) findViewById(R.id.dialog_two);
        // Alpha 200 out of 255 leaves the panel about 78% opaque; this layout's container uses the
        // id dialog_two, not dialog_.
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


    public void setTitleText(int content) {
    	user_center_title.setText(content);
    }
}
