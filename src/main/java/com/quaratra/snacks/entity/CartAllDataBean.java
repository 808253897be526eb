/*
 * Holds a list of cart rows as proCarts; it exposes only a setter.
 */
package com.quaratra.snacks.entity;

import java.util.List;

/**
 * 功能描述：购物车全部商品（本地保存）
 */
public class CartAllDataBean {
    private List<CartDataBean.CartsBean> proCarts;

    public void setProCarts(List<CartDataBean.CartsBean> proCarts) {
        this.proCarts = proCarts;
    }
}
