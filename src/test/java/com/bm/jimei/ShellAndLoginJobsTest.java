/*
 * Exercises the main screen's tab bar, the back-key exit prompt, phone and third-party login,
 * logout and the two-step registration through Robolectric against the test server, whose store is
 * read to check the accounts it keeps. Login state is read from the static fields
 * MyApliction.userid and userName: "" when logged out or refused, the server's id after login,
 * null after exit. Helpers chain: openLogin taps the login area of the main screen, login and
 * openRegister start from it, and stepTwo requests an SMS code, reads it back through smsCode and
 * submits it to reach step two. The exit test installs a SecurityManager so System.exit throws
 * instead of ending the JVM.
 */
package com.bm.jimei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bm.jimei.activity.BottomNavigationTabActivity;
import com.bm.jimei.activity.CategoryActivity;
import com.bm.jimei.activity.LoginActivity;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.activity.RegistTreatyActivity;
import com.bm.jimei.activity.RegisterActivity;
import com.bm.jimei.activity.RegisterInputPasswordActivity;
import com.bm.jimei.fragment.ExerciseFragment;
import com.bm.jimei.fragment.IndexFragment;
import com.bm.jimei.fragment.MineJiMeiFragment;
import com.bm.jimei.fragment.SaunterJiMeiFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

/** The app shell (X1 tabs, X2 exit), log in and out (L1–L3), register (L4–L6), and the screens nothing starts. */
public class ShellAndLoginJobsTest extends AppTest {

	// ---- X1, X2 ----

	@Test
	public void tabsSwitchAndTheActiveTabIsDisabled() {
		// The launcher intent matches the one the home screen sends for this package.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The controller is kept, unlike with launch(), so the test can later drive the screen
		// through stop and restart.
		ActivityController<BottomNavigationTabActivity> screen = Robolectric.buildActivity(BottomNavigationTabActivity.class, launcher).setup();
		BottomNavigationTabActivity main = screen.get();
		idle();
		assertTrue(body(main) instanceof IndexFragment);

		tap(main, R.id.rbtn_activity);
		assertTrue(body(main) instanceof ExerciseFragment);
		// The current tab's button is disabled, so tapping it again cannot reload the same tab.
		assertFalse(main.findViewById(R.id.rbtn_activity).isEnabled());

		tap(main, R.id.rbtn_shopping);
		assertTrue(body(main) instanceof SaunterJiMeiFragment);
		assertFalse(main.findViewById(R.id.rbtn_shopping).isEnabled());
		assertTrue(main.findViewById(R.id.rbtn_activity).isEnabled());

		tap(main, R.id.rbtn_index);
		assertTrue(body(main) instanceof IndexFragment);
		// Leaves the activity tab shown, which must be checked again after the category screen
		// closes.
		tap(main, R.id.rbtn_activity);

		// The category button opens a screen, not a tab; back on the main screen the tab shown is checked again.
		tap(main, R.id.rbtn_classify);
		assertTrue(follow(main) instanceof CategoryActivity);
		// While the category screen is open the category button stays checked.
		assertTrue(((RadioButton) main.findViewById(R.id.rbtn_classify)).isChecked());
		// Pause, stop, restart, start and resume reproduce coming back from the category screen,
		// where the shown tab's button is checked again.
		screen.pause().stop().restart().start().resume();
		idle();
		assertTrue(body(main) instanceof ExerciseFragment);
		assertTrue(((RadioButton) main.findViewById(R.id.rbtn_activity)).isChecked());
		assertFalse(((RadioButton) main.findViewById(R.id.rbtn_classify)).isChecked());
	}

	@Test
	public void mineTabWithoutLoginOnlyToasts() {
		BottomNavigationTabActivity main = launch();
		tap(main, R.id.rbtn_myjimei);
		assertEquals("请先登录", toast());
		assertTrue(body(main) instanceof IndexFragment);
		// position stays 0, the home tab's index, because the refused tap does not switch tabs.
		assertEquals(0, main.position);
		assertTrue(((RadioButton) main.findViewById(R.id.rbtn_index)).isChecked());
	}

