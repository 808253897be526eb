/*
 * Lets the user pay for a subsidy order. initData reads the goods total, balance and coupon amount
 * from the Intent, and getEndPic recomputes the on-screen deductions whenever a switch is tapped.
 * pay() sends the switch states and the chosen channel to HttpUtils.orderPay, and the response
 * leads to one of four routes: nothing left to pay, the UnifyPay plugin, the Alipay SDK on a
 * worker thread, or a WeChat request. Every route that reports back here ends in payEnd, which
 * posts the tab event, opens the subsidy order list if nothing is subscribed, and closes the
 * settlement screen and this screen.
 */
package com.quaratra.snacks.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.quaratra.praise.common_util.InstallApp;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.view.SwitchView;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.MyApplication;
import com.quaratra.snacks.base.PayResult;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.PayInfoBean;
import com.quaratra.snacks.event.ConvertViewPageEvent;
import com.quaratra.snacks.utils.SecondClickUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * 功能描述：补贴订单确认支付（PayType "convert"）：余额、现金券抵扣开关，微信或支付宝支付，结束后进入我的补贴
 */
public class ConfirmOrderActivity extends BaseActivity implements UnifyPayListener {
    CheckBox WechatCartCb;
    CheckBox AlipayCartCb;
    SwitchView switchBtn;                         //使用余额
    SwitchView cashCouponBtn;                     //使用现金券
    TextView tvCashPics;                          //余额（使用）
    TextView tvCashCountPics;                     //可用余额
    TextView tvCashPic;                           //商品金额
    TextView tvTotalPrice;                        //还需支付
    TextView tvCashCouponPic;                     //现金券
    TextView tvCashCouponPics;                    //现金券（使用）
    TextView tvCashCouponCountPics;               //可用现金券
    RelativeLayout rlOverage;
    RelativeLayout rlCashCoupon;

    /**
     * Message.what used to tag Alipay results; the handler treats any other what value as a failed
     * payment.
     */
    private static final int SDK_PAY_FLAG = 1001;
    private IWXAPI api;
    /**
     * Amounts in yuan parsed once in initData; getEndPic reads them on every switch tap.
     */
    private float totalPrice, userCash, cashCouponPic;
    /**
     * Bound to the main looper so payEnd, which touches views and starts activities, runs on the
     * UI thread even though Alipay answers from a worker thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        // 判断resultStatus 为9000则代表支付成功
        payEnd(msg.what == SDK_PAY_FLAG && TextUtils.equals(new PayResult((Map<String, String>) msg.obj).getResultStatus(), "9000"));
        return true;
    });

    @Override
    protected int getContentView() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        // Registers this activity with the UnifyPay plugin so the plugin's result arrives in
        // onResult.
        UnifyPayPlugin.getInstance(this).setListener(this);
        setTitleText("确认支付");
        setBackVisibility();
    }

    @Override
    protected void initData() {
        // The goodsTotalPrice, user_cash and cashCouponPic extras must be numeric strings;
        // Float.parseFloat throws on null or non-numeric text.
        totalPrice = Float.parseFloat(getIntent().getStringExtra("goodsTotalPrice"));
        userCash = Float.parseFloat(getIntent().getStringExtra("user_cash"));
        cashCouponPic = Float.parseFloat(getIntent().getStringExtra("cashCouponPic"));
        tvCashPic.setText("¥" + money(totalPrice));
        tvCashCountPics.setText("可用余额 ¥" + money(userCash));
        tvCashCouponPic.setText("现金券 ¥" + money(cashCouponPic));
        tvCashCouponCountPics.setText("可用现金券 ¥" + money(cashCouponPic));
        getEndPic();
    }

    /**
     * Formats with exactly two decimals, for example 12.5f becomes "12.50" and 3f becomes "3.00".
     */
    private static String money(float f) {
        return new DecimalFormat("0.00").format(f);
    }

