/*
 * A self-loading vertical list that fetches recommended products page by page and shows them
 * through SeckillListAdapter, so a tap opens the product details. The constructor requests page 1,
 * and scrolling down to the bottom requests the next page. The loading flag keeps at most one
 * request in flight, and noMore stops paging once a page comes back empty.
 */
package com.quaratra.snacks.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.GoodBean;
import com.quaratra.snacks.ui.adapter.SeckillListAdapter;
import com.quaratra.snacks.view.ChildRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：首页底部"精选"页：推荐商品列表，滑到底加载下一页，点击打开商品详情
 */
public class GoodListCategoryView extends ChildRecyclerView {
    private final List<GoodBean> data = new ArrayList<>();
    private int pageNum = 1;
    private boolean loading, noMore;

    public GoodListCategoryView(Context context, double lat, double lng) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new SeckillListAdapter(context, data));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on a downward scroll with no room left below. The loading flag blocks
                // repeat requests while scroll events keep arriving, and noMore blocks them after
                // an empty page.
                if (dy > 0 && !canScrollVertically(1) && !loading && !noMore) {
                    load(pageNum + 1);
                }
            }
        });
        load(1);
    }

    private void load(final int page) {
        loading = true;
        HttpUtils.getRecommendProductList(String.valueOf(page), new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                loading = false;
                if (code == 200) {
                    BaseListEntity<GoodBean> entity = new Gson().fromJson(json, new TypeToken<BaseListEntity<GoodBean>>() {
                    }.getType());
                    // pageNum moves forward only on a 200 reply, so after a failed or rejected
                    // page the next bottom scroll asks for the same page again.
                    pageNum = page;
                    noMore = entity.getData().isEmpty();
                    // Pages are appended and never replaced, and an empty page adds nothing and
                    // sets noMore.
                    data.addAll(entity.getData());
                    getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onError() {
                loading = false;
            }
        });
    }
}
