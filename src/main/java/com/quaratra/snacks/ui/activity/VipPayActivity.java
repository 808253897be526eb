/*
 * Runs the membership payment screen. It fetches the price from system config, lets the user pick
 * WeChat or Alipay, then posts an encrypted order request and starts payment along the path the
 * server's payChannel selects. Channel 0 uses the Alipay SDK on a worker thread, whose result
 * returns through mHandler, or the WeChat open SDK. Channel 1 uses the UnifyPay plugin, whose
 * result arrives in onResult. For a UnifyPay Alipay request, isAliPay is set so that onResume
 * later asks the server for the order status by orderNum. Each success handled here opens
 * VipPayResultActivity and finishes this screen.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.quaratra.praise.common_util.InstallApp;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ObjectUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.view.SwitchView;
import com.quaratra.praise.widget.CustomProgressDialog;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.PayResult;
import com.quaratra.snacks.base.URLBuilder;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.PayInfoBean;
import com.quaratra.snacks.entity.SystemConfigBean;
import com.quaratra.snacks.entity.payBean;
import com.quaratra.snacks.utils.IntentUtils;
import com.quaratra.snacks.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 支付姿态
 */
public class VipPayActivity extends BaseActivity implements UnifyPayListener{

    SwitchView cashCouponBtn;
    RelativeLayout rlCashCoupon;
    TextView tvCashCountPics;
    TextView tvCashCouponCountPics;
    SwitchView switchBtn;
    /**
     * This is the confirm button. It is disabled when confirm is tapped, and the order callbacks
     * enable it again.
     */
    TextView btnSolve;
    Intent intent;
    TextView tvProtocol;
    AppCompatCheckBox checkBox;                   //是否同意协议
    RelativeLayout rlOverage;
    TextView tvCashPic;                           //现金券
    TextView tvCashCouponPics;                    //现金券（使用）
    TextView tvCashPics;                          //余额（使用）
    TextView tvTotalPrice;                        //总金额

    /**
     * Created in initView and used only by payWithWechat to hand the PayReq to the WeChat app.
     */
    private IWXAPI api;
    private float TotalPrice;                     //商品总价
    private float cashCouponPicNum;               //使用的现金卷总数
    private float totalLaterPic;                  //所有勾选商品的总价
    private float userCash;                       //个人余额总数
    /**
     * Selected method: 1 means WeChat and 0 means Alipay. It starts at WeChat and decides which
     * UnifyPay channel a channel-1 order uses.
     */
    private int payTypre=1;
    private String orderPayType;

    CheckBox WechatCartCb;
    CheckBox AlipayCartCb;


    /**
     * Shared by both network requests. dismissDialog nulls it, so the next request builds a fresh
     * dialog.
     */
    private CustomProgressDialog mDialog;

    private static final int SDK_PAY_FLAG = 1001;

    //订单号
    private String orderNum;

    private final static String TAG = "ConfirmOrderActivity";

    /**
     * 62 characters to draw from: upper case, lower case and digits.
     */
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * One SecureRandom shared by every call to newRequestKey.
     */
    private static final SecureRandom KEY_RANDOM = new SecureRandom();

