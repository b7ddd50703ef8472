/*
 * Drives the saunter tab and its three follow-on screens through Robolectric against the seeded
 * test server. It checks the carousel dots, the store and bus lists with their formatted
 * distances, and the intents each row starts. The private helpers build on one another: saunterTab
 * launches the main screen and selects the shopping tab, nearStores and busLookUp tap its two
 * images and wait for their lists, and oneStoresBuses taps a look-up row and waits for that
 * store's buses. Tests that change server.store do so before the screen that reads the data opens.
 */
package com.bm.jimei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bm.jimei.activity.BottomNavigationTabActivity;
import com.bm.jimei.activity.CategorySpActivity;
import com.bm.jimei.activity.OneStoreRegularBusActivity;
import com.bm.jimei.activity.SaunterNearStoreActivity;
import com.bm.jimei.activity.SaunterRegularBusActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * The saunter tab (S1), nearby stores (S2), the store bus look-up (S3) and one store's buses (S4).
 * The location stand-in reports 24.4798 N, 118.0894 E; the distances expected below are the
 * great-circle distances from there to the seed's shops and buses (e.g. shop 1 at 24.5012 N,
 * 118.1187 E: 3801.7 m).
 */
public class SaunterJobsTest extends AppTest {

	// ---- S1 ----

	@Test
	public void saunterTabShowsItsCarouselAndOpensNearStoresAndBuses() {
		BottomNavigationTabActivity main = saunterTab();
		ViewPager pager = main.findViewById(R.id.saunter_jimei_vp);
		// The pager's adapter is set some time after the tab loads, so the count is read only once
		// it exists; three pictures give three dots.
		until(() -> pager.getAdapter() != null);
		assertEquals(3, pager.getAdapter().getCount());
		ViewGroup dots = main.findViewById(R.id.saunter_layout);
		assertEquals(3, dots.getChildCount());
		// dot reports the drawable resource each indicator was built from, so the first picture's
		// dot starts selected.
		assertEquals(R.drawable.vp_selected, dot(dots, 0));

		// A swipe to the third picture moves the selected dot with it.
		pager.setCurrentItem(2);
		// idle lets the page-change callback run before the dots are read again.
		idle();
		assertEquals(R.drawable.vp_unselected, dot(dots, 0));
		assertEquals(R.drawable.vp_selected, dot(dots, 2));

		tap(main, R.id.saunter_jimei_near_store_iv);
		// follow returns the activity started from main; the type check shows which image opens
		// which screen.
		assertTrue(follow(main) instanceof SaunterNearStoreActivity);
		tap(main, R.id.saunter_jimei_near_regular_bus_iv);
		assertTrue(follow(main) instanceof SaunterRegularBusActivity);
	}

	// ---- S2 ----

	@Test
	public void nearStoresShowEachDistanceAndARowOpensTheStoreMap() {
		SaunterNearStoreActivity near = nearStores();
		assertEquals("附近门店", text(near, R.id.category_sp_title));
		// Each row joins the name view and the distance view, so 3801.7 m for shop 1 reads
		// "3.8公里", kilometres with one decimal.
		List<String> rows = rows(near.findViewById(R.id.active_regular_bus_lv), R.id.saunter_regular_bus_lv_item, R.id.saunter_regular_bus_lv_distance);
		// Rows keep the seed's order, not distance order: 2.9 km comes after 3.8 km.
		assertEquals(List.of(
				"悦家家居·湖里旗舰店 距离：3.8公里",
				"悦家家居·思明中山路店 距离：2.9公里",
				"悦家家居·高崎建材馆 距离：5.0公里",
				"悦家家居·海沧生活馆 距离：5.7公里"), rows);

		// No wait is needed here: a store row starts CategorySpActivity straight from the tap,
		// with the row's shop fields as string extras.
		tapRow(near.findViewById(R.id.active_regular_bus_lv), 1);
		Intent store = shadowOf(near).getNextStartedActivity();
		assertEquals(CategorySpActivity.class.getName(), store.getComponent().getClassName());
		// Row index 1 is the second seed shop, so its id is "2".
		assertEquals("2", store.getStringExtra("shop_id"));
		assertEquals("悦家家居·思明中山路店", store.getStringExtra("shop_name"));
		assertEquals("24.4556", store.getStringExtra("store_latitude"));
		assertEquals("118.0786", store.getStringExtra("store_longitude"));
		assertTrue(store.getStringExtra("shop_introduce").contains("思明中山路店地处老城商圈"));
	}

	@Test
	public void aStoreWithin500MetresShowsItsDistanceInMetres() {
		// A shop opened next to the user: 0.0030 degrees of latitude north of the fix, 333.6 m.
		JsonObject shop = new JsonObject();
		shop.addProperty("name", "悦家家居·近邻店");
		shop.addProperty("latitude", "24.4828");
		shop.addProperty("longitude", "118.0894");
		// Adding to the shops list before the screen opens makes the new shop part of the reply
		// the screen loads.
		server.store.add("shops", shop);
		SaunterNearStoreActivity near = nearStores();
		List<String> rows = rows(near.findViewById(R.id.active_regular_bus_lv), R.id.saunter_regular_bus_lv_item, R.id.saunter_regular_bus_lv_distance);
		// The new shop comes fifth, after the four seed shops, and at 333.6 m its distance shows
		// in metres with one decimal instead of kilometres.
		assertEquals("悦家家居·近邻店 距离：333.6米", rows.get(4));
	}

	// ---- S3 ----

