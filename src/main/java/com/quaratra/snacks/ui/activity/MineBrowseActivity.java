package com.quaratra.snacks.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.GoodBean;
import com.quaratra.snacks.utils.IntentUtils;

/**
 * 功能描述：我的足迹：浏览过的商品，点击进入商品详情
 */
public class MineBrowseActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_browse;
    }

    @Override
    protected void initView() {
        setTitleText("我的足迹");
        setBlackVisibility();
    }

    @Override
    protected void initData() {
        HttpUtils.getBrowseList(new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (code != 200) {
                    ToastUtils.showToast(MineBrowseActivity.this, msg);
                    return;
                }
                BaseListEntity<GoodBean> list = new Gson().fromJson(json, new TypeToken<BaseListEntity<GoodBean>>() {
                }.getType());
                LinearLayout llList = findViewById(R.id.browse_ll_list);
                for (final GoodBean bean : list.getData()) {
                    View row = LayoutInflater.from(MineBrowseActivity.this).inflate(R.layout.item_cart_recommend, llList, false);
                    Glide.with(MineBrowseActivity.this).load(bean.productImg).error(R.mipmap.default_goods).into((ImageView) row.findViewById(R.id.item_cart_iv));
                    ((TextView) row.findViewById(R.id.item_cart_name)).setText(bean.productName);
                    ((TextView) row.findViewById(R.id.item_cart_price)).setText("¥" + bean.productPrice);
                    row.setOnClickListener(v -> IntentUtils.IntentToGoodsDetial(MineBrowseActivity.this, bean.productId, v));
                    llList.addView(row);
                }
                findViewById(R.id.browse_tv_empty).setVisibility(list.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError() {
                ToastUtils.showToast(MineBrowseActivity.this, "网络故障,请稍后再试");
            }
        });
    }
}
