/*
 * XRecyclerView subtype that keeps the library's pull-to-refresh and load-more and adds a single
 * layout helper.
 */
package com.quaratra.snacks.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 功能描述：补贴商品分类列表：XRecyclerView（下拉刷新、加载更多），initLayoutManager 设为纵向列表
 */
public class ConverXRecyclerView extends XRecyclerView {
    public ConverXRecyclerView(Context context) {
        super(context);
    }

    public ConverXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initLayoutManager() {
        // The constructors do not call this, so the list has no layout manager until a caller
        // does; items stack top to bottom.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }
}
