/*
 * Drives the home screen's enterprise showcase, decoration world and brand screens end to end: it
 * taps views and list rows, then asserts on the screens that open and on the collect records held
 * in the server store inherited from AppTest. Each test starts from launch() and moves screen by
 * screen through open and follow, so a screen is read only after the screen before it has started
 * it. The row helpers scroll a position into view before touching it. The collect helpers share
 * one sequence: tap the row, collect, read the dialog through ShadowDialog, then look up the
 * server record for user "1", the account login() signs in.
 */
package com.bm.jimei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.jimei.activity.BottomNavigationTabActivity;
import com.bm.jimei.activity.CategoryDeailActivity;
import com.bm.jimei.activity.IndexBrandBusinessActivity;
import com.bm.jimei.activity.IndexBrandStoryActivity;
import com.bm.jimei.activity.IndexDecorationCompanyAllWorksActivity;
import com.bm.jimei.activity.IndexDecorationDesignDetailActivity;
import com.bm.jimei.activity.IndexDecorationWorldActivity;
import com.bm.jimei.activity.IndexEnterpriceShowActivity;
import com.bm.jimei.activity.LoginActivity;
import com.bm.jimei.activity.MyApliction;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home sections, part 2: enterprise showcase (H11), decoration world (H12–H16), brands (H17–H19). */
public class HomeBrandsJobsTest extends AppTest {

	// ---- H11 ----

	@Test
	public void enterpriseShowcaseTabsListTheirSectionAndRowsOpenTheDetail() {
		// The history list is filled without any tab tap. The loop below checks it again with the
		// same expectations at index 0.
		IndexEnterpriceShowActivity show = open(launch(), R.id.iv_enterprise_demon);
		assertEquals("企业展示", text(show, R.id.tv_top_title));
		assertEquals(3, filled(show, R.id.lv_enterprise_history).getAdapter().getCount());

		// The five arrays are parallel. Index i pairs a tab with the list it shows, the start of
		// that list's first title, its row count, and the title of the detail screen that row 1
		// opens. For example, i = 1 taps the branch-store tab and expects 4 rows.
		int[] tabs = {R.id.rb_tab_enterprise_simple_intro, R.id.rb_tab_branch_store, R.id.rb_tab_enterprise_slogon, R.id.rb_tab_president_column};
		int[] lists = {R.id.lv_enterprise_history, R.id.lv_enterprise_offline_store, R.id.lv_enterprise_planning, R.id.lv_enterprise_service};
		String[] firsts = {"悦家家居创立于2003年", "湖里旗舰店", "让每一个家更美好", "总裁寄语"};
		int[] counts = {3, 4, 2, 2};
		String[] details = {"企业历程", "分店详情", "企业规划", "服务详情"};
		for (int i = 0; i < tabs.length; i++) {
			tap(show, tabs[i]);
			ListView list = filled(show, lists[i]);
			assertEquals(counts[i], list.getAdapter().getCount());
			// startsWith is used instead of equals because only a prefix of each first title is
			// fixed here.
			assertTrue(rowText(list, 0, R.id.tv_title_detail).startsWith(firsts[i]));

			// Tapping row 1 checks a second row in every tab. The title of the detail screen shows
			// which screen that tab's list opens, and it is checked before the next tab is tried.
			tapRow(list, 1);
			Activity detail = follow(show);
			assertEquals(details[i], text(detail, R.id.tv_top_title));
		}
	}

	// ---- H12, H13, H15 ----

	@Test
	public void decorationWorldListsCompaniesAndACompanysWorksOpenTheirDetail() {
		IndexDecorationWorldActivity world = open(launch(), R.id.iv_decorate_world);
		ListView companies = filled(world, R.id.lv_decoration_company_display);
		assertEquals(3, companies.getAdapter().getCount());
		assertEquals("白鹭装饰设计", rowText(companies, 0, R.id.tv_decoration_company_name));
		assertEquals("筑美家装", rowText(companies, 1, R.id.tv_decoration_company_name));

		// Company row 2 must pass brand id "9". The works screen uses the same view id for its own
		// list, so the list is looked up on works, not on world.
		tapRow(companies, 2);
		IndexDecorationCompanyAllWorksActivity works = follow(world);
		assertEquals("9", works.getIntent().getStringExtra("brand_id"));
		ListView list = filled(works, R.id.lv_decoration_company_display);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("三居室·日式原木", rowText(list, 0, R.id.tv_decoration_samples_name));
		assertEquals("￥158000", rowText(list, 1, R.id.tv_decoration_samples_price));

		// Work row 1 maps to product "7". Its list price and the price on the detail screen must
		// both be ￥158000.
		tapRow(list, 1);
		IndexDecorationDesignDetailActivity detail = follow(works);
		assertEquals("7", detail.getIntent().getStringExtra("prod_id"));
		// The detail fields are filled only after the screen has opened, so the title is awaited
		// before the price and text are read.
		until(() -> "复式·北欧自然".equals(text(detail, R.id.tv_design_title)));
		assertEquals("￥158000", text(detail, R.id.tv_decoration_design_price));
		assertEquals("挑高客厅大面积采光，绿植与棉麻软装。", text(detail, R.id.tv_decoration_design_instruction));
	}

