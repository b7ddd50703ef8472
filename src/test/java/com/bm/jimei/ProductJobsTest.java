package com.bm.jimei;

import static com.bm.jimei.CategoryJobsTest.openBeds;
import static com.bm.jimei.CategoryJobsTest.search;
import static com.bm.jimei.CategoryJobsTest.tapRow;
import static com.bm.jimei.CategoryJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.bm.jimei.activity.BottomNavigationTabActivity;
import com.bm.jimei.activity.CategoryBedActivity;
import com.bm.jimei.activity.CategoryDeailActivity;
import com.bm.jimei.activity.CategoryDeailImageActivity;
import com.bm.jimei.activity.CategoryIndoorPlanActivity;
import com.bm.jimei.activity.CategorySearchActivity;
import com.bm.jimei.activity.CategorySpActivity;
import com.bm.jimei.activity.LoginActivity;
import com.bm.jimei.activity.SaunterNearStoreActivity;
import com.bm.jimei.activity.StoreActivity;
import com.bm.jimei.activity.SubmitOrederCustomerInfo;
import com.bm.jimei.activity.WareActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Product jobs C5 to C13: detail, picture, full info, collect, share, order, a shop's products, the store map and floors. */
public class ProductJobsTest extends AppTest {
	private BottomNavigationTabActivity main;

	/** C5: a sub-category row opens the product's detail: texts, colour and type buttons, pictures. */
	@Test
	public void productDetail() {
		CategoryDeailActivity d = openDetail();
		assertEquals("皮艺软床", text(d, R.id.category_sp_title));
		assertEquals("皮艺软床", text(d, R.id.category_listview_deail_type_));
		assertEquals("￥4580", text(d, R.id.category_deail_price_));
		assertEquals("到店下单赠送上门测量与安装", text(d, R.id.category_listview_deail_promotion_info_tv_));
		assertEquals("进口头层牛皮靠背，高箱储物。", text(d, R.id.tv_prod_info_detail));
		assertEquals(2, ((RadioGroup) d.findViewById(R.id.category_deail_rg)).getChildCount());
		assertEquals(2, ((RadioGroup) d.findViewById(R.id.category_deail_type_rg)).getChildCount());
		assertEquals(3, ((AdapterView<?>) d.findViewById(R.id.category_gallery)).getAdapter().getCount());
	}

	/** C5's and C7's checks: a product whose shop is unknown cannot open a store, and its full info says the shop has no position. */
	@Test
	public void productWithoutShop() {
		server.store.byId("products", "28").addProperty("shop_id", "");
		CategoryDeailActivity d = openDetail();
		tap(d, R.id.btn_enter_store);
		assertEquals("没有查询到店铺信息", toast());

		tap(d, R.id.category_listview_deail_realtive);
		follow(d);
		until(() -> "暂无该店铺的位置信息".equals(toast()));
	}

	/** C6: a picture of the gallery opens full screen, with the product's name. */
	@Test
	public void pictureFullScreen() {
		CategoryDeailActivity d = openDetail();
		AdapterView<?> gallery = d.findViewById(R.id.category_gallery);
		until(() -> gallery.getChildCount() > 0);
		View picture = gallery.getChildAt(0);
		gallery.performItemClick(picture, 0, 0);
		CategoryDeailImageActivity big = follow(d);
		assertEquals("皮艺软床", text(big, R.id.category_sp_title));
		assertNotNull(((BitmapDrawable) ((ImageView) big.findViewById(R.id.catgory_big_iv)).getDrawable()).getBitmap());
	}

