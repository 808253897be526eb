/*
 * Shows a vertical, paged list of goods from HttpUtils.getHomeGoodList, filtered by the
 * productType intent extra. Pull-to-refresh resets pageNum to 1 and replaces the items in data.
 * Load-more increments pageNum and appends to data. Each request is posted 500 ms after the
 * gesture. After any change to data, the adapter is told with notifyDataSetChanged. initData
 * starts the first load through the refresh path. Load-more turns pull refresh off until its own
 * response or error arrives, so the two paths never move pageNum at the same time.
 */
package com.quaratra.snacks.ui.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.quaratra.praise.common_util.AuthorUtils;
import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.itemDecoration.SpacesItemDecoration;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.HomeListBean;
import com.quaratra.snacks.entity.LocitionBean;
import com.quaratra.snacks.ui.adapter.SeckillListAdapter;
import com.quaratra.snacks.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeSelectGoodListActivity extends BaseActivity {
    @BindView(R.id.iv_video_list_top)
    ImageView imageView;
    @BindView(R.id.recyclerView_content)
    XRecyclerView mRecyclerView;
    private SeckillListAdapter mAdapter;
    /**
     * Item list handed to SeckillListAdapter; only the refresh and load-more callbacks change it.
     */
    private List<HomeListBean> data;
    private static final String TAG = "HomeSeckillActivity";
    /**
     * One-based page counter shared by both request paths. onRefresh sets it to 1, onLoadMore adds
     * 1, and a failed or empty load-more takes the 1 back off.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Raw productType extra. It is sent with every list request and picks the header image; it may
     * be null.
     */
    private String productType;

    @Override
    protected int getContentView() {
        return R.layout.activity_select_good_list;
    }

    @Override
    protected void initView() {
        // Uses the "title" extra as the title, or a fixed default text when the extra is absent.
        setTitleText(getIntent().getStringExtra("title") == null ? "商品列表" : getIntent().getStringExtra("title"));
        productType = getIntent().getStringExtra("productType");
        setTitleColor(getResources().getColor(R.color.black));
        setBackVisibility();
        setTitleBarColor(getResources().getColor(R.color.white));
        data = new ArrayList<>();
        LinearLayoutManager goodsManager = new LinearLayoutManager(this);
        goodsManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(goodsManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(2);
        mAdapter = new SeckillListAdapter(this, data);
        mRecyclerView.setAdapter(mAdapter);
        // Only "0" and "1" change the header image; null or any other value keeps the image from
        // the layout.
        if (productType != null) {
            if (productType.equals("0")) {
                imageView.setImageResource(R.mipmap.img_select_good_list);
            } else if (productType.equals("1")) {
                imageView.setImageResource(R.mipmap.img_good_things);
            }
        }

        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(AuthorUtils.dip2px(this, 10),
                AuthorUtils.dip2px(this, 7), 4);
    }


    @Override
    protected void initData() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reset before the delayed call so doRefreshData always asks for the first page.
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
                // Incremented before the request. For example, after a refresh pageNum is 1, so
                // the first load-more asks for page 2; if page 2 comes back empty, it drops back
                // to 1 and the next attempt asks for 2 again.
                pageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreData();
                        // Pull refresh stays off while a page is loading, so a refresh cannot
                        // reset pageNum or clear data under it. Both loadMoreData callbacks turn
                        // it back on.
                        mRecyclerView.setPullRefreshEnabled(false);
                    }
                }, 500);
            }
        });
        // Shows the refresh header and fires onRefresh, which loads page 1.
        mRecyclerView.refresh();
    }

    /**
     * Reads cached coordinates from mUtils and, when either one is missing, asks the server for a
     * location instead.
     */
    private void location() {
        String latitude = mUtils.getLatitude();
        String longitude = mUtils.getLongitude();
        if (latitude == null || longitude == null) {
            doAsyncGetLoc();
        }
    }

    /**
     * Posts to the location endpoint, tagged with this activity. When the response carries data,
     * it reloads the current page through doRefreshData; the returned location is not stored here.
     */
    private void doAsyncGetLoc() {
        OkHttpUtils.post()
                .url("https://www.store.example/app/genericClass/location")
                .tag(this)
                .build()
                .execute(new Utils.MyResultCallback<BaseEntity<LocitionBean>>() {
                    @Override
                    public BaseEntity<LocitionBean> parseNetworkResponse(Response response) throws Exception {
                        // The body is trimmed before Gson parses it into the generic BaseEntity
                        // type captured by the TypeToken.
                        String json = response.body().string().trim();
                        LogUtils.i("doAsyncGetData -- json的值" + json);
                        return new Gson().fromJson(json, new TypeToken<BaseEntity<LocitionBean>>() {
                        }.getType());
                    }

                    @Override
                    public void onResponse(BaseEntity<LocitionBean> result) {
                        if (result.getData() != null) {
                            doRefreshData();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        Log.i(TAG, "onError: " + e);
                    }
                });
    }

    /**
     * Requests page pageNum with productType and null for every other filter. Status 200 with
     * items replaces the whole list; any other outcome leaves it unchanged.
     */
    private void doRefreshData() {
        HttpUtils.getHomeGoodList(String.valueOf(pageNum), null, null, null, null,null,productType, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int statusCode, String msg, String json) {
                Log.i(TAG, "onSuccess: "+json);
                if (statusCode == 200) {
                    BaseListEntity<HomeListBean> result = new Gson().fromJson(json, new TypeToken<BaseListEntity<HomeListBean>>() {
                    }.getType());
                    // An empty or null page keeps the items already shown rather than clearing
                    // them.
                    if (result.getData() == null || result.getData().size() == 0) {

                    } else {
                        Log.i(TAG, "onResponse: " + result.getData().toString());
                        // Clear then addAll, so the list holds exactly the new page.
                        HomeSelectGoodListActivity.this.data.clear();
                        HomeSelectGoodListActivity.this.data.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    LogUtils.i("我挂了" + msg);
                }
                // Runs for every status, so the refresh header always stops after a reply.
                mRecyclerView.refreshComplete();
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtils.i("doAsyncGetList ---- 我故障了--" + e);
                // An error also stops the refresh header, so the list can be pulled again.
                mRecyclerView.refreshComplete();
                if (call.isCanceled()) {
                    call.cancel();
                }
            }
        });
    }

    /**
     * Same request as doRefreshData, but successful items are appended to data.
     */
    private void loadMoreData() {
        HttpUtils.getHomeGoodList(String.valueOf(pageNum), null, null, null, null,null,productType, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int statusCode, String msg, String json) {
                Log.i(TAG, "onSuccess: "+json);
                if (statusCode == 200) {
                    BaseListEntity<HomeListBean> result = new Gson().fromJson(json, new TypeToken<BaseListEntity<HomeListBean>>() {
                    }.getType());
                    if (result.getData() == null || result.getData().size() == 0) {

                    } else {
                        HomeSelectGoodListActivity.this.data.addAll(result.getData());
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.loadMoreComplete();
                    }
                    // An empty page marks the list as having no more items. It also steps pageNum
                    // back, so pageNum keeps naming the last page that had items.
                    if (result.getData() == null || result.getData().size() == 0) {
                        mRecyclerView.setNoMore(true);
                        pageNum--;
                    }
                } else {
                    // On a non-200 status the server message is shown, the page number is rolled
                    // back, and the footer spinner is stopped.
                    ToastUtils.showToast(HomeSelectGoodListActivity.this, msg);
                    pageNum--;
                    mRecyclerView.loadMoreComplete();
                    LogUtils.i("我挂了" + msg);
                }
                mRecyclerView.refreshComplete();
                // Turns pull refresh back on after onLoadMore turned it off.
                mRecyclerView.setPullRefreshEnabled(true);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // On error the footer spinner stops and pull refresh comes back. pageNum is not
                // rolled back here.
                mRecyclerView.loadMoreComplete();
                mRecyclerView.setPullRefreshEnabled(true);
                LogUtils.i("doAsyncGetList ---- 我故障了--" + e);
                if (call.isCanceled()) {
                    call.cancel();
                }
            }
        });

    }

}
