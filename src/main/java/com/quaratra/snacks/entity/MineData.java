/*
 * Plain holder for the user profile response, and the same shape comes back after a head-image
 * upload. Every field is a public String, so order counts, balances and coupon totals arrive as
 * text and must be parsed before any arithmetic.
 */
package com.quaratra.snacks.entity;

/**
 * 功能描述：用户信息（/app/user/getUser），上传头像也返回它
 */
public class MineData {
    public String userHeadimg;
    public String userNickname;
    public String userPhone;
    /** "0" 普通用户，"1" 会员 */
    public String userRole;
    public String vipEndTime;
    /** 客服电话 */
    public String phone;
    /** 各状态订单数：待付款、待收货、待评价、已完成 */
    public String state0;
    public String state1;
    public String state2;
    public String state3;
    public String userCash;
    public String incomeMoney;
    public String expenditureMoney;
    public String userCoupon;
    public String userSubsidyMoney;
    /** 现金券：累计收到、累计支出、已赠送、图片转赠待领取（冻结） */
    public String couponIncome;
    public String couponExpenses;
    public String couponGive;
    public String couponFreeze;
}
