/*
 * Feeds a staggered two-column grid in which adapter position 0 is a full-span title row built in
 * code, and each later position p shows element p - 1 of the page's list, so the item count is one
 * more than the list size. The page owns the list and appends to it, and setData only asks the
 * grid to rebind. Clicks on video cells report the holder's layout position, which is offset by
 * the title row.
 */
package com.quaratra.snacks.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaratra.snacks.R;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.HomeVideoListBean;

import java.util.List;

/**
 * 功能描述：视频两列表：第 0 行是占满整行的标题，之后每个视频一格。显示的是页面传进来的列表，
 * 点击回调的位置同 MainHomeAdapter，是列表（含刷新头）里的位置
 */
public class HomeVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * Held by reference, so items the page adds to its own list appear here after the next notify.
     */
    private final List<HomeVideoListBean.ListBean> data;
    private setItemClicksListener mListener;

    public interface setItemClicksListener {
        void onItemClicks(View view, int position);
    }

    public HomeVideoListAdapter(Context context, List<HomeVideoListBean.ListBean> data) {
        this.mContext = context;
        this.data = data;
    }

    public void setOnItemClickListener(setItemClicksListener listener) {
        this.mListener = listener;
    }

    /** 页面已把这一页并进列表，这里只刷新 */
    public void setData(BaseEntity<HomeVideoListBean> result) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks the title row and type 1 a video cell, and both onCreateViewHolder and
        // onBindViewHolder branch on these two values.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            TextView title = new TextView(mContext);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 24, 0, 24);
            title.setText("— 好物视频 —");
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full span stretches the title across both columns instead of letting it fill one
            // cell.
            lp.setFullSpan(true);
            title.setLayoutParams(lp);
            // An anonymous holder is enough because the title has nothing to bind, and
            // onBindViewHolder skips it because it is not a ViewHolder.
            return new RecyclerView.ViewHolder(title) {
            };
        }
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_video, parent, false));
        // The listener is attached once per holder and reads mListener at click time, so a
        // listener set after the cells were created still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The layout position counts the title row, so the first video, data index 0, is
                // reported as position 1 or higher.
                mListener.onItemClicks(v, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Subtracts one for the title row, so position 1 reads data.get(0).
            HomeVideoListBean.ListBean bean = data.get(position - 1);
            ((ViewHolder) holder).tvTitle.setText(bean.getVideoTitle());
            // If the cover fails to load, the default goods image is shown instead.
            Glide.with(mContext).load(bean.getVideoImg()).error(R.mipmap.default_goods).into(((ViewHolder) holder).ivImg);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the title, so an empty list still shows the title on its own.
        return data.size() + 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.video_item_iv);
            tvTitle = view.findViewById(R.id.video_item_tv_title);
        }
    }
}
