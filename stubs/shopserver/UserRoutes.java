/* Part of the shop server stand-in: users, SMS codes, collections, orders, feedback, pictures, about texts and the update record. */
package shopserver;

import static shopserver.CatalogRoutes.pick;
import static shopserver.CatalogRoutes.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers the user-side paths on the server: login, registration, SMS codes, profile and
 * password, collections, orders, feedback, about texts, the update record and user pictures. Each
 * route reads its parameters through Request.get, so a missing one is "", reads or changes
 * sections of the shared Store, and answers with Store.reply, status "0" on success and "1" or "2"
 * otherwise (numbers for the login). The handler calls the routes while holding the store's lock,
 * so they take none of their own. Records that need their id, such as an order's orderNo or a
 * picture's imageUrl, get it after Store.add assigns one.
 */
class UserRoutes {
    /** collect_type → the section its product_id points into. */
    static final Map<String, String> COLLECT_SECTIONS = Map.of(
            "普通商品", "products", "新品推荐", "products", "店铺", "shops", "品牌商家", "brands", "家装案例", "samples");
    static final List<String> ORDER_TYPES = Arrays.asList("团购", "商品", "秒杀", "满赠", "满减");
    static final SecureRandom RANDOM = new SecureRandom();

    static void register(ShopServer server) {
        Store store = server.store;

        // Login: status is a number here (UserInfo.status is an int); 0 with the user, else a msg for alert_tv.
        server.route("users/logo_app.do", r -> {
            String name = r.get("userName"), pwd = r.get("userPwd");
            if (name.isEmpty() || pwd.isEmpty()) {
                return Store.reply(1, "账号或密码不能为空！", null);
            }
            JsonObject user = store.find("users", "userName", name);
            if (user == null) {
                return Store.reply(1, "该用户不存在，请先注册", null);
            }
            if (!s(user, "userPwd").equals(pwd)) {
                return Store.reply(2, "密码错误，请重新输入", null);
            }
            JsonArray data = new JsonArray();
            data.add(account(user));
            return Store.reply(0, "登录成功", data);
        });

        // Register (also the third-party sign-in, which sends its platform user id as phone and password).
        // "0": a new user. "2": the phone is taken; with the account when the password matches, so the
        // sign-in logs in again. "1" (the sign-in's failure): an id-as-password that does not match.
        server.route("users/eegistration_app.do", r -> {
            String phone = r.get("phoneNum"), pwd = r.get("userPwd");
            if (phone.isEmpty() || pwd.isEmpty()) {
                return Store.reply("1", "手机号或密码不能为空", null);
            }
            JsonObject user = store.find("users", "userName", phone);
            if (user == null) {
                JsonObject u = new JsonObject();
                u.addProperty("userName", phone);
                u.addProperty("userPwd", pwd);
                u.addProperty("nickName", "");
                u.addProperty("mail", "");
                return Store.reply("0", "注册成功", account(store.add("users", u)));
            }
            if (s(user, "userPwd").equals(pwd)) {
                return Store.reply("2", "该手机号已注册，请直接登录", account(user));
            }
            if (phone.equals(pwd)) {
                return Store.reply("1", "登录失败", null);
            }
            return Store.reply("2", "该手机号已注册", null);
        });

        // SMS check code: a fresh 6-digit code per phone and purpose, with its send time in the form
        // the screens parse with new Date(String) ("yyyy/MM/dd HH:mm:ss", as they format the current time).
        server.route("users/SendSMS_app.do", r -> {
            String phone = r.get("phoneNum"), type = r.get("sendType");
            if (!phone.matches("1\\d{10}")) {
                return Store.reply("1", "请输入正确的手机号码", null);
            }
            boolean known = store.find("users", "userName", phone) != null;
            if ("注册".equals(type) && known) {
                return Store.reply("2", "该手机号已注册，请直接登录", null);
            } else if ("修改密码".equals(type) && !known) {
                return Store.reply("2", "该手机号尚未注册", null);
            } else if (!"注册".equals(type) && !"修改密码".equals(type)) {
                return Store.reply("1", "未知的短信类型", null);
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            String sendTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
            JsonObject rec = null;
            for (JsonElement e : store.list("smsCodes")) {
                JsonObject o = e.getAsJsonObject();
                if (s(o, "phone").equals(phone) && s(o, "sendType").equals(type)) {
                    rec = o;
                }
            }
            if (rec == null) {
                rec = new JsonObject();
                rec.addProperty("phone", phone);
                rec.addProperty("sendType", type);
                store.add("smsCodes", rec);
            }
            rec.addProperty("yzm", code);
            rec.addProperty("sendTime", sendTime);
            JsonObject d = new JsonObject();
            d.addProperty("yzm", code);
            d.addProperty("sendTime", sendTime);
            JsonArray data = new JsonArray();
            data.add(d);
            return Store.reply("0", "验证码已发送", data);
        });

        // Profile: userName (the phone), args_2 = nickName, args_3 = mail.
        server.route("users/getUserIdToUser_app.do", r -> {
            JsonObject user = store.byId("users", r.get("id"));
            if (user == null) {
                return Store.reply("1", "用户不存在", null);
            }
            JsonObject d = new JsonObject();
            d.addProperty("userName", s(user, "userName"));
            d.addProperty("args_2", s(user, "nickName"));
            d.addProperty("args_3", s(user, "mail"));
            return Store.reply("0", "", d);
        });

        server.route("users/savePhoneAndMail_app.do", r -> {
            JsonObject user = store.byId("users", r.get("userId"));
            String nick = r.get("nickName").trim(), mail = r.get("mail").trim();
            if (user == null) {
                return Store.reply("2", "用户不存在，请重新登录", null);
            }
            if (nick.isEmpty()) {
                return Store.reply("1", "昵称不能为空", null);
            }
            if (!mail.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                return Store.reply("1", "邮箱格式不正确", null);
            }
            user.addProperty("nickName", nick);
            user.addProperty("mail", mail);
            return Store.reply("0", "保存成功", null);
        });

        server.route("users/updatePassWord_app.do", r -> {
            JsonObject user = store.byId("users", r.get("userId"));
            String pwd = r.get("newuserPwd");
            if (user == null) {
                return Store.reply("2", "用户不存在，请重新登录", null);
            }
            if (pwd.isEmpty()) {
                return Store.reply("1", "新密码不能为空", null);
            }
            user.addProperty("userPwd", pwd);
            return Store.reply("0", "密码修改成功", null);
        });

        // Collect: "0" new, "2" already collected (the screens then offer to cancel), "1" refused.
        server.route("collect/save_app.do", r -> {
            String type = r.get("collect_type"), target = r.get("product_id"), userId = r.get("user_id");
            String refused = checkCollect(store, type, target, userId);
            if (refused != null) {
                return Store.reply("1", refused, null);
            }
            if (findCollect(store, type, target, userId) != null) {
                return Store.reply("2", "您已收藏过，是否取消收藏？", null);
            }
            JsonObject c = new JsonObject();
            c.addProperty("user_id", userId);
            c.addProperty("collect_type", type);
            c.addProperty("product_id", target);
            c.addProperty("createTime", now());
            store.add("collects", c);
            return Store.reply("0", "收藏成功", null);
        });

        server.route("collect/cancelCollect_app.do", r -> {
            String type = r.get("collect_type"), target = r.get("product_id"), userId = r.get("user_id");
            if (store.byId("users", userId) == null) {
                return Store.reply("1", "用户不存在，请先登录", null);
            }
            JsonObject c = findCollect(store, type, target, userId);
            if (c == null) {
                return Store.reply("1", "您还没有收藏过", null);
            }
            store.list("collects").remove(c);
            return Store.reply("0", "取消收藏成功", null);
        });

        // A user's collections of one type, newest first, in the keys its list parser reads; "id" is
        // what a row opens (product, shop, brand or sample id).
        server.route("collect/getCollectToProducts_app.do", r -> {
            String type = r.get("collect_type"), userId = r.get("user_id");
            JsonArray data = new JsonArray();
            if (store.byId("users", userId) == null) {
                return Store.reply("1", "用户不存在，请先登录", data);
            }
            String section = COLLECT_SECTIONS.get(type);
            if (section == null) {
                return Store.reply("1", "未知的收藏类型", data);
            }
            JsonArray all = store.list("collects");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (!s(c, "user_id").equals(userId) || !s(c, "collect_type").equals(type)) {
                    continue;
                }
                JsonObject t = store.byId(section, s(c, "product_id"));
                if (t != null) {
                    data.add(collectRow(section, t));
                }
            }
            return Store.reply("0", "", data);
        });

        server.route("orders/saveOrder_app.do", r -> {
            JsonObject user = store.byId("users", r.get("userId"));
            JsonObject product = store.byId("products", r.get("productsId"));
            String num = r.get("productsNum").isEmpty() ? "1" : r.get("productsNum");
            if (user == null) {
                return Store.reply("1", "用户不存在，请先登录", null);
            }
            if (product == null) {
                return Store.reply("1", "商品不存在", null);
            }
            if (!num.matches("[1-9]\\d{0,3}")) {
                return Store.reply("1", "购买数量不正确", null);
            }
            if (r.get("contacts").trim().isEmpty() || r.get("contact_number").trim().isEmpty()) {
                return Store.reply("1", "请填写联系人和联系电话", null);
            }
            JsonObject o = new JsonObject();
            o.addProperty("user_id", s(user, "id"));
            o.addProperty("products_id", s(product, "id"));
            o.addProperty("num", num);
            o.addProperty("price", orderPrice(product));
            o.addProperty("productsColor", r.get("productsColor"));
            o.addProperty("productsType", r.get("productsType"));
            o.addProperty("contacts", r.get("contacts").trim());
            o.addProperty("contact_number", r.get("contact_number").trim());
            o.addProperty("createTime", now());
            o.addProperty("condition3", "108");
            store.add("orders", o);
            o.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", Integer.parseInt(s(o, "id"))));
            return Store.reply("0", "下单成功", null);
        });

        // A user's orders whose product has the rule order_type (商品: no rule), newest first; "data" rows
        // and "imagesUrl" (the product's pictures) pair by position; a row's id is the product's id.
        server.route("orders/getOrdersToProducts_app.do", r -> {
            String type = r.get("order_type"), userId = r.get("user_id");
            JsonArray data = new JsonArray(), images = new JsonArray();
            if (store.byId("users", userId) == null || !ORDER_TYPES.contains(type)) {
                return Store.reply("1", store.byId("users", userId) == null ? "用户不存在，请先登录" : "未知的订单类型", data, "imagesUrl", images);
            }
            JsonArray all = store.list("orders");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                JsonObject p = store.byId("products", s(o, "products_id"));
                String rule = p == null ? null : s(p, "rule_name").isEmpty() ? "商品" : s(p, "rule_name");
                if (!s(o, "user_id").equals(userId) || !type.equals(rule)) {
                    continue;
                }
                JsonObject d = new JsonObject();
                d.addProperty("id", s(p, "id"));
                d.addProperty("proName", s(p, "proName"));
                d.addProperty("prices", s(o, "price").isEmpty() ? orderPrice(p) : s(o, "price"));
                d.addProperty("type", type);
                d.addProperty("createTime", s(o, "createTime"));
                d.addProperty("orderNo", s(o, "orderNo"));
                d.addProperty("num", s(o, "num"));
                d.addProperty("productsColor", s(o, "productsColor"));
                d.addProperty("productsType", s(o, "productsType"));
                d.addProperty("condition1", policy(p));
                d.addProperty("promotion", s(p, "promotion"));
                d.addProperty("introduction", s(p, "introduction"));
                d.addProperty("condition3", s(o, "condition3"));
                data.add(d);
                images.add(pick(p, "image1", "image2", "image3"));
            }
            return Store.reply("0", "", data, "imagesUrl", images);
        });

