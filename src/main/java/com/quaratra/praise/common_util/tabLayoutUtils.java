/*
 * Forces every tab of a TabLayout to one fixed width.
 */
package com.quaratra.praise.common_util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 功能描述：TabLayout 工具
 */
public class tabLayoutUtils {

    /** 把每个选项卡的宽度设为 widthDp（dp）；放到消息队列里执行，此时同一轮里建好的选项卡都已在 */
    public static void setTabWidth(final TabLayout tabLayout, int widthDp) {
        // Converted once, at call time, with dip2px rounding.
        final int px = AuthorUtils.dip2px(tabLayout.getContext(), widthDp);
        tabLayout.post(() -> {
            // Child 0 of the TabLayout is taken as the strip holding the tab views.
            ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                View tab = strip.getChildAt(i);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                lp.width = px;
                // Weight 0 keeps the LinearLayout from stretching tabs beyond the fixed width.
                lp.weight = 0;
                tab.setLayoutParams(lp);
            }
        });
    }
}
