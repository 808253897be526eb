/*
 * Shows short toasts, either with a context the caller passes or, through custom, with an
 * application context stored by init, which must run first.
 */
package com.quaratra.praise.common_util;

import android.content.Context;
import android.widget.Toast;

/**
 * 功能描述：吐司
 */
public class ToastUtils {
    private static Context context;

    public static void showToast(Context ctx, String text) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }

    public static ToastUtils instant() {
        return new ToastUtils();
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** 显示 duration 毫秒左右的吐司 */
    public static void custom(String text, int duration) {
        // Only two lengths exist, so the duration is mapped: 3000 gives LENGTH_LONG, and 2000 or
        // less gives LENGTH_SHORT.
        Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
