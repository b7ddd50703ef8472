/*
 * Login screen that signs a user in either by phone number and password or through QQ Zone, Sina
 * Weibo or Renren via ShareSDK, and stores the result in the static MyApliction.userid, userName
 * and password fields. The password path runs click3 → editTextIsnull → prepareLogin, which sends
 * a request with key 0. Each third-party button runs a LoginClickListener, whose authorization
 * result is posted to mHandler, which then sends a register request with key 6. callBackSwitch
 * handles key 0 and key 6 replies and calls finish() on success. StartWaitingDialog and
 * stop_WaitingDialog share one static loading dialog.
 */
package com.bm.jimei.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.renren.Renren;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.bm.jimei.R;
import com.bm.jimei.bean.RegisterPasswordInfo;
import com.bm.jimei.bean.UserInfo;
import com.bm.jimei.netutils.HttpRequest;
import com.bm.jimei.netutils.JsonHandler;
import com.bm.jimei.tools.RegExpValidator;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 登录页
 */
@InjectLayer(parent = R.id.ll_body, value = R.layout.activity_login)
public class LoginActivity extends _BaseActivity implements View.OnClickListener {
	@InjectAll
	Views2 v2;

	Platform pf_sina, pf_qzone, pf_renren;// 新浪qzone人人三个分享平台
	private String userName;// 用户名
	private String userPwd;// 用户密码

	/**
	 * Static so that the static StartWaitingDialog and stop_WaitingDialog share one loading
	 * dialog; it is set to null after each dismiss, so stop_WaitingDialog does nothing when no
	 * dialog exists.
	 */
	private static Dialog nDialog = null;
	public static ImageView mumImage;
	private RegisterPasswordInfo registerBean;

	/**
	 * Runs on injection init. ShareSDK is initialized before getPlatform, and the three platform
	 * fields set here are read later by LoginClickListener and mHandler.
	 */
	@InjectInit
	private void initDate() {
		ShareSDK.initSDK(context);// 初始化平台
		pf_sina = ShareSDK.getPlatform(context, SinaWeibo.NAME);
		pf_qzone = ShareSDK.getPlatform(context, QZone.NAME);
		pf_renren = ShareSDK.getPlatform(context, Renren.NAME);

		get_title_top_layout().setVisibility(View.VISIBLE);
		get_title_top_title().setText(R.string.login);
		get_title_top_right_bt().setText(R.string.quit_login);

		// A phone input type brings up a phone keypad for the account field.
		v2.et_cellphone_number_input.setInputType(InputType.TYPE_CLASS_PHONE);
		// 三个登录按钮
		v2.iv_qq_login.setOnClickListener(new LoginClickListener(pf_qzone, 1));
		// The type numbers 1 (QQ Zone, set above), 2 (Sina) and 3 (Renren) become handler messages
		// 100, 200 and 300 in LoginClickListener.
		v2.iv_sina_login
				.setOnClickListener(new LoginClickListener(pf_sina, 2));
		v2.iv_renren_login.setOnClickListener(new LoginClickListener(pf_renren,
				3));

		v2.et_cellphone_number_input
				.setOnFocusChangeListener(onFocusChangeListener);// 焦点监听
		// A non-empty MyApliction.userid counts as logged in; the logout case in click3 resets it
		// to the empty string.
		if (!TextUtils.isEmpty(MyApliction.userid)) {
			v2.alert_tv.setVisibility(View.VISIBLE);
			v2.alert_tv.setText("已登录");
		}
	}

