/*
 * Sets up process-wide state at startup: the application Context, the static stack of live
 * activities, a cross-screen flag and the shared OkHttpUtils client.
 */
package com.quaratra.snacks.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Stack;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * 功能描述：Application，保存全局 Context、打开中的 Activity，并配置网络请求
 */
public class MyApplication extends Application {
    /**
     * Null until onCreate runs; getContext returns it as is.
     */
    private static Context context;
    /** 所有打开中的 Activity（BaseActivity 创建时加入，销毁时移除） */
    public static Stack<Activity> atyStack = new Stack<>();
    /** 从订单详情进入结算 */
    public static boolean orderDetial = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        OkHttpUtils.initClient(buildClient());
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The client OkHttpUtils uses. While the setting shop.server (a system property such as
     * http://127.0.0.1:8080) is set, every request goes to it, keeping path and query.
     */
    static OkHttpClient buildClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // Read on every request, so changing the property takes effect without
                    // rebuilding the client.
                    String server = System.getProperty("shop.server");
                    if (server == null || server.isEmpty()) {
                        return chain.proceed(chain.request());
                    }
                    HttpUrl base = HttpUrl.get(server);
                    // Example: if shop.server names an http base on port 8080, an https request
                    // keeps its path and query but is sent over http to that base's host on port
                    // 8080.
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                })
                .build();
    }
}
