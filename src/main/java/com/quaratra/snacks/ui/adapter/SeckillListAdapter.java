/*
 * Renders product rows from layout_home_good_list_items for any list of GoodBean or a subtype, one
 * row per element. Each bind fills in the title, the intro, an optional seckill deadline, the
 * price and a struck-through original price, and loads the image. A click goes to the listener if
 * one is set, and otherwise opens the detail page for that product's id.
 */
package com.quaratra.snacks.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaratra.snacks.R;
import com.quaratra.snacks.entity.GoodBean;
import com.quaratra.snacks.utils.IntentUtils;

import java.util.List;

/**
 * 功能描述：纵向商品列表（秒杀、精选、分类、搜索、收藏）；点击条目打开商品详情，设了监听时交给监听
 */
public class SeckillListAdapter extends RecyclerView.Adapter<SeckillListAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * The wildcard lets callers pass lists of GoodBean subclasses, and the adapter only reads from
     * the list.
     */
    private final List<? extends GoodBean> data;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View v, GoodBean bean);
    }

    public SeckillListAdapter(Context context, List<? extends GoodBean> data) {
        this.mContext = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_good_list_items, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GoodBean bean = data.get(position);
        holder.tvTitle.setText(bean.productName);
        holder.tvContent.setText(bean.productIntro);
        // 秒杀商品带截止时间
        boolean seckill = bean.time != null && !bean.time.isEmpty();
        holder.tvTime.setVisibility(seckill ? View.VISIBLE : View.GONE);
        holder.tvTime.setText(seckill ? "秒杀截止 " + bean.time : "");
        holder.tvPrice.setText("¥" + bean.productPrice);
        holder.tvOriginal.setText("¥" + bean.productOriginalPrice);
        // This sets the strike-through and anti-alias flags outright, replacing any other paint
        // flags, and it is redone on every bind so each row's original price is shown struck.
        holder.tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        Glide.with(mContext).load(bean.productImg).error(R.mipmap.default_goods).into(holder.ivImg);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // The listener gets the bean captured at bind time rather than a position, so no
                // index lookup happens when the tap is handled.
                mListener.onItemClick(v, bean);
            } else {
                IntentUtils.IntentToGoodsDetial(mContext, bean.productId, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvContent, tvTime, tvPrice, tvOriginal;
        ImageView ivImg;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_good_title);
            tvContent = view.findViewById(R.id.tv_good_content);
            tvTime = view.findViewById(R.id.tv_good_list_hosp_name);
            tvPrice = view.findViewById(R.id.tv_good_pic);
            tvOriginal = view.findViewById(R.id.tv_good_pics);
            ivImg = view.findViewById(R.id.mine_item_img);
        }
    }
}
