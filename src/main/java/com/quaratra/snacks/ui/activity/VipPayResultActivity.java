/*
 * Shows the outcome screen after a VIP payment and offers two ways out: back to the main screen on
 * a given page, or to the order list filtered to orders awaiting booking. On setup it titles the
 * screen and reads the pay order id from the shared utility, and it dismisses any progress dialog
 * when destroyed.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaratra.praise.widget.CustomProgressDialog;
import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;

/**
 * 支付结果
 */
public class VipPayResultActivity extends BaseActivity {

    ImageView ivState;//标识
    TextView tvState;
    TextView tvStateDetail;
    TextView btnOrder;
    TextView btnBespeak;
    CustomProgressDialog mDialog;

    /**
     * Filled in initView from the utility's stored pay order; initData does nothing, so this is
     * the only data the screen loads.
     */
    private String oid;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitleText("支付成功");

        oid = mUtils.getPayOrder();

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_vip_pay_result;
    }

    /**
     * Click handler wired by the binding class for both buttons; each branch starts the next
     * screen and then finishes this one so Back does not return to the result page.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.pay_result_btn_order:
                Intent mainIntent = new Intent(VipPayResultActivity.this, MainActivity.class);
                //跳转首页-当前Fragment为4
                mainIntent.putExtra("page","4");
                startActivity(mainIntent);
                finish();

                break;
            case R.id.pay_result_btn_bespeak:
                //跳转订单列表(待预约)
                Intent intent = new Intent(VipPayResultActivity.this, MineOrderActivity.class);
                intent.putExtra("page",2);
                intent.putExtra("title","待预约");
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Nulling the field after dismiss makes repeated calls do nothing.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy so a dialog still showing is closed along with the activity.
        dismissDialog();
    }
}
