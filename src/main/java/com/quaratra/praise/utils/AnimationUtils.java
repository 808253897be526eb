/*
 * Animates a number counting up from zero in a TextView over 500ms.
 */
package com.quaratra.praise.utils;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * 功能描述：金额数字动画
 */
public class AnimationUtils {

    /** 在 TextView 上把金额从 0 滚动到 value（过程中保留两位小数），结束时显示 String.valueOf(value) */
    public static void addTextViewAddAnim(final TextView textView, final double value) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(500);
        animator.addUpdateListener(animation -> {
            float f = animation.getAnimatedFraction();
            // Example: value 12.5 at fraction 0.5 shows 6.25. The final frame shows "12.5", since
            // String.valueOf of a double does not pad to two decimals.
            textView.setText(String.valueOf(f < 1f ? Math.round(value * f * 100) / 100.0 : value));
        });
        animator.start();
    }
}