	/** C7: the full info: name, price, specs tab, the shop's name and its distance from the location stand-in's position. */
	@Test
	public void fullInfoWithDistance() {
		WareActivity w = openWare(openDetail());
		assertEquals("皮艺软床", text(w, R.id.ware_deail_name));
		assertEquals("4580", text(w, R.id.ware_deail_price));
		assertEquals("悦家家居·海沧生活馆", text(w, R.id.ware_position_tv));
		assertEquals("5.7km", text(w, R.id.ware_distance_tv));

		w.findViewById(R.id.ware_deail_specifications_rb).performClick();
		assertEquals(View.VISIBLE, w.findViewById(R.id.ware_deail_wv_specifications).getVisibility());
		assertEquals(View.GONE, w.findViewById(R.id.ware_deail_wv_intro).getVisibility());
		assertTrue(text(w, R.id.ware_deail_wv_specifications).startsWith("尺寸    :    1800×2000mm\r\n\r\n储物    :    高箱气压杆"));
	}

	/** C8 on the detail and full-info screens: the login gate, collect, a second collect offers to cancel; Mine then lists it. */
	@Test
	public void collectOnProductScreens() {
		CategoryDeailActivity d = openDetail();
		tap(d, R.id.category_listview_deail_collect_layout);
		assertEquals("您还没有登录，是否现在登录？", dialogText(R.id.user_center_title_true));
		logInThroughGate(d);

		tap(d, R.id.category_listview_deail_collect_layout);
		until(() -> "收藏成功".equals(dialogText(R.id.user_center_title_true)));
		assertTrue(collected("28"));
		tapDialog(R.id.pop_ok);
		tap(d, R.id.category_listview_deail_collect_layout);
		until(() -> "您已收藏过该商品，是否取消收藏？".equals(dialogText(R.id.user_center_title_true)));
		tapDialog(R.id.pop_ok);
		until(() -> "取消收藏成功".equals(toast()));
		assertFalse(collected("28"));

		WareActivity w = openWare(d);
		tap(w, R.id.ware_deail_collect);
		until(() -> "收藏成功".equals(dialogText(R.id.user_center_content_tv)));
		tapDialog(R.id.pop_ok);
		tap(w, R.id.ware_deail_collect);
		until(() -> "您已收藏过，是否取消收藏？".equals(dialogText(R.id.user_center_content_tv)));
		ShadowToast.reset();
		tapDialog(R.id.pop_ok);
		until(() -> "取消收藏成功".equals(toast()));
		assertFalse(collected("28"));
		tap(w, R.id.ware_deail_collect);
		until(() -> "收藏成功".equals(dialogText(R.id.user_center_content_tv)));

		tap(main, R.id.rbtn_myjimei);
		tap(main, R.id.ll_mine_collect);
		Activity kinds = follow(main);
		tap(kinds, R.id.ll_general_goods);
		Activity goods = follow(kinds);
		ListView list = goods.findViewById(R.id.lv_collection_listview);
		until(() -> list.getAdapter().getCount() > 0);
		assertEquals(List.of("皮艺软床", "遮光布艺窗帘", "胡桃木茶几", "实木双人床"), texts(list, R.id.tv_collection_goods_name));
	}

	/** C8 on list rows (search results, a shop's products): a tapped row's collect area asks for login, then collects, then offers to cancel. */
	@Test
	public void collectOnListRows() {
		main = launch();
		CategorySearchActivity results = search(CategoryJobsTest.openCategories(main), "软床");
		ListView list = results.findViewById(R.id.exercise_coupons_lv);
		View row = tapRow(list, 0);
		CategoryDeailActivity d = follow(results);
		row.findViewById(R.id.category_bed_lv_collect).performClick();
		assertEquals("您还没有登录，请先登录", dialogText(R.id.user_center_title_true));
		logInThroughGate(results);

		row.findViewById(R.id.category_bed_lv_collect).performClick();
		until(() -> "收藏成功".equals(dialogText(R.id.user_center_title)));
		assertTrue(collected("28"));
		tapDialog(R.id.pop_ok);
		cancelCollect(row.findViewById(R.id.category_bed_lv_collect), "28");

		until(() -> ((RadioGroup) d.findViewById(R.id.category_deail_type_rg)).getChildCount() > 0);
		StoreActivity store = openStore(d);
		ListView products = store.findViewById(R.id.lv_listview);
		View storeRow = tapRow(products, 4); // 皮艺软床, fifth of the shop's products
		storeRow.findViewById(R.id.ll_collect_area).performClick();
		until(() -> "收藏成功".equals(dialogText(R.id.user_center_title)));
		assertTrue(collected("28"));
		tapDialog(R.id.pop_ok);
		tapRow(products, 0); // another row tapped: the cancel still goes to the row whose button was pressed
		cancelCollect(storeRow.findViewById(R.id.ll_collect_area), "28");
	}

