/*
 * Shows the order-confirmation step for a subsidy ("convert") purchase and hands the result on to
 * ConfirmOrderActivity. On each resume it posts the user and goods identifiers to the order-view
 * endpoint and stores the parsed SettlementGoodsBean in data, then shows the goods total and item
 * count. The user can pick an address or a cash coupon in other screens that return through
 * onActivityResult. Choosing a coupon recomputes the payable total locally, and isActivityResult
 * stops the following onResume from fetching and overwriting it. The checkout button forwards the
 * fetched amounts, the address id and the coupon to the confirm screen, but only once data is
 * loaded and an address exists.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.URLBuilder;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.ReadInfoEntity;
import com.quaratra.snacks.entity.SettlementGoodsBean;
import com.quaratra.snacks.ui.adapter.SettlementCartAdapter;
import com.quaratra.snacks.utils.Utils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SettlementConvertGoodsActivity extends BaseActivity {

    private static final String TAG = "SettlementGoodsActivity";
    TextView tvAltogether;
    TextView tvOrderName;//收货人姓名
    TextView tvOrderAddress;//收货人地址
    TextView tvOrdeTel;//收货人电话
    TextView tvPic;//商品价格
    TextView tvfare;//运费
    TextView tvTaxes;//税费
    TextView tvTotal;//商品总价
    TextView fragCartTvSolve;
    RelativeLayout fragCartRlMoney;
    RelativeLayout rlAddInfos;//空的地址
    RelativeLayout rlAddInfo;//有地址的
    TextView tvTick;//现金卷金额
    TextView tvConvertTitle;//补贴订单信息
    TextView tvCouponTitle;//现金券抵扣
    SettlementCartAdapter mAdapter;
    TextView tvTitle3;
    TextView tvTitle4;
    TextView tvTitle5;
    TextView tvTitle6;
    View viewHead;
    ImageView iv;//图片
    TextView tvPrice;//单价
    TextView tvTitle;//品牌
    TextView tvNum;//购买数量
    TextView tvStyle;//样式

    private List<SettlementGoodsBean.ProductsBean> mList;//产品的
    /**
     * Last successful order-view response. It stays null until the first fetch succeeds, and both
     * checkout and the coupon arithmetic read it.
     */
    private SettlementGoodsBean data;
    private String goodsIds;
    private String skuId;//商品详情直接跳转结算时传递过来的id
    private String goodsNum;//商品详情直接传输结算时传来的数量
    private String cartIds;
    /**
     * Holds the most recent payable total text written by setLastPic, for example "20.50".
     */
    private String format;

    @Override
    protected int getContentView() {
        return R.layout.activity_convert_goods_settlement;
    }

    //现金劵金额
    private String cashCouponPic, cashCouponId;
    // 用户地址信息
    private ReadInfoEntity readInfoData;
    /**
     * Set to true right after a coupon is chosen so the next onResume skips the fetch. An address
     * result sets it back to false.
     */
    private boolean isActivityResult = false;

    @Override
    protected void initView() {
        hideTitle();
        // These extras decide which optional parameters getAsyncData sends. A cart checkout
        // supplies cartIds, and a direct purchase from goods details supplies skuId and goodsNum.
        goodsIds = getIntent().getStringExtra("goodsIds");
        goodsNum = getIntent().getStringExtra("goodsNum");
        cartIds = getIntent().getStringExtra("cartIds");
        skuId = getIntent().getStringExtra("skuId");
        setTitleText("填写订单");
        setTitleColor(getResources().getColor(R.color.black));
        showShadow(viewHead);
        setBackVisibility();
        setToolBarColor(SettlementConvertGoodsActivity.this, false);
        setTitleBarColor(getResources().getColor(R.color.white));
        tvConvertTitle.setText("补贴订单信息");
        tvCouponTitle.setText("现金券抵扣");
        tvTitle4.setText("运费:");
        tvTitle5.setText("税费:");
        tvTitle6.setText("商品金额:");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the user returns from the address or coupon screens. Each return
        // fetches the order view again, except the one that brings a coupon back.
        if (!isActivityResult)
            getAsyncData();
    }

    @Override
    protected void initData() {
        mList = new ArrayList<>();
        mAdapter = new SettlementCartAdapter(SettlementConvertGoodsActivity.this, mList);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Does nothing while data is null, meaning the fetch has not succeeded yet. Otherwise
            // it needs a non-empty address id before moving on.
            case R.id.frag_cart_tv_solve:
                Intent intent = new Intent(this, ConfirmOrderActivity.class);
                if (data != null) {
                    if (data.userAddress.getUser_address_id() != null && !data.userAddress.getUser_address_id().equals("")) {

                        // The coupon extra sent here is the server's userCoupon value, not the
                        // locally chosen cashCouponPic.
                        intent.putExtra("user_cash", data.userCash);
                        intent.putExtra("userAddressId", data.userAddress.getUser_address_id());
                        intent.putExtra("goodsNum", goodsNum);
                        intent.putExtra("goodsTotalPrice", data.getGoodsTotalPrice());
                        intent.putExtra("cashCouponPic", data.userCoupon);
                        intent.putExtra("goodsIds", goodsIds);
                        intent.putExtra("PayType", "convert");
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(SettlementConvertGoodsActivity.this, "您还没有地址，请先去添加地址！");
                    }
                }
                break;
            case R.id.rl_address_info:
                intent = new Intent(SettlementConvertGoodsActivity.this, GoodsAddrsActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("state", "choose");
                // Both the address list and the add-address screen use request code 6537, so
                // onActivityResult handles either return the same way, whatever resultCode it has.
                startActivityForResult(intent, 6537);
                break;
            case R.id.rl_address_infos:
                intent = new Intent(SettlementConvertGoodsActivity.this, EditAddAddressActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("state", "add");
                startActivityForResult(intent, 6537);
                break;
            case R.id.rl_cash_coupons:
                intent = new Intent(SettlementConvertGoodsActivity.this, MineCashVoucherListActivity.class);
                intent.putExtra("state", "value");
                // Request code 6281 marks the coupon picker. Only a returned intent with a
                // non-empty cashCouponId is applied.
                startActivityForResult(intent, 6281);
                break;
        }
    }

    //选择现金券后返回，更新抵扣后的金额
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An address result (6537) lets onResume fetch the order view again, also after a coupon
        // was chosen; showUserInfo keeps that coupon's reduced total.
        if (requestCode == 6537) {
            isActivityResult = false;
        }
        if (requestCode == 6281 && data != null) {
            // A picker closed without a choice leaves the coupon, the flag and the total as they
            // were. The result arrives before onResume, so the flag is set in time to skip that
            // fetch.
            if (!TextUtils.isEmpty(data.getStringExtra("cashCouponId"))) {
                isActivityResult = true;
                Log.i(TAG, "onActivityResult: " + data.getStringExtra("cashCouponPic"));
                cashCouponPic = data.getStringExtra("cashCouponPic");
                cashCouponId = data.getStringExtra("cashCouponId");
                tvTick.setText(cashCouponPic + "元现金券");
                setLastPic();
            }
        }
    }

    /**
     * 设置最后的金额
     */
    private void setLastPic() {
        // Both strings must parse as floats, or parseFloat throws NumberFormatException. For
        // example, with productTotalPrice "30.5" and coupon "10" the total shows "20.50"; with
        // coupon "50" it reaches the first branch and shows "0.00", so the total never goes
        // negative.
        if (Float.parseFloat(cashCouponPic) >= Float.parseFloat(data.productTotalPrice)) {
            format = "0.00";
            tvTotal.setText(format);
        } else {
            // The DecimalFormat pattern always gives two decimals, so "20.5" becomes "20.50".
            format = new DecimalFormat("0.00")
                    .format(Float.parseFloat(data.productTotalPrice) - Float.parseFloat(cashCouponPic));
            tvTotal.setText(format);
        }
    }

    /**
     * 获取网络数据
     */
    public void getAsyncData() {
        // userId and goodsIds are always put, even when null. Each of the three optional keys is
        // sent only when it is non-null and non-empty.
        Map map = new HashMap<>();
        map.put("userId", mUtils.getUid());
        map.put("goodsIds", goodsIds);
        if (goodsNum != null && !goodsNum.equals("")) {
            map.put("goodsNum", goodsNum);
        }
        if (cartIds != null && !cartIds.equals("")) {
            map.put("cartIds", cartIds);
        }
        if (skuId != null && !skuId.equals("")) {
            map.put("skuId", skuId);
        }
        LogUtils.i("传输的值hi++=" + URLBuilder.format(map));
        try {
            // A fresh request key is made for every call. The form carries the encrypted parameter
            // string as "data" and the key, encrypted with the public key, as "key". Any exception
            // while encrypting or building the request is caught below and only logged, so the
            // screen keeps its previous values.
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.snack-shop.example/app/product/getOrderView")
                    .addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(this)//
                    .build()//
                    .execute(new Utils.MyResultCallback<BaseEntity<SettlementGoodsBean>>() {

                        @Override
                        public BaseEntity<SettlementGoodsBean> parseNetworkResponse(Response response) throws Exception {

                            // The body is read as a string and trimmed before Gson maps it to
                            // BaseEntity<SettlementGoodsBean>. The TypeToken keeps the generic
                            // type argument.
                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncGetContent json的值" + json);
                            Gson gson = new Gson();
                            return gson.fromJson(json, new TypeToken<BaseEntity<SettlementGoodsBean>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseEntity<SettlementGoodsBean> response) {
                            // Only the string code "200" with non-null data updates the screen.
                            // Any other code, or a null response, is just logged, and data keeps
                            // its earlier value.
                            if (response != null && response.getCode().equals("200")) {
                                //更新数据
                                if (response.getData() != null) {
                                    data = response.getData();
                                    try {
                                        showUserInfo(response.getData());
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                LogUtils.i("我挂了" + (response == null ? null : response.getMsg()));
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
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

    //设置基本信息
    private void showUserInfo(SettlementGoodsBean data) throws IllegalAccessException {
        //设置下订单的金额
        tvTotal.setText(data.getGoodsTotalPrice());
        tvAltogether.setText("共" + data.getGoodsSize() + "个");
        // If a coupon was chosen earlier, for example before going to the address screen, the
        // coupon is applied again to the fresh productTotalPrice so the discount survives the
        // refetch.
        if (cashCouponId != null) {
            setLastPic();
        }
    }

}