    /**
     * Builds a fresh 16-character key, each character drawn uniformly from the 62 in KEY_CHARS,
     * which gives 62^16 possible keys. Each request makes its own key. The key is passed to
     * AESUtils to encrypt the form parameters, and is itself sent RSA-encrypted under "key".
     */
    public static String newRequestKey() {
        char[] chars = new char[16];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = KEY_CHARS.charAt(KEY_RANDOM.nextInt(KEY_CHARS.length()));
        }
        return new String(chars);
    }

    /**
     * Created on the main thread, so messages that alipay posts from its worker thread are handled
     * on the main thread. That is why this code can touch views and start activities.
     */
    private            Handler mHandler   = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the raw result map returned by PayTask.payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    Log.i("Pay", "Pay:" + payResult.getResult());

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        // The toast below shows at once, while the result screen opens 400 ms
                        // later. finish then drops this screen from the back stack.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent =new Intent(VipPayActivity.this,VipPayResultActivity.class);
                                startActivity(intent);
                                finish();

                            }
                        }, 400);
                        Toast.makeText(VipPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(VipPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        // Only the failure path re-enables confirm here, so the user can try
                        // again.
                        btnSolve.setEnabled(true);
                    }
                    break;
                }

            }
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_vip_pay;
    }

    @Override
    protected void initView() {

        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        // 设置支付请求结果监听接口
        UnifyPayPlugin.getInstance(this).setListener(this);
        setTitleText("会员支付");
        setTitleColor(getResources().getColor(R.color.white));
        setBackVisibility();
        setTitleBarColor(getResources().getColor(R.color.white));

    }

    @Override
    protected void initData() {

        // Each time the screen's data is initialised, the price is fetched again.
        doAsyncGetPayPic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isAliPay is set only before a UnifyPay Alipay request, so returning to this screen
        // afterwards queries the order status by orderNum, once.
        if (isAliPay){
            // Cleared before the query so later resumes do not query the same order again.
            isAliPay = false;
            doAsyncPayquery();
        }

    }


    /**
     * 支付价格
     */
    private void doAsyncGetPayPic() {
        // Looks up the "vipYearMoney" config entry. On code 200 only the first entry's systemValue
        // is used: it is kept in orderPayType and shown as the price.
        HttpUtils.getSystemInfo("vipYearMoney", new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String message, String data) {
                if (code == 200) {
                    BaseListEntity<SystemConfigBean> list = new Gson().fromJson(data, new TypeToken<BaseListEntity<SystemConfigBean>>() {}.getType());
                    orderPayType=list.getData().get(0).systemValue;
                    setPayPic(list.getData().get(0).systemValue);

                } else {
                    ToastUtils.showToast(VipPayActivity.this, message);
                }
            }
        });
    }
    /**
     * 设置总价
     */
    private void setPayPic(String price) {

        // Example: price "199" becomes "¥199". The span from 0 to 1 covers only the currency sign,
        // drawing it at 14 dp while the digits keep the TextView's own size.
        String priceStr = "\u00a5" + price;
        SpannableStringBuilder         ssb       = new SpannableStringBuilder(priceStr);
        Object  sizeSpanObject = new AbsoluteSizeSpan(14, true);
        ssb.setSpan(sizeSpanObject, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTotalPrice.setText(ssb);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_wechat_cart_cb:
                // A CheckBox click arrives after the box has toggled, so isChecked is the new
                // state. Checking one box clears the other and sets payTypre. Unchecking a box
                // leaves payTypre as it was.
                if (WechatCartCb.isChecked()) {
                    AlipayCartCb.setChecked(false);
                    WechatCartCb.setChecked(true);
                    payTypre=1;
                }
                break;
            case R.id.item_alipay_cart_cb:
                if (AlipayCartCb.isChecked()) {
                    WechatCartCb.setChecked(false);
                    AlipayCartCb.setChecked(true);
                    payTypre=0;
                }
                break;
            case R.id.confrim_pay:
                if (payTypre<0){
                    ToastUtils.showToast(this, "请选择支付类型" );
                }else {
                    doAsyncGetData();
                    // Disabled so a second tap cannot post a second order while this one is
                    // pending.
                    btnSolve.setEnabled(false);
                }
                break;
            case R.id.tv_buttom_protocol:
                IntentUtils.IntentToCommonWebView(this, true, false, R.color.CE8_3C_3C, true, "https://www.app-host.example/page/isEquityFwxyBig.jsp");
                break;
        }
    }


    /**
     * Posts the order with the user id and the chosen type, encrypted under a fresh request key.
     * The reply decides which payment method runs.
     */
    private void doAsyncGetData() {
        Map<String, String> params = new HashMap<>();
        //用户ID
        params.put("userId", mUtils.getUid());
        //订单支付类型
        if (AlipayCartCb.isChecked()){
            params.put("orderPayType", 0+"");
        }else{
            params.put("orderPayType", 1+"");
        }

        LogUtils.i("我传输的值" + URLBuilder.format(params));
        try {
            String requestKey = newRequestKey();
            // Tagging the call with this activity lets it be cancelled by tag. A cancelled call
            // reaches onError without showing a toast.
            OkHttpUtils.post()
                    .url("https://www.app-host.example/app/home/payVip")
                    .addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(params)))
                    .addParams("key" , RSAUtils.encryptByPublicKey(requestKey))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<PayInfoBean>() {
                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            // Reuses the existing dialog if there is one, and never shows it once
                            // the activity is finishing, so no dialog is shown over a closing
                            // window.
                            if (mDialog == null) {
                                mDialog = new CustomProgressDialog(VipPayActivity.this);
                                if (!isFinishing()) {
                                    mDialog.show();
                                }
                            } else {
                                if (!isFinishing()) {
                                    mDialog.show();
                                }
                            }
                        }

                        @Override
                        public PayInfoBean parseNetworkResponse(Response response) throws Exception {
                            // The trimmed body is parsed straight into PayInfoBean. If the body
                            // does not fit, the exception thrown here is delivered to onError.
                            String json = response.body().string().trim();
                            LogUtils.i("newCartsOrder json的值" + json);
                            return new Gson().fromJson(json, PayInfoBean.class);
                        }

                        @Override
                        public void onResponse(PayInfoBean response) {
                            if (response != null) {
                                if (response.getCode().equals("200")) {
                                    // The order number is saved before the channel is chosen, so
                                    // it is stored whichever payment path runs.
                                    mUtils.savePayType(response.getOrderNum());//会员订单号，支付结果页读取
                                    // Channel 0 goes straight to the platform SDKs. A non-null
                                    // orderString means Alipay; otherwise the WeChat parameters in
                                    // appPayJson are used.
                                    if (response.getPayChannel() == 0) {
                                        if (response.getOrderString() != null) {
                                            alipay(response.getOrderString());
                                        } else {
                                            try {
                                                // A total of 0 or less starts no payment. The shared
                                                // cleanup below then just closes the dialog and
                                                // re-enables confirm.
                                                if (response.getOrderPaymentAll()> 0.00) {
                                                    if(ObjectUtils.isNotNullObject(response.getAppPayJson())){
                                                        payWithWechat(response);
                                                    }else{
                                                        btnSolve.setEnabled(true);
                                                        ToastUtils.showToast(VipPayActivity.this, "缺少参数，支付失败");
                                                        dismissDialog();
                                                        // This early return skips the shared cleanup below,
                                                        // so the branch closes the dialog and re-enables
                                                        // confirm itself.
                                                        return;
                                                    }
                                                }
                                            } catch (IllegalAccessException e) {
                                                e.printStackTrace();
                                                btnSolve.setEnabled(true);
                                            }
                                        }
                                    } else if (response.getPayChannel() == 1) {
                                        if (response.getOrderPaymentAll()> 0.0) {
                                            orderNum=response.getOrderNum();
                                            if (payTypre==1){
                                                payWX(response.getPayCode());
                                            }else if (payTypre==0){
                                                // Set before the request so that returning from the
                                                // Alipay app makes onResume run doAsyncPayquery.
                                                VipPayActivity.this.isAliPay =true;
                                                payAliPay(response.getPayCode());
                                            }
                                        }
                                    }
                                    btnSolve.setEnabled(true);
                                } else {
                                    ToastUtils.showToast(VipPayActivity.this, response.getMsg());
                                    btnSolve.setEnabled(true);
                                }
                            } else {
                                ToastUtils.showToast(VipPayActivity.this, "支付失败");
                                btnSolve.setEnabled(true);
                            }

                            // Runs after every branch except the early return. The dialog closes
                            // and confirm comes back even when a payment app has just been
                            // launched.
                            dismissDialog();
                            btnSolve.setEnabled(true);
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("网络请求失败 获取轮播图错误" + e);
                            btnSolve.setEnabled(true);
                            // A cancelled call ends quietly; only real failures show the network
                            // toast.
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                ToastUtils.showToast(VipPayActivity.this, "网络故障,请稍后再试 ");
                            }
                            dismissDialog();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信
     *
     * @param OrderString
     */
    private void payWX(String OrderString) {

        // UnifyPay channel "01" sends the server's payCode to WeChat. The outcome comes back
        // through onResult.
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "01";
        msg.payData = OrderString;
        UnifyPayPlugin.getInstance(this).sendPayRequest(msg);
    }

    /**
     * 支付宝
     *
     * @param OrderString
     */
    private void payAliPay(String OrderString) {
        // If Alipay is not installed, only a toast appears and no "02" request is sent.
        boolean installAli = InstallApp.isAliPayInstalled(getBaseContext());
        if (installAli) {
            UnifyPayRequest msg = new UnifyPayRequest();
            msg.payChannel = "02";
            msg.payData = OrderString;
            UnifyPayPlugin.getInstance(this).sendPayRequest(msg);
        } else {
            ToastUtils.showToast(this, "您还未安装支付宝哦~");
        }
    }

    /**
     * Copies the server-signed fields from appPayJson into a PayReq. "Sign=WXPay" is the fixed
     * package value the WeChat open SDK uses for app payments.
     */
    private void payWithWechat(PayInfoBean response) {
        PayReq request = new PayReq();
        request.appId = response.getAppPayJson().getAppid();
        request.partnerId = response.getAppPayJson().getPartnerid();
        request.prepayId = response.getAppPayJson().getPrepayid();
        request.nonceStr = response.getAppPayJson().getNoncestr();
        request.timeStamp = response.getAppPayJson().getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = response.getAppPayJson().getSign();
        request.extData = "app data";
        api.sendReq(request);
    }

    /**
     * 支付宝
     *
     * @param OrderString
     */
    private void alipay(final String OrderString) {
        // PayTask.payV2 blocks until the user finishes in Alipay, so it runs on a new thread. The
        // result map is handed to mHandler as an SDK_PAY_FLAG message. The argument true asks the
        // SDK to show its own loading view.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
// 构造PayTask 对象
                PayTask alipay = new PayTask(VipPayActivity.this);
// 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(OrderString, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Calling it again does nothing, because the first call leaves mDialog null.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onResult(String resultCode, String resultInfo) {
        Log.d(TAG, "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo);
        if (resultCode.equals("0000")) {
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            Intent intent =new Intent(VipPayActivity.this,VipPayResultActivity.class);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set only on the UnifyPay Alipay path, and read and cleared in onResume.
     */
    private boolean isAliPay=false;

    /**
     * 查询订单状态
     */
    private void doAsyncPayquery() {
        // Asks the order-query endpoint for the status of orderNum with queryType "1", encrypted
        // the same way as the order request. Status 0 counts as paid.
        Map<String, String> params = new HashMap<>();
        //订单号
       params.put("originalMerOrderId", orderNum);

        params.put("queryType", 1 + "");
        LogUtils.i("params的值" + URLBuilder.format(params));
        try {
            String requestKey = newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.app-host.example/app/order/payQuery")
                    .tag(this)
                    .addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .build()
                    .execute(new Utils.MyResultCallback<payBean>() {
                        @Override
                        public void inProgress(float progress) {
                            // Here the dialog is shown from inProgress rather than onBefore, so it
                            // appears only when progress is reported.
                            super.inProgress(progress);
                            if (mDialog == null) {
                                mDialog = new CustomProgressDialog(VipPayActivity.this);
                                if (!isFinishing()) {
                                    mDialog.show();
                                }
                            } else {
                                if (!isFinishing()) {
                                    mDialog.show();
                                }
                            }
                        }

                        @Override
                        public payBean parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncLogin --- json的值" + json);
                            // Guava's TypeToken is used here for the type; for a plain class it
                            // gives the same Type as payBean.class.
                            return new Gson().fromJson(json, new com.google.common.reflect.TypeToken<payBean>() {}.getType());
                        }

                        @Override
                        public void onResponse(payBean response) {


                            LogUtils.i("我在response中" + response.toString());
                            // Skips the UI work if the activity is already closing, for example
                            // after another result path has finished it.
                            if (isFinishing()) {
                                return;
                            }
                            // Status 0 opens the result screen and finishes this one; any other
                            // status only shows a failure toast.
                            if (response.getStatus() == 0) {

                                Intent intent = new Intent(VipPayActivity.this, VipPayResultActivity.class);
                                startActivity(intent);
                                finish();
                                ToastUtils.showToast(VipPayActivity.this, "支付成功");
                            } else {
                                ToastUtils.showToast(VipPayActivity.this, "支付失败");
                            }

                            dismissDialog();
                        }

                        @Override
                        public void onError(Call call, Exception e) {


                            if (call.isCanceled()) {
                                call.cancel();
                            }
                            else {
                                ToastUtils.showToast(VipPayActivity.this, "网络故障,请稍后再试");
                            }
                            LogUtils.i("网络故障" + e);
                            dismissDialog();
                            super.onError(call, e);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "doAsyncLogin: " + e.toString());
        }
    }

}