	/** C8 on search rows: after another row was tapped, a collected row's own button offers to cancel, and cancels that row's product. */
	@Test
	public void cancelCollectOnEarlierRow() {
		main = launch();
		logIn(open(main, R.id.rl_login), "13800000001", "abc123");
		ListView list = search(openBeds(main), "实木").findViewById(R.id.exercise_coupons_lv);
		View row = tapRow(list, 0); // 实木双人床 (id 3), collected in the seed
		tapRow(list, 1);
		cancelCollect(row.findViewById(R.id.category_bed_lv_collect), "3");
	}

	/** C8 on the home screens' rows: search results (login gate first), new products (already collected: cancel, then collect), a brand's and a shop's products. */
	@Test
	public void collectOnHomeListRows() {
		main = launch();
		((EditText) main.findViewById(R.id.et_index_top)).setText("乳胶");
		tap(main, R.id.rl_search);
		Activity found = follow(main);
		ListView list = found.findViewById(R.id.lv_listview);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		View row = collectRow(found, list, 0);
		assertEquals("您还没有登录，请先登录", dialogText(R.id.user_center_title_true));
		logInThroughGate(found);
		row.findViewById(R.id.ll_collect_area).performClick();
		untilCollectedDialog();
		assertTrue(collected("天然乳胶床垫"));

		tap(main, R.id.iv_new_pro_rec);
		Activity newProducts = follow(main);
		ListView recommended = newProducts.findViewById(R.id.lv_listview);
		until(() -> recommended.getAdapter() != null && recommended.getAdapter().getCount() > 1);
		assertEquals("北欧布艺三人沙发", texts(recommended, R.id.tv_new_prod_name).get(0));
		row = collectRow(newProducts, recommended, 0);
		until(() -> "您已收藏过该商品，是否取消收藏？".equals(dialogText(R.id.user_center_title)));
		tapDialog(R.id.pop_ok);
		until(() -> !collected("新品推荐", "1"));
		row.findViewById(R.id.ll_collect_area).performClick();
		untilCollectedDialog();
		assertTrue(collected("新品推荐", "1"));

		tap(main, R.id.iv_brand_business);
		Activity brands = follow(main);
		ListView brandList = brands.findViewById(R.id.iv_brand_business_listview);
		until(() -> brandList.getAdapter() != null && brandList.getAdapter().getCount() > 1);
		tapRow(brandList, 0);
		Activity story = follow(brands);
		ListView brandProducts = story.findViewById(R.id.lv_listview_show_brand_prod);
		until(() -> brandProducts.getAdapter() != null && brandProducts.getAdapter().getCount() > 1);
		String brandProduct = texts(brandProducts, R.id.tv_brand_prod_name).get(1);
		collectRow(story, brandProducts, 1);
		untilCollectedDialog();
		assertTrue(collected(brandProduct));

		tap(main, R.id.iv_mall_navi);
		Activity shops = follow(main);
		ListView shopList = shops.findViewById(R.id.lv_listview);
		until(() -> shopList.getAdapter() != null && shopList.getAdapter().getCount() > 1);
		tapRow(shopList, 3);
		Activity shopHome = follow(shops);
		tap(shopHome, R.id.rl_furniture_all);
		Activity furniture = follow(shopHome);
		ListView shopProducts = furniture.findViewById(R.id.iv_listview);
		until(() -> shopProducts.getAdapter() != null && shopProducts.getAdapter().getCount() > 0);
		String shopProduct = texts(shopProducts, R.id.tv_new_prod_name).get(0);
		collectRow(furniture, shopProducts, 0);
		untilCollectedDialog();
		assertTrue(collected(shopProduct));
	}