	// ---- H14, H15 ----

	@Test
	public void samplesTabListsEverySampleUnderTheCarousel() {
		IndexDecorationWorldActivity world = open(launch(), R.id.iv_decorate_world);
		// The company list is awaited first, so the switch to the samples tab happens after the
		// screen's first load.
		filled(world, R.id.lv_decoration_company_display);
		tap(world, R.id.rb_tab_samples);
		ListView samples = filled(world, R.id.lv_decoration_sample);
		assertEquals(8, samples.getAdapter().getCount());
		assertEquals("家装案例", text(world, R.id.tv_top_title));
		ViewPager pager = world.findViewById(R.id.saunter_jimei_vp);
		// The carousel adapter may still be absent right after the tab switch, so it is awaited
		// before the page count and the dot count are read. The two counts must match, at 5 each.
		until(() -> pager.getAdapter() != null);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(5, ((ViewGroup) world.findViewById(R.id.saunter_layout)).getChildCount());

		// Sample row 3 of 8 opens a detail screen whose title and price are checked once they have
		// loaded.
		tapRow(samples, 3);
		IndexDecorationDesignDetailActivity detail = follow(world);
		until(() -> "老房翻新·北欧".equals(text(detail, R.id.tv_design_title)));
		assertEquals("￥65000", text(detail, R.id.tv_decoration_design_price));
	}

	@Test
	public void carouselShowsTheLastFivePicturesAndComesBackWithTheTab() {
		// Three more pictures, banner6 to banner8, join the seeded ones before launch. The
		// carousel still shows five, so it shows a window of pictures and does not grow with the
		// store.
		for (int i = 6; i <= 8; i++) {
			JsonObject picture = new JsonObject();
			picture.addProperty("imageUrl", "upload/samples/banner" + i + ".png");
			server.store.add("decoration_pictures", picture);
		}
		IndexDecorationWorldActivity world = open(launch(), R.id.iv_decorate_world);
		filled(world, R.id.lv_decoration_company_display);
		tap(world, R.id.rb_tab_samples);
		ViewPager pager = world.findViewById(R.id.saunter_jimei_vp);
		ViewGroup dots = world.findViewById(R.id.saunter_layout);
		until(() -> pager.getAdapter() != null);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(5, dots.getChildCount());

		// The company tab clears the carousel; the samples tab rebuilds it from the pictures it holds.
		tap(world, R.id.rb_tab_company);
		// Zero dots shows the carousel was cleared, not just hidden. The page count after
		// returning shows it was rebuilt at five.
		assertEquals(0, dots.getChildCount());
		tap(world, R.id.rb_tab_samples);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(5, dots.getChildCount());

		// From the fifth page the timer's next turn (within 5 s) wraps to the first.
		pager.setCurrentItem(4, false);
		until(() -> pager.getCurrentItem() == 0);

		// The open tab tapped again keeps one timer, which the company tab stops: no turn in the next 5 s.
		tap(world, R.id.rb_tab_samples);
		tap(world, R.id.rb_tab_company);
		// end is 5.5 s ahead, half a second past one 5 s timer turn. A timer still running would
		// have moved the pager off page 0 before the assertion.
		long end = System.currentTimeMillis() + 5500;
		until(() -> System.currentTimeMillis() > end);
		assertEquals(0, pager.getCurrentItem());
	}

	// ---- H16 ----

	@Test
	public void sampleCollectThenSecondCollectOffersCancel() {
		// login() runs first, so collects are stored under user "1", the user that collect()
		// filters on.
		BottomNavigationTabActivity main = launch();
		login(main);
		IndexDecorationWorldActivity world = open(main, R.id.iv_decorate_world);
		filled(world, R.id.lv_decoration_company_display);
		tap(world, R.id.rb_tab_samples);
		ListView samples = filled(world, R.id.lv_decoration_sample);

		// Row 4 is collected, and its server record has sample id "5". Row 2 is tapped between the
		// two collect taps on row 4.
		View row = tappedOnce(world, samples, 4);
		collectTwiceAndCancel(row, () -> tappedOnce(world, samples, 2), "家装案例", "5", "您已收藏过该案例，是否取消收藏？");
	}

