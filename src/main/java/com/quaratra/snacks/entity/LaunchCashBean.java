/*
 * One withdrawal record; money and state are strings, so state is compared as text.
 */
package com.quaratra.snacks.entity;

/**
 * 功能描述：提现记录（/app/user/getUsercash）
 */
public class LaunchCashBean {
    public String withdrawId;
    public String money;
    /** 0 审核中，1 已到账 */
    public String state;
    public String account;
    public String createTime;
}
