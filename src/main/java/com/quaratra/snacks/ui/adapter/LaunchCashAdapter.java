/*
 * Shows one withdrawal record per item_launch_cash row, with the amount, the account, the creation
 * time and a status label mapped from the state code. The whole list can be swapped through
 * setData, which replaces the reference and redraws every row.
 */
package com.quaratra.snacks.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaratra.snacks.R;
import com.quaratra.snacks.entity.LaunchCashBean;

import java.util.List;

/**
 * 功能描述：提现记录列表：金额、收款账户、时间和状态
 */
public class LaunchCashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<LaunchCashBean> mList;

    public LaunchCashAdapter(Context context, List<LaunchCashBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setData(List<LaunchCashBean> list) {
        // Replaces the reference rather than copying it, so later changes to the caller's list
        // show on the next notify. Null is allowed, and getItemCount then reports zero rows.
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous holder caches nothing, so each bind looks its four TextViews up again with
        // findViewById.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_launch_cash, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LaunchCashBean bean = mList.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_cash_money)).setText("提现 ¥" + bean.money);
        ((TextView) holder.itemView.findViewById(R.id.tv_cash_account)).setText(bean.account);
        ((TextView) holder.itemView.findViewById(R.id.tv_cash_time)).setText(bean.createTime);
        // 0 审核中，1 已到账，其他为已驳回
        ((TextView) holder.itemView.findViewById(R.id.tv_cash_state)).setText("0".equals(bean.state) ? "审核中" : "1".equals(bean.state) ? "已到账" : "已驳回");
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
