/*
 * Base for page-menu item holders: views are located once, then refilled for each bound item.
 */
package com.quaratra.praise.view.pageMenu.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 功能描述：分页菜单的条目 Holder；构造时调用 initView 找控件，bindView 填充第 pos 个数据
 */
public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {
    public AbstractHolder(View itemView) {
        super(itemView);
        // Called before subclass field initializers run; any initializer overwrites what initView
        // assigned.
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void bindView(RecyclerView.ViewHolder holder, T data, int pos);
}
