// Stand-in for the shop backend, which cannot be had: home, catalogue, videos, news, areas and config paths.
package com.quaratra.snacks.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quaratra.snacks.server.ShopServer.Fail;
import com.quaratra.snacks.server.ShopServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.quaratra.snacks.server.Store.*;

/** Catalogue paths: all lists come from the product, class, banner, video and news tables. */
class CatalogRoutes {

    static void register(ShopServer srv) {
        Store st = srv.store;

        srv.post("/app/home/index", r -> {
            JsonArray icons = new JsonArray();
            for (JsonObject i : st.rows("homeIcons", null, null)) icons.add(pick(i, "systemId,systemMsg", "systemValue", img(r, s(i, "systemValue"))));
            List<JsonObject> picks = new ArrayList<>(), kill = new ArrayList<>();
            for (JsonObject p : onSale(st)) {
                if (s(p, "productType").equals("2") && picks.size() < 6) picks.add(goods(p, r));
                if (seckill(p) && kill.size() < 6) kill.add(goods(p, r));
            }
            return obj("bannerList", banners(st, r, "top"), "homeBannerList", banners(st, r, "centre"), "homeIcon", icons,
                    "productClassifyList", classes(st, r, "", false), "products", arr(picks), "seckillProducts", arr(kill));
        });

        // Filters: productName (part of the name), classifyId (either level), labelId, oneClassifyId, twoClassifyId,
        // productType; sorted by sort. Subsidy goods show only when a class filter names their class.
        srv.post("/app/product/getProductList", r -> {
            String name = r.p("productName"), cls = r.p("classifyId"), one = r.p("oneClassifyId"), two = r.p("twoClassifyId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.rows("products", null, null)) {
                if (s(p, "state").equals("1") || (p.has("ex") && cls == null && one == null && two == null)) continue;
                if (name != null && !s(p, "productName").contains(name)) continue;
                if (cls != null && !cls.equals(s(p, "oneClassifyId")) && !cls.equals(s(p, "twoClassifyId"))) continue;
                if (one != null && !one.equals(s(p, "oneClassifyId")) || two != null && !two.equals(s(p, "twoClassifyId"))) continue;
                if (r.p("labelId") != null && !("," + s(p, "labelId") + ",").contains("," + r.p("labelId") + ",")) continue;
                if (r.p("productType") != null && !r.p("productType").equals(s(p, "productType"))) continue;
                l.add(goods(p, r));
            }
            String sort = r.p("sort"); // sales_asc, sales_desc, price_asc or price_desc: the whole list, before paging
            if (sort != null) {
                Comparator<JsonObject> c = Comparator.comparing(g -> new BigDecimal(s(g, sort.startsWith("price") ? "productPrice" : "sales")));
                l.sort(sort.endsWith("desc") ? c.reversed() : c);
            }
            return page(l, r);
        });

        srv.post("/app/product/getClassify", r -> classes(st, r, "", "1".equals(r.p("isHome"))));
        srv.post("/app/product/getHomeSubordinateClassify", r -> classes(st, r, r.p("classifyId") == null ? "-" : r.p("classifyId"), false));
        srv.post("/app/product/getSubordinateClassify", r -> {
            // a second-level class lists its siblings; a subsidy class its subsidy sub-classes
            JsonObject c = st.row("classes", "classifyId", r.p("classifyId")), e = st.row("exClasses", "classify_id", r.p("classifyId"));
            if (c == null && e != null) {
                JsonArray l = new JsonArray();
                for (JsonObject x : st.rows("exClasses", "parent_id", s(e, "parent_id").isEmpty() ? s(e, "classify_id") : s(e, "parent_id"))) {
                    l.add(obj("classifyId", s(x, "classify_id"), "classifyName", s(x, "classify_name")));
                }
                return obj("classifyId", s(e, "classify_id"), "classifyName", s(e, "classify_name"), "list", l);
            }
            String parent = c == null ? "-" : s(c, "parentId").isEmpty() ? s(c, "classifyId") : s(c, "parentId");
            return pick(c != null ? c : new JsonObject(), "classifyId,classifyName", "list", classes(st, r, parent, false));
        });

        srv.post("/app/product/getSeckillProductList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : onSale(st)) if (seckill(p)) l.add(goods(p, r));
            return page(l, r);
        });