	@Test
	public void companyWorkCollectOffersCancelAndCollectsToastTheFailureWithTheServerDown() {
		BottomNavigationTabActivity main = launch();
		login(main);
		IndexDecorationWorldActivity world = open(main, R.id.iv_decorate_world);
		// companyRow is kept for the failure checks at the end. Tapping it also opens the
		// company's works screen, which is followed next.
		View companyRow = tapRow(filled(world, R.id.lv_decoration_company_display), 0);
		IndexDecorationCompanyAllWorksActivity works = follow(world);
		ListView list = filled(works, R.id.lv_decoration_company_display);
		View row = tappedOnce(works, list, 1);
		collectTwiceAndCancel(row, () -> tappedOnce(works, list, 0), "家装案例", "2", "您已收藏过该案例，是否取消收藏？");

		// Back on world, the samples tab gives a third source of collect rows. Waiting for the
		// carousel adapter lets that tab finish loading before the server stops.
		tap(world, R.id.rb_tab_samples);
		View sampleRow = tappedOnce(world, filled(world, R.id.lv_decoration_sample), 0);
		until(() -> ((ViewPager) world.findViewById(R.id.saunter_jimei_vp)).getAdapter() != null);
		server.stop();
		// Each call uses a row from a different list: the company list, the company works, and the
		// samples.
		collectFails(companyRow);
		collectFails(row);
		collectFails(sampleRow);
	}

	@Test
	public void sampleCollectAsksToLogInFirst() {
		IndexDecorationWorldActivity world = open(launch(), R.id.iv_decorate_world);
		filled(world, R.id.lv_decoration_company_display);
		tap(world, R.id.rb_tab_samples);
		View row = tappedOnce(world, filled(world, R.id.lv_decoration_sample), 0);
		// No login() is called here, so the collect tap must reach the login gate and create no
		// collect record.
		loginGate(world, row);
	}

	// ---- H17, H18 ----

	@Test
	public void brandListSearchAndABrandsStory() {
		IndexBrandBusinessActivity brands = open(launch(), R.id.iv_brand_business);
		ListView list = filled(brands, R.id.iv_brand_business_listview);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("林语木作", rowText(list, 0, R.id.tv_brand_prod_name));

		// This search is triggered by tapping the magnifier. The no-match test below uses the
		// keyboard's search action instead.
		type(brands, R.id.et_brand_business_search, "灯饰");
		tap(brands, R.id.iv_search_mirror);
		// The result replaces the rows of the same ListView, so that list is polled until one row
		// remains.
		until(() -> list.getAdapter().getCount() == 1);
		assertEquals("光影灯饰", rowText(list, 0, R.id.tv_brand_prod_name));

		tapRow(list, 0);
		IndexBrandStoryActivity story = follow(brands);
		// The single match has brand id "4", which the story screen receives and uses to fill
		// itself.
		assertEquals("4", story.getIntent().getStringExtra("brand_id"));
		assertEquals("光影灯饰", text(story, R.id.tv_top_title));
		// The storefront location is the field awaited. The other fields are read only after it is
		// non-empty.
		until(() -> !text(story, R.id.tv_brand_storefront_location_show).isEmpty());
		assertEquals("光影灯饰", text(story, R.id.tv_brand_name_show));
		assertEquals("广东中山", text(story, R.id.tv_brand_prod_producing_area_show));
		assertEquals("吊灯、吸顶灯、落地灯", text(story, R.id.tv_brand_operating_items_show));
		assertEquals("400-820-1004", text(story, R.id.tv_brand_phone_show));
		assertEquals("悦家家居·湖里旗舰店", text(story, R.id.tv_brand_storefront_location_show));
		ListView prods = story.findViewById(R.id.lv_listview_show_brand_prod);
		assertEquals(4, prods.getAdapter().getCount());
		assertEquals("轻奢吊灯", rowText(prods, 3, R.id.tv_brand_prod_name));
		assertEquals("￥1280", rowText(prods, 3, R.id.tv_brand_prod_price));

		// The intro folds to three lines on the first tap and opens again on the second.
		TextView intro = story.findViewById(R.id.tv_brand_simple_instruction);
		assertEquals("光影灯饰设计生产现代照明灯具，LED光源节能护眼。", intro.getText().toString());
		tap(story, R.id.tv_brand_simple_instruction);
		assertEquals(3, intro.getMaxLines());
		tap(story, R.id.tv_brand_simple_instruction);
		assertEquals(Integer.MAX_VALUE, intro.getMaxLines());

		// Product row 1 passes id "13" and its name as extras to the product detail screen.
		tapRow(prods, 1);
		CategoryDeailActivity product = follow(story);
		assertEquals("13", product.getIntent().getStringExtra("id"));
		assertEquals("现代简约吸顶灯", product.getIntent().getStringExtra("name"));
	}

