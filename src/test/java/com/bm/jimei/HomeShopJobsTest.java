/*
 * Walks the mall's shop guide from the home screen. It covers the shop list, a shop's home with
 * its carousel and a product grid per category, a category's full list with in-shop search, and
 * the shop info screen with collecting. The helpers chain: shopGuide feeds shopHome, and shopHome
 * feeds shopCategory and shopHomeThenNoNetwork, so each test reaches its screen from the launcher
 * by real taps. Some tests reorder the store's classes, or stop and restore the server, to cover
 * reloads and no-network paths. collects counts the server's records for user "1" to confirm a
 * collect and its cancel.
 */
package com.bm.jimei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.jimei.activity.BottomNavigationTabActivity;
import com.bm.jimei.activity.CategoryDeailActivity;
import com.bm.jimei.activity.IndexStoreNaviActivity;
import com.bm.jimei.activity.IndexStoreNavigationActivity;
import com.bm.jimei.activity.ShopInfoActivity;
import com.bm.jimei.bean.IndexShopListBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Home jobs H7–H10 (the mall's shop guide, a shop's home and products, shop info and collecting it), from the launcher. */
public class HomeShopJobsTest extends AppTest {

	/** Launcher ▸ Home ▸ shop guide, with its list loaded. */
	private ListView shopGuide(Activity[] screen) {
		// The guide screen is handed back through the one-element array because the method's
		// return value is the list.
		BottomNavigationTabActivity main = launch();
		tap(main, R.id.iv_mall_navi);
		screen[0] = follow(main);
		ListView list = (ListView) screen[0].findViewById(R.id.lv_listview);
		until(() -> rows(list) > 1);
		return list;
	}

	/** Shop guide ▸ the shop in row position, with its carousel and every category grid loaded. */
	private IndexStoreNavigationActivity shopHome(int position) {
		Activity[] guide = new Activity[1];
		tapRow(shopGuide(guide), position);
		IndexStoreNavigationActivity shop = follow(guide[0]);
		// The shop home counts as ready once three category blocks exist and the third grid has
		// rows. The tests here then read the first two grids without waiting.
		until(() -> grids(shop).length == 3 && rows(grids(shop)[2]) > 0);
		return shop;
	}

	/** The category blocks' grids, in the order shown. */
	private static GridView[] grids(Activity shop) {
		ViewGroup blocks = (ViewGroup) shop.findViewById(R.id.ll_classify);
		// There is one grid per child of ll_classify, so the array length follows the block count
		// and is 0 before any block is added.
		GridView[] grids = new GridView[blocks.getChildCount()];
		for (int i = 0; i < grids.length; i++) {
			grids[i] = (GridView) blocks.getChildAt(i).findViewById(R.id.mgv_furniture_list_six);
		}
		return grids;
	}

	@Test
	public void shopGuideListsTheShopsAndOpensOne() {
		Activity[] guide = new Activity[1];
		ListView list = shopGuide(guide);
		assertEquals(4, rows(list));
		assertEquals("悦家家居·思明中山路店", rowText(list, 1, R.id.tv_shop_name));

		tapRow(list, 1);
		Intent next = shadowOf(guide[0]).getNextStartedActivity();
		assertEquals(IndexStoreNavigationActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("shop_id"));
		assertEquals("悦家家居·思明中山路店", next.getStringExtra("shop_name"));
		assertTrue(next.getStringExtra("shop_introduce").contains("思明中山路店地处老城商圈"));
		// Besides id, name and intro, the intent carries the whole shop list as the bean extra,
		// with four entries like the four rows.
		assertEquals(4, ((IndexShopListBean) next.getSerializableExtra("bean")).getData().size());
	}