	/**
	 * 手机输入框焦点监听
	 */
	View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Only logs when the phone field loses focus; nothing is validated here.
			if (!hasFocus) {
				System.out.println("OnFocusChangeListener");
			}
		}
	};

	/**
	 * 准备登录操作
	 */
	private void prepareLogin() {
		// Key 0 selects the password-login branch of callBackSwitch; userName and userPwd must
		// already have been read by editTextIsnull.
		HttpRequest.login(0, this, userName, userPwd,
				callback);
	}

	/**
	 * 检验输入
	 */
	private void constraint() {
		// Expects userName to be read already; shows an error prompt when
		// RegExpValidator.IsHandset rejects it, and otherwise hides the alert.
		if (!RegExpValidator.IsHandset(userName)) {
			v2.alert_tv.setVisibility(View.VISIBLE);
			v2.alert_tv.setText("请输入正确手机号码！");
		} else {
			v2.alert_tv.setVisibility(View.GONE);
			System.out.println("constraint");
		}
	}

	/**
	 * 检验输入框是否为空，有效则提交，无效则提示
	 */
	private void editTextIsnull() {
		// Both fields are trimmed, so input made only of spaces counts as empty. Only emptiness is
		// checked before sending; the phone-format check in constraint is not applied on this
		// path.
		userName = v2.et_cellphone_number_input.getText().toString().trim();
		userPwd = v2.et_password_input.getText().toString().trim();
		if ("".equals(userName) || "".equals(userPwd)) {
			v2.alert_tv.setVisibility(View.VISIBLE);
			v2.alert_tv.setText("账号或密码不能为空！");
		} else {
			v2.alert_tv.setVisibility(View.GONE);
			prepareLogin();
		}
	}

	private void click3(View view) {
		switch (view.getId()) {
		case R.id.btn_register:// 注册按钮
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.btn_login:// 登录按钮
			editTextIsnull();
			break;
		case R.id.tv_top_right_title:// 退出登录
			// Logout only clears the stored user id locally and shows a notice;
			// MyApliction.userName and password keep their values.
			MyApliction.userid = "";
			v2.alert_tv.setVisibility(View.VISIBLE);
			v2.alert_tv.setText(context.getText(R.string.quited_login)
					.toString());
			break;
		default:
			break;
		}
	}

	class Views2 {
		EditText et_cellphone_number_input, et_password_input;
		@InjectBinder(listeners = OnClick.class, method = "click3")
		Button btn_login, btn_register;
		@InjectBinder(listeners = OnClick.class, method = "click3")
		TextView tv_top_right_title;
		TextView alert_tv;
		ImageView iv_sina_login, iv_renren_login, iv_qq_login;// 新浪，人人，QQ登录按钮
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	/**
	 * 网络请求回调方法
	 */
	@Override
	protected void callBackSwitch(ResponseEntity r) throws JSONException {
		// The base handler runs first, then this switch picks a branch by request key.
		super.callBackSwitch(r);
		switch (r.getKey()) {
		case 0:// 密码登录
			try {
				// Password-login reply. Any exception, including an empty data list, is printed
				// and the screen stays open.
				UserInfo userInfo = JsonHandler.jsonToUserInfo(r
						.getContentAsString());
				if (userInfo != null) {
					int status = userInfo.getStatus();
					String msg = userInfo.getMsg();
					// Example: status 0 with one user record stores that record's id (as text),
					// name and password, toasts msg and closes the screen. Any other status shows
					// the server message in alert_tv.
					if (status == 0) {// 登陆成功
						MyApliction.userid = userInfo.getData().get(0).getId()
								+ "";
						MyApliction.userName = userInfo.getData().get(0)
								.getUserName();
						MyApliction.password = userInfo.getData().get(0)
								.getUserPwd();
						showtoast(msg);
						finish();
					} else {
						v2.alert_tv.setVisibility(View.VISIBLE);
						v2.alert_tv.setText(msg);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 6:// 三方登录
			// Third-party login reply, parsed with Gson into RegisterPasswordInfo; parse errors
			// are swallowed, and a null result does nothing.
			Gson gson = new Gson();
			try {
				String json = r.getContentAsString();
				registerBean = gson.fromJson(json,
						RegisterPasswordInfo.class);
			} catch (Exception e) {
			}
			if (registerBean != null) {
				Log.i("json", registerBean.toString());
				// Here status is a string. "1" means failure; any other value, such as "0", counts
				// as success and stores the user from the single data object.
				if (registerBean.getStatus().equals("1")) {// 登陆失败
					showtoast("登陆失败");
				} else {// 登陆成功
					MyApliction.userid = registerBean.getData().getId() + "";
					MyApliction.userName = registerBean.getData().getUserName();
					MyApliction.password = registerBean.getData().getUserPwd();
					finish();
				}
			}
			break;
		default:
			break;
		}
	}

	private void doQQLogin(String accessTokenString, String openid, long expires_in) {

		// Sends the QQ openid and token with key 0, so the reply takes the password-login branch
		// of callBackSwitch; expires_in is not sent.
		HttpRequest.unionLogin(0, this, openid,
				accessTokenString, "QQ", callback);
	}

	/**
	 * 第三方登录监听
	 */
	private class LoginClickListener implements android.view.View.OnClickListener {
		/**
		 * Binds one ShareSDK platform to a type number, which decides the handler message sent
		 * after authorization.
		 */
		Platform pf;
		int type;

		public LoginClickListener(Platform pf, int type) {
			this.pf = pf;
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			// Each click sets a fresh action listener, replacing the previous one, before
			// authorize() starts the platform's authorization. Errors and cancels are ignored.
			pf.setPlatformActionListener(new PlatformActionListener() {
				Message msg = new Message();

				@Override
				public void onError(Platform platform, int action, Throwable t) {

				}

				@Override
				public void onComplete(Platform platform, int action,
						HashMap<String, Object> res) {

					// Maps type 1, 2 or 3 to what 100, 200 or 300, with the result map as obj; any
					// other type sends nothing.
					if (1 == type) {
						msg.what = 100;
						msg.obj = res;
						mHandler.sendMessage(msg);
					} else if (2 == type) {
						msg.what = 200;
						msg.obj = res;
						mHandler.sendMessage(msg);
					} else if (3 == type) {
						msg.what = 300;
						msg.obj = res;
						mHandler.sendMessage(msg);
					}
				}

				@Override
				public void onCancel(Platform platform, int action) {

				}
			});
			pf.authorize();
		}
	}

	/**
	 * Created on the activity's thread when the field is initialized, so the register request runs
	 * there, whatever thread ShareSDK reports completion on.
	 */
	protected Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			Log.i("Message===", msg + "   dd");
			if (msg.what == 100) {// qq

				// The platform's stored user id is passed as both the first and second register
				// argument with key 6, which selects the third-party branch of callBackSwitch. The
				// result map in msg.obj is only logged.
				String openID = pf_qzone.getDb().getUserId();
				Log.i("openID===", openID + "   dd");

				Log.i("hashmap", msg.obj + "   dd");

				HttpRequest.register(openID, openID,
						6, context,
						callback);
			} else if (msg.what == 200) {// 新浪

				String openID = pf_sina.getDb().getUserId();
				Log.i("openID===", openID + "   dd");

				Log.i("hashmap", msg.obj + "   dd");

				HttpRequest.register(openID, openID,
						6, context,
						callback);
			} else if (msg.what == 300) {// 人人
				String openID = pf_renren.getDb().getUserId();
				Log.i("openID===", openID + "   dd");

				Log.i("hashmap", msg.obj + "   dd");

				HttpRequest.register(openID, openID,
						6, context,
						callback);
			}
		};
	};

	/**
	 * 启动进度条
	 * 
	 * @param context
	 *            Context
	 */
	public static void StartWaitingDialog(Context context, String hint) {
		// Static, so any screen can show the loading dialog. The dialog and the spinning image are
		// kept in static fields for stop_WaitingDialog and the key listener.
		View v = LayoutInflater.from(context).inflate(
				R.layout.loading_dialog, null);
		mumImage = (ImageView) v.findViewById(R.id.img);

		Animation mumAnimation = AnimationUtils.loadAnimation(context,
				R.anim.load_animation);
		mumImage.startAnimation(mumAnimation);
		nDialog = new Dialog(context, R.style.loading_dialog);
		nDialog.setContentView(v, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		// Not cancelable, so Back does not dismiss it by default; the key listener below handles
		// Back and Home itself.
		nDialog.setCancelable(false);
		nDialog.show();
		nDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_HOME
						|| keyCode == KeyEvent.KEYCODE_BACK) {
					// One key press can deliver more than one event (down and up), so the null and
					// isShowing checks stop the later event from touching a dismissed dialog.
					if (nDialog != null) {
						if (nDialog.isShowing()) {
							nDialog.dismiss();
							nDialog = null;
							if (mumImage != null) {
								mumImage.clearAnimation();
							}
						}
					}
					// Returning true consumes Back and Home while the dialog is up.
					return true;
				} else {
					return false;
				}
			}
		});
	}

	/**
	 * 关闭进度条
	 */
	public static void stop_WaitingDialog() {
		if (nDialog != null) {
			nDialog.dismiss();
			nDialog = null;
		}

	}
}
