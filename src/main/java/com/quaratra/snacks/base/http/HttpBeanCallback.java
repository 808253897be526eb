/*
 * Turns each response body into a trimmed string, reads code and msg from its top-level JSON
 * object and hands both, with the full text, to onSuccess. Transport failures go to the
 * no-argument onError.
 */
package com.quaratra.snacks.base.http;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaratra.praise.common_util.LogUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述：HttpUtils 的回调：onSuccess 收到服务器的 code（int）、msg 和整段 JSON，网络故障走 onError()
 */
public abstract class HttpBeanCallback extends Callback<String> {

    public abstract void onSuccess(int code, String msg, String json);

    /** 网络故障 */
    public void onError() {
    }

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string().trim();
    }

    @Override
    public void onResponse(String json) {
        LogUtils.i("返回的值" + json);
        JsonObject body = new JsonParser().parse(json).getAsJsonObject();
        // A missing code reads as 0, and a missing or JSON null msg reads as an empty string:
        // {"code":200,"msg":null} calls onSuccess(200, "", json).
        int code = body.has("code") ? body.get("code").getAsInt() : 0;
        String msg = body.has("msg") && !body.get("msg").isJsonNull() ? body.get("msg").getAsString() : "";
        onSuccess(code, msg, json);
    }

    @Override
    public void onError(Call call, Exception e) {
        LogUtils.i("网络故障" + e);
        // Subclasses override only onError(); the default does nothing.
        onError();
    }
}
