/*
 * Turns reply strings from the server into objects the app can read. Two styles are used. The Gson
 * methods map the whole text onto one bean class, building a new Gson on each call. The
 * hand-parsing methods walk the text with org.json and return a list holding one map; that map has
 * "status", "msg" and a list of per-entry maps whose values are mostly strings. The hand-parsing
 * methods rely on the getString, getArray and getImagelist helpers, which put "", an empty array
 * or blank images in place of missing or JSON-null keys and log the key name. A parse failure is
 * printed and gives back an empty list instead of throwing.
 */
package com.bm.jimei.netutils;

import android.util.Log;

import com.bm.jimei.bean.BusQueryBean;
import com.bm.jimei.bean.CateGoryList;
import com.bm.jimei.bean.CheckCodeBean;
import com.bm.jimei.bean.CollectBean;
import com.bm.jimei.bean.CouponsInfo;
import com.bm.jimei.bean.DecorationSamplesBean;
import com.bm.jimei.bean.EnterpriseBean;
import com.bm.jimei.bean.ExerciseList;
import com.bm.jimei.bean.ExerciseLists;
import com.bm.jimei.bean.ImagesBean;
import com.bm.jimei.bean.InfoAppBean;
import com.bm.jimei.bean.MasterclassViewpagerBean;
import com.bm.jimei.bean.OrderBean;
import com.bm.jimei.bean.ReceiveCoupons;
import com.bm.jimei.bean.SaunterRegularBus;
import com.bm.jimei.bean.ShopInfo;
import com.bm.jimei.bean.ShopInfomation;
import com.bm.jimei.bean.StoreViewPagerBean;
import com.bm.jimei.bean.UpdateBean;
import com.bm.jimei.bean.UserBean;
import com.bm.jimei.bean.UserInfo;
import com.bm.jimei.bean.ViewPagerImagesBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so each method builds its result from its string argument alone and calls can
 * come in any order.
 */
public class JsonHandler {