	@Test
	public void brandSearchWithNoMatchToastsAndClearsTheList() {
		IndexBrandBusinessActivity brands = open(launch(), R.id.iv_brand_business);
		ListView list = filled(brands, R.id.iv_brand_business_listview);
		EditText search = type(brands, R.id.et_brand_business_search, "不存在的品牌");
		// This fires the keyboard's search action directly, the second way into the same search.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		until(() -> list.getAdapter().getCount() == 0);
		// A failed search empties the list rather than keeping the previous six rows, and a
		// no-result toast is shown.
		assertEquals("没有搜索到相关结果", toast());
	}

	// ---- H19 ----

	@Test
	public void brandAndBrandProductCollectOfferCancelAndToastTheFailureWithTheServerDown() {
		BottomNavigationTabActivity main = launch();
		login(main);
		IndexBrandBusinessActivity brands = open(main, R.id.iv_brand_business);
		ListView list = filled(brands, R.id.iv_brand_business_listview);
		View row = tappedOnce(brands, list, 1);
		// Brand rows 1 and 3 are used here. The record for brand "2", of type 品牌商家, is created and
		// then removed through the cancel dialog.
		collectTwiceAndCancel(row, () -> tappedOnce(brands, list, 3), "品牌商家", "2", "您已收藏过，是否取消收藏？");

		tapRow(list, 0);
		IndexBrandStoryActivity story = follow(brands);
		ListView prods = filled(story, R.id.lv_listview_show_brand_prod);
		View prodRow = tappedOnce(story, prods, 1);
		// Product collects on the story screen use type 普通商品 and their own cancel question, but
		// follow the same helper sequence.
		collectTwiceAndCancel(prodRow, () -> tappedOnce(story, prods, 0), "普通商品", "2", "您已收藏过该商品，是否取消收藏？");
		// Both row views are still held after the server stops, so their collect buttons can be
		// clicked to check the failure path.
		server.stop();
		collectFails(row);
		collectFails(prodRow);
	}

	@Test
	public void companyCollectThenSecondCollectOffersCancel() {
		BottomNavigationTabActivity main = launch();
		login(main);
		IndexDecorationWorldActivity world = open(main, R.id.iv_decorate_world);
		View row = tappedOnce(world, filled(world, R.id.lv_decoration_company_display), 1);
		// The tap in between crosses tabs: it opens the samples tab and taps sample row 6. The
		// company row's second collect must still offer to cancel company id "8".
		collectTwiceAndCancel(row, () -> {
			tap(world, R.id.rb_tab_samples);
			tappedOnce(world, filled(world, R.id.lv_decoration_sample), 6);
		}, "品牌商家", "8", "您已收藏过，是否取消收藏？");
	}

	@Test
	public void brandAndCompanyCollectAskToLogInFirst() {
		BottomNavigationTabActivity main = launch();
		IndexBrandBusinessActivity brands = open(main, R.id.iv_brand_business);
		View row = tappedOnce(brands, filled(brands, R.id.iv_brand_business_listview), 0);
		loginGate(brands, row);

		// The same logged-out main screen opens a second section, so both gates are checked in one
		// session.
		IndexDecorationWorldActivity world = open(main, R.id.iv_decorate_world);
		row = tappedOnce(world, filled(world, R.id.lv_decoration_company_display), 0);
		loginGate(world, row);
	}

	// ---- helpers ----

	private void login(BottomNavigationTabActivity main) {
		// These credentials must belong to the seeded account with id "1", which is the user
		// collect() filters on.
		logIn(open(main, R.id.rl_login), "13800000001", "abc123");
		assertEquals("1", MyApliction.userid);
	}

