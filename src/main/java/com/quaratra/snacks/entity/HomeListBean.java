package com.quaratra.snacks.entity;

/**
 * 功能描述：秒杀/精选列表里的商品，字段同 GoodBean
 */
public class HomeListBean extends GoodBean {
}
