// Stand-in for the shop backend, which cannot be had: HTTP core, protocol (RSA key + AES data) and routing.
package com.quaratra.snacks.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.quaratra.praise.utils.AESUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * The shop backend stand-in. Every POST carries data = AES(k=v&amp;k=v) and key = RSA(aes key); the
 * answer is {"code":"200","msg":..,"data":..} computed from {@link Store}. Routes go by path, whatever the host.
 */
public class ShopServer {
    /** PKCS#8 private half of the key pair whose public half is in RSAUtils. */
    private static final String PRIVATE_KEY = "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQCxCLFSH83aTz2YrUgalYqAoFeCXfMIUOIsNe3qvjynryk7Ktt/f1fj1zZmNUqc3zmTuMwV6pYm1b+DtBF+mhrbFR6nlYLicrc9vfGeYBKbZ/kTdNCDII5/73NtTj1tGg3gIfA5gwvoOpUwFmATnVwWza2oth/MDJ8ejB+eVRcOx4g5FS3mHw/Xn23SpHQ51AimSaXRjl0oam10q9wUkVl9v2DMsR/zLosSZWzff47uUAXMfJVSdU4kTHH8lPa9/40K5Whxw2zT6FrT9yaTEPV22SpSfNOAUyN0r3kakonO/xBIPmjhuF/X5IlLyOzSV51hMp6TG7eGxreMfew+0o7bAgMBAAECggEAEsBb9S8/NkzHC8vsOOdMCKcd0xuGaYQVC3UZjTq3Nqpb+1NlH9JqNHeQNdqWhkUyq7ia4rC6qhm2iQm4Af6VXPfrYPl6J+gvYTp5mY/i3f5w/c7quGjoucOwKIzCqYgP84SaFaK8I83zYr42plKNoDC1oIrMlWgPgUR6+OIEaOErx9806fmlftrOk4DghVLti98dsfKG6EmkpnrPypYbe+vhnB6uCM//HauINsUmuQdbxkZVOxRN4VbrUvbeQG313LJ69xhTC6FPc3AalPCnke1d1rNNTBOSAhR5BCrbtOuJdmA0WBmxBwTHIKk9wmzNRJRhDFO4gE9hSPPUKaDh2QKBgQDgmA0XW6AGp4GGhjdU12toBcoGcU5nA1F2DUaO2PMXGgnFHAWF/H9sCOmui04BkOvfzSDkG6aPfzcaQv+jaE7X5qCQMP72MvHf9dX7uvJEog2MhILUxznMCnp5JgV7a9p7feJ3pahin8e1PL4GtjSV3wnHXvtwWAINmYuHglHwxwKBgQDJyhpKGmOE7z+LriaJKFUsK9bCKZ/NbOFRlIfSjznfbjGvgZozhVecUG0uPqe6/U6ITiCRuqEgjwywRm2vaPUuQHfyUT3WpoGPHHJMxWOZK6WtRED5cp3FGuyweGKHAFLM/zTWKqqqjDc0HJmwr1YLQYlRH5GNI/q7ErUiNvzFTQKBgQCkEC6v+2ygr8g8ftr4jQyWxnPX1PlS4uek9vmt6+lX3Nt6M4gNYm+qebBKotRu7HCB4hS+zTwU4vdbpcmcktvVd1GfQ0tcicaKtciExQGpBUAkf8AasxYTaSwiR5YFnLnTMBg5Erg4o0N9r0uZF4y+VlmMXGQMox2M1bdJW/eDjQKBgHCEN9qAEmPqf9Vj+urZyXxCyZIkYY3LG2xA1OdMo6l5KU1Ch/gYbvyjP+3cU+yJGAQbBEAd/4BHI30bGEgJz0TF/9vm/wM0fuOMqhMysVGUK+KMP2qYRW7Fj5rq1Y2PWZwi5ZRR4C4O1y1AkVYavnCyT14jqyY3HLS5PrTgUlu1AoGBAI6fz0yCw9MeQOn/Y5u9DTNdjCY5aOvC3TBB4DvTlzt17WS0tzJPFxDnREB/LRFEq5TbqgRBJx4yf0J+g5wEioXBKnaIv5jw7EAtPUuDdKpJOkgV441ylxXRrM6oPl3hRGVsvzbKm2uPa1FsI4oqLF0MY8sRDxVVq26FK4SEYNWl";

    interface Route { Object handle(Req r) throws Exception; }

    public final Store store;
    private final HttpServer http;
    private final Map<String, Route> posts = new HashMap<>();
    private final Map<String, Route> gets = new HashMap<>();

    private ShopServer(int port) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        UserRoutes.register(this);
        CatalogRoutes.register(this);
        OrderRoutes.register(this);
        MoneyRoutes.register(this);
        Pages.register(this);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static ShopServer start(int port) throws IOException {
        ShopServer s = new ShopServer(port);
        s.http.start();
        return s;
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server stand-in: " + s.url());
    }

