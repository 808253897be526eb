/*
 * Checkout view data: the shipping address, the balance and cash coupons available, postage and
 * totals, and the goods being settled. Money values stay as strings here, so callers parse them
 * before any arithmetic. UserAddressBean is reused by the address list and address edit screens,
 * which pass it between activities as a Serializable extra.
 */
package com.quaratra.snacks.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：结算页数据（/app/product/getOrderView 的 data）
 */
public class SettlementGoodsBean {
    /**
     * Shipping address shown at checkout; may be null if the response has no address.
     */
    public UserAddressBean userAddress;
    /** 可用余额 */
    public String userCash;
    /** 可用现金券 */
    public String userCoupon;
    public String postage;
    public String productTotalPrice;
    public String totalPrice;
    /**
     * The goods total and goods count are private with getters, while the other price fields are
     * public strings.
     */
    private String goodsTotalPrice;
    private int goodsSize;
    private List<ProductsBean> goods;

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public int getGoodsSize() {
        return goodsSize;
    }

    public List<ProductsBean> getGoods() {
        return goods;
    }

    /** 结算的一件商品 */
    public static class ProductsBean {
        /**
         * One settled line item; price and quantity are strings, so multiply only after parsing.
         */
        public String productId;
        public String productName;
        public String productImg;
        public String skuName;
        public String productPrice;
        public String productNum;
    }

    /** 收货地址，随 Intent 传给编辑地址页 */
    public static class UserAddressBean implements Serializable {
        /**
         * Id that GoodsAddrsActivity sends to delete an address or make it the default, and that
         * EditAddAddressActivity sends when saving an edit.
         */
        private String user_address_id;
        private String user_name;
        private String user_phone;
        private String address_area;
        private String address_detail;

        public String getUser_address_id() {
            return user_address_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getAddress_area() {
            return address_area;
        }

        public String getAddress_detail() {
            return address_detail;
        }
    }
}
