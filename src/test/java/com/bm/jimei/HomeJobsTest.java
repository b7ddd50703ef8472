/*
 * Exercises the home screen's featured pictures, search, new-product list, latest discounts and
 * promotion screens by launching the main tab screen and tapping views and rows. It then asserts
 * on the intents each tap starts, the toasts shown and the list contents. Tests read seeded data
 * from the server store that AppTest provides. Some edit that store before launch, or stop the
 * server, to reach empty, failed or no-network paths. assertOpensProduct is the shared check that
 * the last tap opened a given product, and it consumes that started intent.
 */
package com.bm.jimei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.jimei.activity.BottomNavigationTabActivity;
import com.bm.jimei.activity.CategoryDeailActivity;
import com.bm.jimei.activity.IndexActivity;
import com.bm.jimei.activity.IndexProdListActivity;
import com.bm.jimei.views.TwoButtonDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home jobs H1–H6 (featured pictures, search, new products, discounts, a promotion and its buses), from the launcher. */
public class HomeJobsTest extends AppTest {

	/** The screen the last tap started must be the product detail of that product. */
	private static void assertOpensProduct(Activity from, String id, String name) {
		// getNextStartedActivity removes the intent it returns, so each check sees a start that
		// has not been checked yet.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(CategoryDeailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(id, next.getStringExtra("id"));
		assertEquals(name, next.getStringExtra("name"));
	}

	@Test
	public void featuredPictureAndGalleryOpenTheirProducts() {
		BottomNavigationTabActivity main = launch();
		Gallery gallery = (Gallery) main.findViewById(R.id.gl_gallery);
		// The test waits for more than one item, then asserts the exact seeded count of five.
		until(() -> rows(gallery) > 1);
		assertEquals(5, rows(gallery));

		// The big picture opens product 1 and gallery item 2 opens product 7, so the two views map
		// to different products.
		tap(main, R.id.is_big_pic);
		assertOpensProduct(main, "1", "北欧布艺三人沙发");
		tapRow(gallery, 2);
		assertOpensProduct(main, "7", "水晶吊灯");
	}

