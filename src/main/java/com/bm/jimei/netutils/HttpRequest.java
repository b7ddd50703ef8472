/*
 * Builds the request parameters for each app endpoint and hands them to HttpTools.post, with one
 * static method per request. Each method fills a fresh LinkedHashMap, so keys reach HttpTools.post
 * in the order they were put. It then passes a relative .do path, the caller's id_url, the Context
 * and, in most overloads, an AjaxCallBack. Many methods take a boolean (isParams or isparames)
 * that decides whether the optional keys are added, so with false the map is empty or keeps only
 * the keys both branches share. Every method but cameraUpload stores its map in the shared static
 * params field before posting, and none returns a value.
 */
package com.bm.jimei.netutils;

import android.content.Context;

import com.android.pc.ioc.internet.AjaxCallBack;
import com.bm.jimei.activity.MyApliction;
import com.bm.jimei.tools.HttpTools;

import java.util.LinkedHashMap;

public class HttpRequest {
	private HttpRequest request = new HttpRequest();
	/**
	 * Shared by every method except cameraUpload: each call replaces it with a new map at the
	 * start and fills that map before posting, so keys from an earlier request never carry into
	 * the next one. Because the field is static, all callers write the same reference.
	 */
	private static LinkedHashMap<String, String> params;

	/**
	 * 登陆请求
	 */
	public static void login(int id_url, Context context, String userName,
			String pass, AjaxCallBack callBack) {
		// Only the user name is printed to standard output; the password goes only into the map.
		System.out.println("userName = " + userName);
		params = new LinkedHashMap<String, String>();
		params.put("userName", userName);
		params.put("userPwd", pass);
		HttpTools.post("users/logo_app.do", params, id_url, context, callBack);
	}

	/**
	 * 联合登陆
	 */
	public static void unionLogin(int id_url, Context context, String userName,
			String pass, String logo_type, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		params.put("userName", userName);
		params.put("userPwd", pass);
		// login and this method post to the same users/logo_app.do path; this one differs only by
		// logo_type, put after the two credential keys.
		params.put("logo_type", logo_type);
		HttpTools.post("users/logo_app.do", params, id_url, context, callBack);
	}

	/**
	 * 获取我的订单
	 */
	public static void oreder_getOrdersToProducts_App(String userId,
			String order_type, int id_url, Context context, boolean isparames,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// With isparames false the map stays empty and orders/getOrdersToProducts_app.do is posted
		// with no parameters; with true, user_id and then order_type are sent.
		if (isparames) {// 参数不为空
			params.put("user_id", userId);
			params.put("order_type", order_type);
		}
		HttpTools.post("orders/getOrdersToProducts_app.do", params, id_url,
				context, callBack);
	}

