/*
 * Binds a GoodBean list, one element per row in list order, into item_hot_recomm rows that show an
 * image, a name and a yen-prefixed price. The list is held by reference, so the caller changes it
 * and then notifies. Clicks report the holder's adapter position to an optional listener.
 */
package com.quaratra.snacks.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaratra.snacks.R;
import com.quaratra.snacks.entity.GoodBean;

import java.util.List;

/**
 * 功能描述：首页横向商品条（每日精选），点击条目回调位置
 */
public class HotRecommAdapter extends RecyclerView.Adapter<HotRecommAdapter.ViewHolder> {
    private final Context mContext;
    private final List<GoodBean> data;
    private ProfitDetialClickListener mListener;

    public interface ProfitDetialClickListener {
        void onItemClick(View v, int position);
    }

    public HotRecommAdapter(Context context, List<GoodBean> data) {
        this.mContext = context;
        this.data = data;
    }

    public void setOnItemClickListener(ProfitDetialClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_recomm, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GoodBean bean = data.get(position);
        holder.tvName.setText(bean.productName);
        // The price is the yen sign followed by productPrice exactly as it arrives, with no number
        // formatting.
        holder.tvPrice.setText("¥" + bean.productPrice);
        Glide.with(mContext).load(bean.productImg).error(R.mipmap.default_goods).into(holder.ivImg);
        // The click listener is reattached on every bind. It reads the adapter position at click
        // time rather than the bound position, so it stays right after inserts or removals, and it
        // can be RecyclerView.NO_POSITION for a row that is being removed. Taps do nothing when no
        // listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvName;
        TextView tvPrice;

        ViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.hot_recomm_iv);
            tvName = view.findViewById(R.id.hot_recomm_tv_name);
            tvPrice = view.findViewById(R.id.hot_recomm_tv_price);
        }
    }
}
