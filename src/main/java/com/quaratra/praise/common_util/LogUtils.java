/*
 * Logs at info level under one tag; String.valueOf turns a null message into "null".
 */
package com.quaratra.praise.common_util;

import android.util.Log;

/**
 * 功能描述：日志
 */
public class LogUtils {
    private static final String TAG = "snacks";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
