/*
 * Public fields mirror the cart payload; each row keeps its values as strings except
 * productIdState, which is an int.
 */
package com.quaratra.snacks.entity;

import java.util.List;

/**
 * 功能描述：购物车数据（/app/shoppingCart/getCart 的 data）
 */
public class CartDataBean {
    public List<CartsBean> userCarts;

    /** 购物车里的一条商品 */
    public static class CartsBean {
        public String cartId;
        public String productId;
        public String productIdName;
        public String productIdImg;
        public String productIdPrice;
        public String productNum;
        /** 库存 */
        public String skuNum;
        /** 0 = 可购买 */
        public int productIdState;
        /** 本地勾选状态，服务端不发 */
        private boolean choosed;

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }
    }
}
