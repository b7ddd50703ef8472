/*
 * Robolectric tests that drive the promotions tab through its screens against a local server whose
 * JSON store (server.store) they read and edit. Each test launches the main tab activity, taps its
 * way to a promotion list, coupon list or product detail, and checks texts, list rows and the
 * Intents that taps start; follow gives the activity the last tap started. Asynchronous loads are
 * awaited with until rather than asserted at once. Edits to the store are made under a lock on
 * server.store. RULE_SCREENS, RULE_LISTS and RULES are matched by index, so the three loop tests
 * rely on their orders agreeing.
 */
package com.bm.jimei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.jimei.activity.ActionCategoryDeailActivity;
import com.bm.jimei.activity.BottomNavigationTabActivity;
import com.bm.jimei.activity.CategorySearchActivity;
import com.bm.jimei.activity.ExerciseCouponUseInstructionActivity;
import com.bm.jimei.activity.ExerciseCouponsActivity;
import com.bm.jimei.activity.ExerciseExplainActivity;
import com.bm.jimei.activity.IndexDiscountDetailActivity;
import com.bm.jimei.activity.SubmitOrederCustomerInfo;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The promotions tab, jobs E1 to E11: carousel, search, the four rule lists, rules, product detail, coupons. */
public class PromotionJobsTest extends AppTest {

	// ---- E1 ----

	@Test
	public void carouselShowsThePromotionsLastFirstAndOpensOne() {
		BottomNavigationTabActivity main = promotionsTab();
		ViewPager pager = main.findViewById(R.id.active_vp);
		until(() -> pager.getAdapter() != null);
		// Four promotions give four pages, and the layout beside the pager holds one child per
		// page.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(4, ((LinearLayout) main.findViewById(R.id.active_layout)).getChildCount());

		// Page 0 shows the newest promotion, which is why the opened detail carries action_id 4
		// below.
		pager.getChildAt(0).findViewById(R.id.lay1_iv).performClick();
		IndexDiscountDetailActivity detail = follow(main);
		assertEquals("4", detail.getIntent().getStringExtra("action_id"));
		// The title arrives with the detail's own request, so it is awaited rather than read at
		// once.
		until(() -> "全屋定制团购会".equals(text(detail, R.id.tv_action_title)));
	}