	/** The list once the server's rows are in it. */
	private static ListView filled(Activity a, int id) {
		ListView list = a.findViewById(id);
		// An adapter can exist with no rows yet, so both a non-null adapter and a count above zero
		// are required.
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	/** Taps a row as the user does; returns the row's view. */
	private static View tapRow(ListView list, int pos) {
		View row = row(list, pos);
		// performItemClick calls the list's item listener with the row, position and id, as a
		// touch would. Idling the main looper then runs whatever that listener posted.
		list.performItemClick(row, pos, list.getAdapter().getItemId(pos));
		shadowOf(Looper.getMainLooper()).idle();
		return row;
	}

	/** A row tapped once, so that its collect button works; the detail screen that tap opened is left again. */
	private static View tappedOnce(Activity a, ListView list, int pos) {
		View row = tapRow(list, pos);
		// getNextStartedActivity also removes the intent from Robolectric's record of started
		// activities. The detail start from this tap therefore cannot be mistaken for a later
		// start.
		assertNotNull(shadowOf(a).getNextStartedActivity());
		return row;
	}

	/** The row at that position, scrolled into view. */
	private static View row(ListView list, int pos) {
		// setSelection scrolls the position into view. Idling lets layout run, so that position
		// has a child view.
		list.setSelection(pos);
		idle();
		// A ListView's children cover only its visible rows, so the child index is relative to the
		// first visible position. For example, pos 6 with position 4 first visible is child 2.
		return list.getChildAt(pos - list.getFirstVisiblePosition());
	}

	private static String rowText(ListView list, int pos, int id) {
		return ((TextView) row(list, pos).findViewById(id)).getText().toString();
	}

	/** A row's collect button: collected; after another row is tapped, a second tap offers to cancel; OK cancels this row's. */
	private void collectTwiceAndCancel(View row, Runnable tapAnotherRow, String type, String id, String cancelQuestion) {
		// The first collect tap waits for the success dialog, then checks that the server holds
		// the record.
		row.findViewById(R.id.ll_collect_area).performClick();
		until(() -> showing("收藏成功"));
		assertNotNull(collect(type, id));
		// The success dialog is closed with its OK button before the other row is tapped.
		ShadowDialog.getLatestDialog().findViewById(R.id.pop_ok).performClick();
		tapAnotherRow.run();

		row.findViewById(R.id.ll_collect_area).performClick();
		until(() -> showing(cancelQuestion));
		Dialog ask = ShadowDialog.getLatestDialog();
		// Toasts are cleared just before OK, so the toast matched next can only come from this
		// cancel.
		ShadowToast.reset();
		ask.findViewById(R.id.pop_ok).performClick();
		until(() -> "取消收藏成功".equals(toast()));
		// The record must be gone from the server, which shows the cancel did more than answer the
		// dialog.
		assertNull(collect(type, id));
	}

	/** With the server down, a collect tap toasts the failure after the screen's network error, and crashes nothing. */
	private static void collectFails(View row) {
		// The count is taken before the click, so shown + 2 means exactly two new toasts. The
		// latest of them must be the request-failure text.
		int shown = ShadowToast.shownToastCount();
		row.findViewById(R.id.ll_collect_area).performClick();
		until(() -> ShadowToast.shownToastCount() == shown + 2);
		assertEquals("请求失败，请检查网络", toast());
	}

	/** Not logged in: the collect button asks to log in, and OK opens the login screen. */
	private static void loginGate(Activity a, View row) {
		row.findViewById(R.id.ll_collect_area).performClick();
		// The gate dialog is read right after the click with no wait, so it must appear
		// synchronously.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d != null && d.isShowing());
		// The gate's text is in user_center_title_true, unlike the collect dialogs, which
		// showing() reads through user_center_title.
		assertEquals(a.getString(R.string.no_login), ((TextView) d.findViewById(R.id.user_center_title_true)).getText().toString());
		d.findViewById(R.id.pop_ok).performClick();
		// OK must start LoginActivity from the same screen that showed the gate.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}

	private static boolean showing(String title) {
		Dialog d = ShadowDialog.getLatestDialog();
		// This returns false until a dialog exists and is showing, so it can be polled while a
		// reply is still pending.
		if (d == null || !d.isShowing()) {
			return false;
		}
		TextView t = d.findViewById(R.id.user_center_title);
		return t != null && title.equals(t.getText().toString());
	}

	/** The server's collect record of user 1 for that type and id, or null. */
	private JsonObject collect(String type, String id) {
		// Every collect record is scanned, and the first one matching user "1", the type and the
		// target id is returned.
		for (JsonElement e : server.store.list("collects")) {
			JsonObject c = e.getAsJsonObject();
			if ("1".equals(c.get("user_id").getAsString()) && type.equals(c.get("collect_type").getAsString())
					&& id.equals(c.get("product_id").getAsString())) {
				return c;
			}
		}
		return null;
	}

}