	/** C8 on a promotion product's detail: the login gate, collect, a second collect offers to cancel. */
	@Test
	public void collectOnPromotionDetail() {
		main = launch();
		tap(main, R.id.rbtn_activity);
		tap(main, R.id.active_seckill_layout);
		Activity seckill = follow(main);
		ListView list = seckill.findViewById(R.id.seckill_lv);
		until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		tapRow(list, 0);
		Activity d = follow(seckill);
		String id = d.getIntent().getStringExtra("id");
		until(() -> ((RadioGroup) d.findViewById(R.id.category_deail_type_rg)).getChildCount() > 0);
		tap(d, R.id.category_listview_deail_collect_layout);
		assertEquals("您还没有登录，是否现在登录？", dialogText(R.id.user_center_title_true));
		logInThroughGate(d);

		tap(d, R.id.category_listview_deail_collect_layout);
		until(() -> "收藏成功".equals(dialogText(R.id.user_center_title_true)));
		assertTrue(collected(id));
		tapDialog(R.id.pop_ok);
		tap(d, R.id.category_listview_deail_collect_layout);
		until(() -> "您已收藏过该商品，是否取消收藏？".equals(dialogText(R.id.user_center_title_true)));
		tapDialog(R.id.pop_ok);
		until(() -> "取消收藏成功".equals(toast()));
		assertFalse(collected(id));
	}

