/*
 * Feeds the home screen's RecyclerView with three kinds of rows: position 0 is a paged grid of
 * category icons built from data, position 1 is a title row, and each later position shows one
 * product from goodListData. getItemViewType maps positions to types 0, 1 and 2,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it, reading the
 * product for position p from index p - 2. setData and setDatas replace the lists and rebind every
 * row. onAttachedToRecyclerView widens the leading rows when a GridLayoutManager is used.
 */
package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaratra.praise.common_util.ScreenUtil;
import com.quaratra.praise.view.pageMenu.IndicatorView;
import com.quaratra.praise.view.pageMenu.PageMenuLayout;
import com.quaratra.praise.view.pageMenu.holder.AbstractHolder;
import com.quaratra.praise.view.pageMenu.holder.PageMenuViewHolderCreator;
import com.quaratra.snacks.R;
import com.quaratra.snacks.entity.ClassifyContentBean;
import com.quaratra.snacks.entity.GoodBean;
import com.quaratra.snacks.entity.ModelHomeEntrance;
import com.quaratra.snacks.utils.IntentUtils;
import com.quaratra.snacks.utils.UserUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MainHomeTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = "MainHomeAdapter";
    private FragmentActivity mContext;
    /**
     * Handed to each product holder when the holder is created, so a listener set later reaches
     * only holders created afterwards.
     */
    onItemClickListener mItemClickListener;
    /**
     * Starts empty so getItemCount works before setDatas; setDatas must not pass null, since
     * getItemCount calls size() on this list.
     */
    private List<GoodBean> goodListData = new ArrayList<>();
    private List<ClassifyContentBean> data;      //首页支持分类列表
    private UserUtils mUtils;
    Intent intent;
    LayoutInflater inflater;
    /**
     * Rebuilt from data on every bind of the grid row.
     */
    private List<ModelHomeEntrance> homeEntrances;

    public MainHomeTwoAdapter(FragmentActivity context, UserUtils mUtils) {
        this.mContext = context;
        this.mUtils = mUtils;
        inflater = LayoutInflater.from(mContext);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Types come from getItemViewType: 0 is the category grid, 1 the title, anything else a
        // product row.
        if (viewType == 0) {
            holder = new ClassIconGridViewHolder(inflater.inflate(R.layout.item_home_gridview, parent, false));
        } else if (viewType == 1) {
            holder = new TitleViewHolder(inflater.inflate(R.layout.item_home_title_center, parent, false));
        } else {
            holder = new ItemsViewHolder(inflater.inflate(R.layout.layout_home_good_list_item, parent, false), mItemClickListener);
        }
        return holder;
    }
    class ItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvGoodTitle;
        TextView tvGoodDetail;
        TextView tvGoodPic;
        TextView tvGoodPics;
        TextView tvHospName;
        RoundedImageView ivFollowImg;

        private onItemClickListener mListener;

        public ItemsViewHolder(View itemView, onItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks do nothing when the holder got no listener; otherwise the reported position
            // still counts the two header rows, so position 2 means the first product.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Shows item_home_title_center unchanged; onBindViewHolder sets nothing on it.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View view) {
            super(view);
        }
    }

    class ClassIconGridViewHolder extends RecyclerView.ViewHolder {
        PageMenuLayout mPageMenuLayout;
        IndicatorView entranceIndicatorView;


        public ClassIconGridViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public int getItemCount() {
        // Two header rows come before the products: 5 products give 7 rows, and an empty list
        // still shows the grid and the title.
        return goodListData.size() + 2;
    }

    /**
     * The grid row is filled only when data is non-null; otherwise it is left as it was. For a
     * product row, the intro view is hidden when productIntro is null or empty, both prices are
     * prefixed with ¥, and the original price is struck through by replacing its paint flags.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ClassIconGridViewHolder) {
            if (data != null) {
                // Each category becomes one entrance carrying its name, image and id, in list
                // order.
                homeEntrances = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    homeEntrances.add(new ModelHomeEntrance(data.get(i).classifyName, data.get(i).classifyImg, data.get(i).classifyId));
                }
                ClassIconGridViewHolder mHolder = (ClassIconGridViewHolder) holder;
                mHolder.mPageMenuLayout.setPageDatas(homeEntrances, new PageMenuViewHolderCreator() {
                    @Override
                    public AbstractHolder createHolder(View v) {
                        return new AbstractHolder<ModelHomeEntrance>(v) {

                            ImageView entranceIconImageView;
                            TextView entranceNameTextView;

                            @Override
                            protected void initView(View view) {
                                entranceIconImageView = view.findViewById(R.id.home_gridview_item_ivs);
                                entranceNameTextView = view.findViewById(R.id.home_gridview_item_tv);
                                // Each cell's height follows the screen width: on a 1080 px wide
                                // screen it is 1080 / 4.7 = 229.78, cut to 229 px.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                        (int) (ScreenUtil.getScreenWidth(mContext) / 4.7f));
                                view.setLayoutParams(layoutParams);
                            }

                            @Override
                            public void bindView(RecyclerView.ViewHolder viewHolder, final ModelHomeEntrance model, final int position) {
                                entranceNameTextView.setText(model.getName());
                                // Any image URL containing .gif loads as an animation with the
                                // source cached on disk; all others load as a center-cropped
                                // bitmap that falls back to default_goods on error.
                                if (model.getImage().contains(".gif")) {
                                    Glide.with(mContext).load(model.getImage()).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(entranceIconImageView);
                                } else {
                                    Glide.with(mContext).load(model.getImage()).asBitmap().centerCrop().error(R.mipmap.default_goods).into(entranceIconImageView);
                                }
                                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the category's product list, passing only its id.
                                        IntentUtils.IntentToHomeGoodList(mContext, null, null, model.getId(), null);
                                    }
                                });
                            }
                        };
                    }
                    @Override
                    public int getLayoutId() {
                        return R.layout.item_home_gridview_item;
                    }
                });
                ClassIconGridViewHolder mGroupGridViewHolder = (ClassIconGridViewHolder) holder;
                // 如果分类大于10个显示IndicatorView
                if (data.size() > 10) {
                    mGroupGridViewHolder.entranceIndicatorView.setVisibility(View.VISIBLE);
                } else {
                    mGroupGridViewHolder.entranceIndicatorView.setVisibility(View.GONE);
                }
                // The indicator count comes from the page count that PageMenuLayout worked out in
                // setPageDatas, so this must run after that call; it is set even while the
                // indicator is hidden.
                mGroupGridViewHolder.entranceIndicatorView.setIndicatorCount(((ClassIconGridViewHolder) holder).mPageMenuLayout.getPageCount());
                // Keeps the highlighted indicator in step with the page the user swipes to.
                mGroupGridViewHolder.mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override public void onPageSelected(int position) {
                        ((ClassIconGridViewHolder) holder).entranceIndicatorView.setCurrentIndicator(position);
                    }
                });
            }
        } else if (holder instanceof ItemsViewHolder) {
            ((ItemsViewHolder) holder).tvGoodTitle.setText(goodListData.get(position - 2).productName); //商品title
            //判断商品描述
            if (goodListData.get(position - 2).productIntro == null || goodListData.get(position - 2).productIntro.equals("")) {
                ((ItemsViewHolder) holder).tvGoodDetail.setVisibility(View.GONE);
            } else {
                ((ItemsViewHolder) holder).tvGoodDetail.setVisibility(View.VISIBLE);
                ((ItemsViewHolder) holder).tvGoodDetail.setText(goodListData.get(position - 2).productIntro); //商品描述
            }
            ((ItemsViewHolder) holder).tvGoodPic.setText("¥" + goodListData.get(position - 2).productPrice); //商品现价
            ((ItemsViewHolder) holder).tvGoodPics.setText("¥" + goodListData.get(position - 2).productOriginalPrice); //商品原价
            ((ItemsViewHolder) holder).tvGoodPics.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线
            // The product image fades in over 200 ms, is fit inside the view, and falls back to
            // default_goods if loading fails.
            Glide.with(mContext).load(goodListData.get(position - 2).productImg).asBitmap().crossFade(200).fitCenter().error(R.mipmap.default_goods).into(((ItemsViewHolder) holder).ivFollowImg);
        }
    }

    /**
     * 设置 recyclerview 的 layoutManager 是 GridLayoutManager 时的占位数
     */
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager mManager = recyclerView.getLayoutManager();
        // With any other layout manager no span lookup is installed.
        if (mManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) mManager;
            // 前面的位置占两列，其余交给 XRecyclerView 计算
            gridManager.setSpanSizeLookup(
                    new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {

                            // Positions 0, 1 and 2 take 2 spans; from position 3 on, XRecyclerView
                            // decides, so the RecyclerView must be an XRecyclerView or the cast
                            // fails.
                            if (position > 2) {
                                return ((XRecyclerView) recyclerView).getSpanSize(position, gridManager);
                            } else {
                                return 2;
                            }
                        }
                    }
            );
        }
    }

    /**
     * Replaces the category list and rebinds all rows, which rebuilds the grid's pages on the next
     * bind of position 0.
     */
    public void setData(List<ClassifyContentBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Keeps a reference to the given list rather than copying it, then rebinds everything.
     */
    public void setDatas(List<GoodBean> datas) {
        this.goodListData = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        }
        return 2;
    }

    /**
     * Receives the clicked row view and its position in the RecyclerView, header rows included.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(onItemClickListener listener) {   /*暴露接口*/
        this.mItemClickListener = listener;
    }
}
