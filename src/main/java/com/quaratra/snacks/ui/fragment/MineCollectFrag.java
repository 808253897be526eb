/*
 * Shows the user's favourite products in a pull-to-refresh list backed by SeckillListAdapter, with
 * load-more turned off. Every refresh, whether from the first lazy load or a later pull, runs
 * load. Load replaces the list contents and switches the ProgressLayout to content, to an empty
 * state, or to a network-error state whose retry starts another refresh.
 */
package com.quaratra.snacks.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.view.ProgressLayout;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.LazyLoadFragment;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.GoodBean;
import com.quaratra.snacks.ui.adapter.SeckillListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：我的收藏里的商品（/app/user/userCollection 不带参数时返回收藏列表），下拉刷新，点击打开商品详情
 */
public class MineCollectFrag extends LazyLoadFragment {
    private XRecyclerView mRecyclerView;
    private ProgressLayout mProgressLayout;
    private final List<GoodBean> data = new ArrayList<>();

    /** 收藏接口的 data */
    static class Favourites {
        /**
         * Gson fills list from the JSON key of the same name inside the response data.
         */
        List<GoodBean> list;
    }

    /** type：第几个标签（目前只有商品） */
    public static MineCollectFrag instant(int type) {
        return new MineCollectFrag();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_mine_order;
    }

    @Override
    protected void initView() {
        mRecyclerView = getView().findViewById(R.id.xrecyclerView);
        mProgressLayout = getView().findViewById(R.id.progress_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new SeckillListAdapter(getActivity(), data));
        // Only pull-to-refresh is used, and onLoadMore is left empty.
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    protected void initData() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                load();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // refresh() shows the refresh header and fires onRefresh, which calls load, so the first
        // load and every later pull share one path.
        mRecyclerView.refresh();
    }

    private void load() {
        HttpUtils.getUserCollection(null, null, new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                // When mRecyclerView is null, the response is dropped before any UI work.
                if (mRecyclerView == null) return;
                mRecyclerView.refreshComplete();
                // The list is cleared before the code is checked, so a non-200 reply leaves it
                // empty and ends in the empty state after the toast.
                data.clear();
                if (code == 200) {
                    BaseEntity<Favourites> entity = new Gson().fromJson(json, new TypeToken<BaseEntity<Favourites>>() {
                    }.getType());
                    data.addAll(entity.getData().list);
                } else {
                    ToastUtils.showToast(getActivity(), msg);
                }
                mRecyclerView.getAdapter().notifyDataSetChanged();
                if (data.isEmpty()) {
                    // Both the empty state and the error state offer a retry that runs refresh,
                    // and so load, again.
                    mProgressLayout.showNone(v -> mRecyclerView.refresh());
                } else {
                    mProgressLayout.showContent();
                }
            }

            @Override
            public void onError() {
                if (mRecyclerView == null) return;
                mRecyclerView.refreshComplete();
                mProgressLayout.showNetError(v -> mRecyclerView.refresh());
            }
        });
    }
}