	/** C9: sharing from a sub-category row, the detail, the full info and a shop's row opens the system chooser with the product. */
	@Test
	public void shareOpensChooser() {
		main = launch();
		CategoryBedActivity bed = openBeds(main);
		ListView list = bed.findViewById(R.id.category_bed_lv);
		list.getAdapter().getView(1, null, list).findViewById(R.id.category_bed_lv_share).performClick();
		assertShared(bed, "http://app.furnishing.example/upload/products/p28_1.png");

		tapRow(list, 1);
		CategoryDeailActivity d = follow(bed);
		until(() -> ((AdapterView<?>) d.findViewById(R.id.category_gallery)).getAdapter().getCount() == 3);
		tap(d, R.id.category_listview_deail_share_layout);
		assertShared(d, "http://app.store.example/upload/products/p28_1.png");

		WareActivity w = openWare(d);
		tap(w, R.id.ware_deail_share);
		assertShared(w, "http://app.shop.example/upload/products/p28_1.png");

		StoreActivity store = openStore(d);
		ListView products = store.findViewById(R.id.lv_listview);
		products.getAdapter().getView(4, null, products).findViewById(R.id.ll_share_area).performClick();
		Intent chooser = shadowOf(store).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("皮艺软床", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));
	}

	/** C9's check: products taken down after their lists were shown: share on their empty promotion detail, detail and full info does nothing. */
	@Test
	public void shareWithoutProductDoesNothing() {
		main = launch();
		CategoryBedActivity bed = openBeds(main);
		tap(main, R.id.rbtn_activity);
		Activity seckill = open(main, R.id.active_seckill_layout);
		ListView list = seckill.findViewById(R.id.seckill_lv);
		until(() -> rows(list) > 1);
		synchronized (server.store) {
			server.store.list("products").forEach(p -> p.getAsJsonObject().addProperty("id", ""));
		}
		tapRow(list, 0);
		Activity action = follow(seckill);
		idle();
		tap(action, R.id.category_listview_deail_share_layout);
		tapRow(bed.findViewById(R.id.category_bed_lv), 1);
		CategoryDeailActivity d = follow(bed);
		idle();
		tap(d, R.id.category_listview_deail_share_layout);
		assertNull(shadowOf(d).getNextStartedActivity());
		WareActivity w = open(d, R.id.category_listview_deail_realtive);
		idle();
		tap(w, R.id.ware_deail_share);
		assertNull(shadowOf(action).getNextStartedActivity());
		assertNull(shadowOf(w).getNextStartedActivity());
	}

	/** C10: colour and type chosen after the login gate, the contact prefilled from the profile, the order kept and listed under Mine. */
	@Test
	public void orderProduct() {
		CategoryDeailActivity d = openDetail();
		tap(d, R.id.btn_order_book);
		logInThroughGate(d);
		choose(d, R.id.category_deail_rg, 1);
		choose(d, R.id.category_deail_type_rg, 1);
		tap(d, R.id.btn_order_book);
		SubmitOrederCustomerInfo s = follow(d);
		until(() -> "张小美".equals(text(s, R.id.et_customer_name_input)));
		assertEquals("13800000001", text(s, R.id.et_customer_phone_input));

		tap(s, R.id.bt_submit);
		until(() -> "预订成功".equals(dialogText(R.id.user_center_title)));
		assertEquals("请凭手机号到实体店付款提货", dialogText(R.id.user_center_content_tv));
		tapDialog(R.id.pop_ok);
		assertTrue(s.isFinishing());
		JsonObject order = lastOrder();
		assertEquals("28", order.get("products_id").getAsString());
		assertEquals("#9E9E9E", order.get("productsColor").getAsString());
		assertEquals("1.8米", order.get("productsType").getAsString());
		assertEquals("张小美", order.get("contacts").getAsString());

		tap(main, R.id.rbtn_myjimei);
		tap(main, R.id.ll_mine_order);
		Activity kinds = follow(main);
		tap(kinds, R.id.ll_shop_order);
		Activity goods = follow(kinds);
		ListView list = goods.findViewById(R.id.lv_order_listview);
		until(() -> list.getAdapter().getCount() > 0);
		assertEquals("皮艺软床", texts(list, R.id.tv_order_goods_name).get(0));
	}

	/** C10's checks, in the code's order: no colour, no type, then on the contact screen no name, no phone, a bad phone. */
	@Test
	public void orderChecks() {
		CategoryDeailActivity d = openDetail();
		tap(d, R.id.btn_order_book);
		logInThroughGate(d);
		tap(d, R.id.btn_order_book);
		assertEquals("请选择颜色", toast());
		choose(d, R.id.category_deail_rg, 0);
		tap(d, R.id.btn_order_book);
		assertEquals("请选择型号", toast());
		choose(d, R.id.category_deail_type_rg, 0);
		tap(d, R.id.btn_order_book);
		SubmitOrederCustomerInfo s = follow(d);
		until(() -> "张小美".equals(text(s, R.id.et_customer_name_input)));
		int orders = server.store.list("orders").size();

		((EditText) s.findViewById(R.id.et_customer_name_input)).setText("");
		tap(s, R.id.bt_submit);
		assertEquals("请填写姓名", text(s, R.id.tv_alert));
		((EditText) s.findViewById(R.id.et_customer_name_input)).setText("王五");
		((EditText) s.findViewById(R.id.et_customer_phone_input)).setText("");
		tap(s, R.id.bt_submit);
		assertEquals("请填写联系方式", text(s, R.id.tv_alert));
		((EditText) s.findViewById(R.id.et_customer_phone_input)).setText("12345");
		tap(s, R.id.bt_submit);
		assertEquals("请输入正确的手机号", text(s, R.id.tv_alert));
		idle();
		assertEquals(orders, server.store.list("orders").size());
	}

	/** C11: a shop's products, sorted by sales, price and popularity; the three rows share one direction flag. */
	@Test
	public void shopProductsSorted() {
		StoreActivity store = openStore(openDetail());
		ListView list = store.findViewById(R.id.lv_listview);
		assertEquals("悦家家居·海沧生活馆", text(store, R.id.tv_top_title));

		tap(store, R.id.rl_sort_by_salequantity); // sales, high to low
		untilNames(list, "白色纱帘", "3D立体墙纸", "山水装饰画", "北欧落地灯", "浴室柜组合", "艺术涂料", "皮艺软床", "简约电视柜");
		tap(store, R.id.rl_sort_by_price); // the flag now says ascending
		untilNames(list, "白色纱帘", "3D立体墙纸", "山水装饰画", "艺术涂料", "北欧落地灯", "简约电视柜", "浴室柜组合", "皮艺软床");
		tap(store, R.id.rl_sort_by_popularity);
		untilNames(list, "白色纱帘", "艺术涂料", "3D立体墙纸", "山水装饰画", "北欧落地灯", "简约电视柜", "浴室柜组合", "皮艺软床");
		tap(store, R.id.rl_sort_by_popularity);
		untilNames(list, "皮艺软床", "浴室柜组合", "简约电视柜", "北欧落地灯", "山水装饰画", "3D立体墙纸", "艺术涂料", "白色纱帘");

		tapRow(list, 1);
		CategoryDeailActivity d = follow(store);
		assertEquals("24", d.getIntent().getStringExtra("id"));
		assertEquals("浴室柜组合", d.getIntent().getStringExtra("name"));
	}

	/** C11's check: a shop with no products lists none, and a sort row then changes nothing. */
	@Test
	public void emptyShopSort() {
		CategoryDeailActivity d = openDetail();
		synchronized (server.store) {
			server.store.list("products").forEach(p -> p.getAsJsonObject().addProperty("shop_id", ""));
		}
		StoreActivity store = open(d, R.id.btn_enter_store);
		idle();
		tap(store, R.id.rl_sort_by_price);
		idle();
		assertEquals(0, rows(store.findViewById(R.id.lv_listview)));
	}

	/** C12 from the full info: the map at the store, calling after the confirm dialog, the navigation prompt; C13's check: no floors for that store, no floor menu. */
	@Test
	public void storeMapCallAndNavigation() {
		WareActivity w = openWare(openDetail());
		tap(w, R.id.ware_deail_layout);
		CategorySpActivity sp = follow(w);
		assertEquals("24.4860 118.0330", sp.getIntent().getStringExtra("store_latitude") + " " + sp.getIntent().getStringExtra("store_longitude"));
		LinearLayout map = sp.findViewById(R.id.ll_bmapView);
		assertTrue(map.getChildAt(map.getChildCount() - 1) instanceof MapView);

		tap(sp, R.id.category_sp_call);
		assertEquals("确定拨打客服电话4001230000吗？", dialogText(R.id.user_center_title));
		tapDialog(R.id.pop_ok);
		Intent call = shadowOf(sp).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4001230000", call.getDataString());

		tap(sp, R.id.imageView3);
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(prompt).getMessage().toString());

		tap(sp, R.id.shop_position_indoor_iv);
		CategoryIndoorPlanActivity plan = follow(sp);
		until(() -> "暂无该店铺的楼层信息".equals(toast()));
		tap(plan, R.id.category_indoor_plan_layout);
	}

	/** C13: a nearby store's map opens its floor plan: the first floor shown, the floor menu swaps to another. */
	@Test
	public void indoorFloorPlan() {
		main = launch();
		tap(main, R.id.rbtn_shopping);
		tap(main, R.id.saunter_jimei_near_store_iv);
		SaunterNearStoreActivity near = follow(main);
		ListView stores = near.findViewById(R.id.active_regular_bus_lv);
		until(() -> stores.getAdapter().getCount() > 1);
		tapRow(stores, 0);
		CategorySpActivity sp = follow(near);
		tap(sp, R.id.shop_position_indoor_iv);
		CategoryIndoorPlanActivity plan = follow(sp);
		until(() -> "1F".equals(text(plan, R.id.category_indoor_plan_tv)));
		assertEquals("一楼：沙发、茶几、客厅家具", text(plan, R.id.textView3));

		tap(plan, R.id.category_indoor_plan_layout);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView floors = menu.getContentView().findViewById(R.id.listView);
		assertEquals(List.of("1F", "2F", "3F"), texts(floors, R.id.textView));
		tapRow(floors, 2);
		assertEquals("3F", text(plan, R.id.category_indoor_plan_tv));
		assertEquals("三楼：灯饰、窗帘、软装", text(plan, R.id.textView3));
		assertFalse(menu.isShowing());
	}

	// ------------------------------------------------------------------ helpers

	/** Launcher → category → 家具 ▸ 床 → its second row, 皮艺软床 (id 28, shop 4), the detail loaded. */
	private CategoryDeailActivity openDetail() {
		main = launch();
		CategoryBedActivity bed = openBeds(main);
		tapRow(bed.findViewById(R.id.category_bed_lv), 1);
		CategoryDeailActivity d = follow(bed);
		until(() -> ((RadioGroup) d.findViewById(R.id.category_deail_type_rg)).getChildCount() > 0);
		return d;
	}

	/** The detail's "more" row → the full info, with the distance worked out. */
	private static WareActivity openWare(CategoryDeailActivity d) {
		tap(d, R.id.category_listview_deail_realtive);
		WareActivity w = follow(d);
		until(() -> text(w, R.id.ware_distance_tv).length() > 0);
		return w;
	}

	/** The detail's "enter store" button → the shop's products, its name as the title. */
	private static StoreActivity openStore(CategoryDeailActivity d) {
		tap(d, R.id.btn_enter_store);
		StoreActivity store = follow(d);
		until(() -> text(store, R.id.tv_top_title).length() > 0);
		return store;
	}

	/** OK on the login dialog opens LoginActivity, where the seeded user logs in; the login screen then closes. */
	private static void logInThroughGate(Activity from) {
		tapDialog(R.id.pop_ok);
		logIn(follow(from), "13800000001", "abc123");
	}

	private static String dialogText(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(id)).getText().toString() : null;
	}

	private static void tapDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		idle();
	}

	/** A list row's collect area works once the row was tapped (which opens the product): taps both. */
	private static View collectRow(Activity screen, ListView list, int position) {
		View row = tapRow(list, position);
		assertNotNull(shadowOf(screen).getNextStartedActivity());
		row.findViewById(R.id.ll_collect_area).performClick();
		return row;
	}

	/** A collected row's collect button offers to cancel; OK cancels, and the server drops that product. */
	private void cancelCollect(View button, String id) {
		ShadowToast.reset();
		button.performClick();
		until(() -> "您已收藏过该商品，是否取消收藏？".equals(dialogText(R.id.user_center_title)));
		tapDialog(R.id.pop_ok);
		until(() -> "取消收藏成功".equals(toast()));
		assertFalse(collected(id));
	}

	private static void untilCollectedDialog() {
		until(() -> "收藏成功".equals(dialogText(R.id.user_center_title)));
		tapDialog(R.id.pop_ok);
	}

	/** The chooser the last tap started: a text share with the product's name, introduction and picture. */
	private static void assertShared(Activity a, String picture) {
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("皮艺软床", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("进口头层牛皮靠背，高箱储物。\n" + picture, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	private static void untilNames(ListView list, String... names) {
		until(() -> texts(list, R.id.tv_new_prod_name).equals(List.of(names)));
	}

	/** Whether the server keeps product id among the seeded user's collected common goods. */
	private boolean collected(String id) {
		return collected("普通商品", id);
	}

	/** Whether the server keeps the product (by id or by name) among the seeded user's collections of that type. */
	private boolean collected(String type, String product) {
		synchronized (server.store) {
			JsonObject byName = server.store.find("products", "proName", product);
			String id = byName == null ? product : byName.get("id").getAsString();
			for (JsonElement e : server.store.list("collects")) {
				JsonObject c = e.getAsJsonObject();
				if ("1".equals(c.get("user_id").getAsString()) && type.equals(c.get("collect_type").getAsString())
						&& id.equals(c.get("product_id").getAsString())) {
					return true;
				}
			}
			return false;
		}
	}

	private JsonObject lastOrder() {
		synchronized (server.store) {
			JsonArray orders = server.store.list("orders");
			return orders.get(orders.size() - 1).getAsJsonObject();
		}
	}
}
