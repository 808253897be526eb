/*
 * Shows one subsidy product loaded by the "id" extra and starts the subsidy order flow. The buy
 * button checks login, then opens SettlementConvertGoodsActivity with this product id and a fixed
 * quantity of one. The detail request fills the name, price, intro and image once it answers, and
 * a non-200 code only shows the server message.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.GoodBean;
import com.quaratra.snacks.utils.IntentUtils;

/**
 * 功能描述：补贴商品详情（extra "id"），"立即兑换" 进入补贴订单填写页
 */
public class ConvertGoodsDetailActivity extends BaseActivity {
    private String productId;

    @Override
    protected int getContentView() {
        return R.layout.activity_convert_goods_detail;
    }

    @Override
    protected void initView() {
        setTitleText("补贴商品详情");
        setBackVisibility();
        // Read before initData runs, which uses it for the detail request.
        productId = getIntent().getStringExtra("id");
        findViewById(R.id.tv_convert_detail_buy).setOnClickListener(v -> {
            // Logged-out users go to login, and nothing else happens on this tap.
            if (!mUtils.isLogin()) {
                IntentUtils.IntentToLogin(this);
                return;
            }
            // The quantity is always "1" on this screen, and the product id travels as goodsIds.
            startActivity(new Intent(this, SettlementConvertGoodsActivity.class).putExtra("goodsIds", productId).putExtra("goodsNum", "1"));
        });
    }

    @Override
    protected void initData() {
        HttpUtils.getProductDetails(productId, null, new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (code != 200) {
                    ToastUtils.showToast(ConvertGoodsDetailActivity.this, msg);
                    return;
                }
                // The response data is read as a GoodBean; only the name, price, intro and image
                // fields are used.
                GoodBean g = new Gson().<BaseEntity<GoodBean>>fromJson(json, new TypeToken<BaseEntity<GoodBean>>() {
                }.getType()).getData();
                ((TextView) findViewById(R.id.tv_convert_detail_name)).setText(g.productName);
                ((TextView) findViewById(R.id.tv_convert_detail_price)).setText("¥" + g.productPrice);
                ((TextView) findViewById(R.id.tv_convert_detail_intro)).setText(g.productIntro);
                Glide.with(ConvertGoodsDetailActivity.this).load(g.productImg).into((ImageView) findViewById(R.id.iv_convert_detail));
            }
        });
    }
}
