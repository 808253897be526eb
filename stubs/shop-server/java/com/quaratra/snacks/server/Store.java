// Stand-in for the shop backend, which cannot be had: its in-memory state, seeded from shop-seed.json, and the views built from it.
package com.quaratra.snacks.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaratra.snacks.server.ShopServer.Fail;
import com.quaratra.snacks.server.ShopServer.Part;
import com.quaratra.snacks.server.ShopServer.Req;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** All state of the stand-in: the seed's tables (users, products, carts, orders, bills, ...) as changed since start. */
public class Store {
    public final JsonObject db;
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Part> uploads = new HashMap<>();
    final Random random = new Random();
    private long seq = 1000;

    Store() throws IOException {
        try (InputStream in = seed()) {
            db = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonObject p : rows("products", null, null)) {
            if (!p.has("skus")) { // a product without SKUs has one, named after it
                JsonArray a = new JsonArray();
                a.add(obj("skuId", s(p, "productId"), "skuName", "默认", "skuPrice", s(p, "productPrice"), "skuNum", p.get("stock").getAsInt()));
                p.add("skus", a);
            }
        }
    }

    private static InputStream seed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/shop-seed.json");
        return in != null ? in : new FileInputStream("stubs/shop-server/data/shop-seed.json");
    }

    // ---- tables ----

    JsonArray t(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        return db.getAsJsonArray(table);
    }

    /** The first row of table whose key equals value, or null. */
    public JsonObject row(String table, String key, String value) {
        List<JsonObject> l = rows(table, key, value);
        return value == null || l.isEmpty() ? null : l.get(0);
    }

    /** Rows whose key equals value; all rows when value is null. */
    List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : t(table)) if (value == null || value.equals(s(e.getAsJsonObject(), key))) l.add(e.getAsJsonObject());
        return l;
    }

    String id() { return String.valueOf(++seq); }

    String orderNum(String prefix) { return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static BigDecimal m(JsonObject o, String k) { return s(o, k).isEmpty() ? BigDecimal.ZERO : new BigDecimal(s(o, k)); }

    static String or(String v, String def) { return v != null ? v : def; }

    static String money(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static boolean bool(JsonObject o, String k) { return o.has(k) && o.get(k).getAsBoolean(); }

    /** An object of key, value pairs (a value: JSON, number, boolean or text). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, String.valueOf(v));
        }
        return o;
    }

    /** o with the members of more added. */
    static JsonObject merge(JsonObject o, JsonObject more) {
        for (Map.Entry<String, JsonElement> e : more.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    /** The given comma-separated keys of src as strings ("" when missing), plus key, value pairs. */
    static JsonObject pick(JsonObject src, String keys, Object... kv) {
        JsonObject o = obj(kv);
        for (String k : keys.split(",")) o.addProperty(k, s(src, k));
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    /** Page pageNum (from 1) of pageSize (10) items; past the end an empty list. */
    static JsonArray page(List<? extends JsonElement> all, Req r) {
        int size = Math.max(1, r.num("pageSize", 10)), from = (Math.max(1, r.num("pageNum", 1)) - 1) * size;
        return arr(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    String config(String key) {
        JsonObject c = row("system", "systemKey", key);
        return c == null ? "" : s(c, "systemValue");
    }

    /** A stored image path made into a URL of this server, as the request addressed it. */
    static String img(Req r, String v) { return v.isEmpty() || v.startsWith("http") ? v : r.base + "/" + v; }

    /** The user named by userId; refused when logged out. */
    JsonObject user(Req r) {
        JsonObject u = row("users", "userId", r.p("userId"));
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    // ---- views ----

    /** The user in MineData shape, with userId; role, VIP end, totals and order badges computed. */
    JsonObject userView(JsonObject u, Req r) {
        String uid = s(u, "userId");
        String end = vipEnd(uid);
        boolean vip = end != null && end.compareTo(now()) > 0;
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        for (JsonObject b : rows("bills", "userId", uid)) {
            if (s(b, "type").equals("1")) in = in.add(m(b, "money")); else out = out.add(m(b, "money"));
        }
        int[] n = new int[5];
        for (JsonObject ord : rows("orders", "userId", uid)) n[state(ord)]++;
        return merge(couponTotals(uid), pick(u, "userId,userPhone,userNickname,userSex,userCash,userCoupon,userSubsidyMoney,invitationUserId,userQq,userWechat",
                "userHeadimg", img(r, s(u, "userHeadimg")), "userRole", vip ? "1" : "0", "vipEndTime", vip ? end.substring(0, 10) : "", "incomeMoney", money(in), "expenditureMoney", money(out), "state0", "" + n[0], "state1", "" + (n[1] + n[2]),
                "state2", "" + n[3], "state3", "" + n[4], "phone", config("phone")));
    }

    /** Coupon totals: received, spent, given to friends, frozen in picture gifts not yet taken. */
    JsonObject couponTotals(String uid) {
        BigDecimal[] c = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonObject x : rows("coupons", "userId", uid)) {
            int k = s(x, "type").equals("0") ? 0 : 1;
            c[k] = c[k].add(m(x, "cashCouponPic"));
            if (k == 1 && s(x, "toType").equals("1")) c[2] = c[2].add(m(x, "cashCouponPic"));
        }
        for (JsonObject g : rows("gifts", "userId", uid)) c[3] = c[3].add(m(g, "money"));
        return obj("couponIncome", money(c[0]), "couponExpenses", money(c[1]), "couponGive", money(c[2]), "couponFreeze", money(c[3]));
    }

    /** End of the VIP time bought by the user's paid VIP orders (a year each), or null. */
    String vipEnd(String uid) {
        String end = null;
        for (JsonObject v : rows("vipOrders", "userId", uid)) {
            if (!bool(v, "paid")) continue;
            String from = end != null && end.compareTo(s(v, "createTime")) > 0 ? end : s(v, "createTime");
            end = (Integer.parseInt(from.substring(0, 4)) + 1) + from.substring(4);
        }
        return end;
    }

    /** 0 to pay, 1 to ship, 2 to receive, 3 to review, 4 finished; an unpaid order is 0 whatever it stores. */
    static int state(JsonObject order) { return bool(order, "paid") ? order.get("orderState").getAsInt() : 0; }

    JsonObject product(String id) {
        JsonObject p = row("products", "productId", id);
        if (p == null) throw new Fail("商品不存在");
        return p;
    }

    /** The SKU skuId of p, or its first when skuId is null. */
    static JsonObject sku(JsonObject p, String skuId) {
        for (JsonElement e : p.getAsJsonArray("skus")) {
            if (skuId == null || skuId.equals(s(e.getAsJsonObject(), "skuId"))) return e.getAsJsonObject();
        }
        throw new Fail("商品规格不存在");
    }

    static boolean seckill(JsonObject p) { return p.has("seckillPrice") && s(p, "seckillEnd").compareTo(now()) > 0; }

    static String price(JsonObject p, JsonObject sku) { return seckill(p) ? s(p, "seckillPrice") : s(sku, "skuPrice"); }

    static int stock(JsonObject p) {
        int n = 0;
        for (JsonElement e : p.getAsJsonArray("skus")) n += e.getAsJsonObject().get("skuNum").getAsInt();
        return n;
    }

    /** A product in the list shape (GoodBean / HomeListBean / RecomGoodBean: productId and goods_id). */
    static JsonObject goods(JsonObject p, Req r) {
        return pick(p, "productId,productName,productIntro,productOriginalPrice,oneClassifyId,twoClassifyId,productType,labelId", "goods_id", s(p, "productId"),
                "productPrice", seckill(p) ? s(p, "seckillPrice") : s(p, "productPrice"), "productImg", img(r, s(p, "productImg")),
                "time", seckill(p) ? s(p, "seckillEnd") : "", "sales", p.get("sales"), "stock", stock(p));
    }

    // ---- ledgers ----

    /** A bill line: type "1" income, "2" expense. */
    void bill(String uid, String type, BigDecimal money, String title) {
        t("bills").add(obj("billId", id(), "userId", uid, "type", type, "billType", "0", "billState", "1", "money", money(money), "title", title, "createTime", now()));
    }

    /** A cash-coupon line: type "0" received (toType 0 from a friend, 1 order rebate), "1" spent (0 used, 1 given). */
    void coupon(String uid, String type, String toType, BigDecimal money, String title, String otherPhone) {
        t("coupons").add(obj("cashCouponId", id(), "userId", uid, "type", type, "toType", toType, "cashCouponPic", money(money), "title", title, "otherPhone", otherPhone, "createTime", now()));
    }
}
