/*
 * Plain RecyclerView subtype with only the two standard constructors, so layouts can name it as
 * its own class; it adds no behaviour.
 */
package com.quaratra.snacks.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 功能描述：嵌套滑动里的子列表（首页底部 ViewPager 的每一页）
 */
public class ChildRecyclerView extends RecyclerView {
    public ChildRecyclerView(Context context) {
        super(context);
    }

    public ChildRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
