/*
 * Joins a map's entries into a query string in the map's own iteration order.
 */
package com.quaratra.snacks.base;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/** 功能描述：把请求参数拼成 k=v&k=v（UTF-8 URL编码，null 写成空） */
public class URLBuilder {

    public static String format(Map map) {
        StringBuilder sb = new StringBuilder();
        for (Object o : map.entrySet()) {
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            // The separator goes before every entry but the first; an empty map yields an empty
            // string.
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Example: a="x y" and b=null give a=x+y&b=.
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    private static String encode(Object value) {
        try {
            return value == null ? "" : URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
