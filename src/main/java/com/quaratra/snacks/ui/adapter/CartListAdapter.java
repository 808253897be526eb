/*
 * Shows one list made of three parts: the cart rows (or a single placeholder row when the cart is
 * empty), one "recommended" title row, and then the recommended goods. Every position is mapped to
 * a part through cartRows(), and the recommended index is derived from the position. Cart rows
 * forward check, quantity, click and long-click events to listeners set by the caller. The
 * placeholder and the recommended rows forward their own clicks. Each listener is optional and is
 * null-checked at event time.
 */
package com.quaratra.snacks.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaratra.snacks.R;
import com.quaratra.snacks.entity.CartDataBean;
import com.quaratra.snacks.entity.RecomGoodBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：购物车列表：购物车商品（为空时显示"去逛一逛"），然后是"为你推荐"的商品。
 * 商品的点击、长按回调的位置含列表头（下标 + 1），勾选和数量回调的位置为下标
 */
public class CartListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values index the layouts array in onCreateViewHolder, so they must stay 0 to 3 in the
     * same order as that array.
     */
    private static final int TYPE_CART = 0, TYPE_EMPTY = 1, TYPE_TITLE = 2, TYPE_RECOMMEND = 3;
    private Context mContext;
    /**
     * Cart rows index this list directly by adapter position.
     */
    private List<CartDataBean.CartsBean> mCartList;
    private List<RecomGoodBean> mRecommendList = new ArrayList<>();
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private recommendItemClickListener recommendListener;
    private ProfitDetialClickListener itemClickListener;
    private OnToMyColletClickListener toMyColletListener;
    private ProductOnLongClickListener longClickListener;

    public CartListAdapter(Context context, List<CartDataBean.CartsBean> list) {
        this.mContext = context;
        this.mCartList = list;
    }

    public void setCartList(List<CartDataBean.CartsBean> list) {
        this.mCartList = list;
        notifyDataSetChanged();
    }

    public void setRecommendList(List<RecomGoodBean> list) {
        this.mRecommendList = list;
        notifyDataSetChanged();
    }

    /** 购物车商品行数，空购物车占一行 */
    private int cartRows() {
        // For example, 3 items give 3 rows, and an empty cart still gives 1 row for the
        // placeholder.
        return Math.max(1, mCartList.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < cartRows()) {
            return mCartList.isEmpty() ? TYPE_EMPTY : TYPE_CART;
        }
        // The row right after the cart part is the title, and everything after it is a recommended
        // item.
        return position == cartRows() ? TYPE_TITLE : TYPE_RECOMMEND;
    }

    @Override
    public int getItemCount() {
        // For example, 3 cart items and 2 recommended give 3 + 1 + 2 = 6 rows. An empty cart with
        // 2 recommended gives 1 + 1 + 2 = 4 rows.
        return cartRows() + 1 + mRecommendList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] layouts = {R.layout.item_cart_list, R.layout.item_cart_empty, R.layout.item_cart_title, R.layout.item_cart_recommend};
        return new Holder(LayoutInflater.from(mContext).inflate(layouts[viewType], parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final Holder holder = (Holder) viewHolder;
        int type = getItemViewType(position);
        if (type == TYPE_EMPTY) {
            holder.itemView.findViewById(R.id.item_cart_go).setOnClickListener(v -> {
                if (toMyColletListener != null) {
                    toMyColletListener.setToMyColletItemClick(v, position);
                }
            });
        } else if (type == TYPE_RECOMMEND) {
            // Skips the cart rows and the title row. For example, with 3 cart items, position 4
            // maps to recommended index 0.
            final int index = position - cartRows() - 1;
            RecomGoodBean bean = mRecommendList.get(index);
            // A failed image load falls back to the default goods image.
            Glide.with(mContext).load(bean.productImg).error(R.mipmap.default_goods).into(holder.ivImg);
            holder.tvName.setText(bean.productName);
            holder.tvPrice.setText("¥" + bean.productPrice);
            holder.itemView.setOnClickListener(v -> {
                if (recommendListener != null) {
                    recommendListener.onItemClick(v, index);
                }
            });
        } else if (type == TYPE_CART) {
            CartDataBean.CartsBean bean = mCartList.get(position);
            Glide.with(mContext).load(bean.productIdImg).error(R.mipmap.default_goods).into(holder.ivImg);
            holder.tvName.setText(bean.productIdName);
            // Any state other than 0 shows the item as expired and disables its checkbox.
            holder.tvPrice.setText(bean.productIdState == 0 ? "¥" + bean.productIdPrice : "已失效");
            holder.tvNum.setText(bean.productNum);
            holder.cbCheck.setEnabled(bean.productIdState == 0);
            holder.cbCheck.setChecked(bean.isChoosed());
            holder.cbCheck.setOnClickListener(v -> {
                if (checkInterface != null) {
                    // The listener is read after the click has toggled the box, so it receives the
                    // new checked state.
                    checkInterface.checkGroup(position, holder.cbCheck.isChecked());
                }
            });
            holder.tvAdd.setOnClickListener(v -> {
                if (modifyCountInterface != null) {
                    // The quantity view is passed along so the listener can update the number
                    // shown.
                    modifyCountInterface.doIncrease(position, holder.tvNum);
                }
            });
            holder.tvReduce.setOnClickListener(v -> {
                if (modifyCountInterface != null) {
                    modifyCountInterface.doDecrease(position, holder.tvNum);
                }
            });
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // Click and long click report the holder's layout position when the event
                    // happens, not the position captured at bind time.
                    itemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (longClickListener != null) {
                    longClickListener.onLongItemClick(v, holder.getLayoutPosition());
                }
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            });
        }
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setRecommendItemsClickListener(recommendItemClickListener listener) {
        this.recommendListener = listener;
    }

    public void setOnItemClickListener(ProfitDetialClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnToMycolletClickListener(OnToMyColletClickListener listener) {
        this.toMyColletListener = listener;
    }

    public void setOnItemLongClickListener(ProductOnLongClickListener listener) {
        this.longClickListener = listener;
    }

    /** 商品勾选 */
    public interface CheckInterface {
        void checkGroup(int groupPosition, boolean isChecked);
    }

    /** 商品数量增减 */
    public interface ModifyCountInterface {
        void doIncrease(int groupPosition, View showCountView);

        void doDecrease(int groupPosition, View showCountView);

        void childDelete(int groupPosition, int childPosition);
    }

    /** 点击推荐商品 */
    public interface recommendItemClickListener {
        void onItemClick(View view, int position);
    }

    /** 点击购物车商品 */
    public interface ProfitDetialClickListener {
        void onItemClick(View view, int position);
    }

    /** 点击"去逛一逛" */
    public interface OnToMyColletClickListener {
        void setToMyColletItemClick(View view, int position);
    }

    /** 长按购物车商品 */
    public interface ProductOnLongClickListener {
        void onLongItemClick(View view, int position);
    }

    /**
     * Caches the row's child views once per holder. Ids that a row's layout does not contain leave
     * the matching fields null, and only the cart and recommended branches use these fields.
     */
    static class Holder extends RecyclerView.ViewHolder {
        CheckBox cbCheck;
        ImageView ivImg;
        TextView tvName, tvPrice, tvNum, tvReduce, tvAdd;

        Holder(View view) {
            super(view);
            cbCheck = view.findViewById(R.id.item_cart_cb);
            ivImg = view.findViewById(R.id.item_cart_iv);
            tvName = view.findViewById(R.id.item_cart_name);
            tvPrice = view.findViewById(R.id.item_cart_price);
            tvNum = view.findViewById(R.id.item_cart_num);
            tvReduce = view.findViewById(R.id.item_cart_reduce);
            tvAdd = view.findViewById(R.id.item_cart_add);
        }
    }
}
