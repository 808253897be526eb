/*
 * Throttles clicks with one static timestamp shared by every caller.
 */
package com.quaratra.snacks.utils;

/**
 * 功能描述：防止重复点击
 */
public class SecondClickUtils {
    /** 两次有效点击的最小间隔（毫秒） */
    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    /** 距上次有效点击已超过 MIN_INTERVAL 时返回 true（本次点击有效），否则 false */
    public static boolean isValidClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        // Only accepted clicks move the timestamp, so taps at 0, 600 and 1000 ms give true, false,
        // true.
        lastClickTime = now;
        return true;
    }
}
