// Stand-in for the shop backend, which cannot be had: withdrawal records, bills and cash coupons.
package com.quaratra.snacks.server;

import com.google.gson.JsonObject;
import com.quaratra.snacks.server.ShopServer.Fail;
import com.quaratra.snacks.server.ShopServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.quaratra.snacks.server.ShopServer.ok;
import static com.quaratra.snacks.server.Store.*;

/** Wallet paths: lists newest first, from the withdrawals, bills and coupons tables. */
class MoneyRoutes {

    static void register(ShopServer srv) {
        Store st = srv.store;

        srv.post("/app/user/getUsercash", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : st.rows("withdrawals", "userId", s(st.user(r), "userId"))) {
                l.add(merge(w.deepCopy(), obj("stateName", new String[]{"审核中", "已到账", "已驳回"}[Integer.parseInt(s(w, "state"))])));
            }
            Collections.reverse(l);
            return page(l, r);
        });

        // Filters billType, type ("1" income, "2" expense), billState, time (a prefix such as 2024-05);
        // income and expenses total the lines that pass the other filters.
        srv.post("/app/user/getMyBill", r -> {
            List<JsonObject> l = new ArrayList<>();
            BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
            for (JsonObject b : st.rows("bills", "userId", s(st.user(r), "userId"))) {
                if (!match(r, b, "billType") || !match(r, b, "billState") || r.p("time") != null && !s(b, "createTime").startsWith(r.p("time"))) continue;
                if (s(b, "type").equals("1")) in = in.add(m(b, "money")); else out = out.add(m(b, "money"));
                if (match(r, b, "type")) l.add(b);
            }
            Collections.reverse(l);
            return obj("list", page(l, r), "income", money(in), "expenses", money(out));
        });

        srv.post("/app/user/getUserCashCouponList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.rows("coupons", "userId", s(st.user(r), "userId"))) if (match(r, c, "type") && match(r, c, "toType")) l.add(c);
            Collections.reverse(l);
            return page(l, r);
        });

        srv.post("/app/user/giveCoupon", r -> {
            JsonObject u = st.user(r);
            BigDecimal money = amount(r, u);
            JsonObject to = st.row("users", "userPhone", r.need("phone", "请输入对方手机号"));
            if (to == null) throw new Fail("该手机号未注册");
            if (to == u) throw new Fail("不能转赠给自己");
            u.addProperty("userCoupon", money(m(u, "userCoupon").subtract(money)));
            to.addProperty("userCoupon", money(m(to, "userCoupon").add(money)));
            st.coupon(s(u, "userId"), "1", "1", money, "转赠好友", s(to, "userPhone"));
            st.coupon(s(to, "userId"), "0", "0", money, "好友赠送", s(u, "userPhone"));
            return ok(obj("money", money(money), "phone", s(to, "userPhone"), "userCoupon", s(u, "userCoupon")), "转赠成功");
        });

        // Picture gift: a gift record to share as a picture; its money leaves the balance and stays frozen in the
        // record (couponFreeze of getUser) until a friend takes it.
        srv.post("/app/user/giveCouponData", r -> {
            JsonObject u = st.user(r), g = obj("giftId", st.id(), "userId", s(u, "userId"), "money", money(amount(r, u)), "createTime", now());
            st.t("gifts").add(g);
            u.addProperty("userCoupon", money(m(u, "userCoupon").subtract(m(g, "money"))));
            return merge(g.deepCopy(), obj("userNickname", s(u, "userNickname"), "userHeadimg", img(r, s(u, "userHeadimg")),
                    "shareText", s(u, "userNickname") + " 送您 " + s(g, "money") + " 元现金券 giftId=" + s(g, "giftId")));
        });

        // Withdrawal: the amount leaves the balance at once, waits for review (state 0) in the records and is an expense bill.
        srv.post("/app/user/withdraw", r -> {
            JsonObject u = st.user(r);
            BigDecimal v;
            try { v = new BigDecimal(r.need("money", "请输入提现金额")); } catch (NumberFormatException e) { throw new Fail("请输入正确的金额"); }
            if (v.signum() <= 0) throw new Fail("请输入正确的金额");
            if (v.compareTo(m(u, "userCash")) > 0) throw new Fail("余额不足");
            String account = ("1".equals(r.p("payType")) ? "支付宝 " : "微信 ") + r.need("account", "请填写收款账号") + (r.p("name") != null ? " " + r.p("name") : "");
            u.addProperty("userCash", money(m(u, "userCash").subtract(v)));
            st.t("withdrawals").add(obj("withdrawId", st.id(), "userId", s(u, "userId"), "money", money(v), "state", "0", "account", account, "createTime", now()));
            st.bill(s(u, "userId"), "2", v, "余额提现");
            return ok(obj("userCash", s(u, "userCash")), "提现申请已提交");
        });

        // Booking at a partner store: a project of the config list, today or later; kept per user.
        srv.post("/app/user/bespeak", r -> {
            JsonObject u = st.user(r);
            String shop = r.need("shopId", "请选择预约门店"), project = r.need("project", "请选择预约项目"), time = r.need("time", "请选择预约日期");
            if (st.rows("system", "systemKey", "bespeakProject").stream().noneMatch(c -> s(c, "systemValue").equals(project))) throw new Fail("预约项目不存在");
            if (!time.matches("\\d{4}-\\d{2}-\\d{2}") || time.compareTo(now().substring(0, 10)) < 0) throw new Fail("请选择今天及以后的日期");
            JsonObject b = obj("bespeakId", st.id(), "userId", s(u, "userId"), "shopId", shop, "shopName", or(r.p("shopName"), ""), "project", project, "time", time, "state", "0", "createTime", now());
            st.t("bespeaks").add(b);
            return ok(b, "预约成功");
        });
    }

    static boolean match(Req r, JsonObject o, String k) {
        return r.p(k) == null || r.p(k).equals(s(o, k));
    }

    /** The money asked for: positive and within the user's coupon balance. */
    static BigDecimal amount(Req r, JsonObject u) {
        BigDecimal v;
        try { v = new BigDecimal(r.need("money", "请输入转赠金额")); } catch (NumberFormatException e) { throw new Fail("请输入正确的金额"); }
        if (v.signum() <= 0) throw new Fail("请输入正确的金额");
        if (v.compareTo(m(u, "userCoupon")) > 0) throw new Fail("现金券余额不足");
        return v;
    }
}
