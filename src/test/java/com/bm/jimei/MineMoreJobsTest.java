package com.bm.jimei;

import static com.bm.jimei.MineJobsTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bm.jimei.activity.BottomNavigationTabActivity;
import com.bm.jimei.activity.CategoryActivity;
import com.bm.jimei.activity.IndexActivity;
import com.bm.jimei.activity.MineJiMei;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Mine, jobs M7 to M12: photo collection, about, help, feedback, update and the older profile screen, logged in. */
public class MineMoreJobsTest extends AppTest {

	private BottomNavigationTabActivity user1() {
		return mineTab(launch(), "13800000001", "abc123");
	}

	/** Mine tab ▸ my collections. */
	private Activity collections(BottomNavigationTabActivity main) {
		assertTrue(main.findViewById(R.id.ll_mine_collect).performClick());
		return follow(main);
	}

	/** Mine tab ▸ my collections ▸ 更多 (top right) ▸ the row given. */
	private Activity more(int row) {
		Activity collections = collections(user1());
		tap(collections, R.id.tv_top_right_title);
		Activity more = follow(collections);
		tap(more, row);
		return follow(more);
	}

	/** My collections ▸ photo collection, with the user's pictures loaded. */
	private Activity photos(BottomNavigationTabActivity main) {
		Activity collections = collections(main);
		tap(collections, R.id.ll_camera_upload);
		return follow(collections);
	}

