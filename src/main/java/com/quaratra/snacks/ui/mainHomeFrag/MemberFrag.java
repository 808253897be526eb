/*
 * Shows the member page: an XRecyclerView whose adapter puts three header rows ahead of a list of
 * goods fetched page by page, and which also reflects the logged-in user's data. initData
 * registers with EventBus and wires pull-to-refresh to doAsyncGetData, which resets to page 1 and
 * replaces the shared datas list, and load-more to loadMoreData, which appends the next page. Both
 * paths share pageNum and datas, and an empty or failed page rolls pageNum back so the same page
 * is asked for again. Becoming visible reloads the user info through getMyInfo, and a
 * UesrStateEvent triggers a full refresh a second later.
 */
package com.quaratra.snacks.ui.mainHomeFrag;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseFragment;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.GoodBean;
import com.quaratra.snacks.entity.MineData;
import com.quaratra.snacks.event.UesrStateEvent;
import com.quaratra.snacks.ui.activity.VipPayActivity;
import com.quaratra.snacks.ui.adapter.homeListAdapter.MemberItemAdapter;
import com.quaratra.snacks.utils.IntentUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @function: 会员页面
 */
public class MemberFrag extends BaseFragment {

    private static final String TAG = "MemberFrag";

    /**
     * Bound by MemberFrag_ViewBinding and set back to null on unbind, which is why late callbacks
     * check it before use.
     */
    XRecyclerView mRecyclerView;

    /**
     * Latest user info from a 200 reply of getMyInfo; null until such a reply arrives.
     */
    private MineData data;

    /**
     * Page number of the last page asked for; onRefresh resets it to 1, onLoadMore raises it, and
     * loadMoreData lowers it again when a page fails or comes back empty.
     */
    private int pageNum = 1;
    private MemberItemAdapter memberItemAdapter;
    private GridLayoutManager gridLayoutManager;

