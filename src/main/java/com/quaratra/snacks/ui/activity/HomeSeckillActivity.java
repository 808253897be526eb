/*
 * Lists flash-sale products page by page in a pull-to-refresh list. initView sets up the title
 * bar, the adapter and the shared data list, and initData registers the refresh and load-more
 * listeners and then starts a refresh. A refresh resets pageNum to 1 and replaces the list through
 * doRefreshData. Loading more increments pageNum and appends through loadMoreData, which undoes
 * the increment when the response is null, has a non-200 code or is empty. Both requests encrypt
 * the paging parameters with AESUtils under a new request key, and they send that key encrypted
 * with RSAUtils.
 */
package com.quaratra.snacks.ui.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.HomeListBean;
import com.quaratra.snacks.entity.LocitionBean;
import com.quaratra.snacks.ui.adapter.SeckillListAdapter;
import com.quaratra.snacks.utils.UserUtils;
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
 * <p>Description：秒杀专场列表页</p>
 */
public class HomeSeckillActivity extends BaseActivity {
    private static final String TAG = "HomeSeckillActivity";
    XRecyclerView mRecyclerView;
    ImageView imageCenter;
    TextView tvHint;

    /**
     * Page number sent to the server. It starts at 1, is reset to 1 on refresh and goes up by one
     * for each load-more.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Given to SeckillListAdapter for rendering. The callbacks change this same list in place and
     * then call notifyDataSetChanged.
     */
    private List<HomeListBean> data;
    private SeckillListAdapter mAdapter;

    @Override
    protected void initView() {
        setTitleText("秒杀专场");
        setTitleColor(getResources().getColor(R.color.black));
        setBackVisibility();
        setTitleBarColor(getResources().getColor(R.color.white));

        // Created before the adapter, so the adapter receives this list instance.
        data=new ArrayList<>();

        //适配 recyclerview，纵向列表
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(2);

        mAdapter=new SeckillListAdapter(this, data);

        mRecyclerView.setAdapter(mAdapter);

        SpacesItemDecoration decoration = new SpacesItemDecoration(AuthorUtils.dip2px(this, 10), AuthorUtils.dip2px(this, 7), 4);
    }

