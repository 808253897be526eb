/*
 * Shows one paged list of cash coupons and loads it lazily. lazyLoad starts the list's refresh,
 * which calls load(1); load-more calls load(pageNum + 1). The "page" argument picks the direction
 * value sent to HttpUtils.getUserCashCouponList and the sign shown before each amount; "tab" is
 * passed through unchanged. Replies are parsed with Gson into mData, which the inline adapter
 * binds. When the host activity was started with the "state" extra "value", tapping a coupon
 * returns its id and amount as the activity result and closes the activity.
 */
package com.quaratra.snacks.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.LazyLoadFragment;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.CashCouponBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：现金券明细的一页。page 0 为收到的（tab 0 好友赠送、1 下单返券），其他为支出的（tab 0 已用、1 已赠）；
 * 宿主以 state "value" 打开时点选一张即带 cashCouponId、cashCouponPic 返回
 */
public class MineTicketFrag extends LazyLoadFragment {
    private XRecyclerView mRecyclerView;
    /**
     * Coupons from all loaded pages. A page-1 reply replaces them and later pages append.
     */
    private final List<CashCouponBean> mData = new ArrayList<>();
    /**
     * Last page that loaded successfully. It changes only on success, so a failed load-more leaves
     * it as is and the next attempt asks for the same page again.
     */
    private int pageNum = 1;

    public static MineTicketFrag instant(int tab, int page) {
        MineTicketFrag frag = new MineTicketFrag();
        Bundle args = new Bundle();
        args.putInt("tab", tab);
        args.putInt("page", page);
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
                return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_mine_ticket, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final CashCouponBean coupon = mData.get(position);
                View v = holder.itemView;
                ((TextView) v.findViewById(R.id.tv_ticket_title)).setText(coupon.title);
                ((TextView) v.findViewById(R.id.tv_ticket_time)).setText(coupon.createTime + (TextUtils.isEmpty(coupon.otherPhone) ? "" : "  " + coupon.otherPhone));
                ((TextView) v.findViewById(R.id.tv_ticket_pic)).setText((getArguments().getInt("page") == 0 ? "+" : "-") + coupon.cashCouponPic);
                v.setOnClickListener(view -> {
                    Activity activity = getActivity();
                    // Only a selection launch, with state "value", returns a result. In any other
                    // launch the tap does nothing.
                    if ("value".equals(activity.getIntent().getStringExtra("state"))) {
                        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("cashCouponId", coupon.cashCouponId).putExtra("cashCouponPic", coupon.cashCouponPic));
                        activity.finish();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mData.size();
            }
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1. pageNum is left alone until the reply arrives.
                load(1);
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last successful one, for example page 3 after pages
                // 1 and 2 have loaded.
                load(pageNum + 1);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoad() {
        // Starts the list's refresh, so the first data arrives through the same onRefresh path as
        // a manual pull.
        mRecyclerView.refresh();
    }

    private void load(final int page) {
        // The direction value is 0 for page 0 and 1 for every other page value.
        HttpUtils.getUserCashCouponList(String.valueOf(page), getArguments().getInt("page") == 0 ? 0 : 1, getArguments().getInt("tab"), new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                // The indicators are stopped before the status check, so they stop on rejected
                // replies too.
                done();
                if (code != 200) {
                    ToastUtils.showToast(getContext(), msg);
                    return;
                }
                List<CashCouponBean> list = new Gson().<BaseListEntity<CashCouponBean>>fromJson(json, new TypeToken<BaseListEntity<CashCouponBean>>() {
                }.getType()).getData();
                // The requested page, not pageNum, decides whether rows are cleared, so a refresh
                // always replaces the list.
                if (page == 1) mData.clear();
                mData.addAll(list);
                pageNum = page;
                // Fewer than 10 coupons in a reply ends paging.
                mRecyclerView.setNoMore(list.size() < 10);
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onError() {
                done();
                ToastUtils.showToast(getContext(), "网络故障,请稍后再试 ");
            }
        });
    }

    private void done() {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }
}