    /** 现金券先抵扣，余额抵扣剩下的，不足部分在线支付 */
    private void getEndPic() {
        // Example with both switches on: total 100, coupon 30, balance 50 gives useCoupon =
        // min(30,100) = 30 and useCash = min(50,70) = 50, so 20 is left to pay. With a balance of
        // 200, useCash = 70 and 0 is due. Neither deduction can exceed what is left, so the result
        // never goes negative.
        float useCoupon = cashCouponBtn.isChecked() ? Math.min(cashCouponPic, totalPrice) : 0;
        float useCash = switchBtn.isChecked() ? Math.min(userCash, totalPrice - useCoupon) : 0;
        tvCashCouponPics.setText("-¥" + money(useCoupon));
        tvCashPics.setText("-¥" + money(useCash));
        // This figure is display only; the server's orderPaymentAll decides whether online payment
        // happens.
        tvTotalPrice.setText("¥" + money(totalPrice - useCoupon - useCash));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two channel checkboxes are kept mutually exclusive by unchecking the other one
            // first.
            case R.id.rl_wechat_cart_cb:
            case R.id.item_wechat_cart_cb:
                AlipayCartCb.setChecked(false);
                WechatCartCb.setChecked(true);
                break;
            case R.id.rl_alipay_cart_cb:
            case R.id.item_alipay_cart_cb:
                WechatCartCb.setChecked(false);
                AlipayCartCb.setChecked(true);
                break;
            // Tapping either switch only recomputes the displayed amounts; the switch states are
            // read again when paying.
            case R.id.settlement_cart_switch_btn:
            case R.id.settlement_cashCoupon_switch_btn:
                getEndPic();
                break;
            case R.id.confrim_pay:
                // pay() runs only when SecondClickUtils.isValidClick() returns true.
                if (SecondClickUtils.isValidClick()) pay();
                break;
        }
    }

    private void pay() {
        // Captured as final because the callback runs later and the checkbox could change in the
        // meantime. Anything other than Alipay, including neither box checked, takes the WeChat
        // route.
        final boolean alipay = AlipayCartCb.isChecked();
        // Switches are sent as "1" on and "0" off; the channel flag is "0" for Alipay and "1"
        // otherwise, with the address, goods and PayType taken from the Intent extras.
        HttpUtils.orderPay(getIntent().getStringExtra("userAddressId"), null, switchBtn.isChecked() ? "1" : "0", alipay ? "0" : "1",
                getIntent().getStringExtra("goodsNum"), getIntent().getStringExtra("goodsIds"), null, null,
                getIntent().getStringExtra("PayType"), cashCouponBtn.isChecked() ? "1" : "0", null, new HttpBeanCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String json) {
                        if (code != 200) {
                            ToastUtils.showToast(ConfirmOrderActivity.this, msg);
                            return;
                        }
                        PayInfoBean bean = new Gson().fromJson(json, PayInfoBean.class);
                        // A response with nothing left to pay finishes at once as a success and
                        // starts no payment SDK.
                        if (bean.getOrderPaymentAll() <= 0) {
                            payEnd(true);
                        } else if (bean.getPayChannel() == 1) {
                            //银联统一支付
                            if (alipay && !InstallApp.isAliPayInstalled(getBaseContext())) {
                                ToastUtils.showToast(ConfirmOrderActivity.this, "您还未安装支付宝哦~");
                                return;
                            }
                            // The request data is the server's payCode, and the plugin channel is
                            // "02" for Alipay and "01" otherwise; the result comes back through
                            // onResult.
                            UnifyPayRequest req = new UnifyPayRequest();
                            req.payChannel = alipay ? "02" : "01";
                            req.payData = bean.getPayCode();
                            UnifyPayPlugin.getInstance(ConfirmOrderActivity.this).sendPayRequest(req);
                        } else if (bean.getOrderString() != null) {
                            // payV2 runs on a new thread, and its result map is posted to mHandler
                            // tagged with SDK_PAY_FLAG.
                            new Thread(() -> mHandler.obtainMessage(SDK_PAY_FLAG,
                                    new PayTask(ConfirmOrderActivity.this).payV2(bean.getOrderString(), true)).sendToTarget()).start();
                        } else if (bean.getAppPayJson() != null) {
                            // Each PayReq field is copied from appPayJson; if sendReq returns
                            // false the payment is reported failed here right away.
                            PayReq req = new PayReq();
                            PayInfoBean.AppPayJsonBean p = bean.getAppPayJson();
                            req.appId = p.getAppid();
                            req.partnerId = p.getPartnerid();
                            req.prepayId = p.getPrepayid();
                            req.nonceStr = p.getNoncestr();
                            req.timeStamp = p.getTimestamp();
                            // Fixed package value the WeChat app-pay request uses; it is not sent
                            // by the server.
                            req.packageValue = "Sign=WXPay";
                            req.sign = p.getSign();
                            if (!api.sendReq(req)) payEnd(false);
                        } else {
                            ToastUtils.showToast(ConfirmOrderActivity.this, "缺少参数，支付失败");
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showToast(ConfirmOrderActivity.this, "网络故障,请稍后再试 ");
                    }
                });
    }

    @Override
    public void onResult(String resultCode, String resultInfo) {
        // Only the result code "0000" counts as paid; every other code is reported as a failure.
        payEnd("0000".equals(resultCode));
    }

    /** 支付结束（微信的结果由 WXPayEntryActivity 交来）：已付的订单在"待发货"，未付的在"待付款"；打开着的我的补贴收到 ConvertViewPageEvent 自行切换 */
    public void payEnd(boolean paid) {
        ToastUtils.showToast(this, paid ? "支付成功" : "支付失败");
        // Tab index 2 after payment and 1 when unpaid, as described for payEnd.
        int page = paid ? 2 : 1;
        EventBus.getDefault().post(new ConvertViewPageEvent(page));
        // The event is posted first; an already open subsidy order screen handles it, and only
        // when nothing is subscribed is a new list opened at that page.
        if (!EventBus.getDefault().hasSubscriberForEvent(ConvertViewPageEvent.class)) {
            startActivity(new Intent(this, MyConvertOrderActivity.class).putExtra("page", page));
        }
        // Closes every open SettlementConvertGoodsActivity from the app's activity stack so that
        // Back does not return to a settled order.
        for (Activity a : MyApplication.atyStack) {
            if (a instanceof SettlementConvertGoodsActivity) a.finish();
        }
        finish();
    }
}
