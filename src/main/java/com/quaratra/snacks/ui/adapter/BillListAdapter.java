/*
 * Drives a paged bill list from outside data: the caller supplies the request and an optional
 * per-page listener through attach. Pull-to-refresh loads page 1, and load-more asks for the page
 * after the last one that loaded successfully. On page 1 the list is replaced, and later pages are
 * appended. Failures on page 1 switch the progress layout to an error view whose retry triggers a
 * refresh, while failures on later pages only toast. Each row shows the title, time and a signed,
 * coloured amount chosen by the bill type.
 */
package com.quaratra.snacks.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.view.ProgressLayout;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.BillBean;

import java.util.List;

/**
 * 功能描述：账单列表：名目、时间和金额（收入 +，支出 -）。attach 后由它分页加载 /app/user/getMyBill：
 * 下拉刷新从第 1 页重载，上拉加载下一页，空列表显示暂无数据，code 非 200 提示 msg 并显示重试
 */
public class BillListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** 按页码发出带筛选条件的账单请求 */
    public interface BillRequest {
        /**
         * The page number is passed as a decimal string, for example "3".
         */
        void request(String pageNum, HttpBeanCallback callback);
    }

    /** 每页返回后回调（收入、支出合计） */
    public interface OnPageListener {
        /**
         * Receives the whole page object after the list has been updated, for totals shown outside
         * the list.
         */
        void onPage(BillBean data);
    }

    private final Context mContext;
    /**
     * The caller's list instance is cleared and filled in place.
     */
    private final List<BillBean.Bill> mList;
    private XRecyclerView mRecyclerView;
    private ProgressLayout mProgressLayout;
    private BillRequest mRequest;
    private OnPageListener mListener;
    /**
     * Last page that loaded successfully. It changes only on success, so a failed load-more asks
     * for the same next page again.
     */
    private int pageNum = 1;

    public BillListAdapter(Context context, List<BillBean.Bill> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Must be called before any loading: it stores the collaborators that load uses and installs
     * this adapter on the view.
     */
    public void attach(XRecyclerView recyclerView, ProgressLayout progressLayout, BillRequest request, OnPageListener listener) {
        mRecyclerView = recyclerView;
        mProgressLayout = progressLayout;
        mRequest = request;
        mListener = listener;
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(this);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                load(1);
            }

            @Override
            public void onLoadMore() {
                // For example, after pages 1 and 2 have loaded, load-more requests page 3.
                load(pageNum + 1);
            }
        });
    }

    private void load(final int page) {
        final View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through the view's refresh, so it ends up in onRefresh and reloads
                // page 1.
                mRecyclerView.refresh();
            }
        };
        mRequest.request(String.valueOf(page), new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                // Both finish calls are made because the callback does not know whether a refresh
                // or a load-more started it.
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                if (code != 200) {
                    ToastUtils.showToast(mContext, msg);
                    // Only a failed first page replaces the screen with the error view; later
                    // pages keep the rows already shown.
                    if (page == 1) mProgressLayout.showNetError(retry);
                    return;
                }
                BillBean data = new Gson().<BaseEntity<BillBean>>fromJson(json, new TypeToken<BaseEntity<BillBean>>() {
                }.getType()).getData();
                // Clearing only for page 1 makes refresh replace the list and load-more append to
                // it.
                if (page == 1) mList.clear();
                pageNum = page;
                mList.addAll(data.list);
                notifyDataSetChanged();
                // An empty later page marks the end of the list. An empty first page falls through
                // to the empty state instead.
                if (page > 1 && data.list.isEmpty()) mRecyclerView.setNoMore(true);
                // The empty state is based on the whole list, not on this page.
                if (mList.isEmpty()) mProgressLayout.showNone(null);
                else mProgressLayout.showContent();
                if (mListener != null) mListener.onPage(data);
            }

            @Override
            public void onError() {
                mRecyclerView.refreshComplete();
                mRecyclerView.loadMoreComplete();
                if (page == 1) mProgressLayout.showNetError(retry);
                else ToastUtils.showToast(mContext, "网络故障,请稍后再试");
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bill_list, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillBean.Bill bill = mList.get(position);
        // Type "1" is income and every other value is treated as expense. For example, type "1"
        // with money "5.00" shows "+5.00" in the income colour.
        boolean income = "1".equals(bill.type);
        ((TextView) holder.itemView.findViewById(R.id.tv_bill_title)).setText(bill.title);
        ((TextView) holder.itemView.findViewById(R.id.tv_bill_time)).setText(bill.createTime);
        TextView money = holder.itemView.findViewById(R.id.tv_bill_money);
        money.setText((income ? "+" : "-") + bill.money);
        money.setTextColor(mContext.getResources().getColor(income ? R.color.CE8_3C_3C : R.color.C10_10_10));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
