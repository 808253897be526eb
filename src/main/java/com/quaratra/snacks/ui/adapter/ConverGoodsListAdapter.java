/*
 * Shows a fixed two-row header of category chips followed by a list of goods. Row 0 holds the
 * first-level names and reports taps to the listener. Row 1 holds the second-level labels, and
 * tapping one loads the goods for that label. setData fills row 0. setLabelData fills row 1 and
 * then loads the goods for the chosen label, so it must be called before any goods can appear.
 * Tapping a goods row opens its subsidy detail.
 */
package com.quaratra.snacks.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.GoodBean;
import com.quaratra.snacks.entity.GoodsclassifyBean;
import com.quaratra.snacks.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：补贴商品列表：第 0 行一级分类，第 1 行所选一级分类的二级分类，其后是所选二级分类的商品（点开补贴商品详情）
 */
public class ConverGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<String> classNames = new ArrayList<>();
    /**
     * Index of the highlighted chip in row 0.
     */
    private int classPos;
    private List<GoodsclassifyBean> labels = new ArrayList<>();
    private List<String> labelNames = new ArrayList<>();
    /**
     * Index into both labels and labelNames; it also picks the classify id used to load goods.
     */
    private int labelPos;
    private List<GoodBean> goods = new ArrayList<>();
    private setItemClicksListener listener;

    public interface setItemClicksListener {
        void onItemClicks(int pos);
    }

    public ConverGoodsListAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(setItemClicksListener listener) {
        this.listener = listener;
    }

    /** 一级分类名称与要高亮的下标 */
    public void setData(List<String> names, int position) {
        classNames = names;
        classPos = position;
        notifyDataSetChanged();
    }

    /** 一级分类 classifyId 的二级分类，选中名为 first 的一个并加载它的商品 */
    public void setLabelData(String classifyId, List<GoodsclassifyBean> list, List<String> names, String first) {
        labels = list;
        // The names are copied, so later changes to the caller's list do not affect row 1.
        labelNames = new ArrayList<>(names);
        // A name that is not found gives indexOf -1, which is clamped to 0 so the first label is
        // selected.
        labelPos = Math.max(0, labelNames.indexOf(first));
        loadGoods();
    }

    private void loadGoods() {
        // Always requests page "1" for the selected label. labels must not be empty, and labelPos
        // must be within its range.
        HttpUtils.getHomeGoodList("1", null, labels.get(labelPos).getClassify_id(), null, null, null, null, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (code == 200) {
                    BaseListEntity<GoodBean> entity = new Gson().fromJson(json, new TypeToken<BaseListEntity<GoodBean>>() {
                    }.getType());
                    goods = entity.getData();
                }
                // The adapter is refreshed even when the response code is not 200; in that case
                // the previous goods stay.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0 and 1 get types 0 and 1, and every goods row shares type 2.
        return Math.min(position, 2);
    }

    @Override
    public int getItemCount() {
        // The two header rows always exist, even when they have no names and there are no goods.
        return 2 + goods.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(viewType < 2 ? R.layout.item_conver_class : R.layout.item_conver_goods, parent, false);
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View v = holder.itemView;
        if (position < 2) {
            LinearLayout row = v.findViewById(R.id.ll_conver_class);
            // A recycled row still holds the previous chips, so they are removed before the new
            // ones are added.
            row.removeAllViews();
            List<String> names = position == 0 ? classNames : labelNames;
            for (int i = 0; i < names.size(); i++) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_conver_class_tv, row, false);
                tv.setText(names.get(i));
                // Row 0 highlights classPos and row 1 highlights labelPos.
                tv.setSelected(i == (position == 0 ? classPos : labelPos));
                final int pos = i;
                tv.setOnClickListener(view -> {
                    if (position == 0) {
                        classPos = pos;
                        // Only row 0 is redrawn here. Row 1 changes when the caller supplies new
                        // labels.
                        notifyItemChanged(0);
                        if (listener != null) listener.onItemClicks(pos);
                    } else {
                        labelPos = pos;
                        // The new label's highlight shows after the goods response arrives,
                        // because that response calls notifyDataSetChanged.
                        loadGoods();
                    }
                });
                row.addView(tv);
            }
            return;
        }
        // The two header rows are skipped. For example, position 5 shows goods index 3.
        final GoodBean good = goods.get(position - 2);
        ((TextView) v.findViewById(R.id.tv_conver_name)).setText(good.productName);
        ((TextView) v.findViewById(R.id.tv_conver_price)).setText("¥" + good.productPrice);
        Glide.with(mContext).load(good.productImg).into((ImageView) v.findViewById(R.id.iv_conver_goods));
        v.setOnClickListener(view -> IntentUtils.IntentToConvertGoodsDetial(mContext, good.productId));
    }
}