	/** H6 from the carousel: a bus whose position is not known yet (the last of promotion 4) shows no distance and has nothing to navigate to. */
	@Test
	public void busWithoutAPositionOffersNoNavigation() {
		BottomNavigationTabActivity main = promotionsTab();
		ViewPager pager = main.findViewById(R.id.active_vp);
		until(() -> pager.getAdapter() != null);
		pager.getChildAt(0).findViewById(R.id.lay1_iv).performClick();
		IndexDiscountDetailActivity detail = follow(main);
		until(() -> text(detail, R.id.tv_action_title).length() > 0);
		// The join button opens the bus list of promotion 4; its fourth row is the bus with no
		// position yet.
		ListView buses = ((Activity) open(detail, R.id.btn_join)).findViewById(R.id.active_regular_bus_lv);
		// An empty distance text shows that no distance was computed for that bus.
		assertEquals("", rows(buses, R.id.textView2).get(3));
		tapRow(buses, 3);
		// No alert dialog after the tap means no navigation choice was offered.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	// ---- E2 ----

	@Test
	public void searchFromTheTabListsTheFoundPromotionProducts() {
		BottomNavigationTabActivity main = promotionsTab();
		type(main, R.id.category_top_edit, "沙发");
		tap(main, R.id.category_top_seach_iv);
		// peekNextStartedActivity leaves the Intent in place, so follow can still take it once the
		// search has started the screen.
		until(() -> shadowOf(main).peekNextStartedActivity() != null);
		CategorySearchActivity found = follow(main);
		assertTrue(found.getIntent().getBooleanExtra("search_tag", false));
		assertEquals(List.of("北欧布艺三人沙发", "意式真皮转角沙发"),
				rows(found.findViewById(R.id.exercise_coupons_lv), R.id.category_bed_lv_title));
	}

	// ---- E3 to E6 ----

	/** The four rule lists: the tab's entry, the list's id and the rule, in the same order. */
	private static final int[] RULE_SCREENS = {R.id.active_seckill_layout, R.id.active_give_layout, R.id.active_on_sale_layout, R.id.active_purchase_layout};
	/**
	 * The last three rule screens reuse one list id, so only the index tells them apart.
	 */
	private static final int[] RULE_LISTS = {R.id.seckill_lv, R.id.exercise_give_lv, R.id.exercise_give_lv, R.id.exercise_give_lv};
	/**
	 * These names match the products' rule_name values in the store and prefix each rule's
	 * explanation title, for example 秒杀 gives 秒杀说明.
	 */
	private static final String[] RULES = {"秒杀", "满赠", "满减", "团购"};

	/** The picture row position shows: the address the image loader was given for its view. */
	private static String picture(ListView list, int position, int id) {
		// Builds a fresh row view from the adapter and asks the image loader which address it
		// bound to that view, so rows can be compared across searches by picture.
		return ImageLoader.getInstance().getLoadingUriForView((ImageView) list.getAdapter().getView(position, null, list).findViewById(id));
	}

	@Test
	public void flashSaleListsItsProductsSearchesThemAndOpensOne() {
		Activity sale = open(promotionsTab(), R.id.active_seckill_layout);
		ListView list = sale.findViewById(R.id.seckill_lv);
		// Each price cell is this resource's label followed by the number, as in the label plus
		// 3999.
		String price = sale.getString(R.string.activity_group_purchase_seckill_price);
		assertEquals(List.of(price + "3999", price + "1299", price + "2580", price + "3299", price + "2980"),
				rows(list, R.id.seckill_title_price_tv));

		type(sale, R.id.category_top_edit, "衣柜");
		tap(sale, R.id.category_top_seach_iv);
		// 衣柜 matches only the last of the five products, priced 2980.
		until(() -> list.getAdapter().getCount() == 1);
		assertEquals(List.of(price + "2980"), rows(list, R.id.seckill_title_price_tv));
		// The flash-sale row passes 秒杀 as its action name.
		assertDetail(tapRow(sale, list, 0), "32", "推拉门衣柜", "秒杀");
	}

	@Test
	public void fullGiftListsItsProductsSearchesThemAndOpensOne() {
		Activity gift = open(promotionsTab(), R.id.active_give_layout);
		ListView list = gift.findViewById(R.id.exercise_give_lv);
		assertEquals(List.of("岩板餐桌一桌六椅", "抽象装饰画三联", "浴室柜组合"), rows(list, R.id.exercise_give_title));
		// Captured before the search so the single filtered row can be shown to keep row 2's
		// picture.
		String picture = picture(list, 2, R.id.exercise_give_listView_item_iv);

		type(gift, R.id.category_top_edit, "浴室");
		tap(gift, R.id.category_top_seach_iv);
		until(() -> list.getAdapter().getCount() == 1);
		assertEquals(List.of("浴室柜组合"), rows(list, R.id.exercise_give_title));
		assertEquals(picture, picture(list, 0, R.id.exercise_give_listView_item_iv));
		// A full-gift product's action name is 下单.
		assertDetail(tapRow(gift, list, 0), "24", "浴室柜组合", "下单");
	}

	@Test
	public void fullReductionListsItsProductsSearchesThemAndOpensOne() {
		Activity sale = open(promotionsTab(), R.id.active_on_sale_layout);
		ListView list = sale.findViewById(R.id.exercise_give_lv);
		assertEquals(List.of("意式真皮转角沙发", "四门推拉衣柜", "强化复合地板", "3D立体墙纸"), rows(list, R.id.exercise_on_sale_title));

		type(sale, R.id.category_top_edit, "衣柜");
		tap(sale, R.id.category_top_seach_iv);
		until(() -> list.getAdapter().getCount() == 1);
		assertEquals(List.of("四门推拉衣柜"), rows(list, R.id.exercise_on_sale_title));
		// Full-reduction products also open with the action 下单.
		assertDetail(tapRow(sale, list, 0), "10", "四门推拉衣柜", "下单");
	}

	@Test
	public void groupBuyListsItsProductsSearchesThemAndOpensOne() {
		Activity group = open(promotionsTab(), R.id.active_purchase_layout);
		ListView list = group.findViewById(R.id.exercise_give_lv);
		assertEquals(List.of("天然乳胶床垫", "儿童实木床", "仿古瓷砖", "北欧落地灯"), rows(list, R.id.exercise_shop_listView_title));
		// Row 3 is 北欧落地灯, which the search for 灯 leaves as the only row.
		String picture = picture(list, 3, R.id.exercise_shop_listView_iv);
		type(group, R.id.category_top_edit, "灯");
		tap(group, R.id.category_top_seach_iv);
		until(() -> list.getAdapter().getCount() == 1);
		assertEquals(picture, picture(list, 0, R.id.exercise_shop_listView_iv));

		// A second search on the same screen replaces the first one's rows: 床 matches the two
		// beds.
		type(group, R.id.category_top_edit, "床");
		tap(group, R.id.category_top_seach_iv);
		until(() -> list.getAdapter().getCount() == 2);
		assertEquals(List.of("天然乳胶床垫", "儿童实木床"), rows(list, R.id.exercise_shop_listView_title));
		// Row 1 of that result is 儿童实木床, id 12, with the group-buy action 参团.
		assertDetail(tapRow(group, list, 1), "12", "儿童实木床", "参团");
	}

	/** A search that finds nothing toasts; the list shown stays, and its rows still open their products. */
	@Test
	public void searchesWithoutResultToastAndKeepTheList() {
		BottomNavigationTabActivity main = promotionsTab();
		// The full-gift screen uses its own wording for an empty search; the other three share
		// one.
		String[] toasts = {"您搜索的商品不存在", "您搜索的活动商品不存在", "您搜索的商品不存在", "您搜索的商品不存在"};
		// Ids of each list's first row before the failed search, in RULE_SCREENS order.
		String[] firstIds = {"1", "5", "2", "4"};
		for (int i = 0; i < RULE_SCREENS.length; i++) {
			Activity screen = open(main, RULE_SCREENS[i]);
			ListView list = screen.findViewById(RULE_LISTS[i]);
			until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
			// Kept so the row count can be compared after the search that finds nothing.
			int count = list.getAdapter().getCount();
			type(screen, R.id.category_top_edit, "钢琴");
			tap(screen, R.id.category_top_seach_iv);
			String expected = toasts[i];
			until(() -> expected.equals(toast()));
			assertEquals(count, list.getAdapter().getCount());
			// The three-argument tapRow gives the Intent the row started, so the old first row
			// must still open its product.
			assertEquals(firstIds[i], tapRow(screen, list, 0).getStringExtra("id"));
			// Clearing the toast keeps this round's message from satisfying the next round's wait.
			ShadowToast.reset();
			screen.finish();
		}
	}

	/** A rule list that loaded empty (its products joined the promotion later) shows what a search then finds, and its rows open. */
	@Test
	public void searchesAfterAnEmptyFirstLoadShowWhatTheyFind() {
		BottomNavigationTabActivity main = promotionsTab();
		for (int i = 0; i < RULE_SCREENS.length; i++) {
			// Gson's getAsJsonObject hands back the store's own objects, so changing these changes
			// the store.
			List<JsonObject> products = new ArrayList<JsonObject>();
			server.store.list("products").forEach(p -> products.add(p.getAsJsonObject()));
			String rule = RULES[i];
			products.removeIf(p -> !rule.equals(p.get("rule_name").getAsString()));
			// With a blank rule the first load finds no product and toasts no_such_action.
			setRule(products, "");
			Activity screen = open(main, RULE_SCREENS[i]);
			until(() -> main.getString(R.string.no_such_action).equals(toast()));
			setRule(products, rule);
			// No keyword was typed, so the search lists every product of the restored rule, which
			// must match the count kept above.
			tap(screen, R.id.category_top_seach_iv);
			ListView list = screen.findViewById(RULE_LISTS[i]);
			until(() -> rows(list) == products.size());
			// The first row must be the first of the rule's products in store order.
			assertEquals(products.get(0).get("id").getAsString(), tapRow(screen, list, 0).getStringExtra("id"));
			ShadowToast.reset();
			screen.finish();
		}
	}

	private void setRule(List<JsonObject> products, String rule) {
		synchronized (server.store) {
			// Done under the store's lock, as the other store edits in these tests are.
			products.forEach(p -> p.addProperty("rule_name", rule));
		}
	}

	// ---- E7 ----

	@Test
	public void eachRuleListExplainsItsRule() {
		BottomNavigationTabActivity main = promotionsTab();
		for (int i = 0; i < RULE_SCREENS.length; i++) {
			Activity screen = open(main, RULE_SCREENS[i]);
			// The entry label is the rule name followed by 说明.
			assertEquals(RULES[i] + "说明", text(screen, R.id.category_top_intro));
			tap(screen, R.id.category_top_intro);
			ExerciseExplainActivity rule = follow(screen);
			// The explanation screen is told which rule to show through the content extra.
			assertEquals(RULES[i], rule.getIntent().getStringExtra("content"));
			assertEquals(RULES[i] + "说明", text(rule, R.id.category_sp_title));
			String start = RULES[i] + "说明：";
			// The body loads later and must open with the rule name, 说明 and a full-width colon.
			until(() -> text(rule, R.id.exercise_explain_tv).startsWith(start));
			screen.finish();
		}
	}

	// ---- E8 ----

	@Test
	public void promotionProductBuysWithinItsWindowOnceColourAndTypeAreChosen() {
		Activity sale = open(loggedIn(), R.id.active_seckill_layout);
		ListView list = sale.findViewById(R.id.seckill_lv);
		// The returned rows are ignored; the call is there so the list has loaded before the row
		// is tapped.
		rows(list, R.id.seckill_title_price_tv);
		ActionCategoryDeailActivity detail = followRow(sale, list, 0);
		until(() -> "北欧布艺三人沙发".equals(text(detail, R.id.category_listview_deail_type_)));
		assertEquals("北欧布艺三人沙发", text(detail, R.id.category_sp_title));
		assertEquals("￥4599", text(detail, R.id.category_deail_price_));
		// The buy button is labelled with the product's rule.
		assertEquals("秒杀", text(detail, R.id.btn_order_book));

		// Colour is checked before type: the first tap warns about colour, the second, after a
		// colour, about type.
		tap(detail, R.id.btn_order_book);
		assertEquals(detail.getString(R.string.choose_color), toast());
		choose(detail, R.id.category_deail_rg, 1);
		tap(detail, R.id.btn_order_book);
		assertEquals(detail.getString(R.string.choose_type), toast());
		choose(detail, R.id.category_deail_type_rg, 0);
		tap(detail, R.id.btn_order_book);
		SubmitOrederCustomerInfo order = follow(detail);
		// The order screen receives the product id, the second colour's value and the first type's
		// name.
		assertEquals("1", order.getIntent().getStringExtra("id"));
		assertEquals("#3F51B5", order.getIntent().getStringExtra("prod_color"));
		assertEquals("三人位", order.getIntent().getStringExtra("shop_type"));
	}

	/** Outside the promotion's window the buy button only toasts: a flash sale not begun yet, a group buy already over. */
	@Test
	public void promotionProductOutsideItsWindowCannotBeBought() {
		BottomNavigationTabActivity main = promotionsTab();
		int[] screens = {R.id.active_seckill_layout, R.id.active_purchase_layout};
		int[] lists = {R.id.seckill_lv, R.id.exercise_give_lv};
		// Row 2 of the flash sale has not begun; row 1 of the group buy is over.
		int[] rows = {2, 1};
		int[] messages = {R.string.action_not_begin, R.string.action_over};
		for (int i = 0; i < screens.length; i++) {
			Activity screen = open(main, screens[i]);
			ListView list = screen.findViewById(lists[i]);
			int row = rows[i];
			// Waits until the list holds the chosen row before it is tapped.
			until(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
			ActionCategoryDeailActivity detail = followRow(screen, list, row);
			tap(detail, R.id.btn_order_book);
			assertEquals(detail.getString(messages[i]), toast());
			// Outside the window the button only toasts and starts no screen.
			assertNull(shadowOf(detail).getNextStartedActivity());
			screen.finish();
		}
	}

	// ---- E9 ----

	@Test
	public void couponTypesOpenTheirCoupons() {
		Activity types = open(loggedIn(), R.id.active_coupons_layout);
		ListView list = types.findViewById(R.id.exercise_coupons_lv);
		assertEquals("优惠券", text(types, R.id.category_sp_title));
		assertEquals(List.of("家具", "建材", "装饰"), rows(list, R.id.exercise_coupons_type_tv));
		// Row 1 is 建材; its coupon screen is titled with the type and 类优惠券.
		ExerciseCouponsActivity coupons = followRow(types, list, 1);
		assertEquals("建材", coupons.getIntent().getStringExtra("coupon_type"));
		assertEquals("建材类优惠券", text(coupons, R.id.category_sp_title));
		assertEquals(List.of("面值:  ￥80", "面值:  ￥200"), rows(coupons.findViewById(R.id.exercise_coupons_lv), R.id.tv_value));
	}

	/** Without login a coupon type asks to log in; OK opens the login screen, and once logged in the type opens. */
	@Test
	public void couponTypeAsksToLogInFirst() {
		Activity types = open(promotionsTab(), R.id.active_coupons_layout);
		ListView list = types.findViewById(R.id.exercise_coupons_lv);
		rows(list, R.id.exercise_coupons_type_tv);
		// Without login the row starts nothing, so tapRow returns null and a dialog appears
		// instead.
		assertNull(tapRow(types, list, 0));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		assertEquals(types.getString(R.string.alert_login), ((TextView) ask.findViewById(R.id.user_center_content_tv)).getText().toString());

		ask.findViewById(R.id.pop_ok).performClick();
		// OK both closes the dialog and starts the login screen followed next.
		assertFalse(ask.isShowing());
		logIn(follow(types), "13800000001", "abc123");
		// After login the same row opens the first type, 家具.
		assertEquals("家具", tapRow(types, list, 0).getStringExtra("coupon_type"));
	}

	// ---- E10, E11 ----

	@Test
	public void claimedCouponsShowClaimedAndStayClaimed() {
		BottomNavigationTabActivity main = loggedIn();
		Activity types = open(main, R.id.active_coupons_layout);
		ListView typeList = types.findViewById(R.id.exercise_coupons_lv);
		rows(typeList, R.id.exercise_coupons_type_tv);
		ExerciseCouponsActivity coupons = followRow(types, typeList, 0);
		ListView list = coupons.findViewById(R.id.exercise_coupons_lv);
		assertEquals(List.of("面值:  ￥50", "面值:  ￥100", "面值:  ￥300"), rows(list, R.id.tv_value));
		// Waits until all three rows exist as child views, which button reads by child index.
		until(() -> list.getChildCount() == 3);
		assertEquals(List.of("我要领", "我要领", "我要领"), buttons(list));

		claim(list, 0);
		assertEquals(List.of("已领取", "我要领", "我要领"), buttons(list));
		// A claimed coupon's button is also disabled, not only relabelled.
		assertFalse(button(list, 0).isEnabled());
		claim(list, 2);
		assertEquals(List.of("已领取", "我要领", "已领取"), buttons(list));

		// Opened again, the list comes from the server with both claims kept.
		coupons.finish();
		// The reopened screen fetches the list again, so its labels show what the server kept.
		ExerciseCouponsActivity again = followRow(types, typeList, 0);
		ListView list2 = again.findViewById(R.id.exercise_coupons_lv);
		// The first row reaching 已领取 marks the point at which the server's claims have been
		// applied.
		until(() -> list2.getChildCount() == 3 && "已领取".equals(button(list2, 0).getText().toString()));
		assertEquals(List.of("已领取", "我要领", "已领取"), buttons(list2));
		assertFalse(button(list2, 2).isEnabled());
		assertTrue(button(list2, 1).isEnabled());
	}

	@Test
	public void couponRowShowsItsUsageInstructions() {
		Activity types = open(loggedIn(), R.id.active_coupons_layout);
		ListView typeList = types.findViewById(R.id.exercise_coupons_lv);
		rows(typeList, R.id.exercise_coupons_type_tv);
		// Row 2 is the 装饰 type; its coupon row 1 holds the curtain and carpet coupon.
		ExerciseCouponsActivity coupons = followRow(types, typeList, 2);
		ListView list = coupons.findViewById(R.id.exercise_coupons_lv);
		rows(list, R.id.tv_value);
		ExerciseCouponUseInstructionActivity use = followRow(coupons, list, 1);
		assertEquals(coupons.getString(R.string.coupon_use_instruction), text(use, R.id.tv_top_title));
		assertEquals("窗帘、地毯满1200元可用，含上门测量服务。", text(use, R.id.tv_text_content));
	}

	// ---- helpers ----

	private BottomNavigationTabActivity promotionsTab() {
		BottomNavigationTabActivity main = launch();
		tap(main, R.id.rbtn_activity);
		// The tab's views are built after the tap, so the pager is awaited before use.
		until(() -> main.findViewById(R.id.active_vp) != null);
		return main;
	}

	/** Logs the seeded user in from the home tab's login row, then shows the promotions tab. */
	private BottomNavigationTabActivity loggedIn() {
		BottomNavigationTabActivity main = launch();
		tap(main, R.id.rl_login);
		logIn(follow(main), "13800000001", "abc123");
		tap(main, R.id.rbtn_activity);
		// The coupon entry appearing shows that the promotions tab is displayed.
		until(() -> main.findViewById(R.id.active_coupons_layout) != null);
		return main;
	}

	/** Checks that a rule list's row opens the promotion product's detail with its extras. */
	private static void assertDetail(Intent detail, String id, String name, String action) {
		// The Intent must target the promotion detail activity, not the ordinary product detail.
		assertEquals(ActionCategoryDeailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(id, detail.getStringExtra("id"));
		assertEquals(name, detail.getStringExtra("name"));
		assertEquals(action, detail.getStringExtra("action_name"));
		// Begin and end times travel as fourteen-digit strings.
		assertTrue(detail.getStringExtra("begintime").matches("\\d{14}"));
		assertTrue(detail.getStringExtra("endtime").matches("\\d{14}"));
	}

	/** Taps a list's row and opens the screen it starts. */
	private static <T extends Activity> T followRow(Activity a, ListView list, int position) {
		// Taps the row, then hands back the activity that tap started.
		tapRow(list, position);
		return follow(a);
	}

	private static Button button(ListView list, int row) {
		// getChildAt counts visible child views, so row equals the adapter position only while the
		// list's first visible child is position 0.
		return list.getChildAt(row).findViewById(R.id.exercise_coupons_btn);
	}

	private static List<String> buttons(ListView list) {
		List<String> out = new ArrayList<String>();
		// Reads only rows that exist as child views, one label per visible row.
		for (int i = 0; i < list.getChildCount(); i++) {
			out.add(button(list, i).getText().toString());
		}
		return out;
	}

	/** Taps 我要领 on a coupon row, waits for the result dialog, checks it and closes it. */
	private static void claim(ListView list, int row) {
		// Clearing earlier dialogs makes the latest dialog this claim's result.
		ShadowDialog.reset();
		assertTrue(button(list, row).performClick());
		rows(list, R.id.tv_value); // the list redraws its rows before the reply comes
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("恭喜你,领取优惠券成功!\n可到订单中心查看", ((TextView) done.findViewById(R.id.user_center_content_tv)).getText().toString());
		done.findViewById(R.id.pop_ok).performClick();
		assertFalse(done.isShowing());
		// The relabel comes after the dialog is closed, so it is awaited.
		until(() -> "已领取".equals(button(list, row).getText().toString()));
	}

}