	/**
	 * 修改密码
	 */
	public static void user_updatePassWord_app(String userId,
			String newuserPwd, int id_url, Context context,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// This overload sends userId and newuserPwd only; the three-string overload further down
		// also sends the old password as userPwd between them.
		params.put("userId", userId);
		params.put("newuserPwd", newuserPwd);
		HttpTools.post("users/updatePassWord_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 获取优惠券
	 */
	public static void coupon_getUserToCoupon(String userName, int id_url,
			Context context) {
		params = new LinkedHashMap<String, String>();
		params.put("userName", userName);
		// No callback is given here, so the four-argument HttpTools.post is called; the overload
		// of the same name that takes an AjaxCallBack posts the same map to the same path.
		HttpTools.post("coupon/getUserToCoupon_app.do", params, id_url, context);
	}

	/**
	 * 关于我们
	 */
	public static void about_info_app(String about_type, int id_url,
			Context context, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		params.put("about_type", about_type);
		HttpTools.post("about/info_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 获取验证码
	 */
	public static void getCheckCode(String phoneNum, String sendType,
			int id_url, Context context, AjaxCallBack call) {
		params = new LinkedHashMap<String, String>();
		params.put("phoneNum", phoneNum);
		params.put("sendType", sendType);
		// Both keys are put unconditionally, so a null phoneNum or sendType still reaches
		// HttpTools.post as a null value, which LinkedHashMap accepts.
		HttpTools.post("users/SendSMS_app.do", params, id_url, context, call);
	}

	/**
	 * 全景导航
	 */
	public static void shop_navi(String buildId, String province, String city,
			String shopName, int id_url, Context context, boolean isparames,
			AjaxCallBack call) {
		params = new LinkedHashMap<String, String>();
		// At most one key, id taken from buildId, is sent, and only when isparames is true;
		// queryShopInfo uses the same shop/info_app.do path with the same single key.
		if (isparames) {
			params.put("id", buildId);
		}
		HttpTools.post("shop/info_app.do", params, id_url, context, call);
	}

	/**
	 * 注册
	 */
	public static void register(String user_name, String pass_word, int id_url,
			Context context, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// The first argument is sent under the key phoneNum, not userName as in login.
		params.put("phoneNum", user_name);
		params.put("userPwd", pass_word);
		HttpTools.post("users/eegistration_app.do", params, id_url, context, callBack);
	}

	/**
	 * 首页——企业形象展示
	 */
	public static void enterprise(int id_url, Context context,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Both keys are put on every call with empty values, so the map always has two entries;
		// enterpriseDisplay posts to the same path with enterprise_type or with nothing.
		params.put("id", "");
		params.put("type", "");
		HttpTools.post("enterprise/info_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 按品牌推荐
	 */
	public static void brand(String id, String shop_id, String brandName,
			String manageType, String status, int id_url, Context context,
			boolean isparames, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Only id is ever put, and only when isparames is true; with false, brand/info_app.do is
		// posted with an empty map. decorationCompany posts to the same path with brandHome
		// instead.
		if (isparames) {
			params.put("id", id);
		}// 判参

		HttpTools
				.post("brand/info_app.do", params, id_url, context, callBack);
	}

	/**
	 * 打折力度细则
	 */
	public static void actionDetail(String id, String name,
			String address, String rule_name, int id_url, Context context,
			boolean isparames, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// With isparames true, id and then rule_name are sent in that order; with false the map is
		// empty.
		if (isparames) {
			params.put("id", id);
			params.put("rule_name", rule_name);
		}
		HttpTools.post("activity/info_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 最新优惠
	 */
	public static void latestDiscount(int id_url, Context context,
			boolean isparames, AjaxCallBack callBack) {
		// The map is posted empty, so activity/getXPTJActivity_app.do receives no parameters from
		// this method.
		params = new LinkedHashMap<String, String>();
		HttpTools.post("activity/getXPTJActivity_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 各主题活动的细则
	 */
	public static void rulesActionDetail(int id_url, Context context,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// As in enterprise, both keys are put with empty values on every call.
		params.put("id", "");
		params.put("rule_type", "");
		HttpTools.post("activity/getRuleToActivity_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 精品推荐
	 */
	public static void prod(String id, String proName, String shop_id,
			String brand_id, String status, String masterClass, int id_url,
			Context context, boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// masterClass is sent in both branches; with isParams true the five other keys come first,
		// giving the order id, proName, shop_id, brand_id, status, masterClass. For example,
		// isParams false with masterClass "3" posts only masterClass=3.
		if (isParams) {
			params.put("id", id);
			params.put("proName", proName);
			params.put("shop_id", shop_id);
			params.put("brand_id", brand_id);
			params.put("status", status);
			params.put("masterClass", masterClass);
		} else {
			params.put("masterClass", masterClass);
		}
		HttpTools.post("products/info_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 首页精品推荐单品分类
	 */
	public static void prodClassify(String id, String proName, String shop_id,
			String brand_id, String status, String masterClass, String secondClass,
			int id_url, Context context, boolean isParams,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Both branches send masterClass and secondClass; isParams true only adds shop_id ahead of
		// them. shopProdList and shopTypeProdList build the identical map and post to the same
		// products/info_app.do path.
		if (isParams) {
			params.put("shop_id", shop_id);
			params.put("masterClass", masterClass);
			params.put("secondClass", secondClass);
		} else {
			params.put("masterClass", masterClass);
			params.put("secondClass", secondClass);
		}
		HttpTools.post("products/info_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 品牌推荐品牌的商品
	 */
	public static void brandProd(String id, String brandId, String shopId,
			String prodType, String orderNum, int id_url, Context context,
			boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		if (isParams) {// 防止参数为空
			params.put("id", id);
		}
		HttpTools.post("brand/brand_getProducts_app.do", params, id_url, context, callBack);
	}

	/**
	 * 品牌推荐中品牌定位
	 */
	public static void brandShopLocation(String id, String brandId,
			String shopId, String prodType, String orderNum, int id_url,
			Context context, boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		if (isParams) {// 防止参数为空
			params.put("id", id);
		}
		HttpTools.post("brand/getBrandToShop_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 店铺商品（店铺——商品——》3级以下品类导购）
	 */
	public static void shopProdList(String id, String prodName, String shop_id,
			String brand_id, String status, String masterClass, String secondClass,
			int id_url, Context context, boolean isParams,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Same map as prodClassify: shop_id is added first only when isParams is true.
		if (isParams) {
			params.put("shop_id", shop_id);
			params.put("masterClass", masterClass);
			params.put("secondClass", secondClass);
		} else {
			params.put("masterClass", masterClass);
			params.put("secondClass", secondClass);
		}
		HttpTools.post("products/info_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 全部商品按人气排序
	 */
	public static void prodSortByPopularity(String sortId, String id,
			String proName, String shop_id, String brand_id, String status,
			String masterClass, String secondClass, int id_url, Context context,
			boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// sortId, masterClass and secondClass are sent either way, and isParams true inserts
		// shop_id right after sortId. For example, sortId "1", shop_id "8" and isParams true give
		// sortId=1, shop_id=8, masterClass, secondClass in that order.
		if (isParams) {
			params.put("sortId", sortId);
			params.put("shop_id", shop_id);// 商家id
			params.put("masterClass", masterClass);// 产品分类ID
			params.put("secondClass", secondClass);
		} else {
			params.put("sortId", sortId);
			params.put("masterClass", masterClass);
			params.put("secondClass", secondClass);
		}
		HttpTools.post("products/getProductsPopularitySort_app.do", params, id_url,
				context, callBack);
	}

	/**
	 * 全部商品按销售量排序
	 */
	public static void prodSortBySaleNum(String sortId, String id,
			String proName, String shop_id, String brand_id, String status,
			String masterClass, String secondClass, int id_url, Context context,
			boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Same map as prodSortByPopularity; only the sales sort path differs.
		if (isParams) {
			params.put("sortId", sortId);
			params.put("shop_id", shop_id);// 商家id
			params.put("masterClass", masterClass);// 产品分类ID
			params.put("secondClass", secondClass);
		} else {
			params.put("sortId", sortId);
			params.put("masterClass", masterClass);
			params.put("secondClass", secondClass);
		}
		HttpTools.post("products/getProductsSalesSort_app.do", params, id_url,
				context, callBack);
	}

	/**
	 * 全部商品按价格排序
	 */
	public static void prodSortByPrice(String sortId, String id,
			String proName, String shop_id, String brand_id, String status,
			String masterClass, String secondClass, int id_url, Context context,
			boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Same map as prodSortByPopularity; only the price sort path differs.
		if (isParams) {
			params.put("sortId", sortId);
			params.put("shop_id", shop_id);// 商家id
			params.put("masterClass", masterClass);// 产品分类ID
			params.put("secondClass", secondClass);
		} else {
			params.put("sortId", sortId);
			params.put("masterClass", masterClass);
			params.put("secondClass", secondClass);
		}
		HttpTools.post("products/getProductsPriceSort_app.do", params, id_url,
				context, callBack);
	}

	/**
	 * 根据活动ID来定位
	 */
	public static void queryBusByActionId(String actionId, int id_url,
			Context context, boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// actionId is sent under the key acticityid, spelled as here; with isParams false the map
		// is empty.
		if (isParams) {
			params.put("acticityid", actionId);
		}
		HttpTools.post("activity/getZXYHActicityToRegularBus_app.do", params, id_url,
				context, callBack);
	}

	/**
	 * 新品推荐切换
	 */
	public static void newProdRec(String type, String orderNum, int id_url,
			Context context, boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// type is sent as sortId and orderNum as sort_type, so the argument names do not match the
		// keys they fill.
		if (isParams) {
			params.put("sortId", type);
			params.put("sort_type", orderNum);
		}
		HttpTools.post("activity/getXPTJPopularitySort_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 商品类别下面的商品展示
	 */
	public static void shopTypeProdList(String id, String prodName,
			String shop_id, String brand_id, String status, String masterClass,
			String secondClass, int id_url, Context context, boolean isParams,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Builds the same map as prodClassify and shopProdList, for the same path.
		if (isParams) {
			params.put("shop_id", shop_id);
			params.put("masterClass", masterClass);
			params.put("secondClass", secondClass);
		} else {
			params.put("masterClass", masterClass);
			params.put("secondClass", secondClass);
		}
		HttpTools.post("products/info_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 搜索商品（首页、店铺）
	 */
	public static void searchProd(String name, String shopId, String brandName,
			String type, String prodId, int id_url, Context context,
			boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// prodId is sent under searchType, not under a product key, and shopId under shop_id.
		// searchWholeProd builds the same map without shop_id for the same path.
		if (isParams) {
			params.put("proName", name);
			params.put("shop_id", shopId);
			params.put("searchType", prodId);// searchTypeValue
		}
		HttpTools.post("products/SearchProducts_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 搜索商品（品牌）
	 */
	public static void searchWholeProd(String name, String shopId,
			String brandName, String type, String prodId, int id_url,
			Context context, boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Unlike searchProd, shop_id is never put, so only proName and searchType reach
		// products/SearchProducts_app.do.
		if (isParams) {
			params.put("proName", name);
			params.put("searchType", prodId);// searchTypeValue
		}
		HttpTools.post("products/SearchProducts_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 搜索品牌
	 */
	public static void searchBrand(String brandName, int id_url,
			Context context, boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// With isParams false, products/SearchBrandToProducts_app.do is posted with an empty map.
		if (isParams) {
			params.put("brandName", brandName);
		}
		HttpTools.post("products/SearchBrandToProducts_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 收藏商品
	 */
	public static void collectProd(String type, String prodId, String userId,
			int id_url, Context context, boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// The three keys go in the order collect_type, product_id, user_id;
		// collect_CollectToProducts_app sends the same keys to a different path.
		if (isParams) {
			params.put("collect_type", type);// 判断收藏的是否有商品、优惠卷
			params.put("product_id", prodId);// 商品id
			params.put("user_id", userId);// 用户id
		}
		HttpTools.post("collect/save_app.do", params, id_url, context, callBack);
	}

	/**
	 * 取消收藏
	 */
	public static void cancelCollectProd(String type, String userId,
			String prodId, int id_url, Context context, boolean isParams,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// The arguments arrive here as type, userId, prodId, while collectProd takes type, prodId,
		// userId, so callers switching between the two must reorder them; the keys themselves
		// match.
		if (isParams) {
			params.put("collect_type", type);
			params.put("user_id", userId);
			params.put("product_id", prodId);
		}
		HttpTools.post("collect/cancelCollect_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 保存用户名字和邮箱
	 */
	public static void saveUserNameAndEmail(String userId, String userName,
			String email, int id_url, Context context, boolean isParams,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// userName is sent as nickName and email as mail; with isParams false nothing is sent.
		if (isParams) {
			params.put("userId", userId);
			params.put("nickName", userName);
			params.put("mail", email);
		}
		HttpTools.post("users/savePhoneAndMail_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 保存订单
	 */
	public static void saveOrder(String userId, String productsId,
			String productsNum, String productsColor, String productsType, int id_url,
			Context context, boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// The caller supplies userId here, whereas both CateGoryOrders overloads post to the same
		// orders/saveOrder_app.do path with userId read from MyApliction.userid.
		if (isParams) {
			params.put("userId", userId);
			params.put("productsId", productsId);
			params.put("productsNum", productsNum);
			params.put("productsColor", productsColor);
			params.put("productsType", productsType);
		}
		HttpTools.post("orders/saveOrder_app.do", params, id_url, context, callBack);
	}

	/**
	 * 商家平面图
	 */
	public static void indoorPlan(String buildId, String shopId,
			String shopName, String buildName, int id_url, Context context,
			boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Only shopId is sent, under the lowercase key shopid.
		if (isParams) {
			params.put("shopid", shopId);
		}
		HttpTools.post("floors/getBuildingToFloors_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 首页——设计公司
	 */
	public static void decorationCompany(String id, String brandId,
			String shopId, String prodType, String orderNum, String brandLog,
			int id_url, Context context, boolean isParams,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// brandLog is sent under brandHome, to the same brand/info_app.do path that brand uses
		// with id.
		if (isParams) {
			params.put("brandHome", brandLog);
		}
		HttpTools.post("brand/info_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 首页——设计公司样板
	 */
	public static void decorationSamples(String prodID, String brandId,
			int id_url, Context context, boolean isParams,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Sends brandid; decorationDetailSamples posts to the same gettJZSJproducts_app.do path
		// with productid instead, so the two requests differ only by key.
		if (isParams) {
			params.put("brandid", brandId);
		}
		HttpTools.post("brand/gettJZSJproducts_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 首页——设计公司样板(图片轮播)
	 */
	public static void viewpagerImage(int id_url, Context context,
			boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// The map is always posted empty.
		HttpTools.post("brand/getJZSJyl_app.do", params, id_url, context, callBack);
	}

	/**
	 * 首页——设计公司样板详情
	 */
	public static void decorationDetailSamples(String prodID, String brandId,
			int id_url, Context context, boolean isParams,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		if (isParams) {
			params.put("productid", prodID);
		}
		HttpTools.post("brand/gettJZSJproducts_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 首页——根据图片类型获取图片
	 */
	public static void getImageUrl(String imageURL, String imageTyple,
			int id_url, Context context, boolean isParams,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// With isParams true the map holds a single key; selectImgUrl_app posts to the same
		// images/selectImgUrl_app.do path with an id put before it.
		if (isParams) {
			// The key is spelled inage_type, the same as in selectImgUrl_app. Keep the two in step.
			params.put("inage_type", imageTyple);
		}
		HttpTools.post("images/selectImgUrl_app.do", params, id_url, context, callBack);
	}

	/**
	 * 首页——企业信息展示
	 */
	public static void enterpriseDisplay(String type, String prodType,
			int id_url, Context context, boolean isParams,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		if (isParams) {
			// prodType, not type, is sent under enterprise_type.
			params.put("enterprise_type", prodType);
		}
		HttpTools.post("enterprise/info_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 定位
	 */
	public static void queryShopInfo(String id, String name, String longitude,
			String latitude, int id_url, Context context, boolean isParams,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Shares shop/info_app.do and the single id key with shop_navi.
		if (isParams) {
			params.put("id", id);
		}
		HttpTools.post("shop/info_app.do", params, id_url, context, callBack);
	}

	/**
	 * 根据商家id获取商家图片
	 */
	public static void queryImagesByShopId(String id, String masterClass,
			int id_url, Context context, boolean isParams,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		if (isParams) {
			params.put("id", id);
		}
		HttpTools.post("shop/getShopToShopImages_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 根据商家id和商品三级分类获取商品二级分类
	 */
	public static void queryImagesByShopIdAndMasterClass(String id,
			String proName, String shop_id, String brand_id, String status,
			String masterClass, String secondClass, int id_url, Context context,
			boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		if (isParams) {
			// Sends shop_id and then masterClass, two keys instead of the three that the product
			// list methods use.
			params.put("shop_id", shop_id);
			params.put("masterClass", masterClass);
		}
		HttpTools.post("products/getShopToProductsImages_app.do", params, id_url,
				context, callBack);
	}

	/**
	 * 根据商品名称、品类来查询商品
	 */
	public static void searchProdByMasterClassAndSecondClassAndProdName(
			String name, String shopId, String brandName, String goodsClass1,
			String goodsClass2, String type, String prodId, int id_url,
			Context context, boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		if (isParams) {
			// goodsClass1 and goodsClass2 become masterClass and secondClass, and prodId is sent
			// as searchType, all to products/SearchProducts_app.do.
			params.put("proName", name);
			params.put("masterClass", goodsClass1);
			params.put("secondClass", goodsClass2);
			params.put("searchType", prodId);
		}
		HttpTools.post("products/SearchProducts_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 拍照上传
	 */
	public static void cameraUpload(String userId, String file, int id_url,
			Context context, AjaxCallBack callBack) {
		// A local map shadows the static params field, so this method leaves the shared field
		// untouched; the file argument is sent as a plain string value under the key file.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("userId", userId);
		params.put("file", file);
		HttpTools.post("collect/uploadPictures_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 根据用户id来获取用户信息
	 */
	public static void queryUserByUerId(String userId, int id_url,
			Context context, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// userId is sent under the key id.
		params.put("id", userId);
		HttpTools.post("users/getUserIdToUser_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 意见反馈
	 */
	public static void addFeedback(String userId, String content, int id_url,
			Context context) {
		params = new LinkedHashMap<String, String>();
		// Calls the four-argument HttpTools.post with no AjaxCallBack; the overload that takes a
		// callback builds a map with the same two keys.
		params.put("userId", userId);
		params.put("content", content);
		HttpTools.post("feedback/addFeedback_app.do", params, id_url, context);
	}

	/**
	 * 获取我的订单信息
	 */
	public static void oreder_Info_App(String order_type, int id_url,
			Context context, boolean isparames, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Sends orders_type, while oreder_getOrdersToProducts_App posts to the same path with
		// user_id and order_type.
		if (isparames) {// 参数不为空
			params.put("orders_type", order_type);
		}
		HttpTools.post("orders/getOrdersToProducts_app.do", params, id_url,
				context, callBack);
	}

	/**
	 * 获取优惠券接口
	 */
	public static void coupon_getUserToCoupon(String userName, int id_url,
			Context context, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Same map and path as the callback-less overload above, but the callback is passed on to
		// HttpTools.post.
		params.put("userName", userName);
		HttpTools.post("coupon/getUserToCoupon_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 测试Url
	 */
	public static void exerciseDeail(int id_url, Context context, String type,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Always sends id with the fixed value 1, whatever is passed as type.
		params.put("id", "1");
		HttpTools.post("products/info_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * Sends collect_type, product_id and user_id, in that order and only when isparames is true,
	 * to collect/getCollectToProducts_app.do; the keys and argument order match collectProd, and
	 * only the path differs.
	 */
	public static void collect_CollectToProducts_app(String collect_type,
			String product_id, String user_id, int id_url, Context context,
			boolean isparames, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		if (isparames) {
			params.put("collect_type", collect_type);// 判断收藏的是否有商品、优惠卷
			params.put("product_id", product_id);// 商品id
			params.put("user_id", user_id);// 用户id
		}
		HttpTools.post("collect/getCollectToProducts_app.do", params, id_url,
				context, callBack);
	}

	/**
	 * 限时秒杀
	 */
	public static void exerciseSeckillList(int id_url, Context context,
			String rule_name, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// rule_name is put unconditionally, so a null value still reaches HttpTools.post.
		params.put("rule_name", rule_name);
		HttpTools.post("rule/getRuleRToProducts_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 商场优惠券
	 */
	public static void exerciseCouponsList(int id_url, Context context,
			String coupon_type, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		params.put("coupon_type", coupon_type);
		// The user id is read from the static MyApliction.userid when the call runs, not passed
		// in, so the request carries whatever that field holds at that moment.
		params.put("userId", MyApliction.userid);
		HttpTools.post("coupon/info_app.do", params, id_url,
				context, callBack);

	}

	/**
	 * 领取
	 */
	public static void exerciseReceivedCoupons(int id_url, Context context,
			String coupId, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// As in exerciseCouponsList, userId comes from MyApliction.userid and is put before
		// couponId.
		params.put("userId", MyApliction.userid);// 用户id
		params.put("couponId", coupId);// 优惠券id
		HttpTools.post("activity_product/CollectCoupons_app.do", params, id_url, context,
				callBack);

	}

	/**
	 * 类别详情请求
	 */
	public static void CateGroyDeail(int id_url, Context context, String id,
			String masterClass, String secondClass, String userId,
			boolean isParams, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// True sends id, masterClass, secondClass and userId in that order; false sends only the
		// two class keys, leaving out id and userId.
		if (isParams) {// 参数不为零
			params.put("id", id);
			params.put("masterClass", masterClass);
			params.put("secondClass", secondClass);
			params.put("userId", userId);
		} else {
			params.put("masterClass", masterClass);
			params.put("secondClass", secondClass);
		}
		HttpTools.post("products/info_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 获取一级品类和二级品类
	 * 
	 */
	public static void CateGroyWare(int id_url, Context context, String id,
			String shopid, String description, String names,
			AjaxCallBack callBack) {
		// All four keys are put unconditionally; this method has no flag to leave any of them out.
		params = new LinkedHashMap<String, String>();
		params.put("id", id);
		params.put("shopid", shopid);
		params.put("description", description);
		params.put("names", names);
		HttpTools.post("building/info_app.do", params, id_url, context, callBack);
	}

	/**
	 * 获取巡游专车和房婉专车
	 */
	public static void saunterRegularBus(int id_url, Context context, String id,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		params.put("id", id);
		HttpTools.post("shop/getShopToRegularBus_app.do", params, id_url,
				context, callBack);
	}

	/**
	 * 获取父级分类
	 * 
	 */
	public static void CateGory_(int id_url, Context context, String content,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Same map and path as the callback-less CateGory_ further down; this one passes callBack
		// on.
		params.put("content", content);
		HttpTools.post("statics/getParentToContent_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 搜素商品
	 * 
	 */
	public static void searchProd(String proName, String shop_id,
			String brand_id, String rule_type, String searchType, int id_url,
			Context context, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Each optional key is skipped only when its value equals the empty string; a null
		// argument is not equal to "" and is put as a null value. For example, proName "sofa",
		// shop_id "", brand_id "7" and rule_type "" give proName=sofa, brand_id=7, then
		// searchType.
		if (!"".equals(proName)) {
			params.put("proName", proName);
		}
		if (!"".equals(shop_id)) {
			params.put("shop_id", shop_id);
		}
		if (!"".equals(brand_id)) {
			params.put("brand_id", brand_id);
		}
		if (!"".equals(rule_type)) {
			params.put("rule_type", rule_type);
		}
		// searchType is put on every call, whatever its value, and always ends up last in the map.
		params.put("searchType", searchType);
		HttpTools.post("products/SearchProducts_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 类别排序
	 * 
	 */
	public static void CateGorySort(int id_url, Context context,
			String masterClass, String secondClass, int sortId, String sortStr,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		params.put("masterClass", masterClass);
		params.put("secondClass", secondClass);
		// Appending "" turns the int into its decimal text, so sortId 2 is sent as "2".
		params.put("sortId", sortId + "");
		String url = "";
		// sortStr picks the endpoint: pop, sales and price map to the popularity, sales and price
		// sort paths used by the prodSortBy methods. Any other value, null included, leaves url as
		// the empty string, which is still posted.
		if ("pop".equals(sortStr)) {
			url = "products/getProductsPopularitySort_app.do";
		} else if ("sales".equals(sortStr)) {
			url = "products/getProductsSalesSort_app.do";
		} else if ("price".equals(sortStr)) {
			url = "products/getProductsPriceSort_app.do";
		}
		System.out.println("url = " + url);
		HttpTools.post(url, params, id_url, context, callBack);
	}

	/**
	 * 类别订单
	 * 
	 */
	public static void CateGoryOrders(int id_url, Context context,
			String productsId, String productsNum, String productsColor,
			String productsType, String contacts, String number,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// userId is read from MyApliction.userid and placed after the four product keys; contacts
		// and contact_number follow, and the callback-less overload does not send those two.
		params.put("productsId", productsId);
		params.put("productsNum", productsNum);
		params.put("productsColor", productsColor);
		params.put("productsType", productsType);
		params.put("userId", MyApliction.userid);
		params.put("contacts", contacts);// 联系人
		params.put("contact_number", number);// 联系电话
		HttpTools.post("orders/saveOrder_app.do", params, id_url, context, callBack);
	}

	/**
	 * 意见反馈
	 * 
	 */
	public static void addFeedback(String userId, String content, int id_url,
			Context context, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		params.put("userId", userId);
		params.put("content", content);
		// This second put of userId replaces the value with the same one and keeps the key in its
		// first position, so the map still holds two entries: userId, then content.
		params.put("userId", userId);
		HttpTools.post("feedback/addFeedback_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 获取代表商品类别
	 * 
	 */
	public static void CateGory_(int id_url, Context context, String content) {
		params = new LinkedHashMap<String, String>();
		params.put("content", content);
		// Uses the four-argument HttpTools.post without a callback; the map and path match the
		// overload that takes one.
		HttpTools.post("statics/getParentToContent_app.do", params, id_url, context);
	}

	/**
	 * 搜素商品
	 * 
	 */
	public static void searchProd(String proName, String shop_id,
			String brand_id, String rule_type, String searchType, int id_url,
			Context context) {
		params = new LinkedHashMap<String, String>();
		// Same empty-string filtering and key order as the searchProd overload with a callback;
		// only the HttpTools.post overload differs.
		if (!"".equals(proName)) {
			params.put("proName", proName);
		}
		if (!"".equals(shop_id)) {
			params.put("shop_id", shop_id);
		}
		if (!"".equals(brand_id)) {
			params.put("brand_id", brand_id);
		}
		if (!"".equals(rule_type)) {
			params.put("rule_type", rule_type);
		}
		params.put("searchType", searchType);
		HttpTools.post("products/SearchProducts_app.do", params, id_url, context);
	}

	/**
	 * 修改密码
	 * 
	 */
	public static void user_updatePassWord_app(String uid, String oldpwd,
			String newpwd, int id_url, Context context, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// This overload sends the old password as userPwd, between userId and newuserPwd.
		params.put("userId", uid);
		params.put("userPwd", oldpwd);
		params.put("newuserPwd", newpwd);
		HttpTools.post("users/updatePassWord_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 类别排序
	 * 
	 */
	public static void CateGorySort(int id_url, Context context,
			String firstClass, String secondClass, int type, String sortStr) {
		params = new LinkedHashMap<String, String>();
		params.put("masterClass", firstClass);// 商品品类1级
		params.put("secondClass", secondClass);// 商品品类2级
		params.put("sortId", type + "");// 升降序类别
		System.out.println("secondClass =" + secondClass);
		String url = "";

		// Same endpoint choice as the callback overload: an unmatched sortStr leaves url empty,
		// and it is still posted, here without a callback.
		if ("pop".equals(sortStr)) {
			url = "products/getProductsPopularitySort_app.do";// 按照人气
		} else if ("sales".equals(sortStr)) {
			url = "products/getProductsSalesSort_app.do";// 按照销量
		} else if ("price".equals(sortStr)) {
			url = "products/getProductsPriceSort_app.do";// 按照价格
		}
		System.out.println("url = " + url);
		HttpTools.post(url, params, id_url, context);
	}

	/**
	 * 类别订单
	 */
	public static void CateGoryOrders(int id_url, Context context,
			String productsId, String productsNum, String productsColor,
			String productsType) {
		params = new LinkedHashMap<String, String>();
		// Unlike the overload with a callback, contacts and contact_number are not sent; userId
		// again comes from MyApliction.userid and is put last.
		params.put("productsId", productsId);// 商品id
		params.put("productsNum", productsNum);// 购买数量
		params.put("productsColor", productsColor);// 颜色和网站尺寸
		params.put("productsType", productsType);// 购买类别
		params.put("userId", MyApliction.userid);// 购买用户
		HttpTools.post("orders/saveOrder_app.do", params, id_url, context);
	}

	/**
	 * 判断是否升级接口
	 */
	public static void updating_updateController_app(int id_url,
			Context context, String versionNumber, String type,
			AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Both keys are put unconditionally; versionNumber is passed on exactly as the caller
		// gives it, with no parsing or comparison here.
		params.put("versionNumber", versionNumber);
		params.put("type", type);
		HttpTools.post("updating/updateController_app.do", params, id_url, context,
				callBack);
	}

	/**
	 * 获取图片URL
	 */
	public static void selectImgUrl_app(int id_url, Context context, String imageId,
			String type, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Sends id first and then the type under inage_type, to the same path that getImageUrl
		// uses with the type alone.
		params.put("id", imageId);
		params.put("inage_type", type);
		HttpTools.post("images/selectImgUrl_app.do", params, id_url, context, callBack);
	}

	/*
	 * 获取某一用户拍照上传用户的图片
	 */
	public static void getUserPictures_app(int id_url, Context context,
			String userId, AjaxCallBack callBack) {
		params = new LinkedHashMap<String, String>();
		// Sends only userId; cameraUpload uses the same userId key when posting pictures to
		// collect/uploadPictures_app.do.
		params.put("userId", userId);
		HttpTools.post("images/getUserPictures_app.do", params, id_url, context,
				callBack);
	}
}
