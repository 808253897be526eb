package com.quaratra.snacks.ui.activity;

/**
 * 功能描述：我的账单（"我的"页的账单入口），与 MyBillListActivity 同一界面
 */
public class MyHistoryListActivity extends MyBillListActivity {
}
