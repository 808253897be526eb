/*
 * One cash coupon entry; amount and time arrive as strings.
 */
package com.quaratra.snacks.entity;

/**
 * 功能描述：现金券明细（/app/user/getUserCashCouponList）
 */
public class CashCouponBean {
    public String cashCouponId;
    /** 金额 */
    public String cashCouponPic;
    public String title;
    /** 赠送方或受赠方的手机号 */
    public String otherPhone;
    public String createTime;
}
