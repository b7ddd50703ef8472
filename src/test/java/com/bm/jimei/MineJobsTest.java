package com.bm.jimei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.jimei.activity.BottomNavigationTabActivity;
import com.bm.jimei.activity.CategoryDeailActivity;
import com.bm.jimei.activity.IndexBrandStoryActivity;
import com.bm.jimei.activity.IndexDecorationDesignDetailActivity;
import com.bm.jimei.activity.Mine_revise_Password2;
import com.bm.jimei.activity.ShopInfoActivity;
import com.bm.jimei.fragment.MineJiMeiFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Mine, jobs M1 to M6: profile, password change, orders, coupons and collections, from the launcher and logged in. */
public class MineJobsTest extends AppTest {

	/** Logs in from the home tab's login row of the main screen, then opens the mine tab. */
	static BottomNavigationTabActivity mineTab(BottomNavigationTabActivity main, String phone, String password) {
		tap(main, R.id.rl_login);
		logIn(follow(main), phone, password);
		tap(main, R.id.rbtn_myjimei);
		until(() -> mine(main) != null);
		return main;
	}

	static MineJiMeiFragment mine(BottomNavigationTabActivity main) {
		Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.ll_module_body);
		return f instanceof MineJiMeiFragment ? (MineJiMeiFragment) f : null;
	}

	private BottomNavigationTabActivity user1() {
		return mineTab(launch(), "13800000001", "abc123");
	}

	private void saveProfile(BottomNavigationTabActivity main, String nick, String mail) {
		((EditText) main.findViewById(R.id.et_username_input)).setText(nick);
		((EditText) main.findViewById(R.id.et_mail_input)).setText(mail);
		assertTrue(mine(main).getView().findViewById(R.id.tv_top_right_title).performClick());
	}

	/** M1: the profile shows the seeded nickname and mail; new ones are saved on the server, with the success dialog. */
	@Test
	public void profileShownAndSaved() {
		BottomNavigationTabActivity main = user1();
		until(() -> text(main, R.id.et_username_input).length() > 0);
		assertEquals("张小美", text(main, R.id.et_username_input));
		assertEquals("xiaomei.zhang@example.com", text(main, R.id.et_mail_input));

		saveProfile(main, "小美", "xm@example.com");
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog saved = ShadowDialog.getLatestDialog();
		assertEquals("保存成功", ((TextView) saved.findViewById(R.id.user_center_title)).getText().toString());
		assertEquals("小美", server.store.byId("users", "1").get("nickName").getAsString());
		assertEquals("xm@example.com", server.store.byId("users", "1").get("mail").getAsString());
	}

	/** M1: an empty nickname, an empty mail and a malformed mail are refused with their toasts; nothing is saved. */
	@Test
	public void profileMistakes() {
		BottomNavigationTabActivity main = user1();
		until(() -> text(main, R.id.et_username_input).length() > 0);
		saveProfile(main, " ", "xm@example.com");
		assertEquals("昵称不能为空", toast());
		saveProfile(main, "小美", "");
		assertEquals("邮箱不能为空", toast());
		saveProfile(main, "小美", "xm@example");
		assertEquals("邮箱格式不正确", toast());
		idle();
		assertEquals("张小美", server.store.byId("users", "1").get("nickName").getAsString());
	}

	/** M2 up to the code: the mine tab's password row, the user's phone shown, a code asked for. */
	private Activity passwordStep1(BottomNavigationTabActivity main) {
		assertTrue(main.findViewById(R.id.ll_mine_revise_passowrd).performClick());
		Activity step1 = follow(main);
		assertEquals("13800000001", text(step1, R.id.tv_login_phone));
		tap(step1, R.id.btn_get_check_code);
		until(() -> text(step1, R.id.tv_alert).equals("验证码已发送，请注意查收短信"));
		return step1;
	}

	/** M2: the code the SMS brought opens step 2, and step 1 closes. */
	@Test
	public void passwordStep1Code() {
		Activity step1 = passwordStep1(user1());
		((EditText) step1.findViewById(R.id.et_check_code_input)).setText(smsCode("13800000001", "修改密码"));
		tap(step1, R.id.bt_next);
		assertEquals(Mine_revise_Password2.class.getName(), shadowOf(step1).getNextStartedActivity().getComponent().getClassName());
		assertTrue(step1.isFinishing());
		notLogged(smsCode("13800000001", "修改密码"));
	}

	/** M2: a wrong code shows check_code_error and stays. */
	@Test
	public void passwordStep1WrongCode() {
		Activity step1 = passwordStep1(user1());
		String wrong = smsCode("13800000001", "修改密码").equals("000000") ? "111111" : "000000";
		((EditText) step1.findViewById(R.id.et_check_code_input)).setText(wrong);
		tap(step1, R.id.bt_next);
		assertEquals("验证码错误", text(step1, R.id.tv_alert));
		assertNull(shadowOf(step1).getNextStartedActivity());
		assertFalse(step1.isFinishing());
	}

	private Activity passwordStep2() {
		Activity step1 = passwordStep1(user1());
		((EditText) step1.findViewById(R.id.et_check_code_input)).setText(smsCode("13800000001", "修改密码"));
		tap(step1, R.id.bt_next);
		return follow(step1);
	}

	private void submitPassword(Activity step2, String first, String second) {
		((EditText) step2.findViewById(R.id.ed_password1)).setText(first);
		((EditText) step2.findViewById(R.id.ed_password2)).setText(second);
		tap(step2, R.id.bt_submit);
	}

	/** M3: the new password typed twice is stored by the server and the screen closes. */
	@Test
	public void passwordStep2NewPassword() {
		Activity step2 = passwordStep2();
		submitPassword(step2, "newpw456", "newpw456");
		until(step2::isFinishing);
		assertEquals("密码修改成功", text(step2, R.id.tv_alert));
		assertEquals("newpw456", server.store.byId("users", "1").get("userPwd").getAsString());
	}

	/** M3: empty password, empty confirmation, a too short one and two different ones are each refused, nothing sent. */
	@Test
	public void passwordStep2Mistakes() {
		Activity step2 = passwordStep2();
		submitPassword(step2, "", "newpw456");
		assertEquals("密码不能为空", text(step2, R.id.tv_alert));
		submitPassword(step2, "newpw456", "");
		assertEquals("确认密码不能为空", text(step2, R.id.tv_alert));
		submitPassword(step2, "ab1", "ab1");
		assertEquals("密码须为6-16位字母或数字", text(step2, R.id.tv_alert));
		submitPassword(step2, "newpw456", "newpw457");
		assertEquals("两次输入的密码不一致", text(step2, R.id.tv_alert));
		idle();
		assertFalse(step2.isFinishing());
		assertEquals("abc123", server.store.byId("users", "1").get("userPwd").getAsString());
	}

	private static final int[] ORDER_ROWS = {R.id.ll_customers_order, R.id.ll_shop_order, R.id.ll_second_order,
			R.id.ll_full_send_order, R.id.ll_full_cut_order};

	/** M4: each of the five order types lists the user's two orders of that type, newest first; a row opens the product. */
	@Test
	public void ordersByType() {
		BottomNavigationTabActivity main = user1();
		assertTrue(main.findViewById(R.id.ll_mine_order).performClick());
		Activity orders = follow(main);
		assertEquals("订单管理", text(orders, R.id.tv_top_title));
		String[][] expected = {{"儿童实木床", "天然乳胶床垫"}, {"遮光布艺窗帘", "实木双人床"}, {"水晶吊灯", "北欧布艺三人沙发"},
				{"抽象装饰画三联", "岩板餐桌一桌六椅"}, {"四门推拉衣柜", "意式真皮转角沙发"}};
		for (int i = 0; i < ORDER_ROWS.length; i++) {
			tap(orders, ORDER_ROWS[i]);
			Activity list = follow(orders);
			assertEquals(List.of(expected[i]), rows(list.findViewById(R.id.lv_order_listview), R.id.tv_order_goods_name));
			Intent detail = tapRow(list, list.findViewById(R.id.lv_order_listview), 1);
			assertEquals(CategoryDeailActivity.class.getName(), detail.getComponent().getClassName());
			assertEquals(expected[i][1], detail.getStringExtra("name"));
		}
	}

	/** M4: a user with no orders gets each type's own toast. */
	@Test
	public void ordersNoneOfAType() {
		BottomNavigationTabActivity main = mineTab(launch(), "13700000003", "home88");
		assertTrue(main.findViewById(R.id.ll_mine_order).performClick());
		Activity orders = follow(main);
		String[] toasts = {"您还没有团购订单", "您还没有商品订单", "您还没有秒杀订单", "您还没有满赠订单", "您还没有满减订单"};
		for (int i = 0; i < ORDER_ROWS.length; i++) {
			tap(orders, ORDER_ROWS[i]);
			follow(orders);
			String expected = toasts[i];
			until(() -> expected.equals(toast()));
		}
	}

	/** Claims coupons the way a user does: promotions tab, coupons, the first type, 我要领 on the given rows. */
	private void claimCoupons(BottomNavigationTabActivity main, int... positions) {
		tap(main, R.id.rbtn_activity);
		until(() -> main.findViewById(R.id.active_coupons_layout) != null);
		tap(main, R.id.active_coupons_layout);
		Activity types = follow(main);
		ListView typeList = types.findViewById(R.id.exercise_coupons_lv);
		until(() -> typeList.getAdapter().getCount() > 0);
		typeList.performItemClick(typeList.getAdapter().getView(0, null, typeList), 0, 0);
		Activity coupons = follow(types);
		ListView couponList = coupons.findViewById(R.id.exercise_coupons_lv);
		until(() -> couponList.getChildCount() > positions.length);
		for (int p : positions) {
			ShadowDialog.reset();
			View button = couponList.getChildAt(p).findViewById(R.id.exercise_coupons_btn);
			assertEquals("我要领", ((TextView) button).getText().toString());
			assertTrue(button.performClick());
			until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
			assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pop_ok).performClick());
		}
		coupons.finish();
		types.finish();
		tap(main, R.id.rbtn_myjimei);
		until(() -> mine(main) != null);
	}

	/** M5: two coupons claimed on the promotions tab are listed under my coupons. */
	@Test
	public void myCoupons() {
		BottomNavigationTabActivity main = user1();
		claimCoupons(main, 0, 2);
		assertTrue(main.findViewById(R.id.ll_mine_coupon).performClick());
		Activity mine = follow(main);
		assertEquals(List.of("代金券50元", "代金券300元"), rows(mine.findViewById(R.id.lv_dicount_coupon_listview), R.id.tv_disount_coupon_value));
	}

	/** M5: a user who claimed none gets the prompt to claim some. */
	@Test
	public void myCouponsNone() {
		BottomNavigationTabActivity main = user1();
		assertTrue(main.findViewById(R.id.ll_mine_coupon).performClick());
		follow(main);
		until(() -> "你还没有优惠券，赶快去领取吧！".equals(toast()));
	}

	private static final int[] COLLECT_ROWS = {R.id.ll_newprod_recommend, R.id.ll_general_goods, R.id.ll_store,
			R.id.ll_customers_order, R.id.ll_decoration_samples};

	/** M6: each collection type lists what the user collected, newest first, and a row opens its own screen with its extras. */
	@Test
	public void collectionsByType() {
		BottomNavigationTabActivity main = user1();
		assertTrue(main.findViewById(R.id.ll_mine_collect).performClick());
		Activity collections = follow(main);
		String[][] names = {{"小户型布艺沙发", "实木复合地板", "北欧布艺三人沙发"}, {"遮光布艺窗帘", "胡桃木茶几", "实木双人床"},
				{"悦家家居·高崎建材馆", "悦家家居·湖里旗舰店"}, {"白鹭装饰设计", "光影灯饰", "林语木作"}, {"两居室·轻奢", "海景三居·现代简约"}};
		Class<?>[] opens = {CategoryDeailActivity.class, CategoryDeailActivity.class, ShopInfoActivity.class,
				IndexBrandStoryActivity.class, IndexDecorationDesignDetailActivity.class};
		String[][] extras = {{"id", "9"}, {"id", "6"}, {"shop_id", "1"}, {"brand_id", "4"}, {"prod_id", "1"}};
		for (int i = 0; i < COLLECT_ROWS.length; i++) {
			tap(collections, COLLECT_ROWS[i]);
			Activity list = follow(collections);
			assertEquals(List.of(names[i]), rows(list.findViewById(R.id.lv_collection_listview), R.id.tv_collection_goods_name));
			Intent opened = tapRow(list, list.findViewById(R.id.lv_collection_listview), 1);
			assertEquals(opens[i].getName(), opened.getComponent().getClassName());
			assertEquals(extras[i][1], opened.getStringExtra(extras[i][0]));
		}
	}

	/** M6: a user who collected nothing gets each type's prompt. */
	@Test
	public void collectionsNoneOfAType() {
		BottomNavigationTabActivity main = mineTab(launch(), "13700000003", "home88");
		assertTrue(main.findViewById(R.id.ll_mine_collect).performClick());
		Activity collections = follow(main);
		String[] kinds = {"推荐新品", "普通商品", "店铺", "品牌商家", "家装案例"};
		for (int i = 0; i < COLLECT_ROWS.length; i++) {
			ShadowToast.reset();
			tap(collections, COLLECT_ROWS[i]);
			follow(collections);
			String expected = "你还没有收藏过" + kinds[i] + "，赶快去收藏吧！";
			until(() -> expected.equals(toast()));
		}
	}
}