        ShopServer.Route recommend = r -> { // best sellers first
            List<JsonObject> l = onSale(st);
            l.removeIf(p -> p.has("ex"));
            l.sort((a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt());
            List<JsonObject> g = new ArrayList<>();
            for (JsonObject p : l) g.add(goods(p, r));
            return page(g, r);
        };
        srv.post("/app/product/getRecommendProductList", recommend);
        srv.post("/app/goods/getRecommendGoods", recommend);

        ShopServer.Route videos = r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : st.rows("videos", null, null)) l.add(video(v, r));
            return obj("list", page(l, r), "total", l.size());
        };
        srv.post("/app/banner/getVideoByCid", videos);
        srv.post("/app/banner/getVideoDetail", r -> {
            JsonObject v = st.row("videos", "videoId", r.p("videoId"));
            if (v == null) throw new Fail("视频不存在");
            v.addProperty("playNum", v.get("playNum").getAsInt() + 1);
            return video(v, r);
        });

        // Shops by distance from latitude/longitude (else the server's location), 10 a page; one shop by shopId.
        srv.post("/app/shop/getShopList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : st.rows("shops", null, null)) l.add(shop(st, x, r));
            l.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
            return page(l, r);
        });
        srv.post("/app/shop/getShopDetail", r -> {
            JsonObject x = st.row("shops", "shopId", r.p("shopId"));
            if (x == null) throw new Fail("店铺不存在");
            return shop(st, x, r);
        });

        srv.post("/app/goodsClassify/getExGoodsClassify", r -> exClasses(st, ""));
        srv.post("/app/goodsClassify/getExSubordinateGoodsClassify", r -> {
            String id = r.p("classifyId");
            if (id == null) id = s(st.rows("exClasses", "parent_id", "").get(0), "classify_id");
            return exClasses(st, id);
        });

        srv.post("/app/product/getProductDetail", r -> {
            JsonObject p = st.product(r.p("productId")), u = st.row("users", "userId", r.p("userId")), c = null;
            if (s(p, "state").equals("1")) throw new Fail("商品已下架");
            JsonArray imgs = new JsonArray();
            imgs.add(img(r, s(p, "productImg")));
            if (u != null) {
                c = UserRoutes.collection(st, s(u, "userId"), s(p, "productId"));
            }
            return merge(goods(p, r), obj("productDetail", s(p, "productIntro"), "productImgs", imgs, "skuList", skus(p, r),
                    "skuId", s(sku(p, r.p("skuId")), "skuId"), "isSeckill", seckill(p) ? "1" : "0", "isExchange", p.has("ex") ? "1" : "0",
                    "isCollection", c != null ? "1" : "0", "collectionId", c != null ? s(c, "collectionId") : "",
                    "cartNum", u == null ? 0 : st.rows("carts", "userId", s(u, "userId")).size()));
        });

        srv.post("/app/product/getSku", r -> {
            JsonObject p = st.product(r.p("productId")), g = goods(p, r);
            return pick(g, "productId,productName,productImg,productPrice", "stock", stock(p), "skuList", skus(p, r));
        });

        srv.post("/app/home/newsPage", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject n : st.rows("news", null, null)) l.add(news(n, r));
            l.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
            return page(l, r);
        });
        srv.post("/app/user/newsView", r -> {
            JsonObject n = st.row("news", "newId", r.p("newId"));
            if (n == null) throw new Fail("资讯不存在");
            return merge(news(n, r), obj("content", s(n, "content"), "shareUrl", r.base + "/page/news.jsp?newId=" + s(n, "newId")));
        });

        srv.post("/app/genericClass/searchArea", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : st.rows("areas", "parentId", r.p("addressId") == null ? "" : r.p("addressId"))) a.add(x);
            return a;
        });

        srv.post("/app/genericClass/getSystemInfo", r -> {
            List<JsonObject> l = st.rows("system", "systemKey", r.p("systemKey"));
            if (l.isEmpty()) throw new Fail("配置不存在");
            return arr(l);
        });

        srv.post("/app/user/appVersion", r -> {
            JsonObject a = st.db.getAsJsonObject("app");
            return merge(a.deepCopy(), obj("downloadUrl", img(r, s(a, "downloadUrl"))));
        });

        srv.post("/app/genericClass/location", r -> st.db.get("location"));

        srv.post("/app/genericClass/searchUserBanner", r -> {
            JsonArray b = new JsonArray();
            for (JsonObject x : st.rows("banners", "pos", "mine")) {
                b.add(obj("to_type", s(x, "toType"), "to_id", s(x, "toId"), "banner_url", img(r, s(x, "bannerUrl")), "banner_img", img(r, s(x, "bannerImg"))));
            }
            JsonArray lines = new JsonArray();
            for (JsonObject n : st.rows("news", null, null)) lines.add(s(n, "title"));
            return obj("banner", b, "strings", lines);
        });
    }

    /** Products on sale (state 0), in seed order. */
    static List<JsonObject> onSale(Store st) {
        List<JsonObject> l = st.rows("products", null, null);
        l.removeIf(p -> s(p, "state").equals("1"));
        return l;
    }

    static JsonArray banners(Store st, Req r, String pos) {
        JsonArray a = new JsonArray();
        for (JsonObject b : st.rows("banners", "pos", pos)) {
            a.add(pick(b, "bannerId,toType,toId", "bannerUrl", img(r, s(b, "bannerUrl")), "bannerImg", img(r, s(b, "bannerImg"))));
        }
        return a;
    }

    /** Classes under parent ("" = first level) as {classifyId, classifyName, classifyImg}. */
    static JsonArray classes(Store st, Req r, String parent, boolean homeOnly) {
        JsonArray a = new JsonArray();
        for (JsonObject c : st.rows("classes", "parentId", parent)) {
            if (!homeOnly || s(c, "isHome").equals("1")) a.add(pick(c, "classifyId,classifyName,parentId", "classifyImg", img(r, s(c, "classifyImg"))));
        }
        return a;
    }

    static JsonArray exClasses(Store st, String parent) {
        return arr(st.rows("exClasses", "parent_id", parent));
    }

    static JsonArray skus(JsonObject p, Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("skus")) {
            a.add(merge(e.getAsJsonObject().deepCopy(), obj("skuPrice", price(p, e.getAsJsonObject()), "skuImg", img(r, s(p, "productImg")))));
        }
        return a;
    }

    static JsonObject video(JsonObject v, Req r) {
        return pick(v, "videoId,videoTitle,videoIntro,productId", "videoImg", img(r, s(v, "videoImg")), "playNum", v.get("playNum"));
    }

    /** A shop with its distance in km (one decimal) from the request's position. */
    static JsonObject shop(Store st, JsonObject x, Req r) {
        JsonObject here = st.db.getAsJsonObject("location");
        double a = Math.toRadians(x.get("latitude").getAsDouble()), b = Math.toRadians(Double.parseDouble(or(r.p("latitude"), s(here, "latitude"))));
        double d = Math.toRadians(x.get("longitude").getAsDouble() - Double.parseDouble(or(r.p("longitude"), s(here, "longitude"))));
        double km = 6371 * Math.acos(Math.min(1, Math.sin(a) * Math.sin(b) + Math.cos(a) * Math.cos(b) * Math.cos(d)));
        return pick(x, "shopId,shopName,shopAddress,shopTel,shopIntro", "shopImg", img(r, s(x, "shopImg")), "distance", String.format("%.1f", km));
    }

    static JsonObject news(JsonObject n, Req r) {
        return pick(n, "newId,title,intro,time", "img", img(r, s(n, "img")));
    }
}
