/*
 * Screen shown after a goods order is paid. Each of its two buttons opens another screen with a
 * "page" extra and then finishes this one.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;

import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;

/**
 * 功能描述：商品订单支付成功：查看订单或回到首页
 */
public class PayResultActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initView() {
        setTitleText("支付结果");
        setBackVisibility();
        findViewById(R.id.pay_result_order).setOnClickListener(v -> {
            startActivity(new Intent(this, MineOrderActivity.class).putExtra("page", 0));
            // Finishing right after startActivity keeps this result screen out of the back stack.
            finish();
        });
        findViewById(R.id.pay_result_home).setOnClickListener(v -> {
            startActivity(new Intent(this, MainActivity.class).putExtra("page", "0"));
            finish();
        });
    }

    @Override
    protected void initData() {
    }
}
