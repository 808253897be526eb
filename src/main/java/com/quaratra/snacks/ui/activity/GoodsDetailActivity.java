/*
 * Shows one product and lets the user pick a spec and quantity, add to cart, buy or collect. The
 * detail and spec requests run at the same time and may answer in either order; both paths end in
 * showInfo, which waits until detail exists and prefers the chosen spec's price. Spec labels are
 * added to llSku in list order, so child i always belongs to skus.get(i). Quantity is kept between
 * 1 and the chosen spec's stock, and ready() checks login and stock before buying or adding to the
 * cart.
 */
package com.quaratra.snacks.ui.activity;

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
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.GoodBean;
import com.quaratra.snacks.utils.IntentUtils;

import java.util.List;

/**
 * 功能描述：商品详情（extra "productId"）：详情、选规格和数量、收藏、加入购物车、立即购买；
 * 收藏、加购、购买要先登录
 */
public class GoodsDetailActivity extends BaseActivity {
    private TextView tvName, tvPrice, tvSales, tvIntro, tvNum, tvCollect;
    private LinearLayout llSku;
    private String productId;
    /**
     * Set only by the spec response; null until it arrives.
     */
    private List<Sku> skus;
    /**
     * Chosen spec, compared by identity against the skus entries.
     */
    private Sku sku;
    private Detail detail;
    /**
     * Starts at 1 and changes only through setNum.
     */
    private int num = 1;

    /** 商品详情（/app/product/getProductDetail 的 data） */
    static class Detail extends GoodBean {
        /**
         * Extra detail keys read by Gson; isCollection is "1" when the product is collected.
         */
        String productDetail, isCollection;
        int sales;
    }

    /** 规格（/app/product/getSku 的 skuList） */
    static class Sku {
        /**
         * skuPrice is shown as text, and skuNum is the stock that limits the quantity.
         */
        String skuId, skuName, skuPrice;
        int skuNum;
    }

    /**
     * Wrapper matching the data object that holds skuList.
     */
    static class Skus {
        List<Sku> skuList;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {
        setTitleText("商品详情");
        setBackVisibility();
        productId = getIntent().getStringExtra("productId");
        tvName = findViewById(R.id.goods_detail_tv_name);
        tvPrice = findViewById(R.id.goods_detail_tv_price);
        tvSales = findViewById(R.id.goods_detail_tv_sales);
        tvIntro = findViewById(R.id.goods_detail_tv_intro);
        tvNum = findViewById(R.id.goods_detail_tv_num);
        tvCollect = findViewById(R.id.goods_detail_tv_collect);
        llSku = findViewById(R.id.goods_detail_ll_sku);
        findViewById(R.id.goods_detail_tv_minus).setOnClickListener(v -> setNum(num - 1));
        findViewById(R.id.goods_detail_tv_plus).setOnClickListener(v -> setNum(num + 1));
        tvCollect.setOnClickListener(v -> collect());
        findViewById(R.id.goods_detail_tv_cart).setOnClickListener(v -> addCart());
        findViewById(R.id.goods_detail_tv_buy).setOnClickListener(v -> buy());
    }

