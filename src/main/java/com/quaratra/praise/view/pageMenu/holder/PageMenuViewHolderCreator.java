/*
 * Supplies the item layout to inflate and wraps each inflated view in a holder.
 */
package com.quaratra.praise.view.pageMenu.holder;

import android.view.View;

/**
 * 功能描述：分页菜单条目的布局与 Holder 创建
 */
public interface PageMenuViewHolderCreator {
    AbstractHolder createHolder(View itemView);

    int getLayoutId();
}
