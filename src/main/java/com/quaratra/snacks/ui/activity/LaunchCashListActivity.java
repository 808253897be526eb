/*
 * Shows a paged list of LaunchCashBean records for the current user in an XRecyclerView, loaded
 * from an encrypted POST request. Pull-to-refresh resets pageNum to 1, and doRefreshData replaces
 * mList. Load-more increments pageNum, and loadMoreData appends to mList, stepping pageNum back
 * when that page is empty or fails. Both paths share mList with LaunchCashAdapter and switch
 * ProgressLayout between content, empty and network-error states. initData needs the views bound
 * first, because setRefresh installs the loading listener and immediately starts the first
 * refresh.
 */
package com.quaratra.snacks.ui.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.utils.AESUtils;
import com.quaratra.praise.utils.RSAUtils;
import com.quaratra.praise.view.ProgressLayout;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.URLBuilder;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.LaunchCashBean;
import com.quaratra.snacks.ui.adapter.LaunchCashAdapter;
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

public class LaunchCashListActivity extends BaseActivity {

    /**
     * Filled by LaunchCashListActivity_ViewBinding from R.id.xrecyclerView; null before binding
     * and after unbind.
     */
    XRecyclerView mRecyclerView;
    /**
     * Filled from R.id.progress_layout; it shows the content, empty or network-error state of the
     * list.
     */
    ProgressLayout mProgressLayout;

    /**
     * 1-based page index sent as pageNum. Refresh resets it, each load-more increments it first,
     * and it is decremented again when that page yields nothing or fails, so it tracks the last
     * page actually appended.
     */
    private int pageNum = 1;
    /**
     * Rows requested per page, sent as pageSize by both the refresh and the load-more request.
     */
    private int pageSize = 10;
    /**
     * Backing list shared by reference with mAdapter: refresh clears and refills it, load-more
     * appends to it, and the error-retry handlers clear it before refreshing.
     */
    List<LaunchCashBean> mList = new ArrayList<>();
    private LaunchCashAdapter mAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Configures only the title bar: title text, black title colour, back button and white bar
     * background.
     */
    @Override
    protected void initView() {
        setTitleText("提现记录");
        setTitleColor(getResources().getColor(R.color.black));
        setBackVisibility();
        setTitleBarColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        // The first request only runs after a 500 ms delayed post, so mAdapter is assigned below
        // before any response can reach it.
        setRefresh();
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新Progress的样式
        mRecyclerView.setLoadingMoreProgressStyle(2);//设置上拉加载更多Progress的样式
        // The adapter receives mList itself, so the later setData(mList) calls pass the same
        // instance back.
        mAdapter = new LaunchCashAdapter(this, mList);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_launch_cash_list;
    }

