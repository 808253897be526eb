/*
 * Loads one shop by the "id" extra and fills a shared detail layout with the name, an info text
 * combining address, phone and introduction, and an image. The dial and booking buttons are made
 * visible and wired only after a successful load, so their click handlers always have shop data to
 * use.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.net.Uri;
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
import com.quaratra.snacks.ui.adapter.holder.HospListCategoryView.Shop;

/**
 * 功能描述：店铺详情（extra "id"）：图片、名称、地址、电话、介绍，可拨打店铺电话
 */
public class ShopDetailActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initView() {
        setTitleText("店铺详情");
        setBackVisibility();
    }

    @Override
    protected void initData() {
        HttpUtils.getShopDetail(getIntent().getStringExtra("id"), new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                // Any code other than 200 shows the server message and returns before the layout
                // is filled or the buttons are wired.
                if (code != 200) {
                    ToastUtils.showToast(ShopDetailActivity.this, msg);
                    return;
                }
                final Shop shop = new Gson().<BaseEntity<Shop>>fromJson(json, new TypeToken<BaseEntity<Shop>>() {
                }.getType()).getData();
                ((TextView) findViewById(R.id.detail_tv_title)).setText(shop.shopName);
                ((TextView) findViewById(R.id.detail_tv_info)).setText("地址：" + shop.shopAddress + "\n电话：" + shop.shopTel + "\n" + shop.shopIntro);
                Glide.with(ShopDetailActivity.this).load(shop.shopImg).error(R.mipmap.default_goods).into((ImageView) findViewById(R.id.detail_iv));
                TextView action = findViewById(R.id.detail_tv_action);
                action.setText("拨打电话");
                action.setVisibility(TextView.VISIBLE);
                // ACTION_DIAL opens the dialer with the shop number filled in, without placing the
                // call.
                action.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop.shopTel))));
                TextView bespeak = findViewById(R.id.detail_tv_bespeak);
                bespeak.setVisibility(TextView.VISIBLE);
                // Passes the shop id and name, the two extras mBespeakActivity reads for the shop
                // shown on its form.
                bespeak.setOnClickListener(v -> startActivity(new Intent(ShopDetailActivity.this, mBespeakActivity.class)
                        .putExtra("id", shop.shopId).putExtra("name", shop.shopName)));
            }
        });
    }
}
