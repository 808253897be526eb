/*
 * One product in a list; prices and time are strings, with productOriginalPrice kept next to the
 * current productPrice.
 */
package com.quaratra.snacks.entity;

/**
 * 功能描述：商品列表项（/app/product/getProductList）
 */
public class GoodBean {
    public String productId;
    public String productName;
    public String productIntro;
    public String productPrice;
    public String productOriginalPrice;
    public String productImg;
    public String time;
}
