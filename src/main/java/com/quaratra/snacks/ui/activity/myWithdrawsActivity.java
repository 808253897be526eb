package com.quaratra.snacks.ui.activity;

/**
 * 功能描述：余额提现（旧名），实现见 myWithdraws2Activity
 */
public class myWithdrawsActivity extends myWithdraws2Activity {
}
