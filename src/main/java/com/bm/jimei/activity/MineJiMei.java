/*
 * "My Jimei" screen. Four menu rows open the password, order, collection and coupon screens, and
 * the title bar's right button saves the user name and email typed into the form. click2 checks
 * the input and sends the save request with key 28. callBackSwitch parses the key 28 reply into
 * SaveBean and, when its status is "0", shows a success dialog built by initDialog; the dialog's
 * OK button only dismisses it.
 */
package com.bm.jimei.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.bean.SaveBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.tools.RegExpValidator;
import com.bm.jimei.views.AdapterInfoDialog;
import com.google.gson.Gson;

import org.json.JSONException;

/**
 * 我的集美
 */
@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_minjimei)
public class MineJiMei extends _BaseActivity {
	private AdapterInfoDialog dialog;
	private Button pop_ok;// 提交成功后返回按钮
	private String userName, email; // 保存用户填写的用户名和邮箱的信息
	private SaveBean saveBean;

	class Views {
		TextView tv_top_title;
		@InjectBinder(listeners = OnClick.class, method = "click2")
		TextView tv_top_right_title;
		@InjectBinder(listeners = OnClick.class, method = "returnClick")
		ImageView iv_top_left_return;
		RelativeLayout ll_top;
	}

	@InjectAll
	Views v;
	/**
	 * All four rows share minclick, which branches on view id; an unknown id does nothing.
	 */
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "minclick") })
	private LinearLayout ll_mine_order, ll_mine_coupon, ll_mine_collect,
			ll_mine_revise_passowrd;
	@InjectView
	EditText et_username_input, et_mail_input;

	@InjectInit
	private void init() {
		// Shows the shared title bar with the save text on the right and hides the left return
		// arrow.
		v.ll_top.setVisibility(View.VISIBLE);
		v.tv_top_title.setText(R.string.bottom_myjm);
		v.tv_top_right_title.setText(R.string.mine_jimei_save);
		v.iv_top_left_return.setVisibility(View.INVISIBLE);
	}

	/**
	 * Builds a new dialog on each call, so showDialog always works with a fresh instance whose OK
	 * button is wired to DialogOkClick.
	 */
	public void initDialog() {
		dialog = new AdapterInfoDialog(context);
		pop_ok = (Button) dialog.findViewById(R.id.pop_ok);
		dialog.setTitleText(R.string.mine_jimei_save_success);
		pop_ok.setOnClickListener(new DialogOkClick());
	}

	public void returnClick(View v) {
		startActivity(new Intent(this, IndexActivity.class));
	}

	public void click2(View view) {
		userName = et_username_input.getText().toString().trim();// 获取用户名
		email = et_mail_input.getText().toString().trim();// 获取邮箱
		// Checks run in order: empty user name first, then email format. Each failure shows its
		// own toast and sends nothing.
		if (!TextUtils.isEmpty(userName)) {
			if (RegExpValidator.IsEmail(email)) {
				// MyApliction.userid is sent as it is; LoginActivity's logout leaves it as the
				// empty string. Key 28 selects the save branch of callBackSwitch.
				HttpRequest.saveUserNameAndEmail(MyApliction.userid, userName, email,
						28, context,true, callback);
			} else {
				Toast.makeText(this, R.string.email_error, Toast.LENGTH_LONG)
						.show();
			}
		} else {
			Toast.makeText(this, R.string.username_null, Toast.LENGTH_LONG)
					.show();
		}
	}// 用户名邮箱保存

	private class DialogOkClick implements View.OnClickListener// dialog中的确定按钮监听
	{
		@Override
		public void onClick(View v) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	private void showDialog() {// 展示Dialog
		initDialog();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		} else {
			dialog.show();
		}
	}

	@SuppressWarnings("unused")
	private void minclick(View v) {
		switch (v.getId()) {
		case R.id.ll_mine_revise_passowrd:
			Intent i = new Intent(context, Mine_revise_Password.class);
			startActivity(i);
			break;
		case R.id.ll_mine_order:
			Intent order = new Intent(context, Mine_Order_Manage.class);
			startActivity(order);
			break;
		case R.id.ll_mine_collect:
			Intent collection = new Intent(context,
					Mine_Collection_Activity.class);
			startActivity(collection);
			break;
		case R.id.ll_mine_coupon:
			Intent dicountCoupon = new Intent(context,
					Mine_Discount_Coupon_Activity.class);
			startActivity(dicountCoupon);
			break;
		default:
			break;
		}
	}

	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 28:// 用户名与邮箱保存
			Gson saveGson = new Gson();
			
			// Parse failures are printed. A null SaveBean ends the case without any message, and
			// statuses other than "0" show nothing.
			try {
				String saveJson = r.getContentAsString();
				Log.i("rawjson", saveJson);
				saveBean = saveGson.fromJson(saveJson, SaveBean.class);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (saveBean == null) {
				break;
			}
			Log.i("json", saveBean.toString());
			
			if (saveBean.getStatus().equals("0")) { 
				showDialog();
			} 
			break;
		default:
			break;
		}
	}

}
