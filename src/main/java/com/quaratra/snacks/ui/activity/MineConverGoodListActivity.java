/*
 * Reuses the category goods list with its sorting, paging and filter, and changes only the tap so
 * it opens the convert goods detail page.
 */
package com.quaratra.snacks.ui.activity;

import android.view.View;

import com.quaratra.snacks.entity.GoodBean;
import com.quaratra.snacks.utils.IntentUtils;

/**
 * 功能描述：补贴商品分类列表：与分类商品列表同一个页面（同样的排序、筛选，extra "classifyId" 为补贴分类），
 * 点击打开补贴商品详情
 */
public class MineConverGoodListActivity extends HomeGoodListActivity {
    @Override
    protected void openGoods(View v, GoodBean bean) {
        IntentUtils.IntentToConvertGoodsDetial(this, bean.productId);
    }
}