	/**
	 * Adds one map to the result for each element of the top-level "CityList" array, so three
	 * cities give three maps. If an element is not an object or has no "name" key, the
	 * JSONException is caught and the list comes back with only the maps added before that
	 * element.
	 */
	public static List<Map<String, Object>> test(String string) {
		List<Map<String, Object>> citys = new ArrayList<Map<String, Object>>();
		try {
			JSONObject jsonObject = new JSONObject(string);
			JSONArray CityListarr = jsonObject.getJSONArray("CityList");
			for (int i = 0; i < CityListarr.length(); i++) {
				Map<String, Object> citymap = new HashMap<String, Object>();
				String s = (String) ((JSONObject) CityListarr.get(i)).get("name");

				citys.add(citymap);
			}
			return citys;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return citys;
	}

	/**
	 * The TypeToken here wraps a plain, non-generic class, so it does the same as fromJson(json,
	 * UserInfo.class). A null string gives null, and malformed text raises Gson's unchecked
	 * JsonSyntaxException rather than the declared JSONException.
	 */
	public static UserInfo jsonToUserInfo(String json) throws JSONException {
		Gson gson = new Gson();
		Type type = new TypeToken<UserInfo>() {
		}.getType();
		UserInfo userInfo = gson.fromJson(json, type);
		return userInfo;
	}
	// 试衣列表
	public static ExerciseLists jsonToExerciseLists(String json) throws JSONException {
		// Same Gson route as jsonToUserInfo, with ExerciseLists as the target bean.
		Gson gson = new Gson();
		Type type = new TypeToken<ExerciseLists>() {
		}.getType();
		ExerciseLists exerciseLists = gson.fromJson(json, type);
		return exerciseLists;
	}

    public static ExerciseList jsonToExerciseList(String str) throws JSONException {
        // Same Gson route, with the single ExerciseList bean as the target; initClassifySearch
        // below reads into the same class.
        Gson gson = new Gson();
        Type type = new TypeToken<ExerciseList>() {
        }.getType();
        ExerciseList exerciseList = gson.fromJson(str, type);
        return exerciseList;
    }

	/**
	 * Builds a list of exactly one map holding "status", "msg", "datalist" and, when images exist,
	 * "imagelist". Each "datalist" entry copies a fixed set of string fields from one element of
	 * "data", plus a "ruleslist" built from that element's "args_3" array. If any step throws
	 * JSONException, nothing has been added to the outer list yet, so the caller gets an empty
	 * list.
	 */
	public static List<Map<String, Object>> jsonToExerciseList2(String Json) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		List<Map<String, Object>> datalist = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> imagelist = new ArrayList<Map<String, Object>>();
		try {
			JSONObject object = new JSONObject(Json);
			String status = getString(object, "status");
			String msg = getString(object, "msg");

			// getArray returns an empty array when "data" is missing or null, so such a reply
			// gives an empty "datalist" and is not treated as a failure.
			JSONArray dataarr = getArray(object, "data");
			for (int i = 0; i < dataarr.length(); i++) {
				Map<String, Object> datamap = new HashMap<String, Object>();
				// Each element must be a JSON object; any other kind of element fails this cast
				// with a ClassCastException, which the JSONException catch does not handle.
				JSONObject dataobj = (JSONObject) dataarr.get(i);
				String promotion = getString(dataobj, "promotion");
				String shopname = getString(dataobj, "shopname");
				String id = getString(dataobj, "id");
				String proName = getString(dataobj, "proName");
				String rqz = getString(dataobj, "rqz");
				String args_7 = getString(dataobj, "args_7");
				String serve = getString(dataobj, "serve");
				String args_6 = getString(dataobj, "args_6");
				String args_9 = getString(dataobj, "args_9");
				String args_8 = getString(dataobj, "args_8");
				String shop_id = getString(dataobj, "shop_id");

				// Unlike the plain fields, "args_3" is read as an array. A missing "args_3" gives
				// an empty "ruleslist" for that entry.
				JSONArray args_3 = getArray(dataobj, "args_3");
				List<Map<String, Object>> ruleslist = new ArrayList<Map<String, Object>>();
				for (int j = 0; j < args_3.length(); j++) {
					Map<String, Object> rulesmap = new HashMap<String, Object>();
					// Each rule object is stored as its JSON text under the key "rules", so a
					// two-element "args_3" gives two maps whose "rules" values are strings such as
					// {"a":1}; callers must parse them again.
					rulesmap.put("rules", ((JSONObject) args_3.get(j)).toString());
					ruleslist.add(rulesmap);
				}

				String datastatus = getString(dataobj, "status");
				String args_2 = getString(dataobj, "args_2");
				String args_5 = getString(dataobj, "args_5");
				String args_4 = getString(dataobj, "args_4");
				String brand_id = getString(dataobj, "brand_id");
				String secondClass = getString(dataobj, "secondClass");
				String num = getString(dataobj, "num");
				String price = getString(dataobj, "price");
				String color_id = getString(dataobj, "color_id");
				String orderNumber = getString(dataobj, "orderNumber");
				String args_1 = getString(dataobj, "args_1");
				String introduction = getString(dataobj, "introduction");

				datamap.put("promotion", promotion);
				datamap.put("shopname", shopname);
				datamap.put("id", id);
				datamap.put("proName", proName);
				datamap.put("rqz", rqz);
				datamap.put("args_7", args_7);
				datamap.put("serve", serve);
				datamap.put("args_6", args_6);
				datamap.put("args_9", args_9);
				datamap.put("args_8", args_8);
				datamap.put("shop_id", shop_id);

				// The entry's own "status" is read separately, so it does not overwrite the
				// top-level "status" held in the outer map.
				datamap.put("status", datastatus);
				datamap.put("args_2", args_2);
				datamap.put("args_5", args_5);
				datamap.put("args_4", args_4);
				datamap.put("brand_id", brand_id);
				datamap.put("secondClass", secondClass);
				datamap.put("num", num);
				datamap.put("price", price);
				datamap.put("color_id", color_id);
				datamap.put("orderNumber", orderNumber);
				datamap.put("args_1", args_1);
				datamap.put("introduction", introduction);
				// ruleslist is a fresh list for each entry, so entries never share rule maps.
				datamap.put("ruleslist", ruleslist);
				datalist.add(datamap);
			}

			JSONArray imagearr = getArray(object, "imagesUrl");
			// Each image object becomes a map of nine image fields; see getImagelist.
			for (int j = 0; j < imagearr.length(); j++) {
				Map<String, Object> imagemap = getImagelist((JSONObject) imagearr.get(j));
				imagelist.add(imagemap);

				// Because this put runs inside the loop, "imagelist" is set only when "imagesUrl"
				// has at least one element. For an empty or missing array the key is absent and
				// get("imagelist") returns null.
				map.put("imagelist", imagelist);
			}

			map.put("status", status);
			map.put("msg", msg);
			
			
			map.put("datalist", datalist);
			// The result always holds at most one map; callers read element 0.
			list.add(map);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

	//获取知识列表
	public static List<Map<String, Object>> jsonToinfo_appList(String Json) throws JSONException {
		// Uses the same outer shape as the other list parsers, but each element of "data" becomes
		// an InfoAppBean stored under the key "InfoAppBean" in its own single-key map inside
		// "typelist".
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		List<Map<String, Object>> typelist = new ArrayList<Map<String, Object>>();
		try {
			JSONObject object = new JSONObject(Json);
			String status = getString(object, "status");
			String msg = getString(object, "msg");
			JSONArray data = getArray(object, "data");
			for (int i = 0; i < data.length(); i++) {
				Map<String, Object> typemap = new HashMap<String, Object>();
				JSONObject type = (JSONObject) data.get(i);
				String id = getString(type, "id");
				String content = getString(type, "content");
				String p_id = getString(type, "p_id");
				String typestatus = getString(type, "status");

				// Constructor arguments are passed in the order id, content, p_id, status. Any
				// missing field arrives as "" from getString, never as null.
				InfoAppBean info = new InfoAppBean(id, content, p_id, typestatus);

				typemap.put("InfoAppBean", info);
				typelist.add(typemap);
			}

			map.put("status", status);
			map.put("msg", msg);
			map.put("typelist", typelist);
			list.add(map);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

	// 获取收藏的商品
	public static List<Map<String, Object>> jsonToinfo_collect_getCollectToProducts(String Json) throws JSONException {
		// Produces one outer map whose "datalist" holds one flat map per element of "data". Each
		// map has thirteen string fields, including a single "imageUrl". A parse failure gives an
		// empty list.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> datalist = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject object = new JSONObject(Json);
			String status = getString(object, "status");
			String msg = getString(object, "msg");

			JSONArray dataarr = getArray(object, "data");
			for (int i = 0; i < dataarr.length(); i++) {
				Map<String, Object> datamap = new HashMap<String, Object>();
				JSONObject dataobj = (JSONObject) dataarr.get(i);

				String id = getString(dataobj, "id");
				String proName = getString(dataobj, "proName");
				String shop_id = getString(dataobj, "shop_id");
				String brand_id = getString(dataobj, "brand_id");
				String color_id = getString(dataobj, "color_id");
				String price = getString(dataobj, "price");
				String num = getString(dataobj, "num");
				String promotion = getString(dataobj, "promotion");
				String serve = getString(dataobj, "serve");
				String introduction = getString(dataobj, "introduction");
				String orderNumber = getString(dataobj, "orderNumber");
				// The per-entry "status" is kept apart from the top-level "status" read above.
				String status_data = getString(dataobj, "status");
				String imageUrl = getString(dataobj, "imageUrl");

				datamap.put("id", id);
				datamap.put("proName", proName);
				datamap.put("shop_id", shop_id);

				datamap.put("brand_id", brand_id);
				datamap.put("color_id", color_id);
				datamap.put("price", price);
				datamap.put("num", num);
				datamap.put("promotion", promotion);
				datamap.put("serve", serve);
				datamap.put("introduction", introduction);
				datamap.put("orderNumber", orderNumber);
				datamap.put("status", status_data);
				datamap.put("imageUrl", imageUrl);

				datalist.add(datamap);
			}

			map.put("status", status);
			map.put("msg", msg);
			map.put("datalist", datalist);
			list.add(map);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

	// 获取收藏的品牌
	public static List<Map<String, Object>> jsonToinfo_collect_getCollectToBrands(String Json) throws JSONException {
		// Produces one outer map whose "datalist" holds one map per element of "data", each with
		// "id", "imageUrl", "name" and "introduce" as strings. Missing fields become "".
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> datalist = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject object = new JSONObject(Json);
			String status = getString(object, "status");
			String msg = getString(object, "msg");
			
			JSONArray dataarr = getArray(object, "data");
			for (int i = 0; i < dataarr.length(); i++) {
				Map<String, Object> datamap = new HashMap<String, Object>();
				JSONObject dataobj = (JSONObject) dataarr.get(i);
				String id = getString(dataobj, "id");
				String imageUrl = getString(dataobj, "imageUrl");
				String name = getString(dataobj, "name");
				String introduce = getString(dataobj, "introduce");

				datamap.put("id", id);
				datamap.put("imageUrl", imageUrl);
				datamap.put("name", name);
				datamap.put("introduce", introduce);
				
				datalist.add(datamap);
			}

			map.put("status", status);
			map.put("msg", msg);
			
			map.put("datalist", datalist);
			list.add(map);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	// 获取收藏的商家
	public static List<Map<String, Object>> jsonToinfo_collect_getCollectToshope(String Json) {
		// Same outer shape as the brand parser. Each "datalist" entry carries ten string fields,
		// among them "manageType" and several args_N keys. This method does not declare
		// JSONException, and parse errors are caught.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> datalist = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject object = new JSONObject(Json);
			String status = getString(object, "status");
			String msg = getString(object, "msg");

			JSONArray dataarr = getArray(object, "data");
			for (int i = 0; i < dataarr.length(); i++) {
				Map<String, Object> datamap = new HashMap<String, Object>();
				JSONObject dataobj = (JSONObject) dataarr.get(i);

				String id = getString(dataobj, "id");
				String args_3 = getString(dataobj, "args_3");
				String manageType = getString(dataobj, "manageType");
				String shop_id = getString(dataobj, "shop_id");
				String args_2 = getString(dataobj, "args_2");
				String imageUrl = getString(dataobj, "imageUrl");
				String args_5 = getString(dataobj, "args_5");
				String args_4 = getString(dataobj, "args_4");
				getString(dataobj, "brandName");
				String name = getString(dataobj, "name");
				String introduce = getString(dataobj, "introduce");

				datamap.put("id", id);
				datamap.put("args_3", args_3);
				datamap.put("shop_id", shop_id);
				datamap.put("manageType", manageType);
				datamap.put("args_2", args_2);
				datamap.put("imageUrl", imageUrl);
				datamap.put("args_5", args_5);
				datamap.put("args_4", args_4);
				datamap.put("introduce", introduce);
				datamap.put("name", name);
				datalist.add(datamap);
			}

			map.put("status", status);
			map.put("msg", msg);
			map.put("datalist", datalist);
			list.add(map);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

	// 订单列表
	public static List<Map<String, Object>> jsonToinfo_order_info_app(String Json) throws JSONException {
		// A null reply returns an empty list before any parsing. Otherwise it builds one map with
		// "status", "msg", "datalist" (one map per order in "data") and "imagelist".
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> datalist = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		List<Map<String, Object>> imagelist = new ArrayList<Map<String, Object>>();
		if (Json != null) {
			try {
				JSONObject object = new JSONObject(Json);
				String status = getString(object, "status");
				String msg = getString(object, "msg");

				JSONArray dataarr = getArray(object, "data");
				for (int i = 0; i < dataarr.length(); i++) {
					Map<String, Object> datamap = new HashMap<String, Object>();
					JSONObject dataobj = (JSONObject) dataarr.get(i);
					String id = getString(dataobj, "id");
					String proName = getString(dataobj, "proName");
					String prices = getString(dataobj, "prices");
					String type = getString(dataobj, "type");
					String createTime = getString(dataobj, "createTime");
					String orderNo = getString(dataobj, "orderNo");
					String num = getString(dataobj, "num");
					String productsColor = getString(dataobj, "productsColor");
					String productsType = getString(dataobj, "productsType");
					String condition1 = getString(dataobj, "condition1");
					String promotion = getString(dataobj, "promotion");
					String introduction = getString(dataobj, "introduction");
					String condition3 = getString(dataobj, "condition3");

					datamap.put("id", id);
					datamap.put("proName", proName);
					datamap.put("prices", prices);
					datamap.put("type", type);
					datamap.put("createTime", createTime);
					datamap.put("orderNo", orderNo);
					datamap.put("num", num);
					datamap.put("productsColor", productsColor);
					datamap.put("productsType", productsType);

					datamap.put("condition1", condition1);
					datamap.put("promotion", promotion);
					datamap.put("introduction", introduction);
					datamap.put("condition3", condition3);

					datalist.add(datamap);
				}

				// Here "imagelist" is put after the loop, so it is present even when "imagesUrl"
				// is empty or missing. This differs from jsonToExerciseList2, where the key is
				// left out in that case.
				JSONArray imagearr = getArray(object, "imagesUrl");
				for (int j = 0; j < imagearr.length(); j++) {
					Map<String, Object> imagemap = getImagelist((JSONObject) imagearr.get(j));
					imagelist.add(imagemap);
				}

				map.put("status", status);
				map.put("msg", msg);
				map.put("imagelist", imagelist);
				map.put("datalist", datalist);
				list.add(map);
				return list;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;

	}

	// 我的优惠劵
	public static List<Map<String, Object>> jsonToinfo_coupon_getUserToCoupon_app(String Json) throws JSONException {
		// Produces one outer map whose "datalist" holds one map per element of "data", each with
		// "id", "denomination", "imageUrl" and "explanation" as strings.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> datalist = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();

		try {
			JSONObject object = new JSONObject(Json);
			String status = getString(object, "status");
			String msg = getString(object, "msg");

			JSONArray dataarr = getArray(object, "data");
			for (int i = 0; i < dataarr.length(); i++) {
				Map<String, Object> datamap = new HashMap<String, Object>();
				JSONObject dataobj = (JSONObject) dataarr.get(i);

				String id = getString(dataobj, "id");
				String imageUrl = getString(dataobj, "imageUrl");
				String denomination = getString(dataobj, "denomination");
				String explanation = getString(dataobj, "explanation");

				datamap.put("id", id);
				datamap.put("denomination", denomination);
				datamap.put("imageUrl", imageUrl);
				datamap.put("explanation", explanation);

				datalist.add(datamap);
			}

			map.put("status", status);
			map.put("msg", msg);
			map.put("datalist", datalist);

			list.add(map);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Same outer shape. Each "datalist" entry carries "id", "content" and "type". For a reply
	 * whose "data" is [] the result is one map with an empty "datalist".
	 */
	public static List<Map<String, Object>> jsonToinfo_about_info_app(String Json) throws JSONException {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> datalist = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();

		try {
			JSONObject object = new JSONObject(Json);
			String status = getString(object, "status");
			String msg = getString(object, "msg");

			JSONArray dataarr = getArray(object, "data");
			for (int i = 0; i < dataarr.length(); i++) {
				Map<String, Object> datamap = new HashMap<String, Object>();
				JSONObject dataobj = (JSONObject) dataarr.get(i);

				String id = getString(dataobj, "id");
				String content = getString(dataobj, "content");
				String type = getString(dataobj, "type");

				datamap.put("id", id);
				datamap.put("content", content);
				datamap.put("type", type);
				datalist.add(datamap);
			}

			map.put("status", status);
			map.put("msg", msg);
			map.put("datalist", datalist);

			list.add(map);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Here the single map is added after the try block, so the result always has exactly one map.
	 * When the reply cannot be parsed, that map is empty and get("status") returns null instead of
	 * "".
	 */
	public static List<Map<String, Object>> jsonToinfo_addFeedback(String Json) throws JSONException {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject object = new JSONObject(Json);
			String status = getString(object, "status");
			String msg = getString(object, "msg");
			// "data" is read as a single value, not an array, and stored under "data".
			String data = getString(object, "data");

			map.put("status", status);
			map.put("msg", msg);
			map.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		list.add(map);
		return list;
	}

	/**
	 * 防止可能存在的JSONNull
	 * 
	 * @param jo
	 * @param name
	 * @return json对象
	 * @throws JSONException
	 */
	public static JSONObject getObject(JSONObject jo, String name) throws JSONException {
		// Returns null when jo is null or the key is missing or JSON null, and logs the key under
		// the tag "jsonNull". A present value that is not an object still throws JSONException
		// from getJSONObject.
		JSONObject jsonObject = null;
		if (jo == null || jo.isNull(name)) {
			jsonObject = null;
			Log.i("jsonNull", name);
		} else {
			jsonObject = jo.getJSONObject(name);
		}
		return jsonObject;
	}

	/**
	 * 防止可能存在的JSONNull
	 * 
	 * @param jo
	 * @param name
	 * @return String
	 * @throws JSONException
	 */
	public static String getString(JSONObject jo, String name) throws JSONException {
		// Starts from "" and keeps it when jo is null or the key is missing or JSON null. For
		// example, {"msg":null} gives "" and logs "msg" under "jsonNull". Callers therefore cannot
		// tell a missing key from an empty string.
		String string = "";
		if (jo == null || jo.isNull(name)) {
			string = "";
			Log.i("jsonNull", name);
		} else {
			string = jo.getString(name);
		}
		return string;
	}

	/**
	 * 防止可能存在的JSONNull
	 * 
	 * @param jo
	 * @param name
	 * @return int
	 * @throws JSONException
	 */
	public static int getInt(JSONObject jo, String name) throws JSONException {
		// Returns 0 when jo is null or the key is missing or JSON null, so a real 0 and a missing
		// value look the same. A value getInt cannot turn into a number still throws
		// JSONException.
		int i = 0;
		if (jo == null || jo.isNull(name)) {
			i = 0;
			Log.i("jsonNull", name);
		} else {
			i = jo.getInt(name);
		}
		return i;
	}

	/**
	 * 防止可能存在的JSONNull
	 * 
	 * @param jo
	 * @param name
	 * @return double
	 * @throws JSONException
	 */
	public static double getDouble(JSONObject jo, String name) throws JSONException {
		// Same rule as getInt with 0 as the default: null jo or a missing or null key gives 0 and
		// logs the key, and a value that cannot be read as a number throws.
		double d = 0;
		if (jo == null || jo.isNull(name)) {
			d = 0;
			Log.i("jsonNull", name);
		} else {
			d = jo.getDouble(name);
		}
		return d;
	}

	public static JSONArray getArray(JSONObject jo, String name) throws JSONException {
		// Returns an empty array when jo is null or the key is missing or JSON null, so a reply
		// without the key parses as one with no entries. Absent keys are logged under
		// "jsonArrayNull".
		JSONArray jsonArray = null;
		if (jo == null || jo.isNull(name)) {
			jsonArray = new JSONArray();
			Log.i("jsonArrayNull", name);
		} else {
			jsonArray = jo.getJSONArray(name);
		}
		return jsonArray;
	}

	/**
	 * Reads the fixed keys image1 to image9 from one image object; any missing key maps to "". All
	 * puts happen after all nine reads, so if a read throws, the caught exception leaves an empty
	 * map rather than a partly filled one.
	 */
	public static Map<String, Object> getImagelist(JSONObject object) {
		Map<String, Object> imagemap = new HashMap<String, Object>();
		try {
			String image1 = getString(object, "image1");
			String image2 = getString(object, "image2");
			String image3 = getString(object, "image3");
			String image4 = getString(object, "image4");
			String image5 = getString(object, "image5");
			String image6 = getString(object, "image6");
			String image7 = getString(object, "image7");
			String image8 = getString(object, "image8");
			String image9 = getString(object, "image9");

			imagemap.put("image1", image1);
			imagemap.put("image2", image2);
			imagemap.put("image3", image3);
			imagemap.put("image4", image4);
			imagemap.put("image5", image5);
			imagemap.put("image6", image6);
			imagemap.put("image7", image7);
			imagemap.put("image8", image8);
			imagemap.put("image9", image9);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return imagemap;
	}

	public static ReceiveCoupons jsonToReceiveCoupons(String str) throws JSONException {
		// Same Gson route as jsonToUserInfo, with ReceiveCoupons as the target bean.
		Gson gson = new Gson();
		Type type = new TypeToken<ReceiveCoupons>() {
		}.getType();
		ReceiveCoupons receiveCoupons = gson.fromJson(str, type);
		return receiveCoupons;
	}

	public static CouponsInfo jsonToCouponsInfo(String str) throws JSONException {
		// Same Gson route, with CouponsInfo as the target bean.
		Gson gson = new Gson();
		Type type = new TypeToken<CouponsInfo>() {
		}.getType();
		CouponsInfo couponsInfo = gson.fromJson(str, type);
		return couponsInfo;
	}

	public static SaunterRegularBus jsonToSaunterRegularBus(String str) throws JSONException {
		// Same Gson route, with SaunterRegularBus as the target bean.
		Gson gson = new Gson();
		Type type = new TypeToken<SaunterRegularBus>() {
		}.getType();
		SaunterRegularBus saunterRegularBus = gson.fromJson(str, type);
		return saunterRegularBus;
	}

	public static CateGoryList jsonToCateGoryList(String str) throws JSONException {
		// Same Gson route, with CateGoryList as the target bean.
		Gson gson = new Gson();
		Type type = new TypeToken<CateGoryList>() {
		}.getType();
		CateGoryList cateGoryList = gson.fromJson(str, type);
		return cateGoryList;
	}
	
	public static CollectBean initCollect(String collectJson) throws JSONException {
		// Passes the class literal straight to Gson instead of a TypeToken, which gives the same
		// result for a non-generic bean. A null string gives null.
		Gson collectGson = new Gson();
		CollectBean collectBean = collectGson.fromJson(collectJson, CollectBean.class);
		return collectBean;
	}
	
	public static DecorationSamplesBean initDecorationSamples(String samplesJson) throws JSONException {
		// Same class-literal Gson route, into DecorationSamplesBean.
		Gson samplesGson = new Gson();
		DecorationSamplesBean decorationSamplesBean = samplesGson.fromJson(samplesJson, DecorationSamplesBean.class);
		return decorationSamplesBean;
	}
	
	public static ViewPagerImagesBean initViewpagerImages(String viewpagerIamgesJson) {
		// Same Gson route, but no checked exception is declared; malformed text surfaces only as
		// Gson's unchecked exception.
		Gson viewpagerImagesGson = new Gson();
		ViewPagerImagesBean viewpagerBean = viewpagerImagesGson.fromJson(viewpagerIamgesJson, ViewPagerImagesBean.class);
		return viewpagerBean;
	}
	/**商家信息**/
	public static ShopInfo jsonToShopInfo(String shopInfoJson) throws JSONException {
		// Same class-literal Gson route, with ShopInfo as the target bean.
		Gson shopInfoGson = new Gson();
		ShopInfo shopInfo = shopInfoGson.fromJson(shopInfoJson, ShopInfo.class);
		return shopInfo;
	}
	/**首页图片信息**/
	public static ImagesBean initIndexImages(String imagesJson) {
		// Same class-literal Gson route, with ImagesBean as the target bean.
		Gson indexImagesGson = new Gson();
		ImagesBean imagesBean = indexImagesGson.fromJson(imagesJson, ImagesBean.class);
		return imagesBean;
	}
	
	/**我的企业请求**/
	public static EnterpriseBean initEnterrPrise(String enterpriseJson) {
		// Same class-literal Gson route, with EnterpriseBean as the target bean.
		Gson enterpriseGson = new Gson();
		EnterpriseBean enterpriseBean = enterpriseGson.fromJson(enterpriseJson, EnterpriseBean.class);
		return enterpriseBean;
	}
	
	
	/**公交查询**/
	public static BusQueryBean initBusQuery(String json) {
		// Same class-literal Gson route, with BusQueryBean as the target bean.
		Gson busGson = new Gson();
		BusQueryBean busBean = busGson.fromJson(json, BusQueryBean.class);
		return busBean;
	}
	/**商家详细信息**/
	public static ShopInfomation initShopInfo(String json) {
		// Parses into ShopInfomation, a different class from the ShopInfo that jsonToShopInfo
		// produces.
		Gson shopGson = new Gson();
		ShopInfomation shopBean = shopGson.fromJson(json, ShopInfomation.class);
		return shopBean;
	}
	/**店铺广告**/
	public static StoreViewPagerBean initStoreViewPager(String viewPagerImagesJson) {
		// Same class-literal Gson route, with StoreViewPagerBean as the target bean.
		Gson storeViewPagerGson = new Gson();
		StoreViewPagerBean viewPagerBean = storeViewPagerGson.fromJson(viewPagerImagesJson, StoreViewPagerBean.class);
		return viewPagerBean;
	}
	
	public static MasterclassViewpagerBean initMasterclassViewpager(String viewPagerImagesJson) {
		// Same class-literal Gson route, with MasterclassViewpagerBean as the target bean.
		Gson masterclassViewpagerGson = new Gson();
		MasterclassViewpagerBean viewpagerBean = masterclassViewpagerGson.fromJson(viewPagerImagesJson, MasterclassViewpagerBean.class);
		return viewpagerBean;
	}

	public static ExerciseList initClassifySearch(String searchJson) {
		// Reads into the same ExerciseList class as jsonToExerciseList, but does not declare
		// JSONException.
		Gson searchGson = new Gson();
		ExerciseList exer = searchGson.fromJson(searchJson, ExerciseList.class);
		return exer;
	}

	public static ExerciseLists initClassifySearchs(String searchJson) {
		// Reads into the same ExerciseLists class as jsonToExerciseLists, but does not declare
		// JSONException.
		Gson searchGson = new Gson();
		ExerciseLists exer = searchGson.fromJson(searchJson, ExerciseLists.class);
		return exer;
	}
	
	/**
	 * 
	 * 支付中创建订单
	 */
	public static OrderBean initOrderJson(String orderJson){
		// Same class-literal Gson route, with OrderBean as the target bean.
		Gson orderGson = new Gson();
		OrderBean orderBean = orderGson.fromJson(orderJson, OrderBean.class);
		return orderBean;
	}
	
	/**
	 * 
	 * 更新版本信息
	 */
	public static UpdateBean initUpdateJson(String updateJson){
		// Same class-literal Gson route, with UpdateBean as the target bean.
		Gson updateGson = new Gson();
		UpdateBean updateBean = updateGson.fromJson(updateJson, UpdateBean.class);
		return updateBean;
	}
	
	/**
	 * 
	 * 登陆信息
	 */
	public static UserBean initUserJson(String userJson){
		// Same class-literal Gson route, with UserBean as the target bean.
		Gson userGson = new Gson();
		UserBean userBean = userGson.fromJson(userJson, UserBean.class);
		return userBean;
	}
	
	
	/**
	 * 
	 * 验证码信息
	 */
	public static CheckCodeBean initCheckCodeJson(String checkCodeJson){
		// Same class-literal Gson route, with CheckCodeBean as the target bean.
		Gson checkCodeGson = new Gson();
		CheckCodeBean checkCodeBean = checkCodeGson.fromJson(checkCodeJson, CheckCodeBean.class);
		return checkCodeBean;
	}
	//获取店铺横向轮播图
	public static List<Map<String, Object>> jsonToString(String Json) {
		// Collects only "imageUrl" from each element of "data". The entries are stored under the
		// key "data", not "datalist", so callers of this method must read that key.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> datalist = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		Map<String, Object> datamap = new HashMap<String, Object>();
		try {
			JSONObject object = new JSONObject(Json);
			String status = getString(object, "status");
			String msg = getString(object, "msg");
			JSONArray data = getArray(object, "data");
			for (int i = 0; i < data.length(); i++) {
				// A new map is made on each pass. Reusing the one made before the loop would put
				// the same map in every slot, and all slots would show the last imageUrl.
				datamap = new HashMap<String, Object>();
				JSONObject jsonObject = (JSONObject) data.get(i);
				String imageUrl = getString(jsonObject, "imageUrl");
				datamap.put("imageUrl", imageUrl);
				datalist.add(datamap);

			}
			// For a reply with two image entries, "data" holds two maps, each with a single
			// "imageUrl" key.
			map.put("data", datalist);
			map.put("status", status);
			map.put("msg", msg);
			list.add(map);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

	// 获取收藏的图片
	public static List<Map<String, Object>> jsonTogetUserPictures_app(String Json) {
		// Same walk as jsonToString, but the entries are stored under "datalist". A parse failure
		// gives an empty list.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> datalist = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		Map<String, Object> datamap = new HashMap<String, Object>();
		try {
			JSONObject object = new JSONObject(Json);
			String status = getString(object, "status");
			String msg = getString(object, "msg");
			JSONArray data = getArray(object, "data");
			for (int i = 0; i < data.length(); i++) {
				// A fresh map on each pass keeps each entry's imageUrl separate, as in
				// jsonToString.
				datamap = new HashMap<String, Object>();
				JSONObject jsonObject = (JSONObject) data.get(i);
				String imageUrl = getString(jsonObject, "imageUrl");
				datamap.put("imageUrl", imageUrl);
				datalist.add(datamap);

			}

			map.put("datalist", datalist);
			map.put("status", status);
			map.put("msg", msg);
			list.add(map);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;

	}

	// 修改密码
	public static List<Map<String, Object>> json_modify_password_app(String Json) {
		// Returns a single map with only "status" and "msg", or an empty list if the reply cannot
		// be parsed.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject object = new JSONObject(Json);
			String status = getString(object, "status");
			String msg = getString(object, "msg");
			getString(object, "data");
			map.put("status", status);
			map.put("msg", msg);
			list.add(map);
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
