/*
 * Single-choice list of text options. Tapping a row marks it as the only selected row, redraws all
 * rows and passes the new index to the listener. The selection can also be set or cleared from
 * outside through setSelected.
 */
package com.quaratra.snacks.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaratra.snacks.R;

import java.util.List;

/**
 * 功能描述：可选项列表（提现金额、预约日期、预约项目），点选的一项高亮并回调它的位置
 */
public class ChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnChooseListener {
        /**
         * Called without a null check, so the listener passed to the constructor must be non-null.
         */
        void onChoose(int position);
    }

    private final Context mContext;
    private final List<String> mList;
    private final OnChooseListener listener;
    /**
     * -1 means nothing is selected, which is the starting state.
     */
    private int selected = -1;

    public ChooseAdapter(Context context, List<String> list, OnChooseListener listener) {
        this.mContext = context;
        this.mList = list;
        this.listener = listener;
    }

    /** -1 清除选中 */
    public void setSelected(int position) {
        selected = position;
        // Every row is rebound, so the previous selection loses its highlight.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView tv = holder.itemView.findViewById(R.id.tv_choose_text);
        tv.setText(mList.get(position));
        // Only the row whose index equals selected gets the selected state.
        tv.setSelected(position == selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it is still correct after the rows
                // have shifted.
                setSelected(holder.getAdapterPosition());
                listener.onChoose(selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
