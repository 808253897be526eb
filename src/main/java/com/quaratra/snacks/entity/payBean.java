/*
 * Payment status holder with one int field; toString prints it as payBean{status=N}.
 */
package com.quaratra.snacks.entity;

/**
 * 功能描述：支付结果查询（/app/order/payQuery），status 0 = 已支付
 */
public class payBean {
    private int status;

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "payBean{status=" + status + "}";
    }
}
