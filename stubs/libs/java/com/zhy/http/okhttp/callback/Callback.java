// Stand-in for com.zhy:okhttputils (not served): the callback shape the app overrides (no request id).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Main thread, before the request is sent. */
    public void onBefore(Request request) {
    }

    /** Main thread, once the reply has arrived (1.0 = done). */
    public void inProgress(float progress) {
    }

    /** Main thread, after onResponse or onError. */
    public void onAfter() {
    }

    /** Worker thread: turns the reply into T. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
