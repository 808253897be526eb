/*
 * Receives the WeChat Pay result and routes it to the payment screen that is open, found in the
 * app's activity stack. Result code 0 counts as paid and anything else as a failure. If several
 * payment screens are open, the last one in the stack is used. This activity always finishes after
 * handling a response.
 */
package com.quaratra.snacks.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.quaratra.snacks.base.MyApplication;
import com.quaratra.snacks.ui.activity.ConfirmOrderActivity;
import com.quaratra.snacks.ui.activity.MineOrderActivity;
import com.quaratra.snacks.ui.activity.PayResultActivity;
import com.quaratra.snacks.ui.activity.SettlementGoodsActivity;
import com.quaratra.snacks.ui.activity.VipPayActivity;
import com.quaratra.snacks.ui.activity.VipPayResultActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 功能描述：微信支付结果（微信把结果交给本应用的 wxapi.WXPayEntryActivity）。errCode 0 为支付成功。
 * 按打开中的支付页处理，同它处理支付宝结果：商品订单成功打开支付结果页、失败打开订单列表（page 0），并关闭结算页；
 * 会员成功打开会员支付结果页，失败留在会员支付页；补贴订单交给 ConfirmOrderActivity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent delivers the response to onResp on this activity.
        WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER").handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        boolean paid = resp.errCode == 0;
        Activity payer = null;
        // Later entries overwrite earlier ones, so the last settlement, VIP or confirm screen in
        // iteration order is the one used.
        for (Activity a : MyApplication.atyStack) {
            if (a instanceof SettlementGoodsActivity || a instanceof VipPayActivity || a instanceof ConfirmOrderActivity) {
                payer = a;
            }
        }
        if (payer instanceof ConfirmOrderActivity) {
            ((ConfirmOrderActivity) payer).payEnd(paid);
        } else if (payer != null) {
            // Reached only with a settlement or VIP screen. When no payment screen is open,
            // nothing is shown and the activity just closes.
            Toast.makeText(this, paid ? "支付成功" : "支付失败", Toast.LENGTH_SHORT).show();
            if (payer instanceof VipPayActivity) {
                // A failed VIP payment leaves the VIP payment screen open.
                if (paid) {
                    startActivity(new Intent(this, VipPayResultActivity.class));
                    payer.finish();
                }
            } else {
                // Here payer can only be a SettlementGoodsActivity, which makes the cast below
                // hold. A failure goes to order list page 0.
                startActivity(paid ? new Intent(this, PayResultActivity.class) : new Intent(this, MineOrderActivity.class).putExtra("page", 0));
                ((SettlementGoodsActivity) payer).finishAty();
            }
        }
        finish();
    }
}
