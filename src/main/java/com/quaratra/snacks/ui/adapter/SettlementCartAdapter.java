/*
 * Lists settlement products in item_settlement_cart rows, in one of two modes chosen by goodsIds.
 * When goodsIds is null, which is what the two-argument constructor passes, each row shows a fixed
 * count prefixed with x. When it is set, each row shows the bare count with reduce and add
 * buttons. The buttons only pass the row's position and the count TextView to the
 * ModifyCountInterface, and the adapter itself changes neither the bean nor the text.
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
import com.quaratra.snacks.entity.SettlementGoodsBean;

import java.util.List;

/**
 * 功能描述：结算页的商品列表；立即购买（goodsIds 不为空）时显示数量加减
 */
public class SettlementCartAdapter extends RecyclerView.Adapter<SettlementCartAdapter.ViewHolder> {
    private Context mContext;
    private List<SettlementGoodsBean.ProductsBean> mList;
    /**
     * Null selects the read-only view, and any non-null value, even an empty string, turns on the
     * quantity buttons.
     */
    private String goodsIds;
    private ModifyCountInterface modifyCountInterface;

    public SettlementCartAdapter(Context context, List<SettlementGoodsBean.ProductsBean> list) {
        this(context, list, null);
    }

    public SettlementCartAdapter(Context context, List<SettlementGoodsBean.ProductsBean> list, String goodsIds) {
        this.mContext = context;
        this.mList = list;
        this.goodsIds = goodsIds;
    }

    public void setData(List<SettlementGoodsBean.ProductsBean> list) {
        // Clears and refills the list given to the constructor instead of replacing it, so the
        // caller's list changes too, and a null argument just empties it. The constructor's list
        // must therefore be mutable, because clear and addAll run on it.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_settlement_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SettlementGoodsBean.ProductsBean bean = mList.get(position);
        Glide.with(mContext).load(bean.productImg).error(R.mipmap.default_goods).into(holder.ivImg);
        holder.tvTitle.setText(bean.productName);
        holder.tvStyle.setText(bean.skuName);
        holder.tvPrice.setText("¥" + bean.productPrice);
        // For example, productNum "2" shows as "x2" in read-only mode and as "2" when the buttons
        // are shown.
        holder.tvNum.setText(goodsIds == null ? "x" + bean.productNum : bean.productNum);
        holder.tvReduce.setVisibility(goodsIds == null ? View.GONE : View.VISIBLE);
        holder.tvAdd.setVisibility(goodsIds == null ? View.GONE : View.VISIBLE);
        // Both listeners are reattached on every bind and read the adapter position at click time.
        // With no interface set, taps on them do nothing.
        holder.tvReduce.setOnClickListener(v -> {
            if (modifyCountInterface != null) {
                modifyCountInterface.doDecrease(holder.getAdapterPosition(), holder.tvNum);
            }
        });
        holder.tvAdd.setOnClickListener(v -> {
            if (modifyCountInterface != null) {
                modifyCountInterface.doIncrease(holder.getAdapterPosition(), holder.tvNum);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /** 改变数量的回调 */
    public interface ModifyCountInterface {
        void doIncrease(int position, View showNumView);

        void doDecrease(int position, View showNumView);

        void childDelete(int groupPosition, int childPosition);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvTitle, tvStyle, tvPrice, tvNum, tvReduce, tvAdd;

        ViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.item_settle_iv1);
            tvTitle = view.findViewById(R.id.item_settle_title);
            tvStyle = view.findViewById(R.id.item_settle_style);
            tvPrice = view.findViewById(R.id.item_settle_price);
            tvNum = view.findViewById(R.id.item_settle_num);
            tvReduce = view.findViewById(R.id.item_settle_reduce);
            tvAdd = view.findViewById(R.id.item_settle_add);
        }
    }
}
