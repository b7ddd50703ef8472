package com.bm.jimei;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.jimei.activity.BottomNavigationTabActivity;
import com.bm.jimei.activity.BuildActivity;
import com.bm.jimei.activity.CategoryActivity;
import com.bm.jimei.activity.CategoryBedActivity;
import com.bm.jimei.activity.CategoryDeailActivity;
import com.bm.jimei.activity.CategorySearchActivity;
import com.bm.jimei.activity.DecorateActivity;
import com.bm.jimei.activity.FurniActivity;
import com.bm.jimei.views.HorizontalListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Category jobs C1 to C4 and C14: the category tree, search, a sub-category's sorted products, the legacy lists. */
public class CategoryJobsTest extends AppTest {

	/** C1: the first-level titles, the first title's second level (its rows carry it untapped), another title's, and a row opening its products. */
	@Test
	public void browseCategoryTree() {
		CategoryActivity cat = openCategories();
		HorizontalListView titles = cat.findViewById(R.id.hlv_category_title);
		ListView second = cat.findViewById(R.id.lv_catergory_class);
		assertEquals(List.of("家具", "建材", "装饰"), texts(titles, R.id.tv_interest_add_class_item_name));
		assertEquals(List.of("沙发", "床", "餐桌", "衣柜", "茶几", "电视柜"), texts(second, R.id.category_listview_item_name));
		assertEquals("家具", tapRow(cat, second, 0).getStringExtra("masterclass"));

		tapRow(titles, 1);
		until(() -> texts(second, R.id.category_listview_item_name).equals(List.of("瓷砖", "地板", "卫浴", "涂料")));

		tapRow(second, 1);
		CategoryBedActivity bed = follow(cat);
		assertEquals("建材", bed.getIntent().getStringExtra("masterclass"));
		assertEquals("地板", bed.getIntent().getStringExtra("secondclass"));
	}

	/** C2: a keyword typed on the category screen opens the results list; a row opens the product. */
	@Test
	public void searchFromCategoryScreen() {
		CategoryActivity cat = openCategories();
		CategorySearchActivity results = search(cat, "沙发");
		ListView list = results.findViewById(R.id.exercise_coupons_lv);
		assertEquals(List.of("北欧布艺三人沙发", "意式真皮转角沙发", "小户型布艺沙发"), texts(list, R.id.category_bed_lv_title));

		tapRow(list, 2);
		CategoryDeailActivity detail = follow(results);
		assertEquals("11", detail.getIntent().getStringExtra("id"));
		assertEquals("小户型布艺沙发", detail.getIntent().getStringExtra("name"));
	}

	/** C2's check: a keyword that matches nothing, sent with the search icon, says so on an empty list. */
	@Test
	public void searchWithNoResultSaysSo() {
		CategoryActivity cat = openCategories();
		((EditText) cat.findViewById(R.id.category_top_edit)).setText("不存在的东西");
		tap(cat, R.id.category_top_seach_iv);
		until(() -> shadowOf(cat).peekNextStartedActivity() != null);
		CategorySearchActivity results = follow(cat);
		assertEquals("没有搜索到相关结果", toast());
		assertEquals(0, ((ListView) results.findViewById(R.id.exercise_coupons_lv)).getAdapter().getCount());
	}

	/** C3: a sub-category opens sorted by popularity, most popular first; each box flips its own field's direction. */
	@Test
	public void subCategorySortedBothWays() {
		CategoryBedActivity bed = openBeds();
		ListView list = bed.findViewById(R.id.category_bed_lv);
		assertEquals(List.of("实木双人床", "皮艺软床", "天然乳胶床垫", "儿童实木床"), titles(list)); // popularity 85, 84, 79, 72

		toggle(bed, R.id.category_bed_top_pop_cb);
		untilTitles(list, "儿童实木床", "天然乳胶床垫", "皮艺软床", "实木双人床");
		toggle(bed, R.id.category_bed_top_sales_volume_cb);
		untilTitles(list, "天然乳胶床垫", "实木双人床", "皮艺软床", "儿童实木床"); // sales 480, 210, 205, 130
		toggle(bed, R.id.category_bed_top_sales_volume_cb);
		untilTitles(list, "儿童实木床", "皮艺软床", "实木双人床", "天然乳胶床垫");
		toggle(bed, R.id.category_bed_top_price_cb);
		untilTitles(list, "实木双人床", "皮艺软床", "儿童实木床", "天然乳胶床垫"); // price 5680, 4580, 3580, 3299
		toggle(bed, R.id.category_bed_top_price_cb);
		untilTitles(list, "天然乳胶床垫", "儿童实木床", "皮艺软床", "实木双人床");

		tapRow(list, 3);
		CategoryDeailActivity detail = follow(bed);
		assertEquals("3", detail.getIntent().getStringExtra("id"));
		assertEquals("实木双人床", detail.getIntent().getStringExtra("name"));
		assertEquals("床", detail.getIntent().getStringExtra("type"));
	}

