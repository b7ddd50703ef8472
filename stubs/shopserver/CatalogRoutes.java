/* Part of the shop server stand-in: the catalog routes (products, classes, shops, buses, floors, featured pictures, brands, decoration samples, enterprise and statics texts), answered from seed/catalog.json. */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

class CatalogRoutes {
    static void register(ShopServer server) {
        Store store = server.store;

        // Product detail (key 100, sends id) or a shop's / class's products (keys 15, 19, 22).
        server.route("products/info_app.do", r -> r.params.containsKey("id")
                ? productDetail(store, store.byId("products", r.get("id")))
                : productList(filter(store, "products", p -> same(p, r, "shop_id", "masterClass", "secondClass"))));

        server.route("products/SearchProducts_app.do", r -> {
            String name = r.get("proName").trim();
            boolean activity = "活动".equals(r.get("searchType"));
            String rule = r.get("rule_type");
            return productList(filter(store, "products", p -> s(p, "proName").contains(name)
                    && same(p, r, "shop_id", "brand_id", "masterClass", "secondClass")
                    && (!activity || !s(p, "rule_name").isEmpty())
                    && (rule.isEmpty() || rule.equals(s(p, "rule_name")))));
        });

        server.route("products/getProductsPopularitySort_app.do", r -> sorted(store, r, "popularity"));
        server.route("products/getProductsSalesSort_app.do", r -> sorted(store, r, "sales"));
        server.route("products/getProductsPriceSort_app.do", r -> sorted(store, r, "price"));

        // The banner pictures of one shop's products in one first-level class.
        server.route("products/getShopToProductsImages_app.do", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : filter(store, "products", p -> same(p, r, "shop_id", "masterClass"))) {
                JsonObject o = pick(p, "id", "proName");
                o.addProperty("imageUrl", s(p, "image2"));
                out.add(o);
            }
            return answer(out, null);
        });

        server.route("products/SearchBrandToProducts_app.do", r -> {
            String name = r.get("brandName").trim();
            return brandList(filter(store, "brands", b -> s(b, "brandHome").isEmpty() && s(b, "brandName").contains(name)));
        });

        // "商品分类" → first-level classes; a first-level name → its second level; a rule name → its explanation.
        server.route("statics/getParentToContent_app.do", r -> {
            String content = r.get("content");
            String parent = "商品分类".equals(content) ? "" : content;
            List<JsonObject> out = new ArrayList<>();
            if (!content.isEmpty()) {
                for (JsonObject c : filter(store, "classes", c -> s(c, "parent").equals(parent))) {
                    out.add(pick(c, "id", "content", "imageUrl", "parent"));
                }
            }
            if (out.isEmpty()) {
                for (JsonObject t : filter(store, "statics", t -> s(t, "name").equals(content))) {
                    out.add(pick(t, "id", "name", "content"));
                }
            }
            return answer(out, null);
        });

        // No id: every shop (shop guide, bus look-up, nearby stores); with id: that shop.
        server.route("shop/info_app.do", r -> {
            List<JsonObject> shops = r.params.containsKey("id")
                    ? filter(store, "shops", x -> s(x, "id").equals(r.get("id")))
                    : filter(store, "shops", x -> true);
            List<JsonObject> data = new ArrayList<>();
            List<JsonObject> images = new ArrayList<>();
            for (JsonObject shop : shops) {
                data.add(shopItem(shop));
                images.add(pick(shop, "image1"));
            }
            return answer(data, images);
        });

        server.route("shop/getShopToShopImages_app.do", r ->
                answer(picks(filter(store, "shop_pictures", p -> s(p, "shop_id").equals(r.get("id"))), "id", "shop_id", "images"), null));

        server.route("shop/getShopToRegularBus_app.do", r -> answer(picks(filter(store, "buses",
                b -> r.get("id").isEmpty() || s(b, "shop_id").equals(r.get("id"))), "id", "shop_id", "names", "latitude", "longitude"), null));

        server.route("floors/getBuildingToFloors_app.do", r ->
                answer(picks(filter(store, "floors", f -> s(f, "shop_id").equals(r.get("shopid"))), "id", "shop_id", "lch", "imageUrl", "description"), null));

        // The shop a product stands in (WareActivity sends the product id as id), or the shop named by shopid.
        server.route("building/info_app.do", r -> {
            String shopId = r.get("shopid");
            if (shopId.isEmpty()) {
                JsonObject p = store.byId("products", r.get("id"));
                shopId = p == null ? "" : s(p, "shop_id");
            }
            JsonObject shop = store.byId("shops", shopId);
            List<JsonObject> out = new ArrayList<>();
            if (shop != null) {
                out.add(shopItem(shop));
            }
            return answer(out, null);
        });

        server.route("images/selectImgUrl_app.do", r -> {
            return answer(picks(filter(store, "featured_images", f -> s(f, "inage_type").equals(r.get("inage_type"))
                    && (r.get("id").isEmpty() || s(f, "id").equals(r.get("id")))), "id", "inage_type", "objectId", "proName", "imageUrl"), null);
        });

        // id → that brand's story; brandHome=家装世界 → decoration companies; nothing → the brands.
        server.route("brand/info_app.do", r -> {
            if (r.params.containsKey("id")) {
                return brandList(filter(store, "brands", b -> s(b, "id").equals(r.get("id"))));
            }
            return brandList(filter(store, "brands", b -> s(b, "brandHome").equals(r.get("brandHome"))));
        });

        server.route("brand/brand_getProducts_app.do", r -> {
            List<JsonObject> data = new ArrayList<>();
            List<JsonObject> images = new ArrayList<>();
            for (JsonObject p : filter(store, "products", p -> s(p, "brand_id").equals(r.get("id")))) {
                data.add(pick(p, "id", "proName", "price", "introduction", "shop_id", "brand_id"));
                images.add(pick(p, "image1"));
            }
            return answer(data, images);
        });

        // The shops selling a brand: its home shop first, then every shop holding one of its products.
        server.route("brand/getBrandToShop_app.do", r -> {
            JsonObject brand = store.byId("brands", r.get("id"));
            Set<String> ids = new LinkedHashSet<>();
            if (brand != null && !s(brand, "shop_id").isEmpty()) {
                ids.add(s(brand, "shop_id"));
            }
            for (JsonObject p : filter(store, "products", p -> s(p, "brand_id").equals(r.get("id")))) {
                ids.add(s(p, "shop_id"));
            }
            List<JsonObject> out = new ArrayList<>();
            for (String id : ids) {
                JsonObject shop = store.byId("shops", id);
                if (shop != null) {
                    out.add(shopItem(shop));
                }
            }
            return answer(out, null);
        });

        server.route("brand/gettJZSJproducts_app.do", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : filter(store, "samples", w -> (r.get("brandid").isEmpty() || s(w, "brand_id").equals(r.get("brandid")))
                    && (r.get("productid").isEmpty() || s(w, "id").equals(r.get("productid"))))) {
                JsonObject o = pick(w, "id", "brand_id", "proName", "price", "introduction");
                o.addProperty("imageUrl", s(w, "image1"));
                out.add(o);
            }
            return answer(out, null);
        });

        server.route("brand/getJZSJyl_app.do", r -> answer(picks(filter(store, "decoration_pictures", p -> true), "id", "imageUrl"), null));

        server.route("enterprise/info_app.do", r -> answer(picks(filter(store, "enterprise",
                e -> r.get("enterprise_type").isEmpty() || s(e, "enterprise_type").equals(r.get("enterprise_type"))), "id", "enterprise_type", "content"), null));
    }

    // ---------------------------------------------------------------- products

    /** A list of products as ExerciseLists reads it: rows in data, each row's picture at the same index of imagesUrl. */
    static String productList(List<JsonObject> products) {
        List<JsonObject> data = new ArrayList<>();
        List<JsonObject> images = new ArrayList<>();
        for (JsonObject p : products) {
            JsonObject o = pick(p, "id", "proName", "price", "introduction", "shop_id", "brand_id", "masterClass", "secondClass",
                    "rule_name", "condition1", "sales", "isNew");
            o.addProperty("rqz", s(p, "popularity"));
            o.addProperty("startTime", s(p, "begintime"));
            o.addProperty("endTime", s(p, "endtime"));
            data.add(o);
            images.add(pick(p, "image1"));
        }
        return answer(data, images);
    }

    /** One product as ExerciseList reads it: specs as args_3 (one {name: value} object each), packing args_4,
     *  after-sales args_5, colours args_6 and types args_8 (both joined by "*"), pictures image1..image9. */
    static String productDetail(Store store, JsonObject p) {
        List<JsonObject> data = new ArrayList<>();
        List<JsonObject> images = new ArrayList<>();
        if (p != null) {
            JsonObject o = pick(p, "id", "proName", "price", "promotion", "serve", "introduction", "shop_id", "brand_id",
                    "masterClass", "secondClass", "rule_name", "begintime", "endtime", "condition1", "sales", "isNew");
            JsonObject shop = store.byId("shops", s(p, "shop_id"));
            o.addProperty("shopname", shop == null ? "" : s(shop, "name"));
            o.addProperty("rqz", s(p, "popularity"));
            JsonArray specs = new JsonArray();
            for (String spec : s(p, "specs").split(";")) {
                int eq = spec.indexOf('=');
                if (eq > 0) {
                    JsonObject one = new JsonObject();
                    one.addProperty(spec.substring(0, eq).trim(), spec.substring(eq + 1).trim());
                    specs.add(one);
                }
            }
            o.add("args_3", specs);
            o.addProperty("args_4", s(p, "packing"));
            o.addProperty("args_5", s(p, "afterSale"));
            o.addProperty("args_6", s(p, "colors"));
            o.addProperty("args_8", s(p, "types"));
            data.add(o);
            JsonObject pictures = new JsonObject();
            for (int i = 1; i <= 9; i++) {
                if (!s(p, "image" + i).isEmpty()) {
                    pictures.addProperty("image" + i, s(p, "image" + i));
                }
            }
            images.add(pictures);
        }
        return answer(data, images);
    }

    /** Products filtered by shop_id / masterClass / secondClass when sent, sorted on a number field:
     *  sortId "1" ascending (the screens show sort_up with it), anything else descending. */
    static String sorted(Store store, ShopServer.Request r, String field) {
        List<JsonObject> list = filter(store, "products", p -> same(p, r, "shop_id", "masterClass", "secondClass"));
        Comparator<JsonObject> order = Comparator.comparingDouble(p -> number(s(p, field)));
        list.sort("1".equals(r.get("sortId")) ? order : order.reversed());
        return productList(list);
    }

    // ---------------------------------------------------------------- shops and brands

    static JsonObject shopItem(JsonObject shop) {
        return pick(shop, "id", "name", "introduce", "latitude", "longitude", "phone", "address");
    }

    /** Brands as IndexBrandListBean (args_1 picture, args_2 introduction) and BrandStoryDetailBean
     *  (manageType, args_4 origin, args_5 phone) both read them. */
    static String brandList(List<JsonObject> brands) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : brands) {
            JsonObject o = pick(b, "id", "brandName", "manageType", "brandHome", "shop_id");
            o.addProperty("args_1", s(b, "image1"));
            o.addProperty("args_2", s(b, "introduction"));
            o.addProperty("args_4", s(b, "origin"));
            o.addProperty("args_5", s(b, "phone"));
            out.add(o);
        }
        return answer(out, null);
    }

    // ---------------------------------------------------------------- small helpers

    /** {"status","msg","data"} plus "imagesUrl" when images is not null; status "1" when data is empty. */
    static String answer(List<JsonObject> data, List<JsonObject> images) {
        return Store.reply(data.isEmpty() ? "1" : "0", data.isEmpty() ? "暂无数据" : "查询成功", array(data),
                "imagesUrl", images == null ? null : array(images));
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** The section's records that pass the test, in seed order (a copy of the list, not of the records). */
    static List<JsonObject> filter(Store store, String section, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(section)) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** True when, for each field the request sent non-empty, the record holds the same value. */
    static boolean same(JsonObject o, ShopServer.Request r, String... fields) {
        for (String f : fields) {
            if (!r.get(f).isEmpty() && !r.get(f).equals(s(o, f))) {
                return false;
            }
        }
        return true;
    }

    static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.addProperty(f, s(o, f));
        }
        return out;
    }

    static List<JsonObject> picks(List<JsonObject> list, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            out.add(pick(o, fields));
        }
        return out;
    }

    static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
