package com.bm.jimei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bm.jimei.activity.BottomNavigationTabActivity;
import com.bm.jimei.activity.LoginActivity;
import com.bm.jimei.activity.MyApliction;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Runs the app as a user does: from the launcher, with the shop server stand-in on a free loopback
 * port and the JVM's proxy settings pointing at it. Each test gets a fresh server and no login.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start(0);
		server.useAsProxy();
		MyApliction.userid = "";
		MyApliction.userName = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The network comes back after server.stop(): a new server where the app's proxy points. */
	protected void networkBack() throws IOException {
		server = ShopServer.start(Integer.parseInt(System.getProperty("http.proxyPort")));
	}

	/** The network goes, and a tap on that view of the screen shows the network toast. */
	protected void tapWithNoNetwork(Activity screen, View v) {
		server.stop();
		int shown = ShadowToast.shownToastCount();
		assertTrue(v.performClick());
		until(() -> ShadowToast.shownToastCount() > shown);
		assertEquals(screen.getString(R.string.net_error), toast());
	}

	/** The main screen, as the launcher opens it. */
	protected BottomNavigationTabActivity launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		BottomNavigationTabActivity a = Robolectric.buildActivity(BottomNavigationTabActivity.class, main).setup().get();
		idle();
		return a;
	}

	/** Runs the main looper until the condition holds (replies come from the server on other threads), at most 10 s. */
	protected static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the main looper for a moment, for replies that show nothing to wait on. */
	protected static void idle() {
		long end = System.currentTimeMillis() + 300;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Taps the view with that id. */
	protected static void tap(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
		assertTrue(v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the screen that the last tap started, with the intent it was given. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started", next);
		try {
			Class<T> c = (Class<T>) Class.forName(next.getComponent().getClassName());
			T a = Robolectric.buildActivity(c, next).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			return a;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps the view with that id and opens the screen it starts. */
	protected static <T extends Activity> T open(Activity from, int id) {
		tap(from, id);
		return follow(from);
	}

	/** Checks the radio button at that index of a radio group, as a tap does. */
	protected static void choose(Activity a, int groupId, int index) {
		RadioGroup group = a.findViewById(groupId);
		group.getChildAt(index).performClick();
		assertEquals(group.getChildAt(index).getId(), group.getCheckedRadioButtonId());
	}

	/** Taps row position of a list (or grid, or gallery) as a user does, and returns the row. */
	protected static View tapRow(AdapterView<?> list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		idle();
		return row;
	}

	/** Taps row position as a user does, and returns the intent of the screen it starts (null when none). */
	protected static Intent tapRow(Activity a, AdapterView<?> list, int position) {
		tapRow(list, position);
		return shadowOf(a).getNextStartedActivity();
	}

	/** Waits for a list to fill, and returns each row as its adapter draws it: the texts of the views with those ids, joined by a space. */
	protected static List<String> rows(AdapterView<?> list, int... ids) {
		until(() -> rows(list) > 0);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < rows(list); i++) {
			StringBuilder s = new StringBuilder();
			for (int id : ids) {
				s.append(s.length() == 0 ? "" : " ").append(rowText(list, i, id));
			}
			out.add(s.toString());
		}
		return out;
	}

	/** The text of one view in row position. */
	protected static String rowText(AdapterView<?> list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	protected static int rows(AdapterView<?> list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Types into a field the user has tapped (Robolectric keeps the focused view itself). */
	protected static EditText type(Activity a, int id, String s) {
		EditText field = a.findViewById(id);
		field.requestFocus();
		shadowOf(a).setCurrentFocus(field);
		field.setText(s);
		return field;
	}

	/** Logs in on an open login screen as a user types, and waits for the screen to close. */
	protected static LoginActivity logIn(LoginActivity login, String phone, String pwd) {
		type(login, R.id.et_cellphone_number_input, phone);
		type(login, R.id.et_password_input, pwd);
		tap(login, R.id.btn_login);
		until(login::isFinishing);
		return login;
	}

	/** The SMS code the server last sent to this phone for this purpose (注册 or 修改密码), as the phone receives it. */
	protected String smsCode(String phone, String sendType) {
		for (JsonElement e : server.store.list("smsCodes")) {
			JsonObject o = e.getAsJsonObject();
			if (o.get("phone").getAsString().equals(phone) && o.get("sendType").getAsString().equals(sendType)) {
				return o.get("yzm").getAsString();
			}
		}
		return null;
	}

	/** Fails when a line of the system log holds this text, a password or a check code. */
	protected static void notLogged(String secret) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.tag + ": " + item.msg, item.msg.contains(secret));
		}
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
	}
}
