/*
 * Holds a shared OkHttp callback base that only logs network failures and leaves subclasses to
 * parse and handle responses.
 */
package com.quaratra.snacks.utils;

import com.quaratra.praise.common_util.LogUtils;

import okhttp3.Call;

/**
 * 功能描述：工具类
 */
public class Utils {

    /**
     * 请求回调：子类解析返回值，网络故障只记录日志
     */
    public static abstract class MyResultCallback<T> extends com.zhy.http.okhttp.callback.Callback<T> {
        @Override
        public void onError(Call call, Exception e) {
            LogUtils.i("请求失败" + e);
        }
    }
}
