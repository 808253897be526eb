/*
 * Plain holder with public fields; money, income and expenses are strings, so they must be parsed
 * before any arithmetic.
 */
package com.quaratra.snacks.entity;

import java.util.List;

/**
 * 功能描述：我的账单（/app/user/getMyBill）：一页账单和筛选范围内的收入、支出合计
 */
public class BillBean {
    public List<Bill> list;
    public String income;
    public String expenses;

    public static class Bill {
        public String billId;
        /** "1" 收入，"2" 支出 */
        public String type;
        public String money;
        public String title;
        public String createTime;
    }
}
