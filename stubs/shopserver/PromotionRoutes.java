/* Part of the shop server stand-in: the routes for promotions, new products, rule products, shuttle buses and coupons. */
package shopserver;

import static shopserver.CatalogRoutes.filter;
import static shopserver.CatalogRoutes.number;
import static shopserver.CatalogRoutes.pick;
import static shopserver.CatalogRoutes.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class PromotionRoutes {
    /** The format of a promotion's startTime / endTime, as IndexDiscountDetailActivity reads it. */
    static final String PROMOTION_TIME = "yyyy/MM/dd HH:mm:ss";

    static void register(ShopServer server) {
        Store store = server.store;

        // New products, sorted by 人气 | 销量 | 价格; sortId "1" (box checked) = ascending, else descending.
        server.route("activity/getXPTJPopularitySort_app.do", r -> {
            String field = "销量".equals(r.get("sort_type")) ? "sales" : "价格".equals(r.get("sort_type")) ? "price" : "popularity";
            List<JsonObject> list = filter(store, "products", p -> "1".equals(s(p, "isNew")));
            Comparator<JsonObject> by = Comparator.comparingDouble(p -> number(s(p, field)));
            list.sort("1".equals(r.get("sortId")) ? by : by.reversed());
            JsonArray data = new JsonArray(), images = new JsonArray();
            for (JsonObject p : list) {
                data.add(pick(p, "id", "proName", "price", "introduction"));
                images.add(pick(p, "image1"));
            }
            return Store.reply("0", "查询成功", data, "imagesUrl", images);
        });

        // Latest discounts: the open promotions (the last one is the banner) and the discounted products.
        server.route("activity/getXPTJActivity_app.do", r -> {
            List<JsonObject> open = filter(store, "promotions", a -> !isOver(a));
            if (open.isEmpty()) {
                open = filter(store, "promotions", a -> true);
            }
            JsonArray data = new JsonArray(), zbtp = new JsonArray();
            for (JsonObject a : open) {
                data.add(pick(a, "id", "name", "image1"));
            }
            if (!open.isEmpty()) {
                zbtp.add(obj("imageUrl", s(open.get(open.size() - 1), "image2")));
            }
            List<JsonObject> current = new ArrayList<>(), ended = new ArrayList<>();
            String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            for (JsonObject p : filter(store, "products", p -> !s(p, "rule_name").isEmpty())) {
                (s(p, "endtime").compareTo(now) >= 0 ? current : ended).add(p);
            }
            if (current.size() < 4) {
                current.addAll(ended);
            }
            JsonArray products = new JsonArray();
            for (JsonObject p : current) {
                JsonObject o = pick(p, "id", "proName");
                o.addProperty("imageUrl", s(p, "image1"));
                products.add(o);
            }
            return Store.reply("0", "查询成功", data, "products", products, "zbtp", zbtp);
        });

        // Promotions: id "" gives all (the carousel), id N gives that one (the detail screen).
        server.route("activity/info_app.do", r -> {
            List<JsonObject> list = new ArrayList<>();
            if (r.get("id").isEmpty()) {
                list = filter(store, "promotions", a -> true);
            } else if (store.byId("promotions", r.get("id")) != null) {
                list.add(store.byId("promotions", r.get("id")));
            }
            JsonArray data = new JsonArray(), images = new JsonArray();
            for (JsonObject a : list) {
                JsonObject d = pick(a, "id", "name", "startTime", "endTime", "address");
                d.addProperty("explai", s(a, "explanation"));
                data.add(d);
                images.add(pick(a, "id", "image1"));
            }
            return list.isEmpty() ? Store.reply("1", "活动不存在", data, "imagesUrl", images) : Store.reply("0", "查询成功", data, "imagesUrl", images);
        });

        // A promotion's shuttle buses (a bus with empty latitude/longitude gets no marker).
        server.route("activity/getZXYHActicityToRegularBus_app.do", r -> {
            JsonObject a = store.byId("promotions", r.get("acticityid"));
            JsonArray data = new JsonArray();
            if (a == null) {
                return Store.reply("1", "活动不存在", data);
            }
            for (JsonElement e : a.getAsJsonArray("buses")) {
                data.add(pick(e.getAsJsonObject(), "id", "names", "latitude", "longitude", "shop_id", "status",
                        "args_1", "args_2", "args_3", "args_4", "args_5"));
            }
            return Store.reply("0", "查询成功", data);
        });

        // The products of one rule (秒杀 | 团购 | 满减 | 满赠), with their promotion window.
        server.route("rule/getRuleRToProducts_app.do", r -> {
            String rule = r.get("rule_name");
            JsonArray data = new JsonArray(), images = new JsonArray();
            for (JsonObject p : filter(store, "products", p -> !rule.isEmpty() && rule.equals(s(p, "rule_name")))) {
                JsonObject d = pick(p, "id", "proName", "price", "introduction");
                d.addProperty("rqz", s(p, "popularity"));
                d.addProperty("condition1", s(p, "condition1").isEmpty() ? condition(rule, number(s(p, "price"))) : s(p, "condition1"));
                d.addProperty("startTime", s(p, "begintime"));
                d.addProperty("endTime", s(p, "endtime"));
                data.add(d);
                images.add(pick(p, "image1"));
            }
            return data.size() == 0 ? Store.reply("1", "暂无此类活动", data, "imagesUrl", images) : Store.reply("0", "查询成功", data, "imagesUrl", images);
        });

        // One type's coupons, each with "stauts" "3" when this user has claimed it, else "0".
        server.route("coupon/info_app.do", r -> {
            JsonArray data = new JsonArray(), images = new JsonArray();
            for (JsonObject c : filter(store, "coupons", c -> !r.get("coupon_type").isEmpty() && r.get("coupon_type").equals(s(c, "coupon_type")))) {
                JsonObject d = new JsonObject();
                d.addProperty("id", Integer.parseInt(s(c, "id")));
                d.addProperty("denomination", s(c, "denomination"));
                d.addProperty("explanation", s(c, "explanation"));
                d.addProperty("stauts", claim(store, r.get("userId"), s(c, "id")) != null ? "3" : "0");
                data.add(d);
                images.add(pick(c, "image1"));
            }
            return data.size() == 0 ? Store.reply("1", "该类商品暂时没有优惠券", data, "imagesUrl", images) : Store.reply("0", "查询成功", data, "imagesUrl", images);
        });

        // Claim a coupon: "0" done, "1" unknown user or coupon, "2" already claimed by this user.
        server.route("activity_product/CollectCoupons_app.do", r -> {
            String userId = r.get("userId"), couponId = r.get("couponId");
            if (userId.isEmpty() || store.byId("users", userId) == null) {
                return Store.reply("1", "用户不存在，请先登录", null);
            }
            if (store.byId("coupons", couponId) == null) {
                return Store.reply("1", "优惠券不存在", null);
            }
            if (claim(store, userId, couponId) != null) {
                return Store.reply("2", "您已领取过该优惠券", null);
            }
            JsonObject c = obj("userId", userId);
            c.addProperty("couponId", couponId);
            c.addProperty("time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            store.add("coupon_claims", c);
            return Store.reply("0", "领取成功", null);
        });

        // A user's claimed coupons, by the user's phone (userName).
        server.route("coupon/getUserToCoupon_app.do", r -> {
            JsonArray data = new JsonArray();
            JsonObject user = r.get("userName").isEmpty() ? null : store.find("users", "userName", r.get("userName"));
            if (user == null) {
                return Store.reply("1", "用户不存在", data);
            }
            for (JsonObject cl : filter(store, "coupon_claims", cl -> s(user, "id").equals(s(cl, "userId")))) {
                JsonObject c = store.byId("coupons", s(cl, "couponId"));
                if (c != null) {
                    JsonObject d = pick(c, "id", "denomination", "explanation");
                    d.addProperty("imageUrl", s(c, "image1"));
                    data.add(d);
                }
            }
            return Store.reply("0", data.size() == 0 ? "暂无优惠券" : "查询成功", data);
        });
    }

    /** The claim of this coupon by this user, or null. */
    static JsonObject claim(Store store, String userId, String couponId) {
        List<JsonObject> claims = filter(store, "coupon_claims", c -> s(c, "userId").equals(userId) && s(c, "couponId").equals(couponId));
        return claims.isEmpty() ? null : claims.get(0);
    }

    /** The shown condition of a rule product that carries no condition1 of its own. */
    static String condition(String rule, double price) {
        switch (rule) {
            case "秒杀":
                return money(Math.floor(price * 0.8));
            case "团购":
                return money(Math.floor(price * 0.9));
            case "满减": {
                double over = Math.max(500, Math.ceil(price / 500) * 500);
                return "满" + money(over) + "减" + money(over / 10);
            }
            case "满赠": {
                double over = Math.max(500, Math.ceil(price / 500) * 500);
                return "满" + money(over) + "元赠价值" + money(over / 20) + "元家居礼包";
            }
            default:
                return "";
        }
    }

    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    /** Whether a promotion's end time has passed. */
    static boolean isOver(JsonObject a) {
        try {
            return new SimpleDateFormat(PROMOTION_TIME).parse(s(a, "endTime")).before(new Date());
        } catch (Exception e) {
            return false;
        }
    }

    static JsonObject obj(String field, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(field, value);
        return o;
    }

}