    void post(String path, Route r) { posts.put(path, r); }

    /** A GET page; a path ending in '/' serves everything under it. */
    void get(String path, Route r) { gets.put(path, r); }

    // ---- replies ----

    /** A reply written as is (flat JSON, HTML, an image). */
    static final class Raw {
        final int status; final String type; final byte[] body;
        Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    static Raw json(int status, JsonObject o) {
        return new Raw(status, "application/json;charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject head(String code, String msg) { return Store.obj("code", code, "msg", msg); }

    /** The usual envelope with its own message. */
    static Raw ok(JsonElement data, String msg) { return json(200, Store.obj("code", "200", "msg", msg, "data", data == null ? JsonNull.INSTANCE : data)); }

    /** A refused request: any code but 200, msg shown as a toast. */
    static final class Fail extends RuntimeException {
        final String code;
        Fail(String msg) { this("201", msg); }
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    // ---- requests ----

    static final class Part { String name, filename, type; byte[] data; }

    static final class Req {
        final String path, base;
        final Map<String, String> p = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        Req(String path, String base) { this.path = path; this.base = base; }

        /** The value, or null when absent, "" or "null". */
        String p(String k) { return p.get(k); }

        String need(String k, String msg) {
            String v = p.get(k);
            if (v == null) throw new Fail(msg);
            return v;
        }

        int num(String k, int def) {
            String v = p.get(k);
            try { return v == null ? def : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return def; }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Raw res;
        try {
            Req r = parse(ex);
            boolean isPost = "POST".equalsIgnoreCase(ex.getRequestMethod());
            Route route = (isPost ? posts : gets).get(r.path);
            if (route == null && !isPost) route = gets.get(r.path.substring(0, r.path.indexOf('/', 1) + 1));
            if (route == null) {
                res = isPost ? json(404, head("404", "接口不存在")) : Pages.html(404, "404", "页面不存在");
            } else {
                Object result;
                synchronized (store) { result = route.handle(r); }
                res = result instanceof Raw ? (Raw) result : ok((JsonElement) result, "请求成功");
            }
        } catch (Fail f) {
            res = json(200, head(f.code, f.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            res = json(500, head("500", "服务器繁忙,请稍后再试"));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(res.body); }
    }

    private Req parse(HttpExchange ex) throws Exception {
        String host = ex.getRequestHeaders().getFirst("Host");
        Req r = new Req(ex.getRequestURI().getPath(), "http://" + (host != null ? host : "127.0.0.1:" + http.getAddress().getPort()));
        if (ex.getRequestURI().getRawQuery() != null) kv(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new HashMap<>();
        if (ct.toLowerCase().startsWith("multipart/")) multipart(body, ct, form, r.files);
        else kv(new String(body, StandardCharsets.UTF_8), form);
        if (form.get("key") != null && form.get("data") != null) {
            String plain;
            try {
                plain = AESUtils.decryptData(rsaDecrypt(form.get("key")), form.get("data"));
            } catch (Exception e) {
                throw new Fail("500", "数据解密失败");
            }
            kv(plain, r.p);
        }
        return r;
    }

    /** Parses k=v&amp;k=v: split on the first '=', URL-decode, leave out "" and "null". */
    static void kv(String s, Map<String, String> into) throws IOException {
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            String v = URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            if (!v.isEmpty() && !v.equals("null")) into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), v);
        }
    }

    private static String rsaDecrypt(String b64) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
        return new String(c.doFinal(Base64.getDecoder().decode(b64)), StandardCharsets.UTF_8);
    }

    /** multipart/form-data: file parts go to files, the others to form. */
    private static void multipart(byte[] body, String ct, Map<String, String> form, List<Part> files) {
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        String s = new String(body, StandardCharsets.ISO_8859_1); // one char per byte, so indexes are byte offsets
        for (int at = s.indexOf(boundary); at >= 0; ) {
            int start = at + boundary.length() + 2, next = s.indexOf("\r\n" + boundary, start);
            int sep = s.indexOf("\r\n\r\n", start);
            if (next < 0 || sep < 0 || sep > next) break;
            String headers = s.substring(start, sep);
            Part p = new Part();
            p.name = attr(headers, "name");
            p.filename = attr(headers, "filename");
            int t = headers.toLowerCase().indexOf("content-type:");
            p.type = t < 0 ? null : headers.substring(t + 13).split("\r\n")[0].trim();
            p.data = Arrays.copyOfRange(body, sep + 4, next);
            if (p.filename != null) files.add(p);
            else if (p.name != null) form.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            at = next + 2;
        }
    }

    private static String attr(String headers, String name) {
        Matcher m = Pattern.compile("[ ;]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
