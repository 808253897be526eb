/*
 * Returns the pixel width from the context's resource display metrics, which follow that context's
 * current configuration.
 */
package com.quaratra.praise.common_util;

import android.content.Context;

/**
 * 功能描述：屏幕尺寸
 */
public class ScreenUtil {

    /** 屏幕宽度（px） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