	@Test
	public void shopHomeShowsCarouselAndOneGridPerCategory() {
		IndexStoreNavigationActivity shop = shopHome(0);
		assertEquals("悦家家居·湖里旗舰店", ((TextView) shop.findViewById(R.id.tv_top_title)).getText().toString());
		assertEquals(3, ((ViewPager) shop.findViewById(R.id.vp_top_big_img_loop_play)).getAdapter().getCount());
		ViewGroup blocks = (ViewGroup) shop.findViewById(R.id.ll_classify);
		assertEquals("家具商品", ((TextView) blocks.getChildAt(0).findViewById(R.id.tv_furniture_title)).getText().toString());
		assertEquals("建材商品", ((TextView) blocks.getChildAt(1).findViewById(R.id.tv_furniture_title)).getText().toString());
		GridView[] grids = grids(shop);
		// The first shop's seeded counts are six, one and two products in the three categories.
		assertEquals(6, rows(grids[0]));
		assertEquals(1, rows(grids[1]));
		assertEquals(2, rows(grids[2]));
		assertEquals("遮光布艺窗帘", rowText(grids[2], 1, R.id.tv_prod_name));

		// The picture inside a freshly built cell at position 2 is clicked directly, with no item
		// click on the grid. It opens product 3.
		assertTrue(grids[0].getAdapter().getView(2, null, grids[0]).findViewById(R.id.rciv_prod_head).performClick());
		Intent product = shadowOf(shop).getNextStartedActivity();
		assertEquals(CategoryDeailActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("3", product.getStringExtra("id"));
		assertEquals("实木双人床", product.getStringExtra("name"));

		// Block 1's "all" opens the category list with shop id "1" and the master type 建材.
		assertTrue(blocks.getChildAt(1).findViewById(R.id.rl_furniture_all).performClick());
		Intent all = shadowOf(shop).getNextStartedActivity();
		assertEquals(IndexStoreNaviActivity.class.getName(), all.getComponent().getClassName());
		assertEquals("1", all.getStringExtra("shop_id"));
		assertEquals("建材", all.getStringExtra("prod_master_type"));

		tap(shop, R.id.tv_top_right_title);
		Intent info = shadowOf(shop).getNextStartedActivity();
		assertEquals(ShopInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("1", info.getStringExtra("shop_id"));
	}

	@Test
	public void switchingShopFromTheTitleReloadsTheGrids() {
		IndexStoreNavigationActivity shop = shopHome(0);
		tap(shop, R.id.tv_top_title);
		AlertDialog shops = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(4, shops.getListView().getAdapter().getCount());
		// Item 2 of the four-shop dialog is the third shop, and its id "3" reaches the category
		// screen started below.
		shadowOf(shops).clickOnItem(2);
		assertEquals("悦家家居·高崎建材馆", ((TextView) shop.findViewById(R.id.tv_top_title)).getText().toString());
		// After the switch, grid 1 reaches five rows and grid 2's first product changes. The waits
		// target values that only the new shop produces.
		until(() -> rows(grids(shop)[1]) == 5);
		assertEquals("通体大理石瓷砖", rowText(grids(shop)[1], 1, R.id.tv_prod_name));
		until(() -> rows(grids(shop)[2]) > 0 && "轻奢吊灯".equals(rowText(grids(shop)[2], 0, R.id.tv_prod_name)));
		assertEquals("推拉门衣柜", rowText(grids(shop)[0], 0, R.id.tv_prod_name));

		assertTrue(((ViewGroup) shop.findViewById(R.id.ll_classify)).getChildAt(1).findViewById(R.id.rl_furniture_all).performClick());
		// The "all" link must use the new shop's id after the switch, not the one the screen
		// opened with.
		assertEquals("3", shadowOf(shop).getNextStartedActivity().getStringExtra("shop_id"));
	}

	/** With building materials listed first: switching shop restarts the carousel and fills each grid with its own category. */
	@Test
	public void switchingShopRestartsTheCarouselAndFillsEachGridWithItsCategory() {
		JsonArray classes = server.store.list("classes");
		classes.add(classes.remove(0)); // 家具 last: 建材, 装饰, 家具
		IndexStoreNavigationActivity shop = shopHome(0);
		tap(shop, R.id.tv_top_title);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		ViewGroup dots = (ViewGroup) shop.findViewById(R.id.ll_point_group);
		// Three dots means the carousel was rebuilt for the new shop.
		until(() -> dots.getChildCount() == 3);
		((ViewPager) shop.findViewById(R.id.vp_top_big_img_loop_play)).setCurrentItem(1); // a swipe
		// With the classes rotated, block 0 is building materials, so grid 0 must hold the new
		// shop's five products of that category.
		until(() -> rows(grids(shop)[0]) == 5);
		assertEquals("建材商品", ((TextView) ((ViewGroup) shop.findViewById(R.id.ll_classify)).getChildAt(0).findViewById(R.id.tv_furniture_title)).getText().toString());
		assertEquals("通体大理石瓷砖", rowText(grids(shop)[0], 1, R.id.tv_prod_name));
	}

	/** Shop home ▸ "all" of the furniture block, with its list loaded. */
	private IndexStoreNaviActivity shopCategory() {
		IndexStoreNavigationActivity shop = shopHome(0);
		// In the default class order, block 0 is the furniture block, and its "all" leads to the
		// category list.
		assertTrue(((ViewGroup) shop.findViewById(R.id.ll_classify)).getChildAt(0).findViewById(R.id.rl_furniture_all).performClick());
		IndexStoreNaviActivity category = follow(shop);
		ListView list = (ListView) category.findViewById(R.id.iv_listview);
		until(() -> rows(list) > 1);
		return category;
	}

	@Test
	public void shopCategoryListsItsProductsAndSearchesInsideTheShop() {
		IndexStoreNaviActivity category = shopCategory();
		ListView list = (ListView) category.findViewById(R.id.iv_listview);
		assertEquals(6, rows(list));
		// The category carousel has six pages, the same number as the products listed.
		until(() -> ((ViewPager) category.findViewById(R.id.vp_top_big_img_loop_play)).getAdapter() != null);
		assertEquals(6, ((ViewPager) category.findViewById(R.id.vp_top_big_img_loop_play)).getAdapter().getCount());

		EditText box = type(category, R.id.et_store_search, "沙发");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The in-shop search narrows the same list to two sofas, and row 1 opens product 2.
		until(() -> rows(list) == 2);
		assertEquals("意式真皮转角沙发", rowText(list, 1, R.id.tv_new_prod_name));
		tapRow(list, 1);
		Intent product = shadowOf(category).getNextStartedActivity();
		assertEquals("2", product.getStringExtra("id"));

		type(category, R.id.et_store_search, "灯");
		tap(category, R.id.rl_search);
		// The rl_search tap also runs the search, replacing the sofa results with the single lamp.
		until(() -> rows(list) == 1);
		assertEquals("水晶吊灯", rowText(list, 0, R.id.tv_new_prod_name));

		tap(category, R.id.tv_top_right_title);
		Intent info = shadowOf(category).getNextStartedActivity();
		assertEquals(ShopInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("1", info.getStringExtra("shop_id"));
	}

	@Test
	public void searchInsideTheShopWithNoMatchKeepsTheListAndShowsToast() {
		IndexStoreNaviActivity category = shopCategory();
		type(category, R.id.et_store_search, "马桶"); // sold in another shop only
		tap(category, R.id.rl_search);
		until(() -> category.getString(R.string.net_no_search_result).equals(toast()));
		ListView list = (ListView) category.findViewById(R.id.iv_listview);
		// A search with no match leaves the previous six rows in place. The last row must still
		// open the product it names.
		assertEquals(6, rows(list));
		String name = rowText(list, 5, R.id.tv_new_prod_name);
		tapRow(list, 5);
		assertEquals(name, shadowOf(category).getNextStartedActivity().getStringExtra("name"));
	}

	/** Logged in, the shop home of that row; then the network goes (the server stops). */
	private IndexStoreNavigationActivity shopHomeThenNoNetwork(int position) {
		logIn(open(launch(), R.id.rl_login), "13800000001", "abc123");
		IndexStoreNavigationActivity shop = shopHome(position);
		// The server stops only after the shop home has loaded, so the screens opened next fail
		// their first load.
		server.stop();
		return shop;
	}

	/** H9 as the network goes and comes: a search lists what the failed list did not, and a collect whose reply never comes shows the network toast. */
	@Test
	public void shopCategoryAsTheNetworkGoesAndComes() throws Exception {
		IndexStoreNavigationActivity shop = shopHomeThenNoNetwork(0);
		assertTrue(((ViewGroup) shop.findViewById(R.id.ll_classify)).getChildAt(0).findViewById(R.id.rl_furniture_all).performClick());
		IndexStoreNaviActivity category = follow(shop);
		// The category list fails with net_error. After networkBack, a search must fetch and show
		// rows on its own.
		until(() -> category.getString(R.string.net_error).equals(toast()));
		networkBack();
		type(category, R.id.et_store_search, "沙发");
		tap(category, R.id.rl_search);
		ListView list = (ListView) category.findViewById(R.id.iv_listview);
		until(() -> rows(list) == 2);
		tapWithNoNetwork(category, tapRow(list, 0).findViewById(R.id.ll_collect_area));
	}

	/** H10 as the network goes and comes: a shop whose info failed to load is collected, and a collect whose reply never comes shows the network toast. */
	@Test
	public void shopInfoCollectAsTheNetworkGoesAndComes() throws Exception {
		IndexStoreNavigationActivity shop = shopHomeThenNoNetwork(3);
		ShopInfoActivity info = open(shop, R.id.tv_top_right_title);
		until(() -> info.getString(R.string.net_error).equals(toast()));
		networkBack();
		tap(info, R.id.ll_collect_area);
		// Collecting a shop whose info failed to load still creates exactly one record for shop
		// "4", which is guide row 3.
		until(() -> collects("店铺", "4") == 1);
		// The second click, made with one record already stored, is handed to tapWithNoNetwork.
		tapWithNoNetwork(info, info.findViewById(R.id.ll_collect_area));
	}

	/** H10: shop info, the login gate, collecting the shop, and a second collect offering to cancel it. */
	@Test
	public void shopInfoCollectNeedsLoginThenCollectsAndUncollects() {
		IndexStoreNavigationActivity shop = shopHome(3);
		tap(shop, R.id.tv_top_right_title);
		ShopInfoActivity info = follow(shop);
		TextView name = (TextView) info.findViewById(R.id.tv_store_name);
		until(() -> name.getText().length() > 0);
		assertEquals("悦家家居·海沧生活馆", name.getText().toString());
		assertTrue(shadowOf((WebView) info.findViewById(R.id.wv_shop_info)).getLastLoadDataWithBaseURL().data.contains("海沧生活馆集家具、建材、软装一站式选购"));

		tap(info, R.id.ll_collect_area);
		// No login has happened yet, so the collect click opens the login gate at once.
		Dialog gate = ShadowDialog.getLatestDialog();
		assertTrue(gate.isShowing());
		assertEquals(info.getString(R.string.no_login), ((TextView) gate.findViewById(R.id.user_center_title_true)).getText().toString());
		assertTrue(gate.findViewById(R.id.pop_ok).performClick());
		// OK starts the login screen from info. After logging in, the test goes on with the same
		// info screen.
		logIn(follow(info), "13800000001", "abc123");

		tap(info, R.id.ll_collect_area);
		// Comparing with gate detects the new dialog, because getLatestDialog would otherwise
		// still return the gate.
		until(() -> ShadowDialog.getLatestDialog() != gate && ShadowDialog.getLatestDialog().isShowing());
		assertEquals(info.getString(R.string.index_newprodrec_collect_success),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.user_center_title)).getText().toString());
		assertEquals(1, collects("店铺", "4"));
		ShadowDialog.getLatestDialog().findViewById(R.id.pop_ok).performClick();

		// success is kept so that the wait below ends only when the cancel question has replaced
		// it.
		Dialog success = ShadowDialog.getLatestDialog();
		tap(info, R.id.ll_collect_area);
		until(() -> ShadowDialog.getLatestDialog() != success && ShadowDialog.getLatestDialog().isShowing());
		Dialog cancel = ShadowDialog.getLatestDialog();
		assertEquals(info.getString(R.string.index_store_collect_cancel),
				((TextView) cancel.findViewById(R.id.user_center_title)).getText().toString());
		assertTrue(cancel.findViewById(R.id.pop_ok).performClick());
		until(() -> "取消收藏成功".equals(toast()));
		assertEquals(0, collects("店铺", "4"));
	}

	/** How many collections of that type and target the server holds for the seeded user. */
	private int collects(String type, String target) {
		// The method counts matches rather than returning the first one, so a duplicate record
		// gives 2 and fails the exact checks for 1 and 0.
		int n = 0;
		for (JsonElement e : server.store.list("collects")) {
			if (e.getAsJsonObject().get("user_id").getAsString().equals("1") && e.getAsJsonObject().get("collect_type").getAsString().equals(type)
					&& e.getAsJsonObject().get("product_id").getAsString().equals(target)) {
				n++;
			}
		}
		return n;
	}
}
