/*
 * One subsidized order with its state, time, amount due and rows of goods.
 */
package com.quaratra.snacks.entity;

import java.util.List;

/**
 * 功能描述：补贴订单（/app/order/exchangeOrderList）
 */
public class ConvertOrderBean {
    public String orderNum;
    public String orderStateName;
    public String createTime;
    /** 还需在线支付的金额 */
    public String orderPaymentAll;
    public List<SettlementGoodsBean.ProductsBean> goods;
}