    /**
     * Registers the pull-to-refresh and load-more handlers, then calls refresh() so the first page
     * loads through the same path that manual pulls and the error-retry clicks use.
     */
    protected void setRefresh() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1; on success doRefreshData discards whatever mList
                // held.
                pageNum = 1;
                // new Handler() binds to the looper of the thread calling onRefresh, so the
                // request is issued on that thread 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doRefreshData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request so loadMoreData asks for the next page; e.g.
                // after page 1 it asks for page 2, and the callbacks subtract 1 again if page 2 is
                // empty or fails.
                pageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreData();
                        // Pull-to-refresh stays off while the page request is pending, so a
                        // refresh cannot reset pageNum and clear mList mid-load; both loadMoreData
                        // callbacks turn it back on.
                        mRecyclerView.setPullRefreshEnabled(false);
                    }
                }, 500);
            }
        });
        mRecyclerView.refresh();
    }

    /**
     * Requests page pageNum and, on code 200, replaces mList with the returned rows; an empty page
     * shows the empty state, and any other code or a transport error shows the network-error view,
     * whose click clears the list and refreshes again. Each callback outcome ends with
     * refreshComplete() so the header stops its refresh animation.
     */
    private void doRefreshData() {
        // Clears any empty or error state left by a previous attempt before the new request
        // starts.
        mProgressLayout.showContent();
        Map<String ,String > params = new HashMap<>() ;
        params.put("userId",mUtils.getUid());
        params.put("pageNum",String.valueOf(pageNum));
        params.put("pageSize",String.valueOf(pageSize));
        // userId, pageNum and pageSize travel only inside this string, which is sent in encrypted
        // form as the data field.
        String string = URLBuilder.format(params);
        LogUtils.i("传输的值"+string);
        try {
            // A new key for each request: the parameter string is encrypted with it via AESUtils,
            // and the key itself is encrypted with RSAUtils' public key and sent alongside as the
            // key field.
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/getUsercash")
                    .addParams("data", AESUtils.encryptData(requestKey, string))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<LaunchCashBean>>() {
                        @Override
                        public BaseListEntity<LaunchCashBean> parseNetworkResponse(Response response) throws Exception {
                            // The body is read once and trimmed before Gson parses it; the
                            // anonymous TypeToken keeps the generic element type LaunchCashBean,
                            // which a plain class literal would lose.
                            String json = response.body().string().trim();
                            LogUtils.i("提现 doRefreshData --- json的值"+json);
                            return new Gson().fromJson(json, new TypeToken<BaseListEntity<LaunchCashBean>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseListEntity<LaunchCashBean> response) {
                            // Only the string code 200 counts as success; any other code, and a
                            // null response, goes to the error branch.
                            if (response != null && response.getCode().equals("200")) {
                                // Cleared before the size check, so a successful empty page also
                                // empties the list behind the empty state.
                                mList.clear();
                                if (response.getData() != null && response.getData().size() != 0) {
                                    mList .addAll(response.getData());
                                    mAdapter.setData(mList);
                                    mProgressLayout.showContent();
                                } else {
                                    mAdapter.setData(mList);
                                    mProgressLayout.showNone(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                }
                                mRecyclerView.refreshComplete();
                            } else {
                                // The server message is toasted only when a response object
                                // exists; the error view is shown in either case.
                                if (response != null) ToastUtils.showToast(LaunchCashListActivity.this, response.getMsg());
                                mProgressLayout.showNetError(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mList != null && !mList.isEmpty()) {
                                            mList.clear();
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        mRecyclerView.refresh();
                                    }
                                });
                                mRecyclerView.refreshComplete();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            // A cancelled call skips the error view, but refreshComplete() below
                            // still runs in both cases.
                            if (call.isCanceled()) {
                                call.cancel();
                            } else {
                                mProgressLayout.showNetError(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mList != null && !mList.isEmpty()) {
                                            mList.clear();
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        mRecyclerView.refresh();
                                    }
                                });
                            }
                            mRecyclerView.refreshComplete();
                            LogUtils.i("故障"+e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the same request as doRefreshData for the already incremented pageNum, but appends
     * rows instead of replacing them and touches ProgressLayout only when the code is 200.
     */
    private void loadMoreData() {
        Map<String ,String > params = new HashMap<>() ;
        params.put("userId",mUtils.getUid());
        params.put("pageNum",String.valueOf(pageNum));
        params.put("pageSize",String.valueOf(pageSize));
        String string = URLBuilder.format(params);
        LogUtils.i("传输的值"+string);
        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url("https://www.shop.example/app/user/getUsercash")
                    .addParams("data", AESUtils.encryptData(requestKey, string))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(this)
                    .build()
                    .execute(new Utils.MyResultCallback<BaseListEntity<LaunchCashBean>>() {
                        @Override
                        public BaseListEntity<LaunchCashBean> parseNetworkResponse(Response response) throws Exception {
                            String json = response.body().string().trim();
                            LogUtils.i("提现 loadMoreData json的值"+json);
                            return new Gson().fromJson(json, new TypeToken<BaseListEntity<LaunchCashBean>>() {
                            }.getType());
                        }

                        @Override
                        public void onResponse(BaseListEntity<LaunchCashBean> response) {
                            if (response != null && response.getCode().equals("200")) {
                                if (response.getData() != null && response.getData().size() != 0) {
                                    mList .addAll(response.getData());
                                    mAdapter.setData(mList);
                                    mRecyclerView.loadMoreComplete();
                                } else {
                                    // An empty page ends paging: the no-more footer is shown and
                                    // pageNum steps back, e.g. from 3 to 2, so it again names the
                                    // last page that held rows.
                                    mRecyclerView.setNoMore(true);
                                    pageNum--;
                                }
                                mProgressLayout.showContent();
                            } else {
                                if (response != null) ToastUtils.showToast(LaunchCashListActivity.this, response.getMsg());
                                // A non-200 code rewinds pageNum so the next load-more retries the
                                // same page.
                                pageNum--;
                                mRecyclerView.loadMoreComplete();
                            }
                            // Re-enables the pull-to-refresh that onLoadMore switched off, for
                            // success and failure alike.
                            mRecyclerView.setPullRefreshEnabled(true);
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            super.onError(call, e);
                            mRecyclerView.loadMoreComplete();
                            mRecyclerView.setPullRefreshEnabled(true);
                            if (call.isCanceled()) {
                                LogUtils.i("我进入到加载更多cancel了");
                                call.cancel();
                            } else {
                                // Rewinds pageNum so the failed page is requested again; the guard
                                // keeps this branch from taking it below 1, e.g. a failed page 2
                                // leaves pageNum at 1.
                                if (pageNum != 1) {
                                    LogUtils.i("加载更多的Log");
                                    ToastUtils.showToast(LaunchCashListActivity.this,"网络故障,请稍后再试");
                                    pageNum--;
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
