/*
 * Calls the news list and news share endpoints in turn. reply is reset to null before each call,
 * so waitFor only sees the next response.
 */
package com.quaratra.snacks.base.http;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaratra.snacks.ShopTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The news calls of HttpUtils are served (no screen of the app shows them). */
public class NewsTest extends ShopTest {
    private JsonObject reply;

    private HttpListBeanCallback callback() {
        return new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                reply = new JsonParser().parse(json).getAsJsonObject();
            }
        };
    }

    @Test
    public void newsPagesNewestFirstAndAnArticleHasItsShareLink() throws Exception {
        HttpUtils.getNewList("1", callback());
        waitFor(() -> reply != null);
        // The first item of page 1 is the newest article.
        assertEquals("会员日全场满99包邮", reply.getAsJsonArray("data").get(0).getAsJsonObject().get("title").getAsString());
        reply = null;
        HttpUtils.getNewShare("2", callback());
        waitFor(() -> reply != null);
        // The share link is built from the running server's URL, so it follows whatever port the
        // test server got.
        assertEquals(server.url() + "/page/news.jsp?newId=2", reply.getAsJsonObject("data").get("shareUrl").getAsString());
        reply = null;
        HttpUtils.getNewShare("9", callback());
        waitFor(() -> reply != null);
        // Unknown id 9 still reaches onSuccess, with the refusal in msg.
        assertEquals("资讯不存在", reply.get("msg").getAsString());
    }
}
