package com.quaratra.snacks.ui.activity;

/**
 * 功能描述：我的页"现金券"一栏打开的现金券页，即 MineCashVoucherDetailActivity（沿用它的视图绑定）
 */
public class TicketGainActivity extends MineCashVoucherDetailActivity {
}
