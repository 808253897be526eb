/*
 * Shows a paged, sortable list of goods for one category and lets the user narrow it to a
 * subcategory. Category ids and a label id come from the intent. XRecyclerView's refresh and
 * load-more callbacks set pageNum and call load, which sends the ids with the current sort order
 * and merges the returned page into data, the list the adapter renders. A second request fetches
 * the category's name and subcategories into classes, which the title and the filter dialog read,
 * while sort taps and filter picks change the shared request fields and then call refresh so the
 * list restarts from page one.
 */
package com.quaratra.snacks.ui.activity;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.view.ProgressLayout;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.ClassifyContentBean;
import com.quaratra.snacks.entity.GoodBean;
import com.quaratra.snacks.ui.adapter.SeckillListAdapter;
import com.quaratra.snacks.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：分类商品列表：综合 / 销量 / 价格排序（再点一次反向，服务端排好整个分类再分页），筛选按本分类的下级分类
 * （/app/product/getSubordinateClassify）。extra："oneClassifyId"、"twoClassifyId"、"classifyId"、"laberId"
 */
public class HomeGoodListActivity extends BaseActivity {
    XRecyclerView mRecyclerView;
    ProgressLayout mProgressLayout;
    TextView tvDefault;
    TextView tvCount;
    TextView tvPrice;
    ImageView ivCount;
    ImageView ivPrice;
    LinearLayout llFilter;

    /** 分类及其下级分类（/app/product/getSubordinateClassify 的 data） */
    static class ClassTwo {
        String classifyName;
        List<ClassifyContentBean> list;
    }

    /**
     * Only the ids present in the intent are non-null; filter later replaces them with a single
     * chosen subcategory in classifyId.
     */
    private String oneClassifyId, twoClassifyId, classifyId, laberId;
    /**
     * Shared with the adapter, so it is cleared and appended in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<GoodBean> data = new ArrayList<>();
    private SeckillListAdapter mAdapter;
    /**
     * 1-based page to request; load-more raises it before the request, and load lowers it again
     * when that page fails or comes back empty.
     */
    private int pageNum = 1;
    /** 0 综合，1 销量，2 价格 */
    private int sort;
    /**
     * Direction for sort 1 and 2; ignored when sort is 0.
     */
    private boolean ascending;
    /**
     * Null until the subcategory request succeeds with code 200; filter reports nothing to filter
     * while it is null.
     */
    private BaseEntity<ClassTwo> classes;

    @Override
    protected int getContentView() {
        return R.layout.activity_home_good_list;
    }

    @Override
    protected void initView() {
        setTitleText("商品列表");
        setBackVisibility();
        oneClassifyId = getIntent().getStringExtra("oneClassifyId");
        twoClassifyId = getIntent().getStringExtra("twoClassifyId");
        classifyId = getIntent().getStringExtra("classifyId");
        laberId = getIntent().getStringExtra("laberId");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SeckillListAdapter(this, data);
        // Goes through the overridable openGoods so a subclass can open a different detail page
        // for the same list.
        mAdapter.setOnItemClickListener((v, bean) -> openGoods(v, bean));
        mRecyclerView.setAdapter(mAdapter);
        tvDefault.setSelected(true);
    }

    /** 打开商品详情 */
    protected void openGoods(View v, GoodBean bean) {
        IntentUtils.IntentToGoodsDetial(this, bean.productId, v);
    }

