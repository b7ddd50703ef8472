/*
 * Lists server locations as string constants. ImageUrl and appUrl are absolute bases. The rest are
 * relative .do paths with no scheme, host or leading slash, so each must be joined to a base that
 * ends in a slash. StoreViewPagerAdapter shows the pattern by prefixing ImageUrl to an image path
 * taken from a server reply. Several names hold the same path text, so editing one name leaves the
 * others pointing at the old path.
 */
package com.bm.jimei.finals;

/**
 * Every field is a public static final String, so its value is compiled into each class that reads
 * it; after a path changes, callers must be rebuilt before they use the new text.
 */
public class Url_Base {

	// 按价格、人气、销量排序的接口
	public static final String CateGory_Price_Sort = "products/getProductsPriceSort_app.do";
	/**
	 * Popularity variant of the three sort paths, which differ only in the word before Sort and
	 * all sit under products/.
	 */
	public static final String CateGory_Pop_Sort = "products/getProductsPopularitySort_app.do";
	/**
	 * Sales variant; its int counterpart by name is sort_by_sale (17) in JiMei_Constant_Value.
	 */
	public static final String CateGory_Sale_Sort = "products/getProductsSalesSort_app.do";

	// orders/getOrdersToProducts_app.do
	public static final String orders_getOrdersToProducts_app = "orders/getOrdersToProducts_app.do";

	// 上新推荐Fragment和热销排行的接口
	public static final String CateGory_Three = "statics/getParentToContent_app.do";

	// 分类中Decorate的点击Fragment接口
	public static final String CateGroy_Ware_Deail = "building/info_app.do";

	// 分类中Furniture的点击Fragment接口
	public static final String CateGroy_Shop_Deail = "products/info_app.do";

	// 图片地址前缀
	public static final String ImageUrl = "http://app.shop.example/";

	// 游玩最上级查询分类常规巴士跳转页面的接口
	public static final String Saunter_RegularBus = "shop/getShopToRegularBus_app.do";

	// 首页 优惠券的接口
	public static final String Exercise_Coupons = "coupon/info_app.do";

	// 首页 优惠券接受的论坛接口
	public static final String Exercise_Received_Coupons = "activity_product/CollectCoupons_app.do";

	// 首页async Exercise_ViewPager
	public static final String Exercise_ViewPager = "images/selectImgUrl_app.do";

	// 三级brand里的brand_prod
	public static final String brand_prod = "brand/brand_getProducts_app.do";
	/**
	 * Same text as Exercise_ViewPager and piture_query, so these three names give the same path
	 * until one of them is edited.
	 */
	public static final String test = "images/selectImgUrl_app.do";

	// 服务器接口地址
	public static final String appUrl = "http://app.shop.example//administration/console/";


	// 根据积分兑换到特价的队列ListView
	public static final String exercise_list = "rule/getRuleRToProducts_app.do";

	// 查询活动说明
	public static final String rule_action_detail = "activity/getRuleToActivity_app.do";

	// 查询常规巴士的管理
	public static final String query_regularbus = "activity/getZXYHActicityToRegularBus_app.do";

	// 保存订单
	public static final String save_order = "orders/saveOrder_app.do";


	//查询android 更新接口
	public static final String updating_updateController_app = "updating/updateController_app.do";

	//查询优惠券详情的接口
	public static final String coupon_getUserToCoupon_app_app = "coupon/getUserToCoupon_app.do";



	//搜索产品的url
	public static final String search_prod = "products/SearchProducts_app.do";


	//拍照获取图片数组的url
	public static final String camera_upload = "collect/uploadPictures_app.do";
	//获取图片数组的url
	public static final String piture_query = "images/selectImgUrl_app.do";
	//根据类别查询该 人的所有家居图片
	public static final String images_getUserPictures_app = "images/getUserPictures_app.do";

	// 登录
	public static final String login = "users/logo_app.do";

	//注册
	public static final String register = "users/eegistration_app.do";

	//查询品牌信息
	public static final String brand = "brand/info_app.do";

	//查询品牌作者的店家列表所有值，一个外键是mastertypeID，其实是品牌种类，另一个外键是品牌信息
	public static final String shop_navi = "shop/info_app.do";


	//查询活动详情
	public static final String activity_detail = "activity/info_id_app.do";
	// 获得最新折扣中的所有店家
	public static final String latest_discount = "activity/getXPTJActivity_app.do";

	// 获得新品推荐中的按照人气排序所有店家
	public static final String new_prod_rec = "activity/getXPTJPopularitySort_app.do";

	// 装修样板间品牌的产品
	public static final String decoration_samples = "brand/gettJZSJproducts_app.do";

	// 品牌轮换广告图片
	public static final String viewpager_images = "brand/getJZSJyl_app.do";

	//查询品牌下面的户型设计
	public static final String indoor_plan = "floors/getBuildingToFloors_app.do";

	//营业点查找
	public static final String brand_shop_location = "brand/getBrandToShop_app.do";


	//CollectToProducts  获取该用户收藏中的所有产品
	public static final String collect_getCollectToProducts_app = "collect/getCollectToProducts_app.do";



	//查询店家信息接口
	public static final String enterprise = "enterprise/info_app.do";


	//收藏产品（VIP自己添加）
	public static final String collect_prod = "collect/save_app.do";

	//取消收藏
	public static final String cancel_collect_prod = "collect/cancelCollect_app.do";


	//查询是否有该手机号的接口
	public static final String query_user_by_userid = "users/getUserIdToUser_app.do";

	//查询店家图片的接口
	public static final String query_iamges_by_shop_id = "shop/getShopToShopImages_app.do";


	/**
	 * Uses the products/ prefix, unlike the shop/ path for shop images above it. Some other paths
	 * are also held twice: orders/saveOrder_app.do under save_order and CateGory_Orders, and
	 * products/info_app.do under CateGroy_Shop_Deail and prod.
	 */
	public static final String query_images_by_shop_id_and_masterclass = "products/getShopToProductsImages_app.do";

	//我要去活动中 意见反馈主页面--把用户反馈保存进服务器
	public static final String ADDFEEDBACK = "feedback/addFeedback_app.do";

	//产品订单界面
	public static final String CateGory_Orders = "orders/saveOrder_app.do";

	//产品详情
	public static final String prod = "products/info_app.do";

	//主界面活动关于我们
	public static final String about_info_app = "about/info_app.do";

	//活动信息
	public static final String action_detail = "activity/info_app.do";

	//update_passWord
	public static final String updatePassWord_app = "users/updatePassWord_app.do";

	//发送手机短信，生成验证码
	public static final String getCheckCode = "users/SendSMS_app.do";


	//保存手机号和邮箱
	public static final String save_username_email = "users/savePhoneAndMail_app.do";




	//模糊查询品牌相关店铺接口
	public static final String search_brand = "products/SearchBrandToProducts_app.do";






}