	@Test
	public void featuredPictureBeforeImagesLoadShowsNoDetailToast() {
		// The server stops before launch, so the featured images never arrive. The big picture
		// then has no product behind it: it shows a toast and starts no screen.
		server.stop();
		BottomNavigationTabActivity main = launch();
		tap(main, R.id.is_big_pic);
		assertEquals(main.getString(R.string.net_no_prod_detail), toast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void searchFromHomeListsMatchingProducts() {
		BottomNavigationTabActivity main = launch();
		((EditText) main.findViewById(R.id.et_index_top)).setText(" 沙发 ");
		tap(main, R.id.rl_search);
		IndexProdListActivity results = follow(main);
		// The surrounding spaces in the box are trimmed, so the results screen receives the bare
		// word as prod_name.
		assertEquals("沙发", results.getIntent().getStringExtra("prod_name"));
		ListView list = (ListView) results.findViewById(R.id.lv_listview);
		until(() -> rows(list) > 1);
		// Three products match. Row 1 is opened and must pass id "2" and the same name the row
		// shows.
		assertEquals(3, rows(list));
		assertEquals("意式真皮转角沙发", rowText(list, 1, R.id.tv_new_prod_name));
		tapRow(list, 1);
		assertOpensProduct(results, "2", "意式真皮转角沙发");
	}

	@Test
	public void searchWithNoMatchShowsNoResultToast() {
		BottomNavigationTabActivity main = launch();
		EditText box = (EditText) main.findViewById(R.id.et_index_top);
		box.setText("钢琴");
		// The keyboard's search action is used here instead of the rl_search tap used above.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		IndexProdListActivity results = follow(main);
		until(() -> main.getString(R.string.net_no_search_result).equals(toast()));
		// The results screen still opens when nothing matches. Its list ends with zero rows and
		// the no-result toast is shown.
		assertEquals(0, rows((ListView) results.findViewById(R.id.lv_listview)));
	}

	/** A collect whose reply never comes (the network went) shows the network toast. */
	@Test
	public void searchResultCollectWithNoReplyShowsNetworkToast() {
		BottomNavigationTabActivity main = launch();
		logIn(open(main, R.id.rl_login), "13800000001", "abc123");
		((EditText) main.findViewById(R.id.et_index_top)).setText("沙发");
		IndexProdListActivity results = open(main, R.id.rl_search);
		ListView list = (ListView) results.findViewById(R.id.lv_listview);
		until(() -> rows(list) > 1);
		// tapRow returns the row view, and that row's collect area is the view passed to
		// tapWithNoNetwork.
		tapWithNoNetwork(results, tapRow(list, 0).findViewById(R.id.ll_collect_area));
	}

	@Test
	public void indexActivitySearchBoxChecksForEmptyText() {
		// buildActivity(...).setup() takes IndexActivity through create, start and resume on its
		// own, outside the tab host the other tests start from.
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		EditText box = (EditText) index.findViewById(R.id.et_index_top);
		// Text made only of spaces counts as empty: the search_null toast is shown and no screen
		// is started.
		box.setText("   ");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(index.getString(R.string.search_null), toast());
		assertNull(shadowOf(index).getNextStartedActivity());

		// With text between the spaces, the trimmed single character is passed on as prod_name.
		box.setText(" 灯 ");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		IndexProdListActivity results = follow(index);
		assertEquals("灯", results.getIntent().getStringExtra("prod_name"));
		ListView list = (ListView) results.findViewById(R.id.lv_listview);
		until(() -> rows(list) > 1);
	}

	@Test
	public void newProductsListAndSorts() {
		BottomNavigationTabActivity main = launch();
		tap(main, R.id.iv_new_pro_rec);
		Activity rec = follow(main);
		ListView list = (ListView) rec.findViewById(R.id.lv_listview);
		until(() -> rows(list) > 1);
		// There are nine seeded products. Each sort below is awaited by a specific name reaching
		// row 0, rather than checked at once.
		assertEquals(9, rows(list));
		assertEquals("北欧布艺三人沙发", rowText(list, 0, R.id.tv_new_prod_name)); // most popular first

		((CheckBox) rec.findViewById(R.id.cb_top_price_sort)).setChecked(true); // checked: cheapest first
		until(() -> "通体大理石瓷砖".equals(rowText(list, 0, R.id.tv_new_prod_name)));
		assertEquals("实木复合地板", rowText(list, 1, R.id.tv_new_prod_name));
		((CheckBox) rec.findViewById(R.id.cb_top_price_sort)).setChecked(false); // unchecked: dearest first
		until(() -> "实木双人床".equals(rowText(list, 0, R.id.tv_new_prod_name)));
		((CheckBox) rec.findViewById(R.id.cb_top_sales_sort)).setChecked(true); // fewest sold first
		until(() -> "皮艺软床".equals(rowText(list, 0, R.id.tv_new_prod_name)));
		((CheckBox) rec.findViewById(R.id.cb_top_pop_sort)).setChecked(true); // least popular first
		until(() -> "轻奢吊灯".equals(rowText(list, 0, R.id.tv_new_prod_name)));

		tapRow(list, 0);
		Intent next = shadowOf(rec).getNextStartedActivity();
		// id "33" belongs to the row 0 left by the last sort, not to the row 0 of the first order,
		// which showed product 1.
		assertEquals("33", next.getStringExtra("id")); // the row as re-sorted
		assertEquals(rec.getString(R.string.index_newprodrec), next.getStringExtra("collect_type"));
	}

	/** The list failed to load (no network); a sort once the network is back shows the sorted list. */
	@Test
	public void newProductsSortAfterTheListFailedShowsTheList() throws Exception {
		BottomNavigationTabActivity main = launch();
		// The server stops after launch, so the home screen has loaded but the new-products list
		// fails with the net_error toast.
		server.stop();
		Activity rec = open(main, R.id.iv_new_pro_rec);
		until(() -> main.getString(R.string.net_error).equals(toast()));
		// After networkBack, the only step is the price-sort change. The list must then appear
		// cheapest first without the screen being reopened.
		networkBack();
		((CheckBox) rec.findViewById(R.id.cb_top_price_sort)).setChecked(true);
		ListView list = (ListView) rec.findViewById(R.id.lv_listview);
		until(() -> rows(list) > 1);
		assertEquals("通体大理石瓷砖", rowText(list, 0, R.id.tv_new_prod_name));
	}

	/** A collect from a row tapped before another one offers to cancel, and cancels, that row's product; with the network gone a collect
	 *  shows the network toast, and after a failed sort the rows shown still open their products. */
	@Test
	public void newProductsCollectCancelsTheRowsOwnProductAndSurvivesNoNetwork() {
		BottomNavigationTabActivity main = launch();
		logIn(open(main, R.id.rl_login), "13800000001", "abc123");
		Activity rec = open(main, R.id.iv_new_pro_rec);
		ListView list = (ListView) rec.findViewById(R.id.lv_listview);
		until(() -> rows(list) > 1);
		// Row 1 is tapped after row 0, and the sofa row's collect button must still act on the
		// sofa, not on the row tapped last.
		View sofa = tapRow(list, 0); // collected already
		tapRow(list, 1);
		assertTrue(sofa.findViewById(R.id.ll_collect_area).performClick());
		// The cancel question is a TwoButtonDialog. Waiting on its type and visibility keeps an
		// older dialog from matching.
		until(() -> ShadowDialog.getLatestDialog() instanceof TwoButtonDialog && ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pop_ok).performClick());
		until(() -> "取消收藏成功".equals(toast()));

		tapWithNoNetwork(rec, sofa.findViewById(R.id.ll_collect_area));
		int shown = ShadowToast.shownToastCount();
		((CheckBox) rec.findViewById(R.id.cb_top_price_sort)).setChecked(true);
		// The failed sort is detected by a new toast, not by its text. The baseline count is taken
		// after tapWithNoNetwork.
		until(() -> ShadowToast.shownToastCount() > shown);
		// This tapRow overload takes the screen and returns the started intent. Even after the
		// failed sort, row 0 must still open product 1.
		assertEquals("1", tapRow(rec, list, 0).getStringExtra("id"));
	}

	/** A row recycled for a product with no picture path stops showing the previous product's picture. */
	@Test
	public void newProductsRowWithNoPictureDropsTheRecycledPicture() {
		// Product 21's picture path is blanked before launch, so the row that shows it has no
		// picture to load.
		server.store.byId("products", "21").addProperty("image1", "");
		Activity rec = open(launch(), R.id.iv_new_pro_rec);
		ListView list = (ListView) rec.findViewById(R.id.lv_listview);
		until(() -> rows(list) > 1);
		// getView is called directly so the test controls recycling. It builds a fresh row for
		// position 0, then passes that same row as convertView for position 1.
		View row = list.getAdapter().getView(0, null, list);
		ImageView picture = (ImageView) row.findViewById(R.id.rciv_prod_head);
		Drawable loading = picture.getDrawable();
		// The first drawable is the placeholder. The row counts as ready once a different drawable
		// replaces it.
		until(() -> picture.getDrawable() != loading);
		Drawable sofa = picture.getDrawable();
		list.getAdapter().getView(1, row, list);
		// If position 1 kept the sofa's drawable, one product's picture would show on another
		// product's row.
		assertNotSame(sofa, picture.getDrawable());
	}

	@Test
	public void latestDiscountsShowBannerSmallPicturesAndGrid() {
		BottomNavigationTabActivity main = launch();
		tap(main, R.id.iv_latest_discount);
		Activity discounts = follow(main);
		GridView grid = (GridView) discounts.findViewById(R.id.gv_gridview);
		until(() -> rows(grid) > 1);
		assertEquals("全屋定制团购会", ((TextView) discounts.findViewById(R.id.tv_discount_title1)).getText().toString());

		tap(discounts, R.id.iv_smallleft);
		assertOpensProduct(discounts, "1", "北欧布艺三人沙发");
		tap(discounts, R.id.iv_smallright);
		assertOpensProduct(discounts, "2", "意式真皮转角沙发");
		tapRow(grid, 0); // the grid starts at the third product
		assertOpensProduct(discounts, "4", "天然乳胶床垫");
		tap(discounts, R.id.iv_banner1);
		// The banner opens the promotion with action_id "4", not a product.
		assertEquals("4", shadowOf(discounts).getNextStartedActivity().getStringExtra("action_id"));
	}

	@Test
	public void latestDiscountsWithNoProductsShowNoSuchActionToast() {
		// no product takes part in a promotion rule, so the server lists no discounted product
		for (JsonElement p : server.store.list("products")) {
			// Blanking rule_name on every product before launch leaves nothing for the discount
			// listing.
			p.getAsJsonObject().addProperty("rule_name", "");
		}
		BottomNavigationTabActivity main = launch();
		tap(main, R.id.iv_latest_discount);
		Activity discounts = follow(main);
		until(() -> discounts.getString(R.string.no_such_action).equals(toast()));
	}

	@Test
	public void latestDiscountsThatFailedToLoadShowNoDetailToast() {
		BottomNavigationTabActivity main = launch();
		server.stop();
		Activity discounts = open(main, R.id.iv_latest_discount);
		until(() -> main.getString(R.string.net_error).equals(toast()));
		tap(discounts, R.id.iv_smallleft);
		assertEquals(discounts.getString(R.string.net_no_prod_detail), toast());
		assertNull(shadowOf(discounts).getNextStartedActivity());
	}

	/** No promotion listed and one discounted product: the screen shows it; the right picture and the banner have nothing to open. */
	@Test
	public void latestDiscountsWithOneProductAndNoPromotion() {
		// Gson's asList is a live view of the array, so clearing it empties the stored promotions.
		server.store.list("promotions").asList().clear();
		for (JsonElement p : server.store.list("products")) {
			// Only product 1 keeps its rule, so exactly one discounted product exists: it fills
			// the left picture, and the right one has nothing.
			if (!"1".equals(p.getAsJsonObject().get("id").getAsString())) {
				p.getAsJsonObject().addProperty("rule_name", "");
			}
		}
		Activity discounts = open(launch(), R.id.iv_latest_discount);
		until(() -> ((GridView) discounts.findViewById(R.id.gv_gridview)).getAdapter() != null);
		tap(discounts, R.id.iv_smallright);
		assertEquals(discounts.getString(R.string.net_no_prod_detail), toast());
		tap(discounts, R.id.iv_banner1);
		// With no promotion listed, the banner shows no_such_action and opens nothing.
		assertEquals(discounts.getString(R.string.no_such_action), toast());
		tap(discounts, R.id.iv_smallleft);
		assertOpensProduct(discounts, "1", "北欧布艺三人沙发");
	}

	/** H5 and H6: the banner's promotion, its details, joining it, and its buses on the map with the navigation prompt. */
	@Test
	public void promotionDetailJoinShowsBusesAndNavigationPrompt() {
		// The first bus moved next to the location stand-in's fix (24.4798, 118.0894).
		JsonObject bus = server.store.byId("promotions", "4").getAsJsonArray("buses").get(0).getAsJsonObject();
		// The 64.7 m asserted below is the distance from these coordinates to the fix named above.
		// At this latitude that gap is about 22.2 m north and 60.8 m east, and √(22.2² + 60.8²) ≈
		// 64.7.
		bus.addProperty("latitude", "24.4800");
		bus.addProperty("longitude", "118.0900");
		BottomNavigationTabActivity main = launch();
		tap(main, R.id.iv_latest_discount);
		Activity discounts = follow(main);
		until(() -> rows((GridView) discounts.findViewById(R.id.gv_gridview)) > 1);
		tap(discounts, R.id.iv_banner1);
		Activity detail = follow(discounts);
		TextView title = (TextView) detail.findViewById(R.id.tv_action_title);
		// The details arrive after the screen opens, so a non-empty title is the sign that loading
		// is done.
		until(() -> title.getText().length() > 0);
		assertEquals("全屋定制团购会", title.getText().toString());
		assertEquals("2026年12月01日至2099年06月30日", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
		assertEquals("厦门市思明区湖滨南路388号 家居广场五层会展厅", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
		TextView intro = (TextView) detail.findViewById(R.id.tv_instruction);
		assertTrue(intro.getText().toString().startsWith("活动介绍 : "));
		assertTrue(intro.getText().toString().contains("团购价低至每平方米599元"));
		// Tapping the rl_action_demon area folds the intro to 3 lines, and a second tap opens it
		// to Integer.MAX_VALUE.
		tap(detail, R.id.rl_action_demon);
		assertEquals(3, intro.getMaxLines());
		tap(detail, R.id.rl_action_demon);
		assertEquals(Integer.MAX_VALUE, intro.getMaxLines());

		tap(detail, R.id.btn_join);
		Activity buses = follow(detail);
		// Joining passes action id "4" on to the bus list screen.
		assertEquals("4", buses.getIntent().getStringExtra("action_id"));
		ListView list = (ListView) buses.findViewById(R.id.active_regular_bus_lv);
		until(() -> rows(list) > 1);
		assertEquals(4, rows(list));
		assertEquals("1号班车（火车站—会展厅）", rowText(list, 0, R.id.textView1));
		assertEquals("距离：64.7米", rowText(list, 0, R.id.textView2));

		tapRow(list, 0);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		// Tapping a bus row ends in an AlertDialog whose message offers to install the map app.
		assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(prompt).getMessage().toString());
	}

	/** The first promotion ended in 2025: it is reached from the promotions tab's carousel (shown last), and joining is refused. */
	@Test
	public void joiningAnEndedPromotionShowsTimeOutToast() {
		BottomNavigationTabActivity main = launch();
		tap(main, R.id.rbtn_activity);
		ViewPager carousel = (ViewPager) main.findViewById(R.id.active_vp);
		until(() -> carousel.getAdapter() != null);
		// The carousel jumps to its last page. ViewPager also keeps neighbouring pages as
		// children, so the loop picks the child laid out at the current scroll offset, which is
		// the page on screen.
		carousel.setCurrentItem(carousel.getAdapter().getCount() - 1, false);
		idle();
		View page = null;
		for (int i = 0; i < carousel.getChildCount(); i++) {
			if (carousel.getChildAt(i).getLeft() == carousel.getScrollX()) {
				page = carousel.getChildAt(i);
			}
		}
		// Clicking lay1_iv on that page must open promotion "1".
		assertTrue(page.findViewById(R.id.lay1_iv).performClick());
		Activity detail = follow(main);
		assertEquals("1", detail.getIntent().getStringExtra("action_id"));
		TextView title = (TextView) detail.findViewById(R.id.tv_action_title);
		until(() -> title.getText().length() > 0);
		assertEquals("金秋家具焕新节", title.getText().toString());

		tap(detail, R.id.btn_join);
		// The refusal happens on the detail screen itself: the time-out toast is shown and no
		// screen is started.
		assertEquals(detail.getString(R.string.latest_action_time_out), toast());
		assertNull(shadowOf(detail).getNextStartedActivity());
	}
}
