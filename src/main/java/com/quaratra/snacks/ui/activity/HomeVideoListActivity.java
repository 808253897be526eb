/*
 * Shows videos in a two-column staggered grid, loaded page by page from the getVideoByCid
 * endpoint. Each request formats pageNum and pageSize with URLBuilder. It encrypts that text with
 * AES under a fresh request key and sends the key itself RSA-encrypted with a public key. Refresh
 * replaces data and load-more appends to it; both also pass the whole response to adapter.setData.
 * Tapping an item opens that video's detail screen, and the back area calls onBackPressed.
 */
package com.quaratra.snacks.ui.activity;

import android.os.Handler;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaratra.praise.common_util.AuthorUtils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.itemDecoration.SpacesItemDecoration;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.URLBuilder;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.HomeVideoListBean;
import com.quaratra.snacks.ui.adapter.HomeVideoListAdapter;
import com.quaratra.snacks.utils.IntentUtils;
import com.quaratra.snacks.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 视频列表
 */
public class HomeVideoListActivity extends BaseActivity {
    @BindView(R.id.frag_home_v_head)
    View vHead;
    @BindView(R.id.rl_toolbar_all)
    RelativeLayout rlGoodTopTablayout;
    @BindView(R.id.goods_detial_rl_return)
    RelativeLayout rlReturn;
    @BindView(R.id.recyclerView_content)
    XRecyclerView mRecyclerView;
    private SpacesItemDecoration spacesItemDecoration;
    private HomeVideoListAdapter mAdapter;
    /**
     * Video items in display order. The click listener reads video ids from this list.
     */
    private List<HomeVideoListBean.ListBean> data;
    private static final String TAG = "HomeSeckillActivity";
    /**
     * One-based page counter. onRefresh resets it to 1, onLoadMore adds 1, and a failed or empty
     * load-more rolls it back.
     */
    private int pageNum = 1;
    /**
     * Sent as pageSize with every request.
     */
    private int pageSize = 10;

    @Override
    protected int getContentView() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void initView() {
        hideTitle();
        transTitle(vHead);
        data = new ArrayList<>();
        // Two columns stacked vertically; item heights may differ within a row.
        StaggeredGridLayoutManager goodsManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(goodsManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(2);
        mAdapter = new HomeVideoListAdapter(this, data);
        mRecyclerView.setAdapter(mAdapter);
        spacesItemDecoration = new SpacesItemDecoration(AuthorUtils.dip2px(this, 10),
                AuthorUtils.dip2px(this, 15), 4);
        mAdapter.setOnItemClickListener(new HomeVideoListAdapter.setItemClicksListener() {
            @Override
            public void onItemClicks(View view, int position) {
                // The click position is two ahead of the data index, so position 2 opens the video
                // of data.get(0).
                IntentUtils.IntentToVideoDetail(HomeVideoListActivity.this, data.get(position-2).getVideoId());
            }
        });
    }


    @Override
    protected void initData() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset before the delayed call so doRefreshData asks for the first page.
                pageNum = 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doRefreshData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request. For example, page 1 is shown, so load-more
                // requests 2; an empty reply sets it back to 1.
                pageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreData();
                        // Pull refresh stays off while a page loads; every loadMoreData callback
                        // turns it back on.
                        mRecyclerView.setPullRefreshEnabled(false);
                    }
                }, 500);
            }
        });
        // Fires onRefresh through the list's refresh header, which loads page 1.
        mRecyclerView.refresh();
    }

    private void doRefreshData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        LogUtils.i("传输的值" + URLBuilder.format(params));
        try {
            // A new request key per call. The AES-encrypted params go in "data" and the
            // RSA-encrypted key goes in "key", so the server can recover the key and then decrypt
            // the params.
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.store.example/app/banner/getVideoByCid")
                    .addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<HomeVideoListBean>>() {
                        @Override
                        public BaseEntity<HomeVideoListBean> parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncGetList -- json的值" + json);
                            return new Gson().fromJson(json, new TypeToken<BaseEntity<HomeVideoListBean>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseEntity<HomeVideoListBean> result) {
                            // The code is compared as the string "200". A null result goes to the
                            // else branch and logs a null message.
                            if (result != null && result.getCode().equals("200")) {
                                // A missing data object or list keeps the items already shown.
                                if (result.getData() == null || result.getData().getList() == null) {

                                } else {
                                    Log.i(TAG, "onResponse: " + result.getData().toString());
                                    // Replaces data with this page, then gives the adapter the
                                    // full response through setData.
                                    HomeVideoListActivity.this.data.clear();
                                    HomeVideoListActivity.this.data.addAll(result.getData().getList());
                                    mAdapter.setData(result);
                                }
                            } else {
                                LogUtils.i("我挂了" + (result == null ? null : result.getMsg()));
                            }
                            // Called on every parsed reply, so the refresh header always stops.
                            mRecyclerView.refreshComplete();
                        }


                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            LogUtils.i("doAsyncGetList ---- 我故障了--" + e);
                            // An error also stops the refresh header so the list can be pulled
                            // again.
                            mRecyclerView.refreshComplete();
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtils.i("doAsyncGetList ---- 我故障了--" + e);
            e.printStackTrace();
        }
    }

    /**
     * Uses the same paging params, encryption, endpoint and response type as doRefreshData. New
     * items are appended, not replacing the list.
     */
    private void loadMoreData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        LogUtils.i("传输的值" + URLBuilder.format(params));
        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.store.example/app/banner/getVideoByCid")
                    .addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseEntity<HomeVideoListBean>>() {
                        @Override
                        public BaseEntity<HomeVideoListBean> parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("doAsyncGetList -- json的值" + json);
                            return new Gson().fromJson(json, new TypeToken<BaseEntity<HomeVideoListBean>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseEntity<HomeVideoListBean> result) {
                            if (result != null && result.getCode().equals("200")) {
                                // Status 200 with an empty list appends nothing; the next check
                                // then marks the end of the list.
                                if (result.getData() == null || result.getData().getList().size() == 0) {

                                } else {
                                    HomeVideoListActivity.this.data.addAll(result.getData().getList());
                                    mAdapter.setData(result);
                                    mRecyclerView.loadMoreComplete();
                                }
                                // No items means no more pages. pageNum steps back so it names the
                                // last page that had items.
                                if (result.getData() == null || result.getData().getList().size() == 0) {
                                    mRecyclerView.setNoMore(true);
                                    pageNum--;
                                }
                            } else {
                                // Shows the server message, or a fixed network-error text when
                                // there was no parsed result. The page number is rolled back.
                                ToastUtils.showToast(HomeVideoListActivity.this, result == null ? "网络故障,请稍后再试" : result.getMsg());
                                pageNum--;
                                mRecyclerView.loadMoreComplete();
                            }
                            // Turns pull refresh back on after onLoadMore turned it off.
                            mRecyclerView.setPullRefreshEnabled(true);
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // On error the footer spinner stops and pull refresh is turned back
                            // on; pageNum keeps its incremented value.
                            mRecyclerView.loadMoreComplete();
                            mRecyclerView.setPullRefreshEnabled(true);
                            LogUtils.i("doAsyncGetList ---- 我故障了--" + e);
                            if (call.isCanceled()) {
                                call.cancel();
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtils.i("doAsyncGetList ---- 我故障了--" + e);
            e.printStackTrace();
        }
    }

    /**
     * Tapping the back area behaves like the system back key.
     */
    @OnClick(R.id.goods_detial_rl_return)
    public void onViewClicked() {
        onBackPressed();
    }
}
