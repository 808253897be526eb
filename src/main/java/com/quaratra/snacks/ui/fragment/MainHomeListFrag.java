/*
 * Shows a pull-to-refresh, load-more goods list in one of two modes chosen by classifyId: an empty
 * string gives a single-column home adapter fed by the home index request, any other value a
 * two-column grid fed by a class content request. In both modes a refresh first loads that header
 * content and, only on success, calls doAsyncGetData to replace datas with page pageNum of goods.
 * Load-more appends the next page to datas and notifies whichever adapter is active. The refresh,
 * fetch and load-more paths share pageNum, which steps back when a page fails or comes back empty.
 * lazyLoad must run after initView, since it installs the loading listener and then calls refresh.
 */
package com.quaratra.snacks.ui.fragment;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.itemDecoration.SpacesItemDecoration;
import com.quaratra.praise.view.ProgressLayout;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.LazyLoadFragment;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.ClassifyContentBean;
import com.quaratra.snacks.entity.GoodBean;
import com.quaratra.snacks.entity.HomeDataBean;
import com.quaratra.snacks.entity.RecomGoodBean;
import com.quaratra.snacks.ui.adapter.homeListAdapter.MainHomeAdapter;
import com.quaratra.snacks.ui.adapter.homeListAdapter.MainHomeTwoAdapter;
import com.quaratra.snacks.utils.IntentUtils;
import com.quaratra.snacks.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Home goods list page. An empty classifyId shows the single-column home layout; any other value is sent
 * as the class id and shows a two-column grid. Both layouts share datas and pageNum.
 */
public class MainHomeListFrag extends LazyLoadFragment {

    /**
     * The generated binding fills both views and sets them to null on unbind, which is why
     * setRefreshComplete and doRefresh check for null.
     */
    @BindView(R.id.xrecyclerView)
    XRecyclerView mRecyclerView;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    /**
     * Only one of the two adapters is created, depending on classifyId, and the other stays null,
     * so every use of them repeats the same classifyId test.
     */
    private MainHomeAdapter mainHomeAdapter;
    private MainHomeTwoAdapter mainOthreHomeAdapter;

    private String classifyId;
    /**
     * Page counter: reset to 1 on refresh, increased before each load-more and decreased again
     * when a load-more page is empty or fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private GridLayoutManager gridLayoutManager;
    /**
     * The goods list handed to the adapters with setDatas; load-more appends here and then only
     * calls notifyDataSetChanged, without passing the list again.
     */
    List<GoodBean> datas = new ArrayList<>();
    List<RecomGoodBean> data = new ArrayList<>();
    private GridLayoutManager otherGridelayoutManger;


    /**
     * Sets classifyId without a Bundle. initView reads it with classifyId.equals, so it must be non-null.
     */
    public static MainHomeListFrag instant(String classifyId) {
        MainHomeListFrag f = new MainHomeListFrag();
        f.classifyId = classifyId;
        return f;
    }

