/*
 * Runs the checkout screen: it reads the product, quantity, SKU and cart ids from the launching
 * intent, fetches an encrypted order preview on every resume, and fills the goods list, address
 * card and price labels from it. Settling sends the order, and the response's pay channel decides
 * the route: the Alipay SDK on a worker thread reporting back through mHandler, a WeChat PayReq
 * through IWXAPI, or the UnifyPay plugin whose outcome arrives in onResult. Orders with nothing to
 * pay go straight to the result screen. Quantity taps from SettlementCartAdapter change goodsNum
 * and fetch the preview again, so the screen always shows server-computed prices. The data field
 * must be loaded before settling or editing the address can use it.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.quaratra.praise.utils.AnimationUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.widget.CustomProgressDialog;
import com.quaratra.praise.widget.dialog.CalendarviewDialog;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.MyApplication;
import com.quaratra.snacks.base.PayResult;
import com.quaratra.snacks.base.URLBuilder;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.PayInfoBean;
import com.quaratra.snacks.entity.SettlementGoodsBean;
import com.quaratra.snacks.ui.adapter.SettlementCartAdapter;
import com.quaratra.snacks.utils.SecondClickUtils;
import com.quaratra.snacks.utils.Utils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: 结算订单
 */
public class SettlementGoodsActivity extends BaseActivity implements SettlementCartAdapter.ModifyCountInterface, UnifyPayListener {
    private static final String TAG = "SettlementGoodsActivity";
    @BindView(R.id.frag_cart_tv_solve)
    TextView fragCartTvSolve;
    @BindView(R.id.goodRecyclerView)
    RecyclerView goodRecyclerView;
    @BindView(R.id.item_wechat_cart_cb)
    CheckBox WechatCartCb;
    @BindView(R.id.item_alipay_cart_cb)
    CheckBox AlipayCartCb;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_ordeTel)
    TextView tvOrdeTel;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.tv_user_cash)
    TextView tvUserCash;
    @BindView(R.id.tv_user_coupon)
    TextView tvUserCoupon;
    @BindView(R.id.tv_altogether)
    TextView tvAltogether;
    @BindView(R.id.tv_totalNum)
    TextView tvTotalNum;
    @BindView(R.id.total_product_pic)
    TextView totalProductPic;
    @BindView(R.id.rl_address_info)
    RelativeLayout rlAddInfo;
    @BindView(R.id.rl_address_infos)
    RelativeLayout rlAddInfos;
    @BindView(R.id.tv_new_add)
    TextView tvNewAdd;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_info_name)
    TextView tvUserInfoName;
    @BindView(R.id.tv_userInfoPhone)
    TextView tvUserInfoPhone;
    @BindView(R.id.rl_user_show)
    RelativeLayout rlUserShow;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tvfare)
    TextView tvfare;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_pic)
    TextView tvPic;

    /**
     * Shared by PaySuccess, payResultSuccess and payResultError, each of which overwrites it
     * before starting the next screen.
     */
    Intent intent;
    //购物数量
    int goodsNum;
    /**
     * Receives the goods list from each preview through setData, and reports quantity taps back to
     * doIncrease and doDecrease.
     */
    SettlementCartAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Handed to the adapter once in initData; later refreshes go through mAdapter.setData rather
     * than through this list.
     */
    private List<SettlementGoodsBean.ProductsBean> mList;
    private CustomProgressDialog mDialog;
    private IWXAPI api;

    /**
     * Set only by ChoosePayType and read only on the UnifyPay branch, where 1 sends a WeChat
     * request and 0 an Alipay one. The order request itself takes its pay type from the Alipay
     * checkbox instead.
     */
    private int payTypre = 1; // 支付方式 0支付宝  1 微信
    /**
     * "0" when the Alipay checkbox is checked and "1" otherwise, worked out again on each submit.
     */
    private String orderPayType;
    /**
     * Filled from the order response only when the UnifyPay branch has an amount to pay.
     */
    private String orderNum;

    /**
     * Stays null until the first preview succeeds. The settle and edit-address clicks check it,
     * while doIncrease and doDecrease assume it is already set.
     */
    private SettlementGoodsBean data;

    /**
     * The Message.what value that the Alipay worker thread uses to tag its result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Set to true just before a UnifyPay Alipay request is sent.
     */
    private boolean isAliPay = false;

    private String isUserCash;
    private String isUserCoupon;

    /**
     * Created lazily by showDialogs and then reused on later calls.
     */
    private CalendarviewDialog myCalendarviewDialog;
    /**
     * These three ids come unchanged from the launching intent and go into both the preview
     * request and the order request.
     */
    private String goodsIds;
    private String cartIds;
    private String skuId;

    @Override
    protected void initView() {
        hideTitle();
        goodsIds = getIntent().getStringExtra("goodsIds");
        // A missing goodsNum extra means a single item; a non-numeric one makes parseInt throw.
        if (getIntent().getStringExtra("goodsNum") != null) {
            goodsNum = Integer.parseInt(getIntent().getStringExtra("goodsNum"));
        } else {
            goodsNum = 1;
        }
        skuId = getIntent().getStringExtra("skuId");
        cartIds = getIntent().getStringExtra("cartIds");
        Log.i(TAG, "onSubmit: " + goodsIds + " goodsNum : " + goodsNum + " skuId : " + skuId + " cartIds : " + cartIds);
        setTitleText("填写订单");
        setTitleColor(getResources().getColor(R.color.black));
        showShadow(viewHead);
        setBackVisibility();
        setToolBarColor(this, false);
        setTitleBarColor(getResources().getColor(R.color.white));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_settlement;
    }

    /**
     * 刷新结算商品
     */
    @Override
    protected void onResume() {
        // Runs after every return to this screen, so an address added or chosen on another page
        // shows up without any result handling here.
        super.onResume();
        getAsyncData();
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Lets the list measure its full height, which it needs because nested scrolling is turned
        // off below.
        layoutManager.setAutoMeasureEnabled(true);
        goodRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new SettlementCartAdapter(this, mList, goodsIds);
        goodRecyclerView.setAdapter(mAdapter);
        //解决滚动嵌套
        goodRecyclerView.setNestedScrollingEnabled(false);
        // Routes the adapter's plus and minus taps to doIncrease and doDecrease.
        mAdapter.setModifyCountInterface(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Registers this activity with the UnifyPay plugin so that results of payWX and payAliPay
        // arrive in onResult.
        UnifyPayPlugin.getInstance(this).setListener(this);
    }

    @OnClick({R.id.tv_buy, R.id.frag_cart_tv_solve, R.id.rl_alipay_cart_cb,R.id.item_alipay_cart_cb, R.id.item_wechat_cart_cb,R.id.rl_wechat_cart_cb, R.id.rl_address_info,R.id.rl_address_infos,R.id.tv_new_add, R.id.tv_user_edit,R.id.tv_user_name
    })
    /**
     * 监听事件
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_cart_tv_solve://结算
                // Settling needs loaded data and a non-empty address id. The order is sent only
                // when SecondClickUtils.isValidClick returns true.
                if (data != null) {
                    // A null or empty address id blocks settling. showUserInfo tests only for
                    // null, so an empty id still shows the address card but cannot settle.
                    if (data.userAddress.getUser_address_id() == null || data.userAddress.getUser_address_id().equals("")) {
                        ToastUtils.showToast(this, "您还没有地址，请先去添加地址！");
                    } else {
                        if (SecondClickUtils.isValidClick()) {
                            doAsyncGetData();
                        }
                    }
                }
                break;
            case R.id.rl_wechat_cart_cb:
            case R.id.item_wechat_cart_cb://微信
                // The first argument is unchecked and the second checked; the row and the checkbox
                // of each method both lead here.
                ChoosePayType(AlipayCartCb, WechatCartCb, 1);
                break;
            case R.id.rl_alipay_cart_cb:
            case R.id.item_alipay_cart_cb://支付宝
                ChoosePayType(WechatCartCb, AlipayCartCb, 0);
                break;
            case R.id.tv_user_name:
            case R.id.rl_address_info://地址
                // Opens the address list in choose mode with request code 6537; the new address is
                // picked up when onResume fetches the preview again.
                Intent intent = new Intent(this, GoodsAddrsActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("state", "choose");
                startActivityForResult(intent, 6537);
                break;
            // This row is visible only when the preview has no address, so it opens the editor in
            // add mode.
            case R.id.rl_address_infos:
                intent = new Intent(this, EditAddAddressActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("state", "add");
                startActivityForResult(intent, 6537);
                break;
            case R.id.tv_new_add://新增地址
                intent = new Intent(this, EditAddAddressActivity.class);
                // Started without waiting for a result; onResume's refetch picks up the change.
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            // Prefills the editor in type "1" only when an address is loaded; otherwise the editor
            // opens with no extras.
            case R.id.tv_user_edit://修改地址
                intent = new Intent(this, EditAddAddressActivity.class);
                try {
                    if (data != null) {
                        if (ObjectUtils.isNotNullObject(data.userAddress)) {
                            intent.putExtra("UserAddress", data.userAddress);
                            intent.putExtra("type", "1");
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    Log.i(TAG, "onViewClicked: " + e.toString());
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * After a call the second checkbox is checked and the first is not, and payTypre follows the
     * chosen method.
     */
    private void ChoosePayType(CheckBox type1, CheckBox type2, int payType) {
        type1.setChecked(false);
        type2.setChecked(true);
        payTypre = payType;
    }

    /**
     * 提交订单,扣除库存/
     */
    private void doAsyncGetData() {
        // The pay type sent to the server comes from the checkbox state, not from payTypre.
        if (AlipayCartCb.isChecked()) {
            orderPayType = "0";
        } else {
            orderPayType = "1";
        }
        // Sends the address id, the remark text, the count, the goods and cart ids and the SKU,
        // along with the fixed literals shown.
        HttpUtils.orderPay(data.userAddress.getUser_address_id(), etRemarks.getText().toString(),
                "1", orderPayType,
                String.valueOf(goodsNum),/*购买数量*/
                goodsIds, /*商品id*/cartIds,null,
                "general", "1", skuId, new HttpBeanCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String json) {
                        Log.i(TAG, "onSuccess: " + msg + " code : " + code + " response : " + json);
                        // The body is parsed and the total saved through mUtils before the code is
                        // checked, so a non-200 body must still parse into a PayInfoBean.
                        PayInfoBean bean = new Gson().fromJson(json, PayInfoBean.class);
                        mUtils.savePayType(String.valueOf(bean.getOrderPaymentAll()));
                        if (code == 200) {
                            // Channel 0 uses the Alipay SDK when an order string is present.
                            // Otherwise it uses WeChat if there is an amount to pay, or goes
                            // straight to success when the total is 0 or less.
                            if (bean.getPayChannel() == 0) {
                                if (bean.getOrderString() != null) {
                                    alipay(bean.getOrderString());
                                } else {
                                    try {
                                        if (bean.getOrderPaymentAll() > 0) {
                                            if (!ObjectUtils.isNotNullObject(bean.getAppPayJson())) {
                                                ToastUtils.showToast(SettlementGoodsActivity.this, "缺少参数，支付失败");
                                                // This path returns early, so it dismisses the
                                                // progress dialog itself before returning.
                                                dismissDialog();
                                                return;
                                            }
                                            payWithWechat(bean);
                                        } else {
                                            PaySuccess();
                                        }

                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (bean.getPayChannel() == 1) {
                                //银联统一支付
                                if (bean.getOrderPaymentAll() > 0) {
                                    // For channel 1 with an amount due, the pay code goes to
                                    // UnifyPay using the method the user picked.
                                    orderNum = bean.getOrderNum();
                                    if (payTypre == 1) {
                                        payWX(bean.getPayCode());

                                    } else if (payTypre == 0) {
                                        isAliPay = true;
                                        payAliPay(bean.getPayCode());
                                    }
                                } else {
                                    PaySuccess();
                                }

                            } else {
                                // Any channel other than 0 or 1 is treated as already paid.
                                PaySuccess();
                            }
                        } else {
                            ToastUtils.showToast(SettlementGoodsActivity.this, msg);
                        }
                        // Every branch except the early return above ends here, so the dialog
                        // closes whether or not payment was started.
                        dismissDialog();
                    }
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // Creates the progress dialog only if dismissDialog has cleared it, and
                        // shows it only while the activity is alive, since showing a dialog on a
                        // finishing activity can fail.
                        if (mDialog == null) {
                            mDialog = new CustomProgressDialog(SettlementGoodsActivity.this);
                            if (!SettlementGoodsActivity.this.isFinishing()) {
                                mDialog.show();
                            }
                        } else {
                            if (!SettlementGoodsActivity.this.isFinishing()) {
                                mDialog.show();
                            }
                        }
                    }
                    @Override
                    public void onError() {
                        super.onError();
                        ToastUtils.showToast(SettlementGoodsActivity.this, "网络故障,请稍后再试 ");
                        dismissDialog();
                    }
                });
    }

    /**
     * 支付
     *
     * @param OrderString
     */
    private void payWX(String OrderString) {
        // Wraps the server's pay code in a UnifyPay request for the channel code shown; the
        // outcome comes back through onResult.
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "01";
        msg.payData = OrderString;
        UnifyPayPlugin.getInstance(this).sendPayRequest(msg);
    }

    /**
     * 支付宝支付
     *
     * @param OrderString
     */
    private void payAliPay(String OrderString) {
        // Without Alipay installed, only a toast is shown; the order is already created and the
        // dialog already dismissed.
        if (InstallApp.isAliPayInstalled(getBaseContext())) {
            UnifyPayRequest msg = new UnifyPayRequest();
            msg.payChannel = "02";
            msg.payData = OrderString;
            UnifyPayPlugin.getInstance(this).sendPayRequest(msg);
        } else {
            ToastUtils.showToast(SettlementGoodsActivity.this, "您还未安装支付宝哦~");
        }
    }

    /**
     * 调用支付宝支付
     *
     * @param OrderString
     */
    private void alipay(String OrderString) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The true argument
        // asks the SDK to show its loading UI.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SettlementGoodsActivity.this);
                Map<String, String> result = alipay.payV2(OrderString, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map goes to mHandler as SDK_PAY_FLAG so that the UI work in
                // handleMessage happens on the main thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝支付回调
     */
    private Handler mHandler = new Handler() {
        // Built during field initialisation, so it is bound to the thread that creates the
        // activity, which is the main thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i(TAG, "handleMessage: -------------------  " + msg.what + " ============================ ");
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult wraps the raw result map; only resultStatus decides success below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.i("Pay", "Pay:" + payResult.getResult());
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(SettlementGoodsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Navigation is posted 400 ms after the toast. finishAty runs only when
                        // MyApplication.orderDetial is set, and this activity finishes either way.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(SettlementGoodsActivity.this, PayResultActivity.class);
                                startActivity(intent);
                                if (MyApplication.orderDetial) {
                                    finishAty();
                                }
                                finish();
                            }
                        }, 400);

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(SettlementGoodsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        // On failure the order list opens, and this screen closes after it.
                        payResultError();
                        if (MyApplication.orderDetial) {
                            finishAty();
                        }
                        finish();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付
     *
     * @param bean
     */
    private void payWithWechat(PayInfoBean bean) {
        // Every field except the two constants is copied from the server's appPayJson, which
        // doAsyncGetData has already checked is present. Sign=WXPay is the fixed package value
        // that the WeChat app payment SDK expects.
        PayReq request = new PayReq();
        request.appId = bean.getAppPayJson().getAppid();
        request.partnerId = bean.getAppPayJson().getPartnerid();
        request.prepayId = bean.getAppPayJson().getPrepayid();
        request.nonceStr = bean.getAppPayJson().getNoncestr();
        request.timeStamp = bean.getAppPayJson().getTimestamp();
        request.packageValue = "Sign=WXPay";
        request.sign = bean.getAppPayJson().getSign();
        request.extData = "app data"; // optional
        // Only starts the WeChat app; nothing in this class receives the result of this request.
        api.sendReq(request);
    }

    /**
     * Shows the toast at once and starts the result screen 400 ms later. finishAty closes every
     * settlement screen in the stack, and finish makes sure this one closes too.
     */
    private void PaySuccess() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                intent = new Intent(SettlementGoodsActivity.this, PayResultActivity.class);
                startActivity(intent);
                finishAty();
                finish();
            }
        }, 400);
        Toast.makeText(SettlementGoodsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
    }


    private void showDialogs() {
        // Creates the dialog once, shows it only if it is hidden, and sets a new date listener on
        // each call.
        if (myCalendarviewDialog == null) {
            myCalendarviewDialog = new CalendarviewDialog(this);
            myCalendarviewDialog.setCustomDialog();
        }
        if (!myCalendarviewDialog.isShowing()) {
            myCalendarviewDialog.show();
        }
        myCalendarviewDialog.setDateClickLister(new CalendarviewDialog.dateClickLister() {
            @Override
            public void CurrentDate(String date) {

            }

            @Override
            public void dataClick(String date) {
                String[] split = date.split("-");
            }
        });
    }

    /**
     * 获取结算商品
     */
    public void getAsyncData() {
        // Only values that are present go into the request. A goodsNum of 0 is left out, null
        // goodsIds is left out, and skuId and cartIds are left out when null or empty.
        Map<String, String> map = new HashMap<>();
        map.put("userId", mUtils.getUid());
        if (goodsIds != null)
            map.put("productId", goodsIds);
        if (goodsNum != 0)
            map.put("productNum", String.valueOf(goodsNum));
        if (skuId != null && !skuId.equals(""))
            map.put("skuId", skuId);

        if (cartIds != null && !cartIds.equals("")) {
            map.put("cartIds", cartIds);
        }
        LogUtils.i("传输的值hi++=" + URLBuilder.format(map));
        try {
            // Each request gets a new key: the form data is AES-encrypted with it, and the key
            // itself is sent RSA-encrypted with the public key, so the server needs both params.
            String key = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://api.example/app/product/getOrderView")
                    .addParams("data", AESUtils.encryptData(key, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(key))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<SettlementGoodsBean>>() {
                        @Override
                        public BaseEntity<SettlementGoodsBean> parseNetworkResponse(Response response) throws Exception {
                            // Runs off the main thread; the body is trimmed before Gson reads it
                            // into BaseEntity<SettlementGoodsBean>.
                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncGetContent json的值" + json);
                            return new Gson().fromJson(json, new TypeToken<BaseEntity<SettlementGoodsBean>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseEntity<SettlementGoodsBean> response) {
                            // The code is compared as the string "200". A null response or any
                            // other code shows a toast and closes the screen after 1.5 seconds.
                            if (response != null && response.getCode().equals("200")) {
                                if (response.getData() != null) {
                                    data = response.getData();
                                    // The adapter and the totals are refreshed only when data is
                                    // present; a 200 with no data leaves the screen as it was.
                                    mAdapter.setData(response.getData().getGoods());
                                    try {
                                        showUserInfo(response.getData());
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                ToastUtils.showToast(SettlementGoodsActivity.this, response != null ? response.getMsg() : "网络故障,请稍后再试");
                                LogUtils.i("我挂了" + (response != null ? response.getMsg() : null));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 1500);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // Network failures are only logged; the screen keeps whatever it
                            // showed before.
                            super.onError(call, e);
                            LogUtils.i("我故障了" + e);
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "doAsyncGetContent: " + e);
        }
    }

    /**
     * Parsed from the preview strings in showUserInfo and read by getEndPic; all the money
     * arithmetic below uses float.
     */
    float totalPrice;
    float cashCouponPics;
    float balancePic;
    float postage = 0;

    public void getEndPic() {
        float useCoupon = totalPrice;//使用的代金券
        float couponPrice = cashCouponPics;//代金券总价
        float useCash = balancePic;//抵扣的现金

        //扣除代金券后的剩余金额
        float restPrice = totalPrice - couponPrice;
        // With total 100, coupon 30 and cash 50, restPrice is 70, so the coupon is fully used.
        // With a coupon of 120, restPrice becomes 0 and useCoupon keeps the full total of 100.
        if (restPrice > 0) {//代金券不够用
            useCoupon = couponPrice;
        } else {//代金券够用
            restPrice = 0;
        }
        float needPay;
        // Cash covers what the coupon leaves. With rest 70 and cash 50, needPay is 20. With cash
        // 80, needPay would be -10, so useCash drops to 70 and needPay to 0.
        if (restPrice > 0) {
            needPay = restPrice - useCash;
            if (!(needPay > 0)) {//现金够用
                useCash = restPrice;
                needPay = 0;
            }
        } else {
            // When the coupon covers everything, no cash is used and nothing is due.
            needPay = restPrice;
            useCash = 0;
        }
        if (needPay < 0) {
            needPay = 0;
        }
        // The amount is formatted to two decimals and parsed back before it is animated, so 19.999
        // shows as 20.0. The format keeps a decimal point whatever the device's locale, so the
        // parse reads it back. The animation is the only output; the values worked out above only
        // go to the log.
        AnimationUtils.addTextViewAddAnim(tvTotal, Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(needPay)));
        Log.i(TAG, "使用代金券 ：  " + useCoupon + " 使用现金 ：  " + useCash + " 还需支付 ：" + needPay);

    }

    /**
     * Throws IllegalAccessException as declared, and getAsyncData's onResponse catches it.
     */
    private void showUserInfo(SettlementGoodsBean data) throws IllegalAccessException {
        Log.i(TAG, "doAsyncGetContent: " + data.userAddress.getUser_name());
        // A null address id shows the add-address row in place of the address card.
        if (data.userAddress.getUser_address_id() != null) {
            rlAddInfos.setVisibility(View.GONE);
            rlAddInfo.setVisibility(View.VISIBLE);
            tvOrderName.setText(data.userAddress.getUser_name());
            tvOrdeTel.setText(data.userAddress.getUser_phone());
            tvOrderAddress.setText(data.userAddress.getAddress_area() + data.userAddress.getAddress_detail());
        } else {
            rlAddInfos.setVisibility(View.VISIBLE);
            rlAddInfo.setVisibility(View.GONE);
        }
        // These labels show the server's strings as they come, without reformatting.
        tvUserCash.setText(data.userCash);//用户的现金
        tvUserCoupon.setText(data.userCoupon);
        tvfare.setText(data.postage);
        tvPic.setText(data.productTotalPrice);//费用
        tvAltogether.setText("共" + data.getGoodsSize() + "个");
        tvTotalNum.setText("共 " + data.getGoodsSize() + " 件商品  实付：");
        totalProductPic.setText(data.totalPrice);
        // The three amounts must be numeric strings, or parseFloat throws. getEndPic then animates
        // the amount due.
        totalPrice = Float.parseFloat(data.totalPrice);
        cashCouponPics = Float.parseFloat(data.userCoupon);
        balancePic = Float.parseFloat(data.userCash);
        getEndPic();
    }

    @Override
    public void doIncrease(int position, View showNumView) {//增加数量
        // Reads the current count from the tapped item, not from goodsNum, adds one and fetches
        // the preview again. The shown count changes only once the new preview arrives.
        goodsNum = Integer.parseInt(data.getGoods().get(position).productNum);
        goodsNum += 1;
        getAsyncData();
    }

    @Override
    public void doDecrease(int position, View showNumView) {//减少数量
        goodsNum = Integer.parseInt(data.getGoods().get(position).productNum);
        // The count never goes below 1; at 1, only a toast is shown and no request is sent.
        if (goodsNum == 1) {
            ToastUtils.showToast(this, "库存不能在减了");
        } else {
            goodsNum -= 1;
            getAsyncData();
        }
    }

    @Override
    public void childDelete(int groupPosition, int childPosition) {
    }

    /**
     * 支付结果返回
     * resultCode - 0000 支付成功
     *
     * @param resultCode
     * @param resultInfo
     */
    @Override
    public void onResult(String resultCode, String resultInfo) {
        Log.d(TAG, "onResult resultCode=" + resultCode + ", resultInfo=" + resultInfo);
        // Only "0000" counts as success; any other code, including cancellation, takes the failure
        // path.
        if (resultCode.equals("0000")) {
            Toast.makeText(SettlementGoodsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            payResultSuccess();
        } else {
            Toast.makeText(SettlementGoodsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            payResultError();
        }
    }

    private void payResultSuccess() {
        // Starts the result screen; finishAty closes every settlement screen in the stack, this
        // one included.
        intent = new Intent(SettlementGoodsActivity.this, PayResultActivity.class);
        startActivity(intent);
        finishAty();
        if (MyApplication.orderDetial) {
            finishAty();
        }
    }

    private void payResultError() {
        // Opens the order list at page 0. This activity closes here only if orderDetial is set,
        // though the Alipay failure branch calls finish itself afterwards.
        intent = new Intent(SettlementGoodsActivity.this, MineOrderActivity.class);
        intent.putExtra("page", 0);
        startActivity(intent);
        if (MyApplication.orderDetial) {
            finishAty();
        }
    }

    /**
     * dismiss加载框
     */
    private void dismissDialog() {
        // Clearing the reference makes the next onBefore create a new dialog.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * 结束栈中的结算页面（微信支付结果页也用它）
     */
    public void finishAty() {
        // Finishes every stacked SettlementGoodsActivity or SettlementConvertGoodsActivity, so it
        // closes both normal and convert checkout screens.
        for (int i = 0; i < MyApplication.atyStack.size(); i++) {
            if (MyApplication.atyStack.get(i) instanceof SettlementGoodsActivity || MyApplication.atyStack.get(i) instanceof SettlementConvertGoodsActivity) {
                LogUtils.i("我remove了");
                MyApplication.atyStack.get(i).finish();
            }
        }
    }

}