    @Override
    protected void initData() {
        // The second argument is null, as in the subsidy detail screen.
        HttpUtils.getProductDetails(productId, null, new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (code != 200) {
                    ToastUtils.showToast(GoodsDetailActivity.this, msg);
                    // On failure the name area shows the server message instead of staying empty.
                    tvName.setText(msg);
                    return;
                }
                // Stored in the field so a spec response that arrives later can still call
                // showInfo.
                Detail d = detail = parse(json);
                tvName.setText(d.productName);
                tvIntro.setText(d.productDetail);
                showCollect(d);
                showInfo();
                Glide.with(GoodsDetailActivity.this).load(d.productImg).error(R.mipmap.default_goods).into((ImageView) findViewById(R.id.goods_detail_iv));
            }

            @Override
            public void onError() {
                ToastUtils.showToast(GoodsDetailActivity.this, "网络故障,请稍后再试");
            }
        });
        // Non-200 responses are ignored silently, so the page keeps the detail price and shows no
        // stock.
        HttpUtils.getProductPreameter(productId, new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (code != 200) return;
                skus = new Gson().<BaseEntity<Skus>>fromJson(json, new TypeToken<BaseEntity<Skus>>() {
                }.getType()).getData().skuList;
                // Each label's color follows its selected state through the tab_text color state
                // list.
                for (final Sku s : skus) {
                    TextView tv = new TextView(GoodsDetailActivity.this);
                    tv.setText(s.skuName);
                    tv.setPadding(24, 12, 24, 12);
                    tv.setTextColor(getResources().getColorStateList(R.color.tab_text));
                    tv.setOnClickListener(v -> chooseSku(s));
                    llSku.addView(tv);
                }
                // The first spec is selected by default so that ready() can pass without a tap.
                chooseSku(skus.get(0));
            }
        });
    }

    private void chooseSku(Sku s) {
        sku = s;
        // Highlights only the label at the chosen spec's index; this depends on llSku holding
        // exactly the spec labels in order.
        for (int i = 0; i < skus.size(); i++) {
            llSku.getChildAt(i).setSelected(skus.get(i) == s);
        }
        // Re-clamps the current quantity to the new spec's stock.
        setNum(num);
        showInfo();
    }

    /**
     * Shared by the detail and collect responses, since both carry a Detail-shaped data object.
     */
    private static Detail parse(String json) {
        return new Gson().<BaseEntity<Detail>>fromJson(json, new TypeToken<BaseEntity<Detail>>() {
        }.getType()).getData();
    }

    /** 价格取所选规格的，详情和规格哪个先到都行 */
    private void showInfo() {
        if (detail == null) return;
        // Uses skuPrice once a spec is chosen; before that it uses the product price.
        tvPrice.setText("¥" + (sku != null ? sku.skuPrice : detail.productPrice));
        tvSales.setText("原价¥" + detail.productOriginalPrice + "  已售 " + detail.sales + (sku != null ? "  库存 " + sku.skuNum : ""));
    }

    private void showCollect(Detail d) {
        // Selected state and label both follow isCollection.
        tvCollect.setSelected("1".equals(d.isCollection));
        tvCollect.setText(tvCollect.isSelected() ? "已收藏" : "收藏");
    }

    /** 数量在 1 到所选规格的库存之间 */
    private void setNum(int n) {
        // Example with stock 5: n = 7 gives 5 and n = 0 gives 1. With stock 0 the upper bound is
        // raised to 1, so the quantity is still 1. Before a spec is chosen, only the lower bound
        // of 1 applies.
        num = Math.max(1, sku == null ? n : Math.min(n, Math.max(1, sku.skuNum)));
        tvNum.setText(String.valueOf(num));
    }

    /** 未登录去登录；没选到有库存的规格时提示 */
    private boolean ready() {
        if (!mUtils.isLogin()) {
            IntentUtils.IntentToLogin(this);
            return false;
        }
        // Also blocks a spec with zero stock, even though setNum shows a quantity of 1 for it.
        if (sku == null || sku.skuNum < 1) {
            ToastUtils.showToast(this, "库存不足");
            return false;
        }
        return true;
    }

    private void buy() {
        if (ready()) {
            // Passes the quantity as a string and the chosen spec id; the last argument is null.
            IntentUtils.IntentToGoodsOrder(this, productId, String.valueOf(num), sku.skuId, null);
        }
    }

    private void addCart() {
        if (ready()) {
            // Only the server message is shown; the cart itself is not updated on this screen.
            HttpUtils.addCart(productId, sku.skuId, String.valueOf(num), new HttpBeanCallback() {
                @Override
                public void onSuccess(int code, String msg, String json) {
                    ToastUtils.showToast(GoodsDetailActivity.this, msg);
                }
            });
        }
    }

    private void collect() {
        if (!mUtils.isLogin()) {
            IntentUtils.IntentToLogin(this);
            return;
        }
        // The response data is parsed as a Detail, and its isCollection value redraws the button.
        HttpUtils.getProductCollet(productId, new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                ToastUtils.showToast(GoodsDetailActivity.this, msg);
                if (code == 200) {
                    // Only the collect button is redrawn; the other detail views keep the values
                    // from initData.
                    showCollect(parse(json));
                }
            }
        });
    }
}