        server.route("feedback/addFeedback_app.do", r -> {
            String content = r.get("content").trim();
            if (store.byId("users", r.get("userId")) == null) {
                return Store.reply("1", "用户不存在，请先登录", null);
            }
            if (content.isEmpty()) {
                return Store.reply("1", "请输入反馈内容", null);
            }
            JsonObject f = new JsonObject();
            f.addProperty("user_id", r.get("userId"));
            f.addProperty("content", content);
            f.addProperty("createTime", now());
            store.add("feedback", f);
            return Store.reply("0", "感谢您的反馈，我们会尽快处理", new JsonPrimitive(s(f, "id")));
        });

        server.route("about/info_app.do", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : store.list("aboutTexts")) {
                if (s(e.getAsJsonObject(), "type").equals(r.get("about_type"))) {
                    data.add(e);
                }
            }
            return data.isEmpty() ? Store.reply("1", "没有找到相关内容", data) : Store.reply("0", "", data);
        });

        // The update record; its url is this server's own address (the download is fetched without the proxy).
        server.route("updating/updateController_app.do", r -> {
            JsonObject rec = store.object("updateRecord");
            if (!"Android".equalsIgnoreCase(r.get("type"))) {
                return Store.reply("1", "不支持的平台", null);
            }
            JsonObject d = new JsonObject();
            d.addProperty("version", s(rec, "version"));
            d.addProperty("url", server.ownUrl() + s(rec, "file"));
            boolean same = s(rec, "version").equals(r.get("versionNumber"));
            return Store.reply("0", same ? "已是最新版本" : "发现新版本 " + s(rec, "version") + "：" + s(rec, "note"), d);
        });

        server.route("images/getUserPictures_app.do", r -> {
            JsonArray data = new JsonArray();
            String userId = r.get("userId");
            if (store.byId("users", userId) == null) {
                return Store.reply("1", "用户不存在，请先登录", data);
            }
            for (JsonElement e : store.list("userPictures")) {
                JsonObject p = e.getAsJsonObject();
                if (s(p, "user_id").equals(userId)) {
                    JsonObject d = new JsonObject();
                    d.addProperty("imageUrl", s(p, "imageUrl"));
                    data.add(d);
                }
            }
            // No pictures: "data" is "" (not a list), which the photo screen's parser reads as "none yet".
            return data.isEmpty() ? Store.reply("1", "暂无图片", new JsonPrimitive("")) : Store.reply("0", "", data);
        });

        // Upload (multipart/form-data: a userId text part and a file part). "data" is the new picture's
        // relative path. The screen swaps its grid's trailing "add" marker for "data" plus a new marker
        // whatever the status, and a reply without "data" would leave no marker: a refusal sends "".
        server.route("collect/uploadPictures_app.do", r -> {
            Map<String, byte[]> parts = new HashMap<>();
            Map<String, String> fileNames = new HashMap<>();
            parseMultipart(r, parts, fileNames);
            String userId = parts.containsKey("userId") ? new String(parts.get("userId"), StandardCharsets.UTF_8).trim() : r.get("userId");
            JsonPrimitive none = new JsonPrimitive("");
            if (store.byId("users", userId) == null) {
                return Store.reply("1", "用户不存在，请先登录", none);
            }
            String field = fileNames.isEmpty() ? null : fileNames.keySet().iterator().next();
            if (field == null || parts.get(field).length == 0) {
                return Store.reply("1", "没有收到图片", none);
            }
            String name = fileNames.get(field);
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
            JsonObject p = new JsonObject();
            p.addProperty("user_id", userId);
            p.addProperty("fileName", name);
            p.addProperty("size", String.valueOf(parts.get(field).length));
            p.addProperty("createTime", now());
            store.add("userPictures", p);
            p.addProperty("imageUrl", "upload/pictures/" + userId + "/" + s(p, "id") + (ext.matches("\\.\\w{1,5}") ? ext : ".jpg"));
            return Store.reply("0", "图片上传成功", new JsonPrimitive(s(p, "imageUrl")));
        });
    }

    /** {id, userName, userPwd}: what the login and register replies carry. */
    static JsonObject account(JsonObject user) {
        return pick(user, "id", "userName", "userPwd");
    }

    /** Why a collect is refused, or null. */
    static String checkCollect(Store store, String type, String target, String userId) {
        if (store.byId("users", userId) == null) {
            return "用户不存在，请先登录";
        }
        String section = COLLECT_SECTIONS.get(type);
        if (section == null) {
            return "未知的收藏类型";
        }
        return store.byId(section, target) == null ? "收藏的内容不存在" : null;
    }

    static JsonObject findCollect(Store store, String type, String target, String userId) {
        for (JsonElement e : store.list("collects")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "user_id").equals(userId) && s(c, "collect_type").equals(type) && s(c, "product_id").equals(target)) {
                return c;
            }
        }
        return null;
    }

    /** One collection row: products and samples as the product parser reads them, shops and brands by name. */
    static JsonObject collectRow(String section, JsonObject t) {
        JsonObject d = new JsonObject();
        d.addProperty("id", s(t, "id"));
        d.addProperty("imageUrl", s(t, "image1"));
        switch (section) {
            case "shops":
                d.addProperty("shop_id", s(t, "id"));
                d.addProperty("name", s(t, "name"));
                d.addProperty("introduce", s(t, "introduce").replaceAll("<[^>]*>", " ").trim());
                d.addProperty("args_2", s(t, "phone"));
                break;
            case "brands":
                d.addProperty("name", s(t, "brandName"));
                d.addProperty("introduce", s(t, "introduction"));
                break;
            default:
                for (String k : new String[] {"proName", "price", "introduction", "shop_id", "brand_id", "promotion", "serve"}) {
                    d.addProperty(k, s(t, k));
                }
        }
        return d;
    }

    /** The policy line of a promotion order: the product's own condition text, else its rule name. */
    static String policy(JsonObject p) {
        if (!s(p, "condition1").isEmpty() && !s(p, "condition1").matches("[\\d.]+")) {
            return s(p, "condition1");
        }
        if (!s(p, "promotion").isEmpty()) {
            return s(p, "promotion");
        }
        return s(p, "rule_name").isEmpty() ? "" : s(p, "rule_name") + "活动商品";
    }

    /** The unit price an order is made at: a seckill or group-buy product's condition1 is its promotion price. */
    static String orderPrice(JsonObject p) {
        String rule = s(p, "rule_name"), c = s(p, "condition1");
        return ("秒杀".equals(rule) || "团购".equals(rule)) && c.matches("\\d+(\\.\\d+)?") ? c : s(p, "price");
    }

    /** Splits a multipart/form-data body: each part's bytes by field name, and the file name of file parts. */
    static void parseMultipart(ShopServer.Request r, Map<String, byte[]> parts, Map<String, String> fileNames) {
        String type = r.contentType == null ? "" : r.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0 || r.body == null) {
            return;
        }
        String boundary = type.substring(at + 9).split(";")[0].trim().replace("\"", "");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String chunk : body.split("--" + Pattern.quote(boundary))) {
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = chunk.substring(0, split);
            String content = chunk.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerValue(head, "name");
            if (name == null) {
                continue;
            }
            parts.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            String file = headerValue(head, "filename");
            if (file != null) {
                fileNames.put(name, new String(file.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A quoted attribute (name="...") of the Content-Disposition header. */
    static String headerValue(String head, String key) {
        Matcher m = Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