    @Override
    protected void initView() {
        mRecyclerView.setRefreshProgressStyle(22);//设置刷新样式
        mRecyclerView.setLoadingMoreProgressStyle(2);
        // An empty classifyId selects the single-column home layout; classifyId must not be null,
        // as equals is called on it.
        if (classifyId.equals("")) {
            gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            mainHomeAdapter = new MainHomeAdapter(getActivity(), mUtils);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.setAdapter(mainHomeAdapter);
            mainHomeAdapter.setOnItemClickListener(new MainHomeAdapter.onItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    Log.i("LazyLoadFragment", "onItemClick:========================= " + position );
                    // The adapter position is offset by 7 to reach the goods entry, so a click at
                    // position 9 opens datas.get(2).
                    IntentUtils.IntentToGoodsDetial(getContext(), datas.get(position - 7).productId, v);
                }
            });
        } else {
            otherGridelayoutManger = new GridLayoutManager(getActivity(), 2);
            mainOthreHomeAdapter = new MainHomeTwoAdapter(getActivity(), mUtils);
            // The spacing values are given in dp and converted to pixels for the current screen
            // density before being passed to the decoration.
            mRecyclerView.addItemDecoration(new SpacesItemDecoration(dip2px(10), dip2px(7), 0, 2));
            mRecyclerView.setLayoutManager(otherGridelayoutManger);
            mRecyclerView.setAdapter(mainOthreHomeAdapter);
            mainOthreHomeAdapter.setOnItemClickListener(new MainHomeTwoAdapter.onItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // The two-column adapter uses an offset of 3, so a click at position 5 opens
                    // datas.get(2).
                    IntentUtils.IntentToGoodsDetial(getContext(), datas.get(position - 3).productId, v);
                }
            });
        }
    }

    /**
     * Converts dp to pixels with the display density; with density 2.0, 10 dp gives 20 px, and the
     * int cast drops any fraction, so 10.5 dp at 1.5 gives 15 px.
     */
    public int dip2px(float dpValue) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
        return px;
    }

    @Override
    protected void lazyLoad() {
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so the doAsyncGetData call that follows replaces
                // datas with the first page.
                pageNum=1;
                // The fetch starts 500 ms after the pull, and the classifyId picks the home or the class
                // request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (classifyId.equals("")) {
                            doRefreshData();
                        } else {
                            doAsyncGetContent(classifyId);
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // pageNum is raised before the delayed Runnable runs, and loadMoreData reads it
                // then.
                pageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreData();
                        // Pull refresh stays off while a load-more request is in flight; the
                        // loadMoreData callbacks turn it back on.
                        mRecyclerView.setPullRefreshEnabled(false);
                    }
                }, 500);
            }
        });
        // Starts the first load through the listener set just above, so it must come after
        // setLoadingListener.
        mRecyclerView.refresh();
    }


    /**
     * Fetches the class header content for classId and gives the list to the two-column adapter,
     * then chains doAsyncGetData for the first goods page.
     */
    private void doAsyncGetContent(String classId) {
        HttpUtils.getClassHomeTwoList(classId, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                Log.i("LazyLoadFragment", "doAsyncGetContent: " + json);
                if (code == 200) {
                    Gson gson = new Gson();
                    BaseListEntity<ClassifyContentBean> baseListEntity = gson.fromJson(json, new TypeToken<BaseListEntity<ClassifyContentBean>>() {
                    }.getType());
                    baseListEntity.getData();
                    mainOthreHomeAdapter.setData(baseListEntity.getData());
                    mProgressLayout.showContent();
                    // The goods page is requested only after the header content succeeds; on a
                    // non-200 code or an error no goods request is made.
                    doAsyncGetData();
                    setRefreshComplete();
                } else {
                    // The retry action calls refresh, which runs the whole onRefresh path again
                    // with pageNum reset to 1.
                    mProgressLayout.showNetError(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            mRecyclerView.refresh();
                        }
                    });
                    setRefreshComplete();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                LogUtils.i("我故障了" + e);
                setRefreshComplete();
                // A cancelled call ends the refresh without showing the error view.
                if(call.isCanceled()){
                    call.cancel();
                }else {
                    mProgressLayout.showNetError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRecyclerView.refresh();
                        }
                    });
                }
            }
        });
    }


    /**
     * Posts to the home index endpoint; the parsed entity goes to the single-column adapter, and
     * the goods page is then loaded.
     */
    private void doRefreshData() {
        OkHttpUtils.post().url("https://www.shop.example/app/home/index")
                .tag(getActivity())
                .build()
                .execute(new Utils.MyResultCallback<BaseEntity<HomeDataBean>>() {
                    @Override
                    public BaseEntity<HomeDataBean> parseNetworkResponse(Response response) throws Exception {
                        // parseNetworkResponse runs before onResponse and turns the trimmed body
                        // into BaseEntity<HomeDataBean> with Gson.
                        String json = response.body().string().trim();
                        LogUtils.i("doAsyncGetData -- json的值" + json);
                        Gson gson = new Gson();
                        BaseEntity<HomeDataBean> homePresenter = gson.fromJson(json, new TypeToken<BaseEntity<HomeDataBean>>() {
                        }.getType());
                        return homePresenter;
                    }

                    @Override
                    public void onResponse(BaseEntity<HomeDataBean> homePresenterBaseEntity) {
                        // A response with no data is shown as an error, as a failed request is.
                        if (homePresenterBaseEntity != null && homePresenterBaseEntity.getData() != null) {
                            mainHomeAdapter.setData(homePresenterBaseEntity);
                            mProgressLayout.showContent();
                            doAsyncGetData();
                            setRefreshComplete();
                        } else {
                            onError(null, null);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        mProgressLayout.showNetError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRecyclerView.refresh();
                            }
                        });
                        mRecyclerView.refreshComplete();
                    }
                });
    }


    /**
     * Turns pull refresh back on, since load-more turns it off, and ends the refresh indicator;
     * the null check covers calls made after the views are unbound.
     */
    public void setRefreshComplete() {
        if (mRecyclerView != null) {
            mRecyclerView.setPullRefreshEnabled(true);
            mRecyclerView.refreshComplete();
        }
    }

    /**
     * Requests goods page pageNum, sending classifyId as the class filter and null for the other
     * filters, then replaces datas with the result.
     */
    private void doAsyncGetData() {
        String pageNumber = String.valueOf(pageNum);
        HttpUtils.getHomeGoodList(pageNumber, null, null, null, classifyId, null, null, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                Log.i("LazyLoadFragment", "onSuccess: " + json);
                if (code == 200) {
                    Gson gson = new Gson();
                    BaseListEntity<GoodBean> goodEntity = gson.fromJson(json, new TypeToken<BaseListEntity<GoodBean>>() {
                    }.getType());
                    // Clearing first makes a refresh replace the list instead of appending; when
                    // data is null, datas is left empty.
                    datas.clear();
                    if (goodEntity.getData() != null) {
                        datas.addAll(goodEntity.getData());
                    }
                    if (classifyId.equals("")) {
                        mainHomeAdapter.setDatas(datas);
                    } else {
                        mainOthreHomeAdapter.setDatas(datas);
                    }
                } else {
                    // On a non-200 code the adapter still receives datas, which keeps whatever it
                    // held before.
                    if (classifyId.equals("")) {
                        mainHomeAdapter.setDatas(datas);
                    } else {
                        mainOthreHomeAdapter.setDatas(datas);
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
            }
        });
    }


    /**
     * Sends the same request as doAsyncGetData but appends the page to datas rather than replacing
     * it.
     */
    private void loadMoreData() {
        HttpUtils.getHomeGoodList(String.valueOf(pageNum), null, null, null, classifyId, null, null, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                Gson gson = new Gson();
                BaseListEntity<GoodBean> baseListEntity = gson.fromJson(json, new TypeToken<BaseListEntity<GoodBean>>() {
                }.getType());
                if (code == 200) {
                    // With pageNum raised from 2 to 3, a non-empty page 3 is appended; an empty
                    // one sets no-more and returns pageNum to 2.
                    if (baseListEntity.getData() != null && baseListEntity.getData().size() != 0) {
                        datas.addAll(baseListEntity.getData());
                        if (classifyId.equals("")) {
                            mainHomeAdapter.notifyDataSetChanged();
                        } else {
                            mainOthreHomeAdapter.notifyDataSetChanged();
                        }
                        mRecyclerView.loadMoreComplete();
                    } else {
                        // An empty or missing page marks the end of the list and steps pageNum
                        // back, so the last real page stays current.
                        mRecyclerView.setNoMore(true);
                        pageNum--;
                    }
                    mProgressLayout.showContent();
                } else {
                    // The body is parsed before the code check, so the server message from the
                    // response is what the toast shows.
                    ToastUtils.showToast(getActivity(),baseListEntity.getMsg());
                    pageNum--;
                    mRecyclerView.loadMoreComplete();
                }
                mRecyclerView.setPullRefreshEnabled(true);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                mRecyclerView.loadMoreComplete();
                mRecyclerView.setPullRefreshEnabled(true);
                if(call.isCanceled()){
                    LogUtils.i("我进入到加载更多cancel了");
                    call.cancel();
                }else {
                    // Only pages after the first are stepped back on a failed load-more; at
                    // pageNum 1 the counter stays as it is.
                    if (pageNum != 1) {
                        ToastUtils.showToast(getActivity(), "网络故障,请稍后再试");
                        pageNum--;
                    }
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_mine_order;
    }

    @Override
    protected void initData() {

    }

    /**
     * 再次加载刷新方法
     */
    public void doRefresh() {
        // Triggers the same onRefresh path as a pull; it does nothing if the views are not bound.
        if (mRecyclerView != null) {
            mRecyclerView.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