    @Override
    public int initLayoutId() {
        return R.layout.fragment_member;
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(2);
        memberItemAdapter = new MemberItemAdapter(getActivity(), mUtils);
        // A one-column grid, so rows stack as in a vertical list.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(memberItemAdapter);
        // The adapter position counts the header rows while datas is indexed from the first goods
        // row, e.g. position 3 maps to datas.get(0).
        memberItemAdapter.setOnItemClickListener(new MemberItemAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 列表前有三个头部条目
                IntentUtils.IntentToGoodsDetial(getContext(), datas.get(position - 3).productId, view);
            }
        });

        // The pay button leads to VipPayActivity only when logged in; otherwise the user is sent
        // to the login screen.
        memberItemAdapter.setOnPayMentClickListener(new MemberItemAdapter.onPayMentClickListener() {
            @Override
            public void onPayMentClick(View view) {
                if (mUtils.isLogin()) {
                    Intent intent = new Intent(getContext(), VipPayActivity.class);
                    startActivity(intent);
                } else {
                    IntentUtils.IntentToLogin(getContext());
                }
            }
        });
    }

    /**
     * Converts dp to pixels with the display density, truncating by the cast; e.g. at density 1.5,
     * 15dp gives 22.5 and returns 22.
     */
    public int dip2px(float dpValue) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, r.getDisplayMetrics());
        return (int) px;
    }

    @Override
    public void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy, so onFollowEvent only receives events
        // between those two calls.
        EventBus.getDefault().register(this);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over from page 1; doAsyncGetData then replaces datas rather
                // than appending to it.
                pageNum = 1;
                // Both refresh and load-more post their request 500 ms later on a Handler bound to
                // the current thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doAsyncGetData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so loadMoreData sends the next page; its callbacks
                // undo this on an empty or failed page, e.g. 2 becomes 3 and falls back to 2.
                pageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreData();
                        // Pull-to-refresh is off while a page loads, keeping a refresh from
                        // resetting pageNum and datas mid-load; loadMoreData's callbacks and
                        // setRefreshComplete turn it back on.
                        mRecyclerView.setPullRefreshEnabled(false);
                    }
                }, 500);
            }
        });

        // Triggers the first load through the refresh path.
        mRecyclerView.refresh();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        //通过隐藏和显示来控制Fragment
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //重新设置顶部颜色
            setToolBarColor(getActivity(), !hidden);
        }
        if (!hidden) {
            //每次显示时刷新用户信息
            if (mUtils.isLogin()) {
                // Logged-out users get setIsShow(null) in place of user data.
                getMyInfo();
            } else {
                memberItemAdapter.setIsShow(null);
            }

        }
    }

    /**
     * Requests the user's info and, on state 200, stores it in data and hands it to the adapter
     * through setUserInfo; other states are ignored.
     */
    public void getMyInfo() {
        HttpUtils.doAsyncGetMyInfo(new HttpBeanCallback() {
            @Override
            public void onSuccess(int state, String msg, String data) {
                // The body is parsed before the state is checked, so a non-200 reply is parsed and
                // then discarded.
                BaseEntity<MineData> entity = new Gson().fromJson(data, new TypeToken<BaseEntity<MineData>>() {
                }.getType());
                if (state == 200) {
                    MemberFrag.this.data = entity.getData();
                    setUserInfo(entity.getData());
                }
            }
        });
    }

    private void setUserInfo(MineData data) {
        //设置用户信息
        Log.i(TAG, "setUserInfo: " + data.userRole);
        memberItemAdapter.setIsShow(data);
    }

    /**
     * Goods currently listed, shared by refresh (which replaces it), load-more (which appends to
     * it) and the item click handler.
     */
    List<GoodBean> datas = new ArrayList<>();

    private void doAsyncGetData() {
        // Asks for page pageNum, which onRefresh has just set to 1.
        HttpUtils.getHomeGoodList(String.valueOf(pageNum), null, null, null, null, null, null, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int state, String msg, String data) {
                Log.i(TAG, "onSuccess: " + data);
                if (state == 200) {
                    BaseListEntity<GoodBean> entity = new Gson().fromJson(data, new TypeToken<BaseListEntity<GoodBean>>() {
                    }.getType());
                    // Cleared only on a 200 reply, so a failed refresh keeps the previous list; a
                    // null data field leaves it empty.
                    datas.clear();
                    if (entity.getData() != null) {
                        datas.addAll(entity.getData());
                    }
                    memberItemAdapter.setDatas(datas);
                }
                // Runs for every state so the refresh indicator stops; onError does the same on
                // network failure.
                setRefreshComplete();
            }

            @Override
            public void onError() {
                super.onError();
                setRefreshComplete();
            }
        });
    }


    /**
     * Null-checked because the view is cleared on unbind and this can run from a late network
     * callback.
     */
    public void setRefreshComplete() {
        if (mRecyclerView != null) {
            mRecyclerView.setPullRefreshEnabled(true);
            mRecyclerView.refreshComplete();
        }
    }


    /**
     * Delivered on the main thread; waits one second, then triggers a full refresh, skipped if the
     * view is gone by then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(UesrStateEvent event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null) {
                    mRecyclerView.refresh();
                }
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadMoreData() {
        HttpUtils.getHomeGoodList(String.valueOf(pageNum), null, null, null, null, null, null, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int state, String msg, String data) {
                // Like setRefreshComplete, a late answer after unbind finds no list and does nothing.
                if (mRecyclerView == null) {
                    return;
                }
                BaseListEntity<GoodBean> entity = new Gson().fromJson(data, new TypeToken<BaseListEntity<GoodBean>>() {
                }.getType());
                // An empty page calls setNoMore to stop further load-more and lowers pageNum, e.g.
                // 4 back to 3, matching the pages actually shown.
                if (state == 200) {
                    if (entity.getData() != null) {
                        if (entity.getData().size() != 0) {
                            datas.addAll(entity.getData());
                            memberItemAdapter.notifyDataSetChanged();
                            mRecyclerView.loadMoreComplete();
                        } else if (entity.getData().size() == 0) {
                            mRecyclerView.setNoMore(true);
                            pageNum -= 1;
                        }
                    }
                } else {
                    ToastUtils.showToast(getActivity(), entity.getMsg());
                    pageNum -= 1;
                    mRecyclerView.loadMoreComplete();
                }
                // Re-enables the pull-to-refresh that onLoadMore turned off.
                mRecyclerView.setPullRefreshEnabled(true);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                if (mRecyclerView == null) {
                    return;
                }
                mRecyclerView.loadMoreComplete();
                mRecyclerView.setPullRefreshEnabled(true);
                // A cancelled call neither toasts nor rolls back pageNum; other failures lower
                // pageNum only above page 1, so it does not drop below 1 here.
                if (call.isCanceled()) {
                    LogUtils.i("我进入到加载更多cancel了");
                    call.cancel();
                } else if (pageNum != 1) {
                    ToastUtils.showToast(getActivity(), "网络故障,请稍后再试");
                    pageNum -= 1;
                }
            }
        });
    }

}
