/*
 * Gathers the app's shared constants: int codes that tag requests, fragment switches and activity
 * jumps, and String keys for saved preferences and passed values. All are public static final
 * primitives or strings, so their values are compiled into the classes that use them, and those
 * classes must be rebuilt after any change. The int codes are told apart only by value, yet 96 and
 * 74 are each assigned to two names here, so such a pair cannot both be case labels in one switch.
 * Before adding a code, check the whole file: every number from 0 to 43, 70 to 76 and 93 to 122 is
 * already taken, spread across sections out of order.
 */
package com.bm.jimei.finals;

/**
* packageName: com.bm.jimei.finals
* 自定义常量名
*/

/*
 * 写 规范  实现 public static final 属性名  属性值
 *
 * */
public class JiMei_Constant_Value
{
	/**
	 * 登录fragment开始数值
	 */
	public static final int Jimei_Login = 0;
	/**
	 *   按人气分类的参数
	 */
	public static final int Jimei_Category_pop= 95;
	/**
	 *   分类详情Fragment的参数
	 */
	public static final int Jimei_Saunter_Category_Deail= 94;

	/**
	 *   游玩的Fragment
	 */
	public static final int Jimei_Exercise_Explain= 93;
	/**
	 *   分类里：装修   分类详情
	 */
	public static final int Jimei_Category_Decorate= 96;
	/**
	 *   分类：建材   分类详情
	 */
	public static final int Jimei_Category_Build= 97;
	/**
	 *   分类里：家具   分类详情
	 */
	public static final int Jimei_CategoryFurni= 98;
	/**
	 *   分类里：游玩   常规巴士的参数
	 */
	public static final int Jimei_SaunterRegularBus= 99;
	/**
	 *   活动   自营店详情参数
	 */
	public static final int Jimei_Exercise_Deail= 100;
	/**
	 *   活动   自营店详情参数
	 */
	public static final int Jimei_Exercise_Deail_Two= 107;
	/**
	 *   优惠券论坛的
	 */
	public static final int Jimei_Exercise_Received_Coupons= 101;
	/**
	 *   分类详情    床品详情进入的收藏Fragment
	 */
	public static final int Jimei_Category_Bed_Collect= 102;
	/**
	 *   分类详情    取消床品详情进入的收藏Fragment
	 */
	public static final int Jimei_Category_Bed_Del_Collect= 103;
	/**
	 *   活动    取消床品详情进入的收藏Fragment
	 */
	public static final int Jimei_Category_Deail_Bed_Del_Collect= 104;
	/**
	 *   活动    床品详情进入的收藏Fragment
	 */
	public static final int Jimei_Category_Deail_Bed_Collect= 105;
	/**
	 *   分类详情    床品详情进入的第一层的参数
	 */
	public static final int Jimei_Category_Bed= 96;
	/**
	 *   分类详情    床品详情进入的最后一层的参数
	 */
	public static final int Jimei_Category_Bed_Deail= 106;
	/**
	 *   分类详情    床品搜索的参数
	 */
	public static final int Jimei_Category_Bed_Search= 108;
	/**
	 *   搜索现场队列
	 */
	public static final int Jimei_Exercise_Search= 109;
	/**
	 *   据优惠到特价的界面activity带参数跳转判断表示
	 */
	public static final int Jimei_Exercise_List_Coup= 5;
	/**
	 *   据秒杀到优惠的界面activity带参数跳转判断表示
	 */
	public static final int Jimei_Exercise_List_Give= 3;
	/**
	 *    据特价到秒杀的界面activity带参数跳转判断表示
	 */
	public static final int Jimei_Exercise_List_On= 4;
	/**
	 *    游玩跳到结果Orders的界面activity带参数跳转判断表示
	 */
	public static final int Jimei_Exercise_Orders= 114;
	/**
	 *   据秒杀搜索的界面activity带参数跳转判断表示
	 */
	public static final int Jimei_Exercise_Search_Seckill= 110;
	/**
	 *   据优惠搜索的界面activity带参数跳转判断表示
	 */
	public static final int Jimei_Exercise_Search_Give= 111;
	/**
	 *   据特价搜索的界面activity带参数跳转判断表示
	 */
	public static final int Jimei_Exercise_Search_On_Sale= 112;
	/**
	 *    据秒杀到组队的界面activity带参数跳转判断表示
	 */
	public static final int Jimei_Exercise_Search_Group = 113;
	/**
	 *    活动商品的参数表示
	 */
	public static final int Jimei_Exercise_Ware = 117;
	/**
	 *    秒杀列表的参数表示
	 */
	public static final int Jimei_Exercise_List_Seckill = 1;
	/**
	 *    店铺列表的参数表示
	 */
	public static final int Jimei_Exercise_List_Shop = 2;
	/**
	 *    优惠券详情的参数表示
	 */
	public static final int Jimei_Exercise_ViewPager = 118;