	/** C3's check: a sort that finds nothing keeps the rows shown, and a row still opens its product. */
	@Test
	public void emptySortKeepsRows() {
		CategoryBedActivity bed = openBeds();
		synchronized (server.store) {
			server.store.list("products").forEach(p -> p.getAsJsonObject().addProperty("secondClass", ""));
		}
		toggle(bed, R.id.category_bed_top_price_cb);
		idle();
		ListView list = bed.findViewById(R.id.category_bed_lv);
		assertEquals(4, rows(list));
		assertEquals("皮艺软床", tapRow(bed, list, 1).getStringExtra("name"));
	}

	/** C4: a keyword typed inside a sub-category finds that sub-category's products only. */
	@Test
	public void searchInsideSubCategory() {
		CategoryBedActivity bed = openBeds();
		CategorySearchActivity results = search(bed, "实木");
		assertEquals(List.of("实木双人床", "儿童实木床"), titles(results.findViewById(R.id.exercise_coupons_lv)));
	}

	/** C14: the three fixed lists open from an intent with a masterclass, list their second level, and a row opens its products. */
	@Test
	public void legacyFixedCategoryLists() {
		checkLegacy(FurniActivity.class, "家具", "沙发", "床", "餐桌", "衣柜", "茶几", "电视柜");
		checkLegacy(BuildActivity.class, "建材", "瓷砖", "地板", "卫浴", "涂料");
		checkLegacy(DecorateActivity.class, "装饰", "灯具", "窗帘", "墙纸", "装饰画");
	}

	private void checkLegacy(Class<? extends Activity> c, String master, String... second) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), c).putExtra("masterclass", master);
		Activity a = Robolectric.buildActivity(c, intent).setup().get();
		ListView list = a.findViewById(R.id.category_lv);
		until(() -> texts(list, R.id.category_listview_item_name).equals(List.of(second)));
		tapRow(list, 1);
		Intent bed = shadowOf(a).getNextStartedActivity();
		assertEquals(CategoryBedActivity.class.getName(), bed.getComponent().getClassName());
		assertEquals(master, bed.getStringExtra("masterclass"));
		assertEquals(second[1], bed.getStringExtra("secondclass"));
	}

	// ------------------------------------------------------------------ helpers

	/** Main → the category button → the category screen, its first title's second level listed. */
	static CategoryActivity openCategories(BottomNavigationTabActivity main) {
		tap(main, R.id.rbtn_classify);
		CategoryActivity cat = follow(main);
		ListView second = cat.findViewById(R.id.lv_catergory_class);
		until(() -> second.getAdapter().getCount() > 1);
		return cat;
	}

	private CategoryActivity openCategories() {
		return openCategories(launch());
	}

	/** Main → category → 家具 ▸ 床, its four products listed. */
	static CategoryBedActivity openBeds(BottomNavigationTabActivity main) {
		CategoryActivity cat = openCategories(main);
		tapRow(cat.findViewById(R.id.lv_catergory_class), 1);
		CategoryBedActivity bed = follow(cat);
		ListView list = bed.findViewById(R.id.category_bed_lv);
		until(() -> list.getAdapter().getCount() == 4);
		return bed;
	}

	private CategoryBedActivity openBeds() {
		return openBeds(launch());
	}

	/** Types the keyword and presses the keyboard's search key; returns the results screen. */
	static CategorySearchActivity search(Activity a, String keyword) {
		EditText edit = a.findViewById(R.id.category_top_edit);
		edit.setText(keyword);
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		until(() -> shadowOf(a).peekNextStartedActivity() != null);
		return follow(a);
	}

	/** The text of the view with that id in each row. */
	static List<String> texts(AdapterView<?> list, int id) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		}
		return out;
	}

	/** Product titles of a CategoryBedAdapter list. */
	static List<String> titles(AdapterView<?> list) {
		return texts(list, R.id.category_bed_lv_title);
	}

	/** Taps a check box (it has a change listener, no click listener). */
	static void toggle(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	private static void untilTitles(AdapterView<?> list, String... expected) {
		until(() -> titles(list).equals(List.of(expected)));
	}
}
