// Stand-in for the shop backend, which cannot be had: cart, settlement, orders, VIP orders and their pay data.
package com.quaratra.snacks.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.quaratra.snacks.server.ShopServer.Fail;
import com.quaratra.snacks.server.ShopServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.quaratra.snacks.server.ShopServer.json;
import static com.quaratra.snacks.server.ShopServer.ok;
import static com.quaratra.snacks.server.Store.*;

/**
 * Cart and order paths. An order is made unpaid with its pay data; only a payment outside this server can
 * make it paid (its "paid" flag), except when the balances cover it all. payQuery reports that flag.
 */
class OrderRoutes {

    static void register(ShopServer srv) {
        Store st = srv.store;

        srv.post("/app/product/getCart", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : st.rows("carts", "userId", s(st.user(r), "userId"))) a.add(cartView(st, c, r));
            return obj("userCarts", a);
        });

        srv.post("/app/product/editCart", r -> {
            JsonObject c = st.row("carts", "cartId", r.p("cartId"));
            if (c == null) throw new Fail("购物车商品不存在");
            int n = r.num("productNum", 0);
            if (n < 1) throw new Fail("商品数量不能小于1");
            JsonObject p = st.product(s(c, "productId"));
            if (n > sku(p, s(c, "skuId")).get("skuNum").getAsInt()) throw new Fail("库存不足");
            c.addProperty("productNum", n);
            return ok(cartView(st, c, r), "修改成功");
        });

        // Adds productNum of the SKU to the user's cart (to its line when already there), within the stock.
        srv.post("/app/product/addCart", r -> {
            String uid = s(st.user(r), "userId");
            JsonObject p = st.product(r.p("productId")), k = sku(p, r.p("skuId")), c = null;
            if (s(p, "state").equals("1")) throw new Fail("商品已下架");
            int n = r.num("productNum", 1);
            if (n < 1) throw new Fail("商品数量不能小于1");
            for (JsonObject x : st.rows("carts", "userId", uid)) if (s(x, "productId").equals(s(p, "productId")) && s(x, "skuId").equals(s(k, "skuId"))) c = x;
            n += c == null ? 0 : c.get("productNum").getAsInt();
            if (n > k.get("skuNum").getAsInt()) throw new Fail("库存不足");
            if (c == null) st.t("carts").add(c = obj("cartId", st.id(), "userId", uid, "productId", s(p, "productId"), "skuId", s(k, "skuId"), "productNum", n));
            else c.addProperty("productNum", n);
            return ok(obj("cartId", s(c, "cartId"), "cartNum", st.rows("carts", "userId", uid).size()), "加入购物车成功");
        });

        srv.post("/app/product/delCart", r -> {
            int n = 0;
            for (String id : r.need("cartIds", "请选择要删除的商品").split(",")) {
                JsonObject c = st.row("carts", "cartId", id.trim());
                if (c != null && st.t("carts").remove(c)) n++;
            }
            if (n == 0) throw new Fail("请选择要删除的商品");
            return ok(obj("delNum", n), "删除成功");
        });

        srv.post("/app/product/getOrderView", r -> {
            JsonObject u = st.user(r);
            List<JsonObject> lines = lines(st, u, r);
            JsonObject o = totals(st, lines), addr = null;
            for (JsonObject a : st.rows("addresses", "userId", s(u, "userId"))) if (addr == null || s(a, "isDefault").equals("1")) addr = a;
            JsonArray goods = withImg(arr(lines), r);
            // without an address, userAddress has no user_address_id: the form offers to add one
            return merge(o, obj("userAddress", addr != null ? address(addr) : new JsonObject(), "userCash", s(u, "userCash"), "userCoupon", s(u, "userCoupon"),
                    "goodsTotalPrice", s(o, "productTotalPrice"), "goods", goods, "products", goods));
        });

        srv.post("/app/home/payOrder", r -> order(st, r, "0"));
        srv.post("/app/order/exchangeOrderPayNew", r -> order(st, r, "1"));

        srv.post("/app/home/orderList", r -> {
            String uid = s(st.user(r), "userId"), name = r.p("productName");
            int state = r.num("orderState", -1);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject ord : st.rows("orders", "userId", uid)) {
                if (state >= 0 && state(ord) != state) continue;
                if (name != null && !ord.getAsJsonArray("lines").toString().contains(name)) continue;
                l.add(orderView(ord, r));
            }
            Collections.reverse(l); // newest first
            return page(l, r);
        });

        // Subsidy orders of the user (orderType "1"), filtered by state and product name as orderList; newest first.
        srv.post("/app/order/exchangeOrderList", r -> {
            String name = r.p("productName");
            int state = r.num("orderState", -1);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject ord : st.rows("orders", "userId", s(st.user(r), "userId"))) {
                if (!s(ord, "orderType").equals("1") || state >= 0 && state(ord) != state) continue;
                if (name == null || ord.getAsJsonArray("lines").toString().contains(name)) l.add(0, orderView(ord, r));
            }
            return page(l, r);
        });

        srv.post("/app/home/confirmOrder", r -> { // received: the order waits for its review
            JsonObject ord = myOrder(st, r, 2, "该订单不能确认收货");
            ord.addProperty("orderState", 3);
            return ok(JsonNull.INSTANCE, "已确认收货");
        });

        srv.post("/app/home/orderJudge", r -> { // a review of each line of the order; then it is finished
            JsonObject ord = myOrder(st, r, 3, "该订单不能评价");
            int star = r.num("judgeStar", 0);
            if (star < 1 || star > 5) throw new Fail("请选择评分");
            String text = r.need("judgeContent", "请输入评价内容");
            for (JsonElement l : ord.getAsJsonArray("lines")) {
                st.t("judges").add(obj("judgeId", st.id(), "userId", s(ord, "userId"), "orderNum", s(ord, "orderNum"), "productId", s(l.getAsJsonObject(), "productId"),
                        "judgeStar", star, "judgeContent", text, "judgeImgs", or(r.p("judgeImgs"), ""), "createTime", now()));
            }
            ord.addProperty("orderState", 4);
            return ok(JsonNull.INSTANCE, "评价成功");
        });

        srv.post("/app/home/payVip", r -> {
            BigDecimal price = new BigDecimal(st.config("vipYearMoney"));
            JsonObject v = obj("orderNum", st.orderNum("V"), "userId", s(st.user(r), "userId"), "money", money(price),
                    "orderPayType", or(r.p("orderPayType"), "0"), "paid", false, "createTime", now());
            st.t("vipOrders").add(v);
            return payReply(st, v, price, "会员年费");
        });

        srv.post("/app/order/payQuery", r -> {
            String num = r.p("originalMerOrderId");
            JsonObject ord = st.row("orders", "orderNum", num);
            if (ord == null) ord = st.row("vipOrders", "orderNum", num);
            boolean paid = ord != null && bool(ord, "paid");
            return json(200, merge(ShopServer.head(ord == null ? "201" : "200", ord == null ? "订单不存在" : paid ? "已支付" : "未支付"), obj("status", paid ? 0 : 1, "orderNum", num)));
        });
    }

    /** The user's paid order orderNum in state; else refused with msg. */
    static JsonObject myOrder(Store st, Req r, int state, String msg) {
        JsonObject ord = st.row("orders", "orderNum", r.p("orderNum"));
        if (ord == null || !s(ord, "userId").equals(s(st.user(r), "userId"))) throw new Fail("订单不存在");
        if (state(ord) != state) throw new Fail(msg);
        return ord;
    }

    /** Order lines from cartIds (the user's cart), else productId/goodsIds with productNum/goodsNum and skuId. */
    static List<JsonObject> lines(Store st, JsonObject u, Req r) {
        List<JsonObject> l = new ArrayList<>();
        if (r.p("cartIds") != null) {
            for (String id : r.p("cartIds").split(",")) {
                if (id.trim().isEmpty()) continue;
                JsonObject c = st.row("carts", "cartId", id.trim());
                if (c == null || !s(c, "userId").equals(s(u, "userId"))) throw new Fail("购物车商品不存在");
                l.add(line(st, s(c, "productId"), s(c, "skuId"), c.get("productNum").getAsInt(), id.trim()));
            }
        } else {
            String ids = r.p("productId") != null ? r.p("productId") : r.p("goodsIds");
            String num = r.p("productNum") != null ? r.p("productNum") : r.p("goodsNum");
            int n;
            try { n = num == null ? 1 : Integer.parseInt(num); } catch (NumberFormatException e) { throw new Fail("购买数量有误"); }
            for (String id : (ids == null ? "" : ids).split(",")) if (!id.trim().isEmpty()) l.add(line(st, id.trim(), r.p("skuId"), n, ""));
        }
        if (l.isEmpty()) throw new Fail("请选择商品");
        return l;
    }

    static JsonObject line(Store st, String productId, String skuId, int n, String cartId) {
        JsonObject p = st.product(productId), k = sku(p, skuId);
        if (s(p, "state").equals("1")) throw new Fail(s(p, "productName") + " 已下架");
        if (n < 1) throw new Fail("购买数量有误");
        if (n > k.get("skuNum").getAsInt()) throw new Fail(s(p, "productName") + " 库存不足");
        return pick(p, "productId,productName,productImg", "skuId", s(k, "skuId"), "skuName", s(k, "skuName"), "productPrice", price(p, k), "productNum", "" + n, "cartId", cartId);
    }

    /** productTotalPrice, postage (free from freePostage), totalPrice and goodsSize of the lines. */
    static JsonObject totals(Store st, List<JsonObject> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        int n = 0;
        for (JsonObject l : lines) {
            sum = sum.add(m(l, "productPrice").multiply(new BigDecimal(s(l, "productNum"))));
            n += Integer.parseInt(s(l, "productNum"));
        }
        BigDecimal post = sum.compareTo(new BigDecimal(st.config("freePostage"))) >= 0 ? BigDecimal.ZERO : new BigDecimal(st.config("postage"));
        return obj("productTotalPrice", money(sum), "postage", money(post), "totalPrice", money(sum.add(post)), "goodsSize", n);
    }

    /** Makes an order (orderType "0" goods, "1" subsidy goods): coupon balance first, then cash balance, the rest to pay. */
    static Object order(Store st, Req r, String orderType) {
        JsonObject u = st.user(r);
        String uid = s(u, "userId");
        JsonObject addr = st.row("addresses", "user_address_id", r.p("userAddressId"));
        if (addr == null || !uid.equals(s(addr, "userId"))) throw new Fail("请选择收货地址");
        List<JsonObject> lines = lines(st, u, r);
        JsonObject ord = totals(st, lines);
        if (orderType.equals("1")) merge(ord, obj("postage", "0.00", "totalPrice", s(ord, "productTotalPrice"))); // subsidy goods ship free
        BigDecimal due = m(ord, "totalPrice"), coupon = BigDecimal.ZERO, cash = BigDecimal.ZERO;
        String useCoupon = r.p("isUserCoupon");
        if (useCoupon != null && !useCoupon.equals("0")) coupon = due.min(m(u, "userCoupon"));
        due = due.subtract(coupon);
        if ("1".equals(r.p("isUserCash"))) cash = due.min(m(u, "userCash"));
        due = due.subtract(cash);
        String num = st.orderNum("S");
        for (JsonObject l : lines) { // take stock, count sales, empty the cart lines
            JsonObject p = st.product(s(l, "productId")), k = sku(p, s(l, "skuId"));
            int n = Integer.parseInt(s(l, "productNum"));
            k.addProperty("skuNum", k.get("skuNum").getAsInt() - n);
            p.addProperty("sales", p.get("sales").getAsInt() + n);
            if (!s(l, "cartId").isEmpty()) st.t("carts").remove(st.row("carts", "cartId", s(l, "cartId")));
        }
        if (coupon.signum() > 0) {
            u.addProperty("userCoupon", money(m(u, "userCoupon").subtract(coupon)));
            st.coupon(uid, "1", "0", coupon, "下单使用", "");
        }
        if (cash.signum() > 0) {
            u.addProperty("userCash", money(m(u, "userCash").subtract(cash)));
            st.bill(uid, "2", cash, "订单支付 " + num);
        }
        st.t("orders").add(merge(ord, obj("orderNum", num, "userId", uid, "orderType", orderType,
                "paid", due.signum() == 0, // nothing left to pay from outside
                "orderState", 1, "createTime", now(), "lines", arr(lines), "address", address(addr), "remark", or(r.p("remark"), ""),
                "useCash", money(cash), "useCoupon", money(coupon), "orderPaymentAll", money(due), "orderPayType", or(r.p("orderPayType"), "0"))));
        return payReply(st, ord, due, "商城订单");
    }

    /**
     * The flat PayInfoBean reply. payChannel is the config "payChannel": 0 = orderString (Alipay, orderPayType 0)
     * or appPayJson (WeChat, 1); 1 = UnifyPay with payCode. Nothing due: no pay data at all.
     */
    static ShopServer.Raw payReply(Store st, JsonObject ord, BigDecimal due, String subject) {
        String num = s(ord, "orderNum");
        int channel = st.config("payChannel").equals("1") ? 1 : 0;
        JsonObject o = merge(ShopServer.head("200", "下单成功"), obj("payChannel", channel, "orderPaymentAll", due.doubleValue(), "orderNum", num));
        if (due.signum() > 0) {
            String stamp = String.valueOf(System.currentTimeMillis() / 1000), nonce = Long.toHexString(st.random.nextLong());
            String alipay = "out_trade_no=" + num + "&total_amount=" + money(due) + "&subject=" + subject + "&timestamp=" + stamp;
            if (channel == 0 && s(ord, "orderPayType").equals("0")) o.addProperty("orderString", alipay + "&sign=" + sign(alipay));
            if (channel == 0 && !s(ord, "orderPayType").equals("0")) {
                // The appid, partnerid and prepayid here are fixed or built from the order number
                // rather than issued by WeChat Pay, whose prepay id comes from its unified order
                // call, so the WeChat SDK cannot use this data for a real payment.
                o.add("appPayJson", obj("appid", "wx-stand-in", "partnerid", "1000000001", "prepayid", "wx" + num, "noncestr", nonce,
                        "timestamp", stamp, "sign", sign("wx" + num + nonce + stamp)));
            }
            o.addProperty("payCode", obj("merOrderId", num, "totalAmount", money(due), "payType", s(ord, "orderPayType")).toString());
        }
        return json(200, o);
    }

    /**
     * The signature is only the hex of String.hashCode of the text, made with no key; Alipay and
     * WeChat Pay check a signature made with the merchant's key, so neither would accept these
     * strings.
     */
    private static String sign(String s) { return Integer.toHexString(s.hashCode()); }

    static JsonObject cartView(Store st, JsonObject c, Req r) {
        JsonObject p = st.product(s(c, "productId")), k = sku(p, s(c, "skuId"));
        return pick(c, "cartId,productId,skuId,productNum", "productIdName", s(p, "productName"),
                "productIdPrice", price(p, k), "productIdImg", img(r, s(p, "productImg")), "skuName", s(k, "skuName"), "skuNum", s(k, "skuNum"),
                "productIdState", s(p, "state").equals("1") || k.get("skuNum").getAsInt() <= 0 ? 1 : 0);
    }

    static JsonObject address(JsonObject a) {
        return pick(a, "user_address_id,user_name,user_phone,address_area,address_detail");
    }

    static JsonObject orderView(JsonObject ord, Req r) {
        JsonObject o = ord.deepCopy();
        int state = state(ord);
        o.add("goods", withImg((JsonArray) o.remove("lines"), r));
        return merge(o, obj("orderState", "" + state, "orderStateName", new String[]{"待付款", "待发货", "待收货", "待评价", "已完成"}[state]));
    }

    /** Copies of the lines with their images as URLs. */
    static JsonArray withImg(JsonArray lines, Req r) {
        JsonArray a = lines.deepCopy();
        for (JsonElement e : a) e.getAsJsonObject().addProperty("productImg", img(r, s(e.getAsJsonObject(), "productImg")));
        return a;
    }
}
