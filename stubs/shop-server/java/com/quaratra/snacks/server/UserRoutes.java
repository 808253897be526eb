// Stand-in for the shop backend, which cannot be had: account paths (SMS code, register, login, profile, team, upload, real name, favourites).
package com.quaratra.snacks.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.quaratra.snacks.server.ShopServer.Fail;
import com.quaratra.snacks.server.ShopServer.Part;
import com.quaratra.snacks.server.ShopServer.Req;

import java.util.ArrayList;
import java.util.List;

import static com.quaratra.snacks.server.ShopServer.ok;
import static com.quaratra.snacks.server.Store.*;

/** Account paths. The user id is the only session: every later call names it. */
class UserRoutes {

    static void register(ShopServer srv) {
        Store st = srv.store;

        srv.post("/app/genericClass/toTel", r -> {
            String phone = r.p("userPhone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            String code = String.format("%06d", st.random.nextInt(1000000));
            st.smsCodes.put(phone, code);
            // No SMS goes out here: the code is only printed to standard output, so whoever tests
            // a client must read it from the server console, even though the reply says it was
            // sent.
            System.out.println("SMS code for " + phone + ": " + code);
            return ok(obj("userPhone", phone), "验证码已发送");
        });

        srv.post("/app/user/register", r -> {
            String third = r.p("userQq") != null ? "userQq" : r.p("userWechat") != null ? "userWechat" : null;
            String phone = r.p("userPhone");
            if (third != null) { // QQ / WeChat sign-in: the known account, else a new one (joined to the phone when one is given)
                JsonObject u = st.row("users", third, r.p(third));
                if (u == null) {
                    if (phone != null) {
                        checkCode(st, phone, r.p("code"));
                        u = st.row("users", "userPhone", phone);
                    }
                    if (u == null) u = newUser(st, r, phone == null ? "" : phone);
                    u.addProperty(third, r.p(third));
                }
                return ok(st.userView(u, r), "登录成功");
            }
            if (phone == null) throw new Fail("请输入手机号");
            if (r.p("code") == null) throw new Fail("请输入验证码");
            if (r.p("userPass") == null) throw new Fail("请输入密码");
            if (st.row("users", "userPhone", phone) != null) throw new Fail("该手机号已注册");
            checkCode(st, phone, r.p("code"));
            JsonObject u = newUser(st, r, phone);
            u.addProperty("userPass", r.p("userPass"));
            return ok(st.userView(u, r), "注册成功");
        });

        srv.post("/app/user/login", r -> {
            if (r.p("userPhone") == null || r.p("userPass") == null) throw new Fail("请输入手机号和密码");
            JsonObject u = st.row("users", "userPhone", r.p("userPhone"));
            if (u == null || !r.p("userPass").equals(s(u, "userPass"))) throw new Fail("账号或密码错误");
            return ok(st.userView(u, r), "登录成功");
        });

        srv.post("/app/user/getUser", r -> st.userView(st.user(r), r));

        // page "0": my team, type 0 the users I invited, 1 the users they invited; page "1": the paid VIP orders of that team.
        srv.post("/app/user/getTeamList", r -> {
            List<JsonObject> team = st.rows("users", "invitationUserId", s(st.user(r), "userId")), l = new ArrayList<>();
            if (r.num("type", 0) == 1) {
                List<JsonObject> next = new ArrayList<>();
                for (JsonObject u : team) next.addAll(st.rows("users", "invitationUserId", s(u, "userId")));
                team = next;
            }
            for (JsonObject u : team) {
                if (!"1".equals(r.p("page"))) l.add(pick(st.userView(u, r), "userNickname,userPhone,userRole", "createTime", s(u, "createTime")));
                else for (JsonObject v : st.rows("vipOrders", "userId", s(u, "userId"))) {
                    if (bool(v, "paid")) l.add(pick(v, "money,createTime", "userNickname", s(u, "userNickname"), "userPhone", s(u, "userPhone")));
                }
            }
            l.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime"))); // newest first
            return page(l, r);
        });

        srv.post("/app/user/updatePass", r -> { // forgotten or changed password: the phone's SMS code proves it
            String phone = r.need("userPhone", "请输入手机号"), pass = r.need("userPass", "请输入新密码");
            JsonObject u = st.row("users", "userPhone", phone);
            if (u == null) throw new Fail("该手机号未注册");
            checkCode(st, phone, r.p("code"));
            u.addProperty("userPass", pass);
            return ok(JsonNull.INSTANCE, "密码修改成功");
        });

        srv.post("/app/user/updatePhone", r -> { // the new phone's SMS code proves it
            JsonObject u = st.user(r);
            String phone = r.need("userPhone", "请输入新手机号");
            if (st.row("users", "userPhone", phone) != null) throw new Fail("该手机号已注册");
            checkCode(st, phone, r.p("code"));
            u.addProperty("userPhone", phone);
            return ok(st.userView(u, r), "手机号修改成功");
        });

        // Private messages to the user, from its state: friends who registered with its invitation, cash coupons friends gave it.
        srv.post("/app/user/getMyMsg", r -> {
            String uid = s(st.user(r), "userId");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : st.rows("users", "invitationUserId", uid)) {
                l.add(obj("title", "好友注册", "intro", "好友 " + mask(s(f, "userPhone")) + " 通过您的邀请注册", "time", s(f, "createTime")));
            }
            for (JsonObject c : st.rows("coupons", "userId", uid)) {
                if (s(c, "type").equals("0") && s(c, "toType").equals("0")) {
                    l.add(obj("title", "好友赠送", "intro", "好友 " + mask(s(c, "otherPhone")) + " 赠送您 " + s(c, "cashCouponPic") + " 元现金券", "time", s(c, "createTime")));
                }
            }
            l.sort((a, b) -> s(b, "time").compareTo(s(a, "time")));
            return page(l, r);
        });

        srv.post("/app/user/updateUser", r -> {
            JsonObject u = st.user(r);
            if (r.p("userNickname") != null) u.addProperty("userNickname", r.p("userNickname"));
            if (r.p("userHeadimg") != null) u.addProperty("userHeadimg", r.p("userHeadimg"));
            return ok(st.userView(u, r), "修改成功");
        });

        srv.post("/app/genericClass/uploadImg", r -> {
            if (r.files.isEmpty() || r.files.get(0).data.length == 0) throw new Fail("请选择图片");
            Part f = r.files.get(0);
            String name = st.id() + (f.filename.contains(".") ? f.filename.substring(f.filename.lastIndexOf('.')) : ".jpg");
            st.uploads.put(name, f);
            return ok(obj("userHeadimg", r.base + "/upload/" + name), "上传成功");
        });

        srv.post("/app/user/getUserIdCart", r -> {
            JsonObject rec = st.row("realnames", "userId", s(st.user(r), "userId"));
            if (rec == null) return ok(JsonNull.INSTANCE, "未实名认证");
            return pick(rec, "id_card_no_upper,id_card_no_lower,id_number,user_name", "idcart_state", rec.get("idcart_state"));
        });

        srv.post("/app/user/submitRealname", r -> {
            String uid = s(st.user(r), "userId");
            String name = r.need("userName", "请输入真实姓名"), no = r.p("idNumber");
            if (no == null || !no.matches("\\d{17}[\\dXx]")) throw new Fail("请输入正确的身份证号");
            if (r.p("idCardNoUpper") == null || r.p("idCardNoLower") == null) throw new Fail("请上传身份证正反面照片");
            st.t("realnames").remove(st.row("realnames", "userId", uid));
            st.t("realnames").add(obj("userId", uid, "user_name", name, "id_number", no.toUpperCase(), "id_card_no_upper", r.p("idCardNoUpper"),
                    "id_card_no_lower", r.p("idCardNoLower"), "idcart_state", 1));
            return ok(JsonNull.INSTANCE, "提交成功");
        });

        // collectionIds: delete those; productId: collect it, or un-collect when already collected; neither: the list.
        srv.post("/app/user/userCollection", r -> {
            String uid = s(st.user(r), "userId");
            String msg = "请求成功";
            if (r.p("collectionIds") != null) {
                for (String id : r.p("collectionIds").split(",")) {
                    JsonObject c = st.row("collections", "collectionId", id.trim());
                    if (c != null && uid.equals(s(c, "userId"))) st.t("collections").remove(c);
                }
                msg = "已取消收藏";
            } else if (r.p("productId") != null) {
                JsonObject p = st.product(r.p("productId")), c = collection(st, uid, r.p("productId"));
                if (c != null) {
                    st.t("collections").remove(c);
                    msg = "已取消收藏";
                } else {
                    st.t("collections").add(obj("collectionId", st.id(), "userId", uid, "productId", s(p, "productId"), "createTime", now()));
                    msg = "收藏成功";
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : st.rows("collections", "userId", uid)) list.add(merge(goods(st.product(s(c, "productId")), r), pick(c, "collectionId")));
            JsonObject mine = r.p("productId") == null ? null : collection(st, uid, r.p("productId"));
            return ok(obj("isCollection", mine != null ? "1" : "0", "collectionId", mine != null ? s(mine, "collectionId") : "", "list", list), msg);
        });

        // Delivery addresses: the default one (isDefault "1") is the one the order view shows.
        srv.post("/app/user/getAddressList", r -> {
            List<JsonObject> l = st.rows("addresses", "userId", s(st.user(r), "userId"));
            l.sort((x, y) -> s(y, "isDefault").compareTo(s(x, "isDefault"))); // default first
            JsonArray a = new JsonArray();
            for (JsonObject x : l) a.add(merge(OrderRoutes.address(x), pick(x, "isDefault")));
            return a;
        });

        // userAddressId alone with isDefault "1": make it the default; with the fields: change it; without an id: a new one.
        srv.post("/app/user/saveAddress", r -> {
            String uid = s(st.user(r), "userId");
            JsonObject a = r.p("userAddressId") == null ? null : st.row("addresses", "user_address_id", r.p("userAddressId"));
            if (r.p("userAddressId") != null && (a == null || !uid.equals(s(a, "userId")))) throw new Fail("地址不存在");
            if (a == null || r.p("isDefault") == null) {
                String name = r.need("userName", "请输入收货人姓名"), phone = r.need("userPhone", "请输入手机号码");
                String area = r.need("addressArea", "请选择所在地区"), detail = r.need("addressDetail", "请输入详细地址");
                if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
                if (a == null) st.t("addresses").add(a = obj("user_address_id", st.id(), "userId", uid, "isDefault", st.rows("addresses", "userId", uid).isEmpty() ? "1" : "0"));
                merge(a, obj("user_name", name, "user_phone", phone, "address_area", area, "address_detail", detail));
            }
            if ("1".equals(r.p("isDefault"))) {
                for (JsonObject x : st.rows("addresses", "userId", uid)) x.addProperty("isDefault", x == a ? "1" : "0");
            }
            return ok(OrderRoutes.address(a), "保存成功");
        });

        srv.post("/app/user/delAddress", r -> {
            String uid = s(st.user(r), "userId");
            JsonObject a = st.row("addresses", "user_address_id", r.need("userAddressId", "请选择地址"));
            if (a == null || !uid.equals(s(a, "userId"))) throw new Fail("地址不存在");
            st.t("addresses").remove(a);
            List<JsonObject> rest = st.rows("addresses", "userId", uid);
            if (s(a, "isDefault").equals("1") && !rest.isEmpty()) rest.get(0).addProperty("isDefault", "1");
            return ok(JsonNull.INSTANCE, "删除成功");
        });
    }

    static JsonObject collection(Store st, String uid, String productId) {
        for (JsonObject c : st.rows("collections", "userId", uid)) if (productId.equals(s(c, "productId"))) return c;
        return null;
    }

    static String mask(String phone) { return phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone; }

    private static void checkCode(Store st, String phone, String code) {
        if (code == null || !code.equals(st.smsCodes.get(phone))) throw new Fail("验证码错误");
        st.smsCodes.remove(phone);
    }

    private static JsonObject newUser(Store st, Req r, String phone) {
        String nick = r.p("userNickname"), inviter = r.p("invitationUserId");
        JsonObject u = obj("userId", st.id(), "userPhone", phone, "userPass", "",
                "userNickname", nick != null ? nick : phone.length() > 4 ? "用户" + phone.substring(phone.length() - 4) : "新用户",
                "userHeadimg", or(r.p("userHeadimg"), ""), "userSex", or(r.p("userSex"), "0"), "userCash", "0.00", "userCoupon", "0.00", "userSubsidyMoney", "0.00",
                "invitationUserId", st.row("users", "userId", inviter) != null ? inviter : "", "createTime", now());
        st.t("users").add(u);
        return u;
    }

}
