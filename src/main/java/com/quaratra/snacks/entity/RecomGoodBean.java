/*
 * Adds a goods_id key to all inherited GoodBean fields, read through its getter.
 */
package com.quaratra.snacks.entity;

/**
 * 功能描述：推荐商品（购物车、我的）
 */
public class RecomGoodBean extends GoodBean {
    private String goods_id;

    public String getGoods_id() {
        return goods_id;
    }
}