	/**
	 *    活动    床品详情进入的收藏Fragment（第二个）
	 */
	public static final int Jimei_Category_Deail_Bed_Collect_Two = 116;
	/**
	 *    活动    取消床品详情进入的收藏Fragment（第二个）
	 */
	public static final int Jimei_Category_Deail_Bed_Del_Collect_Two = 115;
	/**
	 *    游玩轮播图的参数表示
	 */
	public static final int Jimei_Saunter_ViewPager = 119;
	
	
	/**
	 *    跟个人相关的
	 */
	//拍照的参数
	public static final int Jimei_camera_uploade = 120;
	//获取图片列表
	public static final int Jimei_images_getUserPictures_app = 121;
	/**
	 * Last of the user-related codes 120 to 122; its name matches the getParentToContent_app path
	 * that Url_Base stores as CateGory_Three, but nothing in this class links the two.
	 */
	public static final int Jimei_images_getParentToContent_app = 122;
	
	
	



	/**
	 * QQ登陆回调参数
	 */
	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

	public static final String QQ_SCOPE =  "all";
	/**
	 * 6 sits between Jimei_Exercise_List_Coup (5) and shop_navi (7), in the low range where every
	 * number is already taken.
	 */
	public static final int register_pwd = 6;


	/*
	 * shaopreferences本地文件操作
	 * */
	public static final String ACCESS_TOKEN = "access_token";

	/**
	 * These keys are looked up by exact string, so renaming any of them leaves values saved under
	 * the old name unreachable.
	 */
	public static final String EXPIRES_IN = "expires_in";

	public static final String OPEN_ID = "openid";

	public static final String PHONE_NUMBER = "phone_number";

	public static final String UID = "uid";


	/**
	 * 店家信息常量名称保存
	 */
	public static final String SHOP_NAME = "shop_name";
	/**
	 * Like SHOP_NAME, this and the next three constants hold only key text, not shop data.
	 */
	public static final String SHOP_INTRODUCE = "shop_introduce";
	public static final String SHOP_ID = "shop_id";
	/**
	 * The coordinate keys use a store_ prefix, unlike the shop_ keys beside them, so a search for
	 * shop_ alone misses them.
	 */
	public static final String STORE_LATITUDE = "store_latitude";
	public static final String STORE_LONGITUDE = "store_longitude";
	/**
	 * 品牌信息
	 */
	public static final String BRAND_NAME = "brand_name";
	/**
	 * BRAND_NAME and this key form a name and id pair, the same shape as the shop and product key
	 * pairs.
	 */
	public static final String BRAND_ID = "brand_id";


	/**
	 * 产品信息
	 */
	public static final String PROD_NAME = "prod_name";
	public static final String PROD_ID = "prod_id";


	/**
	 * 去店家url
	 */

	public static final int shop_navis = 76;


	/**
	 * 一级目录选择url
	 */
	public static final String PROD_MASTER_TYPE = "prod_master_type";
	/**
	 * 二级目录选择url
	 */
	public static final String PROD_SECOND_TYPE = "prod_second_type";


	/**
	 * 注册页面--检查用户名
	 */
	public static final int get_register_check_code = 42;
	/**
	 * 忘记页面--发送 验证码到服务端
	 */
	public static final int get_modify_password_check_code = 43;

	/**
	 * 意见反馈主页面--把用户反馈保存进服务器
	 */
	public static final int addFeedback = 70;

	/**
	 * 产品订单界面--请求订单
	 */
	public static final int order_info_app = 71;


	/**
	 * 个人中心请求收藏接口
	 */
	public static final int collect_CollectToProducts = 72;


	/**
	 * 主界面活动关于我们
	 */
	public static final int about_info_app = 73;


	/**
	 * 优惠券详情
	 */
	public static final int coupon_getUserToCoupon = 74;

	/**
	 * 检查更新
	 */
	public static final int updating_updateController_app = 74;


