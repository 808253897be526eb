/*
 * One order-list tab, chosen by the "state" argument. initView installs an inline adapter over
 * mData and an XRecyclerView listener that maps pull-to-refresh to page 1 and load-more to pageNum
 * + 1. Both lazyLoad and doRefresh go through refresh(), so every keyword change starts again from
 * page 1. load builds a parameter map, AES-encrypts the form text under a fresh request key,
 * RSA-encrypts that key, and posts both. The reply replaces the list on page 1 and is appended on
 * later pages.
 */
package com.quaratra.snacks.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.LazyLoadFragment;
import com.quaratra.snacks.base.URLBuilder;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.ConvertOrderBean;
import com.quaratra.snacks.entity.SettlementGoodsBean;
import com.quaratra.snacks.ui.activity.VipPayActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：我的补贴订单的一页：state -1 全部，0 待付款，1 待发货，2 待收货，3 待评价；doRefresh 按商品名关键字重新加载
 */
public class MineConvertOrderFrag extends LazyLoadFragment {
    private XRecyclerView mRecyclerView;
    /**
     * Holds every loaded page and is cleared only when a page-1 request succeeds.
     */
    private final List<ConvertOrderBean> mData = new ArrayList<>();
    /**
     * The last page that loaded with a 200 reply. It is set only inside onSuccess, so a failed
     * load-more asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * An empty string means no name filter. The keyword is kept between requests, so load-more
     * pages use the same one as the refresh before them.
     */
    private String keyWord = "";

    public static MineConvertOrderFrag instant(int state) {
        MineConvertOrderFrag frag = new MineConvertOrderFrag();
        Bundle args = new Bundle();
        // load reads this on every request, and any negative value leaves orderState out of the
        // request.
        args.putInt("state", state);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_mine_ticket;
    }

    @Override
    protected void initView() {
        mRecyclerView = getView().findViewById(R.id.xrecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_convert_order, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ConvertOrderBean order = mData.get(position);
                View v = holder.itemView;
                StringBuilder goods = new StringBuilder();
                // Products are joined one per line, for example two items give "A x1" and "B x2"
                // on separate lines, and the newline goes only before entries after the first.
                for (SettlementGoodsBean.ProductsBean product : order.goods) {
                    goods.append(goods.length() > 0 ? "\n" : "").append(product.productName).append(" x").append(product.productNum);
                }
                ((TextView) v.findViewById(R.id.tv_order_num)).setText("订单号 " + order.orderNum);
                ((TextView) v.findViewById(R.id.tv_order_state)).setText(order.orderStateName);
                ((TextView) v.findViewById(R.id.tv_order_goods)).setText(goods);
                ((TextView) v.findViewById(R.id.tv_order_pay)).setText(order.createTime + "  在线支付 ¥" + order.orderPaymentAll);
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                load(1);
            }

            @Override
            public void onLoadMore() {
                // Requests the page after the last one that loaded successfully.
                load(pageNum + 1);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoad() {
        // Uses the stored keyword, which is "" unless doRefresh already ran.
        doRefresh(keyWord);
    }

    public void doRefresh(String keyWord) {
        this.keyWord = keyWord;
        // Before the view exists, this only stores the keyword, and the refresh happens later in
        // lazyLoad.
        if (mRecyclerView != null) mRecyclerView.refresh();
    }

    private void load(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", mUtils.getUid());
        map.put("pageNum", String.valueOf(page));
        // The page size of 10 must match the list.size() < 10 test in onSuccess, which decides
        // when paging stops.
        map.put("pageSize", "10");
        if (getArguments().getInt("state") >= 0) map.put("orderState", String.valueOf(getArguments().getInt("state")));
        if (!keyWord.isEmpty()) map.put("productName", keyWord);
        LogUtils.i("我的补贴订单 传输的值" + URLBuilder.format(map));
        try {
            // A new key is made for each request. The form text is AES-encrypted with it, and the
            // key is sent along encrypted with the RSA public key, so the receiver needs the
            // private key to read the data.
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/order/exchangeOrderList")
                    .addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(map)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(this)
                    .build()
                    .execute(new HttpListBeanCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String json) {
                            // Both spinners are stopped because the callback cannot tell whether a
                            // refresh or a load-more started the request.
                            mRecyclerView.refreshComplete();
                            mRecyclerView.loadMoreComplete();
                            if (code != 200) {
                                ToastUtils.showToast(getContext(), msg);
                                return;
                            }
                            List<ConvertOrderBean> list = new Gson().<BaseListEntity<ConvertOrderBean>>fromJson(json, new TypeToken<BaseListEntity<ConvertOrderBean>>() {
                            }.getType()).getData();
                            // Page 1 replaces the list so that a refresh or a keyword change never
                            // mixes in old rows, and later pages are appended.
                            if (page == 1) mData.clear();
                            mData.addAll(list);
                            pageNum = page;
                            // For example, 10 rows keep load-more on and 7 rows mark the end,
                            // while a full final page needs one more, empty request to reach this
                            // point.
                            mRecyclerView.setNoMore(list.size() < 10);
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        }

                        @Override
                        public void onError() {
                            mRecyclerView.refreshComplete();
                            ToastUtils.showToast(getContext(), "网络故障,请稍后再试 ");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
