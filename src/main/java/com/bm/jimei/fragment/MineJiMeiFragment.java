/*
 * Shows and edits the user's profile: on init it requests the user record with key 41 and puts the
 * stored nickname and email into the two input fields. Tapping the top-right title checks the
 * inputs and sends a save request with key 28. callBackSwitch sends each response by key: 41 fills
 * the fields, and 28 shows a success dialog or the server's message. The four menu rows each open
 * a separate account screen.
 */
package com.bm.jimei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_Inject;
import com.bm.jimei.R;
import com.bm.jimei.activity.Mine_Collection_Activity;
import com.bm.jimei.activity.Mine_Discount_Coupon_Activity;
import com.bm.jimei.activity.Mine_Order_Manage;
import com.bm.jimei.activity.Mine_revise_Password;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.bean.SaveBean;
import com.bm.jimei.bean.UserBean;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.tools.RegExpValidator;
import com.bm.jimei.views.AdapterInfoDialog;
import com.google.gson.Gson;

public class MineJiMeiFragment extends _BaseFragment
{

	private String email;
	private String lastNickName;
	private String lastEmail;
	private String userName;
	private UserBean userBean;
	private SaveBean saveBean;
	private AdapterInfoDialog dialog;
	private Button pop_ok;
	/**
	 * Each binder sends clicks on this view to the named method.
	 */
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "minclick"))
	private LinearLayout ll_mine_revise_passowrd;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "minclick"))
	private LinearLayout ll_mine_order;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "minclick"))
	private LinearLayout ll_mine_collect;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "minclick"))
	private LinearLayout ll_mine_coupon;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "toprightclick"))
	private TextView tv_top_right_title;
	@InjectView
	private TextView tv_top_title;
	@InjectView
	EditText et_username_input;
	@InjectView
	EditText et_mail_input;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_minjimei, container, false);
		Handler_Inject.injectFragment(this, rootView);
		return rootView;
	}

	@InjectInit
	private void init()
	{
		// Key 41 ties this user query to the branch in callBackSwitch that fills the input fields.
		HttpRequest.queryUserByUerId(MyApliction.userid, 41, getActivity(), callback);
	}

	/**
	 * Checks in order: a blank username, then a blank email, then a badly formed email each show
	 * their own toast and stop; only when all three pass is the save request sent.
	 */
	private void toprightclick(View v)
	{

		userName = et_username_input.getText().toString().trim();

		email = et_mail_input.getText().toString().trim();

		if (!TextUtils.isEmpty(userName))
		{
			if (!TextUtils.isEmpty(email))
			{
				if (!RegExpValidator.IsEmail(email))
				{
					Toast.makeText(getActivity(), R.string.email_error, Toast.LENGTH_LONG).show();
				} else
				{
					String uid = MyApliction.userid;
					Log.i("uid", "===" + uid);
					// Key 28 matches the save branch in callBackSwitch; the user id comes from the
					// shared MyApliction field.
					HttpRequest.saveUserNameAndEmail(uid, userName, email, 28,
							getActivity(), true, callback);
				}
			} else
			{
				Toast.makeText(getActivity(), R.string.email_null, Toast.LENGTH_LONG).show();
			}

		} else
		{
			Toast.makeText(getActivity(), R.string.username_null, Toast.LENGTH_LONG).show();
		}

	}

	private void minclick(View v)
	{
		switch (v.getId())
		{
		case R.id.ll_mine_revise_passowrd:
			Intent i = new Intent(getActivity(), Mine_revise_Password.class);
			startActivity(i);
			break;

		case R.id.ll_mine_order:
			Intent order = new Intent(getActivity(), Mine_Order_Manage.class);
			startActivity(order);
			break;
		case R.id.ll_mine_collect:
			Intent collection = new Intent(getActivity(), Mine_Collection_Activity.class);
			startActivity(collection);
			break;
		case R.id.ll_mine_coupon:
			Intent dicountCoupon = new Intent(getActivity(), Mine_Discount_Coupon_Activity.class);
			startActivity(dicountCoupon);
			break;

		}
	}

	@Override
	protected void callBackSwitch(ResponseEntity r) {
		super.callBackSwitch(r);
		switch (r.getKey())
		{
		case 41:
			Log.i("rawjson", "user实体类json为:" + r.getContentAsString());
			String userJson = r.getContentAsString();
			initUserJson(userJson);
			break;
		case 28:
			Gson saveGson = new Gson();
			String saveJson = r.getContentAsString();
			Log.i("rawjson", saveJson);

			try
			{
				// A Gson parse failure sets saveBean to null so the branch ends without a toast or
				// dialog.
				saveBean = saveGson.fromJson(saveJson, SaveBean.class);
			} catch (Exception e)
			{
				e.printStackTrace();
				saveBean = null;
			}
			if (saveBean == null)
			{
				break;
			}
			Log.i("json", saveBean.toString());
			// Status "0" counts as success and shows the dialog; any other status shows the
			// server's msg text.
			if (saveBean.getStatus().equals("0"))
			{
				showDialog();
			} else
			{
				Toast.makeText(getActivity(), saveBean.getMsg(), Toast.LENGTH_LONG).show();
			}
			break;

		default:
			break;
		}
	}

	private void showDialog()
	{
		// initDialog builds a new dialog each time, so the new one is not yet showing and this
		// call shows it.
		initDialog();
		if (dialog == null || !dialog.isShowing())
		{
			dialog.show();
		} else
			dialog.dismiss();
	}

	/**
	 * Builds the success dialog with its title and wires its OK button to dismiss it.
	 */
	public void initDialog()
	{

		dialog = new AdapterInfoDialog(getActivity());
		pop_ok = (Button) dialog.findViewById(R.id.pop_ok);
		dialog.setTitleText(R.string.mine_jimei_save_success);
		pop_ok.setOnClickListener(new DialogOkClick());
	}

	private class DialogOkClick implements View.OnClickListener
	{
		@Override
		public void onClick(View v) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

		}

	}

	/**
	 * Parse failures are printed and userBean keeps its previous value.
	 */
	private void initUserJson(String userJson)
	{
		try
		{
			userBean = JsonHandler.initUserJson(userJson);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		if (userBean != null)
		{
			String status = userBean.getStatus();
			// Only status "0" fills the fields; args_2 goes into the username input and args_3
			// into the email input.
			if ("0".equals(status))
			{
				lastNickName = userBean.getData().getArgs_2();
				lastEmail = userBean.getData().getArgs_3();
				et_username_input.setText(lastNickName);
				et_mail_input.setText(lastEmail);
			}
		}
	}
}
