// Stand-in for the shop backend, which cannot be had: GET pages (share, earnings, agreements, news) and files (images, uploads).
package com.quaratra.snacks.server;

import com.google.gson.JsonObject;
import com.quaratra.snacks.server.ShopServer.Part;
import com.quaratra.snacks.server.ShopServer.Raw;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;

import static com.quaratra.snacks.server.Store.s;

/** Plain HTML built from the state, uploaded files, and a solid placeholder picture for each image path. */
class Pages {

    static void register(ShopServer srv) {
        Store st = srv.store;

        // Invitation page: the text a scanner reads (…?invitationUserIdQRCode=<userId>) and the friends it brought.
        srv.get("/app/user/getMyShare", r -> {
            JsonObject u = st.row("users", "userId", r.p("userId"));
            if (u == null) return html(200, "邀请好友", p("请先登录"));
            List<JsonObject> friends = st.rows("users", "invitationUserId", s(u, "userId"));
            StringBuilder l = new StringBuilder();
            for (JsonObject f : friends) {
                String ph = s(f, "userPhone");
                l.append(li((ph.length() > 7 ? ph.substring(0, 3) + "****" + ph.substring(7) : s(f, "userNickname")) + " " + s(f, "createTime")));
            }
            return html(200, "邀请好友", p(s(u, "userNickname") + " 邀请您注册") + "<p id=\"invite\">" + esc(r.base + "/page/invite.jsp?invitationUserIdQRCode=" + s(u, "userId"))
                    + "</p>" + p("已邀请 " + friends.size() + " 位好友") + "<ul>" + l + "</ul>");
        });

        srv.get("/app/goods/getMyEarnings", r -> {
            JsonObject u = st.row("users", "userId", r.p("userId"));
            if (u == null) return html(200, "我的收益", p("请先登录"));
            BigDecimal sum = BigDecimal.ZERO;
            StringBuilder l = new StringBuilder();
            for (JsonObject b : st.rows("bills", "userId", s(u, "userId"))) {
                if (s(b, "type").equals("1")) {
                    sum = sum.add(Store.m(b, "money"));
                    l.append(li(s(b, "title") + " +" + s(b, "money") + " " + s(b, "createTime")));
                }
            }
            return html(200, "我的收益", p("累计收益 ¥" + Store.money(sum)) + p("可用余额 ¥" + s(u, "userCash")) + "<ul>" + l + "</ul>");
        });

        // Agreements and other documents from the seed's pages; news.jsp shows one news item.
        srv.get("/page/", r -> {
            String name = r.path.substring("/page/".length());
            if (name.equals("news.jsp")) {
                JsonObject n = st.row("news", "newId", r.p("newId"));
                if (n != null) return html(200, s(n, "title"), p(s(n, "time")) + p(s(n, "content")));
            }
            JsonObject page = st.db.getAsJsonObject("pages").getAsJsonObject(name);
            if (page == null) return html(404, "404", "页面不存在");
            StringBuilder b = new StringBuilder();
            for (String line : s(page, "body").split("\n")) b.append(p(line));
            return html(200, s(page, "title"), b.toString());
        });

        srv.get("/upload/", r -> {
            Part f = st.uploads.get(r.path.substring("/upload/".length()));
            if (f == null) return html(404, "404", "文件不存在");
            return new Raw(200, f.type != null ? f.type : "image/jpeg", f.data);
        });

        // Any image path: a solid square whose colour follows from the path.
        srv.get("/img/", r -> {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((r.path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int y = 0; y < 120; y++) for (int x = 0; x < 120; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return new Raw(200, "image/png", out.toByteArray());
        });
    }

    static Raw html(int status, String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
        return new Raw(status, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String p(String text) { return "<p>" + esc(text) + "</p>"; }

    static String li(String text) { return "<li>" + esc(text) + "</li>"; }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
}
