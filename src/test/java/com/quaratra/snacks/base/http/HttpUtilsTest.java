/*
 * Runs HttpUtils requests against the test shop server and checks the decoded reply codes and
 * bodies. One callback stores code, message and JSON in fields. Each test waits until json is set,
 * so a request that never answers shows up as a timeout. The tests cover a successful login, a
 * wrong password and a hand-built encrypted request.
 */
package com.quaratra.snacks.base.http;

import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.snacks.ShopTest;
import com.quaratra.snacks.base.URLBuilder;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.MineData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class HttpUtilsTest extends ShopTest {
    private int code;
    private String msg;
    private String json;

    /**
     * Each call builds a new callback that writes the same fields, so the last reply wins.
     */
    private HttpBeanCallback callback() {
        return new HttpBeanCallback() {
            @Override
            public void onSuccess(int c, String m, String j) {
                code = c;
                msg = m;
                json = j;
            }
        };
    }

    @Test
    public void loginReachesTheServerAndComesBackDecoded() throws Exception {
        HttpUtils.doAsyncLogin(TEL, "123456", callback());
        waitFor(() -> json != null);
        // 200 marks success. The body parses into a BaseEntity whose user data carries the phone
        // used to log in.
        assertEquals(200, code);
        BaseEntity<MineData> user = new Gson().fromJson(json, new TypeToken<BaseEntity<MineData>>() {
        }.getType());
        assertEquals(TEL, user.getData().userPhone);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersCodeAndMessage() throws Exception {
        HttpUtils.doAsyncLogin(TEL, "000000", callback());
        waitFor(() -> json != null);
        // A refusal still reaches onSuccess, carrying the server's 201 and its message rather than
        // an error.
        assertEquals(201, code);
        assertEquals("账号或密码错误", msg);
    }

    @Test
    public void aKeyOf19CharactersWorks() throws Exception {
        // Sent as VerifiedIDActivity sends it, with its 19-character key.
        Map<String, String> params = new HashMap<>();
        params.put("userId", UID);
        // Built by hand: the params are formatted and AES-encrypted into data, and the key is sent
        // RSA-encrypted next to it.
        OkHttpUtils.post().url("https://api.app.example/app/user/getUserIdCart")
                .addParams("data", AESUtils.encryptData("AES_KEY_PLACEHOLDER", URLBuilder.format(params)))
                .addParams("key", RSAUtils.encryptByPublicKey("AES_KEY_PLACEHOLDER"))
                .build().execute(callback());
        waitFor(() -> json != null);
        assertEquals(200, code);
    }
}