	@Test
	public void backAsksBeforeLeavingCancelStaysExitClearsTheLogin() {
		BottomNavigationTabActivity main = launch();
		login(main, "13800000001", "abc123");

		// A back key on the main screen shows a confirm dialog rather than finishing.
		AlertDialog ask = pressBack(main);
		assertEquals("是否退出应用?", shadowOf(ask).getTitle().toString());
		assertEquals("退出", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ask.isShowing());
		assertFalse(main.isFinishing());
		// Cancel leaves the login in place.
		assertEquals("1", MyApliction.userid);

		// 退出 closes every open screen and ends the process with System.exit(0); a security manager turns that call into an exception here.
		LoginActivity open = openLogin(main);
		ask = pressBack(main);
		// The previous manager is kept and put back in the finally block so later tests run
		// without NoExit.
		SecurityManager before = System.getSecurityManager();
		ExitBlocked exit = null;
		System.setSecurityManager(new NoExit());
		try {
			// ExitBlocked may surface from the click itself or from idle, so both sit inside the
			// try.
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		} catch (ExitBlocked e) {
			exit = e;
		} finally {
			System.setSecurityManager(before);
		}
		// A null exit means the positive button never reached System.exit.
		assertTrue("System.exit was not called", exit != null);
		assertEquals(0, exit.status);
		// Both screens are finishing and the user fields are null, not "", once System.exit is
		// reached.
		assertTrue(open.isFinishing());
		assertTrue(main.isFinishing());
		assertNull(MyApliction.userid);
		assertNull(MyApliction.userName);
	}

	// ---- L1, L2 ----

	@Test
	public void loginWithPhoneAndPasswordOpensTheMineTab() {
		BottomNavigationTabActivity main = launch();
		LoginActivity login = login(main, "13800000001", "abc123");
		assertTrue(login.isFinishing());
		assertEquals("登录成功", toast());
		assertEquals("1", MyApliction.userid);
		assertEquals("13800000001", MyApliction.userName);
		notLogged("abc123"); // the reply carries the account's password

		// After login the mine tab opens and its button is disabled like any active tab.
		tap(main, R.id.rbtn_myjimei);
		assertTrue(body(main) instanceof MineJiMeiFragment);
		assertFalse(main.findViewById(R.id.rbtn_myjimei).isEnabled());
	}

	@Test
	public void loginChecksEmptyFieldsAndShowsTheServersRefusal() {
		LoginActivity login = openLogin(launch());
		type(login, R.id.et_cellphone_number_input, "13800000001");
		// With only the phone typed, the screen refuses at once, with no wait, and userid stays
		// "".
		tap(login, R.id.btn_login);
		idle();
		assertEquals("账号或密码不能为空！", text(login, R.id.alert_tv));
		assertEquals("", MyApliction.userid);

		type(login, R.id.et_password_input, "wrong1");
		tap(login, R.id.btn_login);
		// A wrong password reaches the server, whose refusal text replaces the alert while the
		// screen stays open.
		until(() -> "密码错误，请重新输入".equals(text(login, R.id.alert_tv)));
		assertFalse(login.isFinishing());
		assertEquals("", MyApliction.userid);
	}

	@Test
	public void logoutClearsTheLogin() {
		BottomNavigationTabActivity main = launch();
		login(main, "13800000001", "abc123");

		LoginActivity again = openLogin(main);
		// Opening login while logged in shows 已登录; the top-right title logs out.
		assertEquals("已登录", text(again, R.id.alert_tv));
		tap(again, R.id.tv_top_right_title);
		assertEquals("已退出登录", text(again, R.id.alert_tv));
		assertEquals("", MyApliction.userid);

		tap(main, R.id.rbtn_myjimei);
		// After logout the mine tab refuses again, as before any login.
		assertEquals("请先登录", toast());
	}

	// ---- L3 ----

	@Test
	public void thirdPartySignInRegistersAndLogsInEachPlatform() {
		BottomNavigationTabActivity main = launch();
		// buttons and ids are parallel: index i pairs a platform button with the userName the
		// server gives that platform's account.
		int[] buttons = {R.id.iv_qq_login, R.id.iv_sina_login, R.id.iv_renren_login};
		String[] ids = {"qzone-user", "sinaweibo-user", "renren-user"};
		for (int i = 0; i < buttons.length; i++) {
			LoginActivity login = openLogin(main);
			tap(login, buttons[i]);
			// The wait ends once the login screen finishes, which it does after the platform
			// sign-in has logged an account in.
			until(login::isFinishing);
			assertEquals(ids[i], MyApliction.userName);
			// userid matches the id the server stored for that userName, so each platform got its
			// own account.
			assertEquals(server.store.find("users", "userName", ids[i]).get("id").getAsString(), MyApliction.userid);
		}
		// A second sign-in on the same platform logs the same account in again.
		String qq = server.store.find("users", "userName", "qzone-user").get("id").getAsString();
		LoginActivity login = openLogin(main);
		tap(login, R.id.iv_qq_login);
		until(login::isFinishing);
		assertEquals(qq, MyApliction.userid);
	}

	// ---- L4, L5, L6 ----

	@Test
	public void registerStepOneSendsTheCodeAndOpensStepTwo() {
		RegisterInputPasswordActivity step2 = registerStepOne(launch(), "13500000005");
		// Step two receives the phone as the phone_number extra and shows it in its phone field.
		assertEquals("13500000005", step2.getIntent().getStringExtra("phone_number"));
		assertEquals("13500000005", text(step2, R.id.et_cellphone_number_input));
		// smsCode returns the code sent to that phone for 注册, which is then handed to notLogged.
		notLogged(smsCode("13500000005", "注册"));
	}

