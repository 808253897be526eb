/*
 * Shows goods search results and loads them lazily. lazyLoad refreshes the list, and the listener
 * set in initData turns refresh and load-more into load calls, with pageNum reset to 1 or raised
 * first. load sends the keyword and the classification ids from the arguments to
 * HttpUtils.getHomeGoodList. It adds the parsed goods to data, which SeckillListAdapter renders.
 * ProgressLayout shows the content, an empty view, or a network error, and both of the last two
 * offer a retry that refreshes from page 1.
 */
package com.quaratra.snacks.ui.fragment.searchFrag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.view.ProgressLayout;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.LazyLoadFragment;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.GoodBean;
import com.quaratra.snacks.ui.adapter.SeckillListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：商品搜索结果：按关键字和分类条件分页查商品，点击打开商品详情
 */
public class SearchGoodListFrag extends LazyLoadFragment {
    private XRecyclerView mRecyclerView;
    private ProgressLayout mProgressLayout;
    /**
     * Goods from all loaded pages. The list is handed to SeckillListAdapter, which is notified
     * after each change.
     */
    private final List<GoodBean> data = new ArrayList<>();
    private SeckillListAdapter mAdapter;
    /**
     * Page of the current request. It is stepped back when a later page fails or comes back empty.
     */
    private int pageNum = 1;

    public static SearchGoodListFrag newInstance(String searchTag, String classifyId, String laberId, String twoClassifyId, String oneClassifyId) {
        Bundle args = new Bundle();
        args.putString("searchTag", searchTag);
        args.putString("classifyId", classifyId);
        args.putString("laberId", laberId);
        args.putString("twoClassifyId", twoClassifyId);
        args.putString("oneClassifyId", oneClassifyId);
        SearchGoodListFrag f = new SearchGoodListFrag();
        f.setArguments(args);
        return f;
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
        mAdapter = new SeckillListAdapter(getActivity(), data);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                load();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                load();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        mRecyclerView.refresh();
    }

    private void load() {
        Bundle args = getArguments();
        // The one-level id is passed before the two-level id, and the last filter is always null.
        HttpUtils.getHomeGoodList(String.valueOf(pageNum), args.getString("searchTag"), args.getString("classifyId"), args.getString("laberId"),
                args.getString("oneClassifyId"), args.getString("twoClassifyId"), null, new HttpListBeanCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String json) {
                        if (mRecyclerView == null) return;
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        if (code != 200) {
                            ToastUtils.showToast(getActivity(), msg);
                            // A failed later page is rolled back so load-more retries it. Page 1
                            // stays at 1.
                            if (pageNum > 1) pageNum--;
                            return;
                        }
                        BaseListEntity<GoodBean> entity = new Gson().fromJson(json, new TypeToken<BaseListEntity<GoodBean>>() {
                        }.getType());
                        if (pageNum == 1) data.clear();
                        data.addAll(entity.getData());
                        mAdapter.notifyDataSetChanged();
                        // Only an empty later page ends paging. For example, an empty reply for
                        // page 4 sets pageNum back to 3 and turns load-more off. Short pages that
                        // are not empty keep paging on.
                        if (entity.getData().isEmpty() && pageNum > 1) {
                            pageNum--;
                            mRecyclerView.setNoMore(true);
                        }
                        // When no goods are loaded at all, the empty view offers a retry that
                        // refreshes from page 1.
                        if (data.isEmpty()) {
                            mProgressLayout.showNone(v -> mRecyclerView.refresh());
                        } else {
                            mProgressLayout.showContent();
                        }
                    }

                    @Override
                    public void onError() {
                        if (mRecyclerView == null) return;
                        mRecyclerView.refreshComplete();
                        mRecyclerView.loadMoreComplete();
                        // A failed later page only shows a toast and rolls back, and the loaded
                        // rows stay. A failed first page replaces the list with the network error
                        // view.
                        if (pageNum > 1) {
                            pageNum--;
                            ToastUtils.showToast(getActivity(), "网络故障,请稍后再试");
                        } else {
                            mProgressLayout.showNetError(v -> mRecyclerView.refresh());
                        }
                    }
                });
    }
}