	/**
	 * 通过旧密码修改新密码
	 */
	public static final int update_passWord = 75;


	/**
	 * 品牌店铺列表运用到的
	 */

	public static final int shop_navi = 7;
	/**
	 * prod (8) and brand (10) skip 9, which is enterprise near the end of the file; the codes in
	 * this block run from 7 to 34, but not in order, and 22 is defined further down.
	 */
	public static final int prod = 8;
	public static final int brand = 10;
	public static final int brand_prod = 11;
	public static final int action = 12;//活动
	public static final int rule_action = 13;//规则
	public static final int brand_shop_location = 14;//品牌-店铺地址
	public static final int shop_prod_list = 15;//获得商品列表
	public static final int sort_by_pop = 16;//按照人气排序的结果
	public static final int sort_by_sale = 17;//按照销量排序的结果
	public static final int sort_by_price = 18;//按照价格排序的结果
	public static final int furniture_prod = 19;//家具的所有上级二级目录包含的产品
	public static final int building_material_prod = 20;//建材的所有上级二级目录包含的产品
	public static final int decoration_prod = 21;//装修的所有上级二级目录包含的产品
	/**
	 * The run jumps from 21 to 30 here; 23 to 29 follow below the entry for 34.
	 */
	public static final int save_order = 30;//保存下单
	public static final int indoor_plan = 31;//户型设计
	public static final int decoration_samples = 32;//装修样板间品牌
	public static final int collect_brand = 33;//收藏品牌
	public static final int cancel_collect_brand = 34;//取消收藏品牌
	/**
	 * 24 and 25 match by name the collect/save_app.do and collect/cancelCollect_app.do paths that
	 * Url_Base holds under the same names.
	 */
	public static final int collect_prod = 24;//收藏产品
	public static final int cancel_collect_prod = 25;//取消收藏产品
	/**
	 * search_prod and search_brand share their names with Url_Base path constants, which lets a
	 * code be matched to its endpoint by name.
	 */
	public static final int search_prod = 23;//搜索产品
	public static final int search_brand = 26;//搜索品牌
	public static final int new_prod_rec = 27;//新品推荐
	public static final int save_username_email = 28;//保存手机号和邮箱
	public static final int latest_discount = 29;//新优惠推荐


	/**
	 * 品牌 广告条内容
	 */
	public static final int viewpager_images = 35;//轮换广告
	/**
	 * 我要去游玩首页 广告条内容
	 */
	public static final int index_images = 36;//首页背景图片,最上面广告

	/**
	 * 产品详情页面
	 */
	public static final int prod_detail = 37;

	/**
	 * 根据活动查询常规巴士
	 */
	public static final int query_regularbug_by_actionid = 38;

	/**
	 * Its path counterpart in Url_Base is spelled query_iamges_by_shop_id, so a search for this
	 * exact name will not find it.
	 */
	public static final int query_images_by_shop_id = 39;//获取店家以及其对应得主分类中四个 图片地址，一个是店家本身的Logo，一个是MasterClass的title_images

	/**
	 * Matches Url_Base.query_images_by_shop_id_and_masterclass, a products/ path, whereas the path
	 * for code 39 sits under shop/.
	 */
	public static final int query_images_by_shop_id_and_masterclass = 40;//当点击下级，比如窗帘，获得子类图片

	/**
	 * The path constant in Url_Base has the same name; the code, 41, follows the two image codes.
	 */
	public static final int query_user_by_userid = 41;//query_user_by_userid

	/**
	 * 我要去游玩首页 的上级分类
	 */
	public static final int shop_master_type_prod_list = 22;

	/** 顾客体验中心 内容详情中的id */
	public static final String ACTION_ID = "action_id";
	/** 门店名称 */
	public static final String ACTION_NAME = "action_name";
	/** 门店地址 */
	public static final String ACTION_ADDRESS = "action_address";
	/** 起始时间 */
	public static final String ACTION_STARTTIME = "action_starttime";
	/** 结束时间 */
	public static final String ACTION_ENDTIME = "action_endtime";
	/** 免费课程说明 */
	public static final String ACTION_EXPLAIN = "action_explain";

	/** 个人中心页面 */
	public static final int enterprise = 9;

	/** 大师课 标识 */
	public static final String MASTERCLASS = "masterclass";
	/** 常见问题 标识 */
	public static final String SECONDCLASS = "secondclass";
}