    @Override
    protected void initData() {
        //设置上下拉监听
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {   //下拉刷新
                pageNum = 1;
                // Runs the request 500 ms later on the current thread's looper, and by then
                // pageNum is already 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doRefreshData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {  //上拉加载
                // Incremented before the request so loadMoreData asks for the next page. Its
                // callback decrements it again when that page is not added.
                pageNum++;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreData();
                        // Pull-to-refresh is off while the load-more request is in flight. Both
                        // onResponse and onError of loadMoreData turn it back on.
                        mRecyclerView.setPullRefreshEnabled(false);
                    }
                }, 500);
            }
        });
        // Starts the first load through the refresh listener registered above.
        mRecyclerView.refresh();
    }

    /**
     * 读取用户定位
     */
    private void location() {
        if (mUtils.getLatitude() != null) {
            mUtils.getLongitude();
        }
    }

    /**
     * 异步请求定位接口，成功后刷新列表
     */
    private void doAsyncGetLoc() {
        // Posts with no parameters, and the body is parsed as a BaseEntity wrapping a
        // LocitionBean. Only a response with data leads to a list refresh.
        String url = "https://www.snacks-app.example/app/genericClass/location";
        OkHttpUtils.post()
                .url(url)
                .tag(this)
                .build().execute(new Utils.MyResultCallback<BaseEntity<LocitionBean>>() {
            @Override
            public BaseEntity<LocitionBean> parseNetworkResponse(Response response) throws Exception {
                String json = response.body().string().trim();
                LogUtils.i("doAsyncGetData -- json的值" + json);
                Gson gson = new Gson();
                return gson.fromJson(json, new TypeToken<BaseEntity<LocitionBean>>() {
                }.getType());
            }

            @Override
            public void onResponse(BaseEntity<LocitionBean> response) {
                if (response.getData()!=null) {
                    doRefreshData();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                Log.i(TAG, "onError: "+e);
            }
        });
    }

    /**
     * Fetches page pageNum, which is 1 after a refresh, and replaces the list contents with it.
     */
    private void doRefreshData() {
        Map<String, String> params = new HashMap<>();
        // userId is sent only for a logged-in user. Otherwise the request carries just the paging
        // fields.
        if (UserUtils.getInstance().isLogin()){
            params.put("userId", UserUtils.getInstance().getUid());
        }
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));

        LogUtils.i("传输的值" + URLBuilder.format(params));

        String url = "https://www.snacks-app.example/app/product/getSeckillProductList";
        try {
            // A new key is made for each call. The URLBuilder-formatted params are encrypted with
            // it into the data field, and the key itself goes into the key field encrypted with
            // the public key.
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url(url)
                    .addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(this)
                    .build().execute(new Utils.MyResultCallback<BaseListEntity<HomeListBean>>() {
                @Override
                public BaseListEntity<HomeListBean> parseNetworkResponse(Response response) throws Exception {
                    // The body is read and parsed here, before onResponse is called with the
                    // result.
                    String json = response.body().string().trim();
                    LogUtils.i("doAsyncGetList -- json的值" + json);
                    Gson gson = new Gson();
                    return gson.fromJson(json, new TypeToken<BaseListEntity<HomeListBean>>() {
                    }.getType());
                }

                @Override
                public void onResponse(BaseListEntity<HomeListBean> response) {
                    // Only code "200" counts as success. Any other code, or a null response, just
                    // stops the refresh indicator and leaves the list as it was.
                    if (response != null&&response.getCode().equals("200")){
                        // A non-empty page replaces the list. An empty page empties it and shows
                        // the hint and image.
                        if (response.getData()!=null&&response.getData().size()!=0){
                            Log.i(TAG, "onResponse: "+response.getData().toString());
                            data.clear();
                            data.addAll(response.getData());
                            mAdapter.notifyDataSetChanged();
                            tvHint.setVisibility(View.GONE);
                            imageCenter.setVisibility(View.GONE);
                            // refreshComplete is called in every branch so the pull indicator
                            // stops whatever the result.
                            mRecyclerView.refreshComplete();
                        }else {
                            data.clear();
                            mAdapter.notifyDataSetChanged();
                            tvHint.setVisibility(View.VISIBLE);
                            imageCenter.setVisibility(View.VISIBLE);
                            mRecyclerView.refreshComplete();
                        }
                    }else {
                        LogUtils.i("我挂了"+(response != null ? response.getMsg() : null));
                        mRecyclerView.refreshComplete();
                    }
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    LogUtils.i("doAsyncGetList ---- 我故障了--" + e);
                    // On a network error the current list is kept, and only the refresh indicator
                    // is stopped.
                    mRecyclerView.refreshComplete();
                    if (call.isCanceled()) {
                        call.cancel();
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions from building or encrypting the request end up here and are only logged.
            LogUtils.i("doAsyncGetList ---- 我故障了--" + e);
            e.printStackTrace();
        }
    }

    /**
     * Fetches page pageNum, already incremented by onLoadMore, and appends it to the list.
     */
    private void loadMoreData() {
        Map<String, String> params = new HashMap<>();
        if (UserUtils.getInstance().isLogin()){
            params.put("userId", UserUtils.getInstance().getUid());
        }
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        LogUtils.i("传输的值" + URLBuilder.format(params));

        String url = "https://www.snacks-app.example/app/product/getSeckillProductList";
        try {
            String requestKey = VipPayActivity.newRequestKey();
            OkHttpUtils.post()
                    .url(url)
                    .addParams("data", AESUtils.encryptData(requestKey, URLBuilder.format(params)))
                    .addParams("key", RSAUtils.encryptByPublicKey(requestKey))
                    .tag(this)
                    .build().execute(new Utils.MyResultCallback<BaseListEntity<HomeListBean>>() {
                @Override
                public BaseListEntity<HomeListBean> parseNetworkResponse(Response response) throws Exception {
                    String json = response.body().string().trim();
                    LogUtils.i("doAsyncGetList -- json的值" + json);
                    Gson gson = new Gson();
                    return gson.fromJson(json, new TypeToken<BaseListEntity<HomeListBean>>() {
                    }.getType());
                }

                @Override
                public void onResponse(BaseListEntity<HomeListBean> response) {
                    if (response != null) {
                        if (response.getCode().equals("200")){
                            // Worked example: with pageSize 10 and pages 1 and 2 loaded,
                            // onLoadMore sets pageNum to 3. If page 3 comes back empty, setNoMore
                            // is called and pageNum returns to 2.
                            if (response.getData()!=null&&response.getData().size()!=0){
                                data.addAll(response.getData());
                                mAdapter.notifyDataSetChanged();
                                mRecyclerView.loadMoreComplete();
                            }else if (response.getData()==null||response.getData().size()==0){
                                // In this branch the no-more state takes the place of
                                // loadMoreComplete.
                                mRecyclerView.setNoMore(true);//没有更多数据
                                pageNum--;
                            }
                        }else {
                            // A non-200 code shows the server's message as a toast and rolls
                            // pageNum back, so the same page is requested next time.
                            ToastUtils.showToast(HomeSeckillActivity.this,response.getMsg());
                            pageNum--;
                            mRecyclerView.loadMoreComplete();
                        }

                    } else {
                        pageNum--;
                        mRecyclerView.loadMoreComplete();
                    }
                    // Turns pull-to-refresh back on after onLoadMore turned it off, in every
                    // branch of this response.
                    mRecyclerView.setPullRefreshEnabled(true);
                }

                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);
                    // Unlike the other failure branches, this one keeps the incremented pageNum.
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.setPullRefreshEnabled(true);
                    LogUtils.i("doAsyncGetList ---- 我故障了--" + e);
                    if (call.isCanceled()) {
                        call.cancel();
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions from building or encrypting the request are only logged, so
            // pull-to-refresh stays off in that case.
            LogUtils.i("doAsyncGetList ---- 我故障了--" + e);
            e.printStackTrace();
        }
    }
    
    @Override
    protected int getContentView() {
        return R.layout.activity_seckill_list;
    }
}