	@Test
	public void registerStepOneChecksThePhoneAndTheCode() {
		RegisterActivity reg = openRegister(launch());
		tap(reg, R.id.btn_get_verification_code);
		// An empty phone is refused at once, with no wait.
		assertEquals(reg.getString(R.string.phone_empty_error), text(reg, R.id.tv_prompt_info));

		type(reg, R.id.et_phone_number_input, "1350000");
		tap(reg, R.id.btn_get_verification_code);
		// A seven-digit number is refused by both buttons with the same message.
		assertEquals(reg.getString(R.string.phone_error), text(reg, R.id.tv_prompt_info));
		tap(reg, R.id.btn_submit);
		assertEquals(reg.getString(R.string.phone_error), text(reg, R.id.tv_prompt_info));

		// A phone already registered gets no code; the server's message shows.
		type(reg, R.id.et_phone_number_input, "13800000001");
		tap(reg, R.id.btn_get_verification_code);
		// The server's own message for a taken phone replaces the prompt.
		until(() -> "该手机号已注册，请直接登录".equals(text(reg, R.id.tv_prompt_info)));

		type(reg, R.id.et_phone_number_input, "13500000005");
		tap(reg, R.id.btn_get_verification_code);
		until(() -> reg.getString(R.string.check_code_send_success).equals(text(reg, R.id.tv_prompt_info)));
		String code = smsCode("13500000005", "注册");
		// The typed code always differs from the real one: if the real code is "000000" the test
		// types "111111", otherwise "000000".
		type(reg, R.id.et_verification_code_input, code.equals("000000") ? "111111" : "000000");
		tap(reg, R.id.btn_submit);
		assertEquals(reg.getString(R.string.check_code_error), text(reg, R.id.tv_prompt_info));
		// A wrong code opens no step two.
		assertNull(shadowOf(reg).getNextStartedActivity());
	}

	@Test
	public void registerStepTwoLogsTheNewUserInOnTheMainScreen() {
		RegisterInputPasswordActivity step2 = registerStepOne(launch(), "13500000005");
		type(step2, R.id.et_password_input, "new456");
		type(step2, R.id.et_confirm_password_input, "new456");
		tap(step2, R.id.iv_confirm_treaty);
		tap(step2, R.id.btn_register);
		// Success shows a plain Dialog with its own layout, so the latest Dialog is polled rather
		// than the latest AlertDialog.
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals(step2.getString(R.string.register_success), ((TextView) done.findViewById(R.id.user_center_title)).getText().toString());

		// OK finishes step two and opens the main screen with the new account logged in.
		done.findViewById(R.id.pop_ok).performClick();
		assertTrue(step2.isFinishing());
		String id = server.store.find("users", "userName", "13500000005").get("id").getAsString();
		BottomNavigationTabActivity main = follow(step2);
		assertEquals(id, MyApliction.userid);
		tap(main, R.id.rbtn_myjimei);
		assertTrue(body(main) instanceof MineJiMeiFragment);

		// The server keeps the account: the phone and password log in.
		tap(main, R.id.rbtn_index);
		idle();
		tap(openLogin(main), R.id.tv_top_right_title);
		login(main, "13500000005", "new456");
		assertEquals(id, MyApliction.userid);
	}

	@Test
	public void registerStepTwoChecksPasswordsAndAgreement() {
		RegisterInputPasswordActivity step2 = registerStepOne(launch(), "13500000005");
		tap(step2, R.id.btn_register);
		assertEquals(step2.getString(R.string.pwd_empty_error), text(step2, R.id.tv_alert_error_info));

		type(step2, R.id.et_password_input, "ab1");
		tap(step2, R.id.btn_register);
		// A three-character password is refused as too short.
		assertEquals(step2.getString(R.string.pwd_length_error), text(step2, R.id.tv_alert_error_info));

		type(step2, R.id.et_password_input, "new456");
		type(step2, R.id.et_confirm_password_input, "new457");
		tap(step2, R.id.btn_register);
		assertEquals(step2.getString(R.string.pwd_not_same_error), text(step2, R.id.tv_alert_error_info));

		type(step2, R.id.et_confirm_password_input, "new456");
		tap(step2, R.id.btn_register);
		assertEquals(step2.getString(R.string.no_agree_treaty), text(step2, R.id.tv_alert_error_info));

		// A second tap on the agreement box clears the tick again.
		tap(step2, R.id.iv_confirm_treaty);
		tap(step2, R.id.iv_confirm_treaty);
		tap(step2, R.id.btn_register);
		idle();
		assertEquals(step2.getString(R.string.no_agree_treaty), text(step2, R.id.tv_alert_error_info));
		// Every refusal came before any account was made: the server has no user for the phone.
		assertNull(server.store.find("users", "userName", "13500000005"));
	}