    @Override
    protected void initData() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 so load replaces the list instead of
                // appending to it.
                pageNum = 1;
                load();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                load();
            }
        });
        // Starts the first load through onRefresh; the subcategory request below runs alongside
        // it.
        mRecyclerView.refresh();
        // Picks the most specific id available: classifyId, else twoClassifyId, else
        // oneClassifyId. With none of them, no title or subcategories are loaded.
        String id = classifyId != null ? classifyId : twoClassifyId != null ? twoClassifyId : oneClassifyId;
        if (id != null) {
            HttpUtils.getClassTwoList(id, new HttpBeanCallback() {
                @Override
                public void onSuccess(int code, String msg, String json) {
                    if (code == 200) {
                        classes = new Gson().fromJson(json, new TypeToken<BaseEntity<ClassTwo>>() {
                        }.getType());
                        setTitleText(classes.getData().classifyName);
                    }
                }
            });
        }
    }

    private void load() {
        // Sort 0 sends no order; otherwise field and direction are joined, e.g. sort 1 descending
        // gives "sales_desc" and sort 2 ascending gives "price_asc".
        String order = sort == 0 ? null : (sort == 1 ? "sales" : "price") + (ascending ? "_asc" : "_desc");
        HttpUtils.getHomeGoodList(String.valueOf(pageNum), null, classifyId, laberId, oneClassifyId, twoClassifyId, null, order, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (code != 200) {
                    ToastUtils.showToast(HomeGoodListActivity.this, msg);
                    // Undoes the load-more increment so the next load-more asks for the same page
                    // again.
                    if (pageNum > 1) pageNum--;
                } else {
                    BaseListEntity<GoodBean> entity = new Gson().fromJson(json, new TypeToken<BaseListEntity<GoodBean>>() {
                    }.getType());
                    // Page 1 replaces the list; later pages append to it.
                    if (pageNum == 1) data.clear();
                    data.addAll(entity.getData());
                    // An empty later page marks the end: step back to the last real page and stop
                    // further load-more.
                    if (entity.getData().isEmpty() && pageNum > 1) {
                        pageNum--;
                        mRecyclerView.setNoMore(true);
                    }
                    show();
                }
                // Both completions are called because the same callback serves refresh and
                // load-more.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
            }

            @Override
            public void onError() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                // A failed later page keeps the list visible with a toast; a failed first page has
                // nothing to show, so the error view offers a retry through refresh.
                if (pageNum > 1) {
                    pageNum--;
                    ToastUtils.showToast(HomeGoodListActivity.this, "网络故障,请稍后再试");
                } else {
                    mProgressLayout.showNetError(v -> mRecyclerView.refresh());
                }
            }
        });
    }

    /** 显示已加载的商品 */
    private void show() {
        mAdapter.notifyDataSetChanged();
        if (data.isEmpty()) {
            mProgressLayout.showNone(null);
        } else {
            mProgressLayout.showContent();
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.goods_list_ll_filter) {
            filter();
            return;
        }
        // Any clicked view other than the filter, sales and price headers counts as the default
        // sort.
        int pick = id == R.id.goods_list_ll_count ? 1 : id == R.id.goods_list_ll_price ? 2 : 0;
        // 再点同一项时反向；销量默认从高到低，价格默认从低到高
        ascending = pick == sort ? !ascending : pick == 2;
        sort = pick;
        tvDefault.setSelected(sort == 0);
        tvCount.setSelected(sort == 1);
        ivCount.setSelected(sort == 1);
        tvPrice.setSelected(sort == 2);
        ivPrice.setSelected(sort == 2);
        tvCount.setText(sort == 1 ? (ascending ? "销量↑" : "销量↓") : "销量");
        tvPrice.setText(sort == 2 ? (ascending ? "价格↑" : "价格↓") : "价格");
        // Reloads from page 1 with the new order, since the server sorts the whole category before
        // paging.
        mRecyclerView.refresh();
    }

    /** 选一个下级分类重新加载 */
    private void filter() {
        // Also stops on an empty subcategory list, which would otherwise open an empty dialog.
        if (classes == null || classes.getData().list.isEmpty()) {
            ToastUtils.showToast(this, "暂无可筛选的分类");
            return;
        }
        final List<ClassifyContentBean> list = classes.getData().list;
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) names[i] = list.get(i).classifyName;
        new AlertDialog.Builder(this).setTitle("筛选").setItems(names, (dialog, which) -> {
            // The chosen subcategory becomes the only category filter, and clearing the other two
            // ids keeps them out of the request. classes is not reloaded, so the dialog keeps
            // offering the original category's subcategories.
            classifyId = list.get(which).classifyId;
            oneClassifyId = twoClassifyId = null;
            setTitleText(list.get(which).classifyName);
            mRecyclerView.refresh();
        }).show();
    }
}