	/** Taps the grid's last cell, the camera. */
	private static void tapCameraCell(GridView grid) {
		until(() -> grid.getChildCount() == grid.getAdapter().getCount());
		assertTrue(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_photo).performClick());
	}

	/** M7: the user's three pictures, then a photo taken (the camera's thumbnail) is uploaded and listed as the fourth; one that finds no server is not. */
	@Test
	public void photoTakenUploadedAndListed() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with an SD card
		Activity photos = photos(user1());
		GridView grid = photos.findViewById(R.id.gv_camera_upload);
		until(() -> grid.getAdapter().getCount() == 4);
		tapCameraCell(grid);

		ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Bitmap thumbnail = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
		thumbnail.eraseColor(0xFF3366CC);
		shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
		until(() -> "图片上传成功".equals(toast()));
		until(() -> grid.getAdapter().getCount() == 5);

		assertEquals("upload/pictures/1/4.jpg", grid.getAdapter().getItem(3));
		assertEquals(4, server.store.list("userPictures").size());
		String name = server.store.byId("userPictures", "4").get("fileName").getAsString();
		assertTrue(name.matches("IMG_\\d{8}_\\d{6}\\.jpg"));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "myImage/" + name).length() > 0);

		server.stop();
		shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
		until(() -> "图片上传失败".equals(toast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(5, grid.getAdapter().getCount());
	}

	/** M7: a user with no photos is told to take some; without an SD card the camera does not open and the toast says so. */
	@Test
	public void photoMistakes() {
		assertNotEquals(Environment.MEDIA_MOUNTED, Environment.getExternalStorageState());
		Activity photos = photos(mineTab(launch(), "13700000003", "home88"));
		until(() -> "你还没有拍照收藏呢，赶快拍照收藏吧！".equals(toast()));
		GridView grid = photos.findViewById(R.id.gv_camera_upload);
		assertEquals(1, grid.getAdapter().getCount());
		tapCameraCell(grid);
		assertEquals("sdcard不存在", toast());
		assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(photos).getNextStartedActivityForResult().intent.getAction());
	}

	/** M8: about the software, from the server's text, in the web view. */
	@Test
	public void aboutSoftware() {
		Activity about = more(R.id.ll_about_software);
		WebView web = about.findViewById(R.id.wv_about_software);
		until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3 style=\"color:firebrick\">关于软件</h3>"));
		assertTrue(web.getSettings().getJavaScriptEnabled());
	}

	/** M9: help, hidden until the server's text arrives, then shown. */
	@Test
	public void help() {
		Activity help = more(R.id.ll_help);
		WebView web = help.findViewById(R.id.wv_about_software);
		until(() -> web.getVisibility() == View.VISIBLE);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("使用帮助"));
	}

	/** M10: feedback typed and sent is kept by the server; its msg is shown and the screen closes. */
	@Test
	public void feedbackSent() {
		Activity feedback = more(R.id.ll_feedback);
		((EditText) feedback.findViewById(R.id.ed_text_content)).setText("希望增加夜间模式");
		tap(feedback, R.id.bt_submit);
		until(feedback::isFinishing);
		assertEquals("感谢您的反馈，我们会尽快处理", toast());
		assertEquals("希望增加夜间模式", server.store.byId("feedback", "2").get("content").getAsString());
		assertEquals("1", server.store.byId("feedback", "2").get("user_id").getAsString());
	}

	/** M10: empty text is not sent. */
	@Test
	public void feedbackEmpty() {
		Activity feedback = more(R.id.ll_feedback);
		tap(feedback, R.id.bt_submit);
		assertEquals("请输入反馈内容", toast());
		idle();
		assertFalse(feedback.isFinishing());
		assertEquals(1, server.store.list("feedback").size());
	}

	/** M11: the server's 1.1 is offered; 立即升级 downloads it into the app's private files folder, which other apps can't write, and the app's signature check refuses the file and deletes it. */
	@Test
	public void updateOfferedDownloadedAndRefused() throws Exception {
		File apk = RuntimeEnvironment.getApplication().getFileStreamPath("JiMei.apk");
		assertTrue(apk.createNewFile()); // an earlier download, overwritten by this one
		Activity update = more(R.id.ll_software_update);
		tap(update, R.id.btn_update);
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		assertEquals("发现新版本", ((TextView) shadowOf(offer).getCustomTitleView()).getText().toString());
		assertTrue(offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
		idle();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		until(() -> !progress.isShowing() && !apk.exists());
		idle();
		assertNull(shadowOf(update).getNextStartedActivity());
	}

	/** M11: when the server holds this app's own version, no update is needed. */
	@Test
	public void updateSameVersion() {
		server.store.object("updateRecord").addProperty("version", "1.0");
		Activity update = more(R.id.ll_software_update);
		tap(update, R.id.btn_update);
		until(() -> "当前已是最新版本".equals(toast()));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** The older profile screen, opened from an intent, logged in as user 2. */
	private MineJiMei oldProfile() {
		mineTab(launch(), "13900000002", "jm2026");
		MineJiMei screen = Robolectric.buildActivity(MineJiMei.class,
				new Intent(RuntimeEnvironment.getApplication(), MineJiMei.class)).setup().get();
		idle();
		return screen;
	}

	private void save(MineJiMei screen, String nick, String mail) {
		((EditText) screen.findViewById(R.id.et_username_input)).setText(nick);
		((EditText) screen.findViewById(R.id.et_mail_input)).setText(mail);
		tap(screen, R.id.tv_top_right_title);
	}

	/** M12: the older profile screen, opened from an intent, saves nickname and mail for the user logged in and shows the dialog. */
	@Test
	public void oldProfileSaved() {
		MineJiMei screen = oldProfile();
		assertEquals("保存", text(screen, R.id.tv_top_right_title));
		save(screen, "小美", "xm@example.com");
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("保存成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.user_center_title)).getText().toString());
		assertEquals("小美", server.store.byId("users", "2").get("nickName").getAsString());
		assertEquals("张小美", server.store.byId("users", "1").get("nickName").getAsString());
	}

	/** The older profile screen's back arrow opens the older home screen, whose bottom buttons open their screens. */
	@Test
	public void oldHomeBottomButtons() {
		Activity home = open(oldProfile(), R.id.iv_top_left_return);
		assertEquals(IndexActivity.class, home.getClass());
		assertEquals(CategoryActivity.class, open(home, R.id.rbtn_classify).getClass());
	}

	/** M12: an empty nickname and a bad mail are refused with their toasts. */
	@Test
	public void oldProfileMistakes() {
		MineJiMei screen = oldProfile();
		save(screen, "", "xm@example.com");
		assertEquals("昵称不能为空", toast());
		save(screen, "小美", "xm.example.com");
		assertEquals("邮箱格式不正确", toast());
		idle();
		assertEquals("李家居", server.store.byId("users", "2").get("nickName").getAsString());
	}
}