	@Test
	public void registeringAPhoneTakenMeanwhileShowsTheServersMessage() {
		RegisterActivity reg = openRegister(launch());
		RegisterInputPasswordActivity first = stepTwo(reg, "13500000005");
		type(first, R.id.et_password_input, "new456");
		type(first, R.id.et_confirm_password_input, "new456");
		tap(first, R.id.iv_confirm_treaty);
		tap(first, R.id.btn_register);
		// The wait ends once the server holds the account; idle then lets the success handling
		// run.
		until(() -> server.store.find("users", "userName", "13500000005") != null);
		idle();

		// Back on step one, the user submits the same phone and code again and registers another password.
		tap(reg, R.id.btn_submit);
		RegisterInputPasswordActivity second = follow(reg);
		type(second, R.id.et_password_input, "other789");
		type(second, R.id.et_confirm_password_input, "other789");
		tap(second, R.id.iv_confirm_treaty);
		tap(second, R.id.btn_register);
		// The server refuses the duplicate phone; its message shows on step two, which stays open.
		until(() -> "该手机号已注册".equals(text(second, R.id.tv_alert_error_info)));
		assertFalse(second.isFinishing());
	}

	@Test
	public void agreementOpensFromStepTwo() {
		RegisterInputPasswordActivity step2 = registerStepOne(launch(), "13500000005");
		tap(step2, R.id.tv_read_confirm_treaty);
		RegistTreatyActivity treaty = follow(step2);
		assertEquals("注册协议", text(treaty, R.id.tv_top_title));
		// shows searches the whole window for visible text containing the heading.
		assertTrue(shows(treaty.getWindow().getDecorView(), "用户注册协议"));
	}

	// ---- helpers ----

	private static android.support.v4.app.Fragment body(BottomNavigationTabActivity main) {
		// The current tab is the fragment held in the ll_module_body container.
		return main.getSupportFragmentManager().findFragmentById(R.id.ll_module_body);
	}

	private static LoginActivity openLogin(BottomNavigationTabActivity main) {
		tap(main, R.id.rl_login);
		return follow(main);
	}

	/** Logs in through the login screen opened from the home tab; returns the screen once it has finished. */
	private static LoginActivity login(BottomNavigationTabActivity main, String phone, String pwd) {
		// logIn does the typing and submitting; this wrapper only opens the screen from main
		// first.
		return logIn(openLogin(main), phone, pwd);
	}

	private static RegisterActivity openRegister(BottomNavigationTabActivity main) {
		LoginActivity login = openLogin(main);
		tap(login, R.id.btn_register);
		return follow(login);
	}

	/** Register step one with a new phone and the code the screen received; returns step two. */
	private RegisterInputPasswordActivity registerStepOne(BottomNavigationTabActivity main, String phone) {
		return stepTwo(openRegister(main), phone);
	}

	private RegisterInputPasswordActivity stepTwo(RegisterActivity reg, String phone) {
		type(reg, R.id.et_phone_number_input, phone);
		tap(reg, R.id.btn_get_verification_code);
		// The code is read only after the success prompt, once the server has sent one.
		until(() -> reg.getString(R.string.check_code_send_success).equals(text(reg, R.id.tv_prompt_info)));
		type(reg, R.id.et_verification_code_input, smsCode(phone, "注册"));
		tap(reg, R.id.btn_submit);
		return follow(reg);
	}

	private static AlertDialog pressBack(Activity a) {
		// Only the key-down event is sent, and that alone brings up the dialog.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d != null && d.isShowing());
		return d;
	}

	private static boolean shows(View v, String s) {
		// A TextView counts only if it is shown, so hidden text cannot pass; the search is
		// depth-first and stops at the first match.
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(s) && v.isShown()) {
			return true;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shows(((ViewGroup) v).getChildAt(i), s)) {
					return true;
				}
			}
		}
		return false;
	}

	private static final class ExitBlocked extends SecurityException {
		/**
		 * status keeps the exit code System.exit was called with, for the test to check.
		 */
		final int status;

		ExitBlocked(int status) {
			this.status = status;
		}
	}

	/** Allows everything but leaving the JVM. */
	private static final class NoExit extends SecurityManager {
		/**
		 * The empty checks allow every permission, including the setSecurityManager call that
		 * restores the previous manager.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkPermission(Permission perm, Object context) {
		}

		@Override
		public void checkExit(int status) {
			// Throwing here stops System.exit before the JVM halts, and the exception reaches
			// whoever called System.exit.
			throw new ExitBlocked(status);
		}
	}
}
