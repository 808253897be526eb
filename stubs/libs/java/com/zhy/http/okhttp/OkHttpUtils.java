// Stand-in for com.zhy:okhttputils (not served): the members the app calls, handed on to okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient client = new OkHttpClient();
    private static final Handler delivery = new Handler(Looper.getMainLooper());

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Callbacks run on the main thread, as the screens expect. */
    public static void runOnMain(Runnable r) {
        delivery.post(r);
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
