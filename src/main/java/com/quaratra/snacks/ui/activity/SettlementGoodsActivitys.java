/*
 * Shows an order-confirmation screen for goods chosen elsewhere. It reads the goods ids and
 * optional quantities from the launching Intent, posts them encrypted to the server, and keeps the
 * parsed PayInfoBean answer in data. Screen setup is split across BaseActivity hooks:
 * getContentView supplies the layout, initView sets up the title bar and starts the request, and
 * initData attaches an empty list to the RecyclerView through SettlementCartAdapter. Clicks arrive
 * through onViewClicked, where only the tv_after_today_more view has an effect.
 */
package com.quaratra.snacks.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.widget.dialog.CalendarviewDialog;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.URLBuilder;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.PayInfoBean;
import com.quaratra.snacks.entity.SettlementGoodsBean;
import com.quaratra.snacks.ui.adapter.SettlementCartAdapter;
import com.quaratra.snacks.utils.Utils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SettlementGoodsActivitys extends BaseActivity
{
    private static final String TAG = "SettlementGoodsActivity";
    View viewHead;
    TextView tvBuy;
    TextView tvUserName;
    TextView tvUserInfoName;
    TextView tvUserInfoPhone;
    TextView tvAltogether;
    TextView shoppingCatTotal;
    TextView fragCartTvSolve;
    RelativeLayout fragCartRlMoney;
    TextView tvNewAdd;
    RecyclerView goodRecyclerView;

    /**
     * Created empty in initData and passed to SettlementCartAdapter.
     */
    private List<SettlementGoodsBean.ProductsBean> mList;
    private LinearLayoutManager layoutManager;
    SettlementCartAdapter mAdapter;
    /**
     * Both come from Intent extras in initView and are null when the extra is absent.
     */
    private String goodsNum;
    private String goodsIds;
    private CalendarviewDialog myCalendarviewDialog;
    private PayInfoBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the layout from getContentView() must already be
        // in the window by then. BaseActivity.onCreate has already bound every field once.
        ButterKnife.bind(this);

    }

    @Override
    protected int getContentView()
    {
        return R.layout.activity_goods_settlement;
    }

    @Override
    protected void initView()
    {
        hideTitle();
        // The extras must be read before getAsyncData below, which puts them into the request.
        goodsIds = getIntent().getStringExtra("goodsIds");
        goodsNum = getIntent().getStringExtra("goodsNum");
        setTitleText("填写订单");
        setTitleColor(getResources().getColor(R.color.black));
        // 导航栏与状态栏之间添加阴影效果
        showShadow(viewHead);
        setBackVisibility();
        //设置状态栏颜色
        setToolBarColor(this, false);
        //设置选项卡的颜色
        setTitleBarColor(getResources().getColor(R.color.white));
        // The request runs asynchronously, and its answer is handled by the callbacks inside
        // getAsyncData.
        getAsyncData();
    }


    @Override
    protected void initData()
    {
        mList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // A vertical, non-reversed list. goodRecyclerView must already be bound here, otherwise
        // this line throws NullPointerException.
        goodRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new SettlementCartAdapter(this, mList);
        goodRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Every bound click listener calls here. Ids not listed, such as tv_buy_ or tv_new_add, fall
     * through the switch and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_after_today_more:
                showDialogs();
                break;
        }
    }

    /**
     * 日历弹窗
     */
    private void showDialogs() {
        // The dialog is built and configured once, then reused on later calls.
        if (myCalendarviewDialog == null) {
            myCalendarviewDialog = new CalendarviewDialog(this);
            myCalendarviewDialog.setCustomDialog();
        }
        // Avoids calling show on a dialog that is already visible.
        if (!myCalendarviewDialog.isShowing()) {
            myCalendarviewDialog.show();
        }
        // The listener is set again on every call to showDialogs, after show has been called.
        myCalendarviewDialog.setDateClickLister(new CalendarviewDialog.dateClickLister() {
            @Override
            public void dataClick(String date) {
                String[] dateParts = date.split("-");
            }

            @Override
            public void CurrentDate(String date) {

            }
        });
    }

    public void getAsyncData()
    {
        // goodsIds is always put, even when the extra was missing and the value is null. goodsNum
        // is added only when it is non-null and not empty.
        Map<String, String> map = new HashMap<>();
        map.put("userId", mUtils.getUid());
        map.put("goodsIds", goodsIds);
        if (goodsNum!=null&&!goodsNum.equals("")){
            map.put("goodsNum", goodsNum);
        }

        LogUtils.i("传输的值hi++=" + URLBuilder.format(map));
        try
        {
            // The parameters are encrypted with this key, and the key itself goes in the key
            // parameter, encrypted by RSAUtils with a public key. Both values must come from the
            // same requestKey.
            String requestKey = VipPayActivity.newRequestKey();
            // tag(this) marks the request with this activity so OkHttpUtils can find it by tag.
            OkHttpUtils
                    .post()
                    .url("https://www.shop.example/app/product/getOrderView")
                    .addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<PayInfoBean>>()
                    {
                        @Override
                        public BaseEntity<PayInfoBean> parseNetworkResponse(Response response) throws Exception
                        {
                            // The body can be read only once, and trim removes surrounding
                            // whitespace before parsing.
                            String result = response.body().string().trim();
                            LogUtils.i("doAsyncGetContent json的值" + result);
                            Gson gson = new Gson();
                            // The anonymous Guava TypeToken subclass keeps the full generic type
                            // BaseEntity<PayInfoBean>, so Gson builds the data field as a
                            // PayInfoBean. Gson returns null for empty input, which onResponse
                            // guards against.
                            return gson.fromJson(result, new TypeToken<BaseEntity<PayInfoBean>>()
                            {
                            }.getType());
                        }

                        @Override
                        public void onError(Call call, Exception e)
                        {
                            super.onError(call, e);
                            LogUtils.i("我故障了" + e);
                            if (call.isCanceled())
                            {
                                call.cancel();
                            }
                        }

                        @Override
                        public void onResponse(BaseEntity<PayInfoBean> response)
                        {
                            // Success is the string code "200". A null response, another code, or
                            // a null data payload leaves the previous value of data in place.
                            if (response != null&&response.getCode().equals("200"))
                            {
                                if (response.getData()!=null){
                                    data = response.getData();
                                }
                            }
                            else
                            {
                                LogUtils.i("我挂了" + (response != null ? response.getMsg() : null));
                            }
                        }
                    });

        }
        catch (Exception e)
        {
            // Reached by exceptions thrown while building or encrypting the request. Failures
            // after the request is sent arrive through the callback instead.
            e.printStackTrace();
            Log.i(TAG, "doAsyncGetContent: " + e);
        }
    }
}