	@Test
	public void busLookUpOpensTheBusesOfAStoreThatHasSome() {
		SaunterRegularBusActivity look = busLookUp();
		assertEquals("班车查询", text(look, R.id.category_sp_title));
		assertEquals(List.of("悦家家居·湖里旗舰店", "悦家家居·思明中山路店", "悦家家居·高崎建材馆", "悦家家居·海沧生活馆"),
				rows(look.findViewById(R.id.saunter_regular_bus_lv), R.id.saunter_regular_bus_lv_item));

		tapRow(look.findViewById(R.id.saunter_regular_bus_lv), 2);
		// Unlike a store row, a look-up row starts the next screen only after a reply arrives, so
		// the test waits for the intent before taking it.
		until(() -> shadowOf(look).peekNextStartedActivity() != null);
		Intent buses = shadowOf(look).getNextStartedActivity();
		assertEquals(OneStoreRegularBusActivity.class.getName(), buses.getComponent().getClassName());
		// Row 2 is the third seed shop, id "3", passed in the extras bundle.
		assertEquals("3", buses.getExtras().getString("shop_id"));
	}

	@Test
	public void aStoreWithoutBusesOnlyToasts() {
		SaunterRegularBusActivity look = busLookUp();
		// Row 3, the fourth seed shop, has no buses in the seed, so the screen toasts store_no_bus
		// and starts nothing.
		tapRow(look.findViewById(R.id.saunter_regular_bus_lv), 3);
		until(() -> look.getString(R.string.store_no_bus).equals(toast()));
		assertNull(shadowOf(look).getNextStartedActivity());
	}

	// ---- S4 ----

	@Test
	public void oneStoresBusesShowTheirDistanceAndARowAsksToInstallTheMapApp() {
		// Index 0 is the first look-up row, shop 1, whose two buses lie 2.6 km and 4.9 km from the
		// fix.
		OneStoreRegularBusActivity buses = oneStoresBuses(0); // shop 1
		assertEquals("班车位置", text(buses, R.id.category_sp_title));
		assertEquals(List.of(
				"湖里旗舰店1号班车（火车站—枋湖） 距离：2.6公里",
				"湖里旗舰店2号班车（SM广场—枋湖） 距离：4.9公里"),
				rows(buses.findViewById(R.id.active_regular_bus_lv), R.id.textView1, R.id.textView2));

		tapRow(buses.findViewById(R.id.active_regular_bus_lv), 1);
		// A bus row shows this install prompt; the test only checks its text and that confirming
		// closes it.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask != null && ask.isShowing());
		assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle lets the dismissal finish before isShowing is checked.
		idle();
		assertFalse(ask.isShowing());
	}

	@Test
	public void busesWithdrawnAfterTheLookUpLeaveAnEmptyListAndAToast() {
		SaunterRegularBusActivity look = busLookUp();
		tapRow(look.findViewById(R.id.saunter_regular_bus_lv), 1);
		until(() -> shadowOf(look).peekNextStartedActivity() != null);
		// Shop 2's buses are removed after the look-up has already started
		// OneStoreRegularBusActivity but before follow creates it, so the look-up saw buses while
		// the bus screen's own request finds none.
		server.store.list("buses").asList().removeIf(b -> b.getAsJsonObject().get("shop_id").getAsString().equals("2"));
		OneStoreRegularBusActivity buses = follow(look);
		until(() -> buses.getString(R.string.store_no_bus).equals(toast()));
		// The list ends with zero rows rather than anything carried over from the look-up.
		assertEquals(0, ((ListView) buses.findViewById(R.id.active_regular_bus_lv)).getAdapter().getCount());
	}

	// ---- helpers ----

	private BottomNavigationTabActivity saunterTab() {
		BottomNavigationTabActivity main = launch();
		tap(main, R.id.rbtn_shopping);
		// idle lets the tab's fragment attach before its views are searched.
		idle();
		return main;
	}

	private SaunterNearStoreActivity nearStores() {
		BottomNavigationTabActivity main = saunterTab();
		tap(main, R.id.saunter_jimei_near_store_iv);
		SaunterNearStoreActivity near = follow(main);
		ListView list = near.findViewById(R.id.active_regular_bus_lv);
		// Waiting for more than one row means the server's reply is on screen; the seed has four
		// shops.
		until(() -> list.getAdapter().getCount() > 1);
		return near;
	}

	private SaunterRegularBusActivity busLookUp() {
		BottomNavigationTabActivity main = saunterTab();
		tap(main, R.id.saunter_jimei_near_regular_bus_iv);
		SaunterRegularBusActivity look = follow(main);
		ListView list = look.findViewById(R.id.saunter_regular_bus_lv);
		// Here the adapter may still be null right after the screen opens, so the wait checks it
		// first.
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		return look;
	}

	private OneStoreRegularBusActivity oneStoresBuses(int store) {
		SaunterRegularBusActivity look = busLookUp();
		tapRow(look.findViewById(R.id.saunter_regular_bus_lv), store);
		until(() -> shadowOf(look).peekNextStartedActivity() != null);
		OneStoreRegularBusActivity buses = follow(look);
		ListView list = buses.findViewById(R.id.active_regular_bus_lv);
		// The waits chain: first the started intent, then at least two bus rows, which shop 1 has.
		until(() -> list.getAdapter().getCount() > 1);
		return buses;
	}

	private static int dot(ViewGroup dots, int i) {
		// Robolectric's shadow of the background drawable gives the resource id it was created
		// from, so selected and unselected dots compare as ints.
		return shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId();
	}

}
