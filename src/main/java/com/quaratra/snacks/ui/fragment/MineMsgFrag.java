/*
 * Shows one paged message list chosen by the "type" argument. Type 0 loads private messages
 * through HttpUtils.getMyMsg and needs the user to be logged in; any other type loads news items
 * through HttpUtils.getNewList. The XRecyclerView's refresh and load-more callbacks set pageNum
 * and call load. The load callback parses the reply's "data" array into the shared data list,
 * which MsgAdapter renders. A UesrStateEvent, received on the main thread between registration in
 * initView and unregistration in onDestroyView, clears the list and runs initData again, so the
 * login check is redone for the new account state.
 */
package com.quaratra.snacks.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseFragment;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.event.UesrStateEvent;
import com.quaratra.snacks.utils.IntentUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：消息列表。instant(0) 私信（/app/user/getMyMsg，需登录），instant(1) 通知（资讯 /app/home/newsPage，点开看详情）。
 * 登录、退出登录（UesrStateEvent）后重新加载
 */
public class MineMsgFrag extends BaseFragment {
    /**
     * Set from the "type" argument in initView. 0 selects private messages and any other value
     * selects news.
     */
    private int type;
    /**
     * 1-based page sent with each request. onLoadMore raises it before load runs, and a non-200
     * reply steps it back, never below 1.
     */
    private int pageNum = 1;
    /**
     * Rows from all loaded pages, read by MsgAdapter. A page-1 reply replaces them and later pages
     * append.
     */
    private final List<JsonObject> data = new ArrayList<>();
    private final MsgAdapter adapter = new MsgAdapter();
    XRecyclerView mRecyclerView;
    TextView tvEmpty;

    public static MineMsgFrag instant(int type) {
        MineMsgFrag frag = new MineMsgFrag();
        Bundle args = new Bundle();
        args.putInt("type", type);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public int initLayoutId() {
        return R.layout.fragment_mine_msg;
    }

    @Override
    public void initView() {
        type = getArguments().getInt("type");
        mRecyclerView = getView().findViewById(R.id.msg_list);
        tvEmpty = getView().findViewById(R.id.msg_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // Paired with the unregister in onDestroyView, so user-state events reach this fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success callback clear the old rows before adding the
                // new page.
                pageNum = 1;
                load();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request. If the server rejects the page, the callback lowers
                // it again, for example from 3 back to 2.
                pageNum++;
                load();
            }
        });
    }

    @Override
    public void initData() {
        // For private messages, a logged-out user gets a prompt in the empty view that opens
        // login, and no request is sent. News loads whether or not the user is logged in.
        if (type == 0 && !mUtils.isLogin()) {
            tvEmpty.setText("登录后查看私信");
            tvEmpty.setOnClickListener(v -> IntentUtils.IntentToLogin(getContext()));
            return;
        }
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStateEvent(UesrStateEvent event) {
        // Paging is reset and the list emptied before reloading, so rows from the previous login
        // state do not stay on screen. The empty view is shown and its login click removed until
        // initData decides again.
        pageNum = 1;
        data.clear();
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setOnClickListener(null);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void load() {
        HttpListBeanCallback callback = new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                // One callback serves both refresh and load-more, so both indicators are stopped
                // whichever one started the request.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                if (code != 200) {
                    ToastUtils.showToast(getContext(), msg);
                    // Undoes the onLoadMore increment so the next load-more asks for the same
                    // page. Math.max keeps a failed page-1 request at 1.
                    pageNum = Math.max(1, pageNum - 1);
                    return;
                }
                if (pageNum == 1) {
                    data.clear();
                }
                // The body must be an object holding a "data" array, and each element becomes one
                // row.
                JsonArray list = new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("data");
                for (JsonElement e : list) {
                    data.add(e.getAsJsonObject());
                }
                // A page with fewer than 10 items counts as the last one. For example, 7 items
                // turns load-more off.
                mRecyclerView.setNoMore(list.size() < 10);
                adapter.notifyDataSetChanged();
                // The empty text depends on type. It is visible only when no rows are loaded at
                // all.
                tvEmpty.setText(type == 0 ? "暂无私信" : "暂无通知");
                tvEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                ToastUtils.showToast(getContext(), "网络故障,请稍后再试");
            }
        };
        if (type == 0) {
            HttpUtils.getMyMsg(String.valueOf(pageNum), callback);
        } else {
            HttpUtils.getNewList(String.valueOf(pageNum), callback);
        }
    }

    class MsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_mine_msg, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each row must carry "title", "intro" and "time" as string fields.
            JsonObject item = data.get(position);
            ((TextView) holder.itemView.findViewById(R.id.msg_title)).setText(item.get("title").getAsString());
            ((TextView) holder.itemView.findViewById(R.id.msg_intro)).setText(item.get("intro").getAsString());
            ((TextView) holder.itemView.findViewById(R.id.msg_time)).setText(item.get("time").getAsString());
            // Only items with a "newId" open the news page, passed as a relative path that
            // IntentToCommonWebView prefixes with HOST. Other items get a null listener, so a
            // recycled row does not keep an old click.
            holder.itemView.setOnClickListener(item.has("newId") ? v -> IntentUtils.IntentToCommonWebView(getContext(), true, false,
                    R.color.white, true, "/page/news.jsp?newId=" + item.get("newId").getAsString()) : null);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
