/*
 * Builds the home feed as one RecyclerView: six fixed header rows (top banner, icon grid, center
 * banner, daily-pick list, seckill list, title), then one card per goods item, then a 精选/店铺 row.
 * Header content comes from the HomeDataBean passed to setData and the cards from the list passed
 * to setDatas, and each call triggers a full rebind. getItemViewType turns a position into a row
 * type, onCreateViewHolder picks a holder and layout from that type, and onBindViewHolder fills
 * the rows that depend on data. Both banner rows read data in their constructors, so setData must
 * come before the first layout pass.
 */
package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaratra.praise.bannerviewpager.BGABanner;
import com.quaratra.praise.bannerviewpager.DashPointView;
import com.quaratra.praise.common_util.ScreenUtil;
import com.quaratra.praise.view.pageMenu.IndicatorView;
import com.quaratra.praise.view.pageMenu.PageMenuLayout;
import com.quaratra.praise.view.pageMenu.holder.AbstractHolder;
import com.quaratra.praise.view.pageMenu.holder.PageMenuViewHolderCreator;
import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.GoodBean;
import com.quaratra.snacks.entity.HomeDataBean;
import com.quaratra.snacks.entity.ModelHomeEntrance;
import com.quaratra.snacks.ui.activity.HomeGoodListActivity;
import com.quaratra.snacks.ui.activity.HomeSearchListActivity;
import com.quaratra.snacks.ui.activity.HomeSeckillActivity;
import com.quaratra.snacks.ui.activity.HomeSelectGoodListActivity;
import com.quaratra.snacks.ui.activity.MineConverGoodListActivity;
import com.quaratra.snacks.ui.adapter.HotRecommAdapter;
import com.quaratra.snacks.ui.adapter.HotRecommAdapters;
import com.quaratra.snacks.utils.IntentUtils;
import com.quaratra.snacks.utils.UserUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 首页适配器
 */
public class MainHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Created once from the activity in the constructor and used for every row layout.
     */
    LayoutInflater inflater;
    /**
     * The hosting activity: it loads images with Glide, starts every screen the rows open, and
     * supplies the search bar view for row 7.
     */
    private FragmentActivity mContext;
    /**
     * Supplies login state and user id, which are read when a tap happens, and the saved
     * coordinates, which are read when row 7 is created.
     */
    private UserUtils mUtils;

    /**
     * Starts empty so getItemCount works before setDatas is called; goods index i is shown at
     * adapter position i + 6.
     */
    private List<GoodBean> goodListData = new ArrayList<>();
    /**
     * Null until setData is called; the icon grid, daily-pick and seckill rows skip filling while
     * it is null.
     */
    private BaseEntity<HomeDataBean> data;
    /**
     * Shared by the banner click handlers, which overwrite it on each click before starting the
     * activity.
     */
    Intent intent;
    private static final String TAG = "MainHomeAdapter";

    /**
     * Only stores the arguments and prepares the inflater; data arrives later through setData and
     * setDatas.
     */
    public MainHomeAdapter(FragmentActivity context, UserUtils utils) {
        mContext = context;
        mUtils = utils;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types map to rows: 0 top banner, 1 icon grid, 2 center banner, 3 daily-pick row, 4
        // seckill row, 5 title, 7 the 精选/店铺 row, anything else a goods card. This must stay in step with
        // getItemViewType.
        if (viewType == 0) {
            // The top banner is fully set up inside BannerViewHolder's constructor, so its content
            // is read at creation.
            return new BannerViewHolder(inflater.inflate(R.layout.homerecycle_item_top_banner, parent, false));
        } else if (viewType == 1) {
            return new ClassIconGridViewHolder(inflater.inflate(R.layout.item_home_gridview, parent, false));
        } else if (viewType == 2) {
            return new CenterBannerViewHolder(inflater.inflate(R.layout.homerecycle_item_top_banners, parent, false));
        } else if (viewType == 3) {
            return new SecKillViewHolder(inflater.inflate(R.layout.item_home_orientation_seckill, parent, false));
        } else if (viewType == 4) {
            return new SecKill2ViewHolder(inflater.inflate(R.layout.item_home_orientation_seckill_2, parent, false));
        } else if (viewType == 5) {
            return new TitleViewHolder(inflater.inflate(R.layout.item_home_title_center, parent, false));
        } else if (viewType == 7) {
            // Bound once, here: a rebind on every notify (each page the feed loads) would make both
            // pages anew and load them again from their first page. 顶部栏是首页标签（HomeFrag）的搜索栏；
            // 定位取 UserUtils 保存的，没有时为 NaN
            MyViewPageTitleViewHolder holder = new MyViewPageTitleViewHolder(mContext, inflater.inflate(R.layout.item_home_view_page_title, parent, false));
            holder.bindData((RelativeLayout) mContext.findViewById(R.id.home_rl_top), degrees(mUtils.getLatitude()), degrees(mUtils.getLongitude()));
            return holder;
        } else {
            // Type 6 and any unexpected type become a goods card. The click listener is handed
            // over now, so a listener set later does not reach cards already created.
            return new ItemsViewHolder(inflater.inflate(R.layout.layout_home_good_list_items, parent, false), mItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // Six fixed header rows come before the goods and the 精选/店铺 row after them. With 10 goods
        // there are 17 rows, and the goods sit at positions 6 to 15. An empty list still gives 7
        // rows. goodListData must not be null.
        return goodListData.size() + 7;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only four holder kinds are filled here. The banner, title and 精选/店铺 rows are left
        // exactly as they were when created.
        if (holder instanceof ClassIconGridViewHolder) {
            if (data != null) {
                if (data.getData().homeIcon != null) {
                    // The entrance list is rebuilt from homeIcon on every bind of this row, one
                    // ModelHomeEntrance per icon in server order, and the page menu is then given
                    // the whole list again.
                    homeEntrances = new ArrayList<>();
                    for (int i = 0; i < data.getData().homeIcon.size(); i++) {
                        homeEntrances.add(new ModelHomeEntrance(data.getData().homeIcon.get(i).systemMsg, data.getData().homeIcon.get(i).systemValue, data.getData().homeIcon.get(i).systemId));
                    }
                    ClassIconGridViewHolder classIconGridViewHolder = (ClassIconGridViewHolder) holder;
                    // The creator supplies one AbstractHolder per icon cell, together with the
                    // cell layout returned by getLayoutId.
                    classIconGridViewHolder.mPageMenuLayout.setPageDatas(homeEntrances, new PageMenuViewHolderCreator() {
                        @Override
                        public AbstractHolder createHolder(View itemView) {
                            return new AbstractHolder<ModelHomeEntrance>(itemView) {
                                ImageView entranceIconImageView;
                                TextView entranceNameTextView;

                                // Runs once per cell: it finds the icon and label, then fixes the
                                // cell height to screen width / 4.7, truncated, while the width
                                // fills the parent. A 1080-pixel-wide screen gives 1080 / 4.7 =
                                // 229.8, so 229 pixels.
                                @Override
                                protected void initView(View view) {
                                    entranceIconImageView = view.findViewById(R.id.home_gridview_item_ivs);
                                    entranceNameTextView = view.findViewById(R.id.home_gridview_item_tv);
                                    //根据屏幕宽度计算入口每个item的高度
                                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth(mContext) / 4.7f)));
                                }

                                @Override
                                public void bindView(final RecyclerView.ViewHolder holder, final ModelHomeEntrance model, final int pos) {
                                    //设置名称，图片加载失败时显示默认图片
                                    entranceNameTextView.setText(model.getName());
                                    // An image string containing .gif is played as an animation,
                                    // with the source cached on disk. Everything else loads as a
                                    // centre-cropped still, with default_goods shown on failure;
                                    // the gif branch sets no error image.
                                    if (model.getImage().contains(".gif")) {
                                        Glide.with(mContext)
                                                .load(model.getImage())
                                                .asGif()
                                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                                .into(entranceIconImageView);
                                    } else {
                                        Glide.with(mContext).load(model.getImage()).asBitmap().centerCrop().error(R.mipmap.default_goods)
                                                .into(entranceIconImageView);
                                    }

                                    //跳转
                                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Targets follow the cell's index in the grid, not the
                                            // entry's data: 0 opens seckill, 1 the 好物推荐 list
                                            // (productType 1), 2 and 4 MainActivity with page 1,
                                            // and 3 the share page or login. Cells from index 5 on
                                            // do nothing, and reordering homeIcon on the server
                                            // changes what each icon opens.
                                            if (pos == 0) {
                                                final Intent intent = new Intent(mContext, HomeSeckillActivity.class);
                                                mContext.startActivity(intent);
                                            } else if (pos == 1) {
                                                final Intent intent = new Intent(mContext, HomeSelectGoodListActivity.class);
                                                intent.putExtra("productType", "1");
                                                intent.putExtra("title", "好物推荐");
                                                mContext.startActivity(intent);
                                            } else if (pos == 2) {
                                                Intent intent = new Intent(mContext, MainActivity.class);
                                                intent.putExtra("page", "1");
                                                mContext.startActivity(intent);
                                            } else if (pos == 3) {
                                                // Login is checked at tap time, and the share page
                                                // URL carries the current user id.
                                                if (mUtils.isLogin()) {
                                                    IntentUtils.IntentToCommonWebView(mContext, true, false, R.color.white, true, "/app/user/getMyShare?userId=" + mUtils.getUid());
                                                } else {
                                                    IntentUtils.IntentToLogin(mContext);
                                                }
                                            } else if (pos == 4) {
                                                Intent intent = new Intent(mContext, MainActivity.class);
                                                intent.putExtra("page", "1");
                                                mContext.startActivity(intent);
                                            }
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
                    //设置页码
                    if (data.getData().homeIcon.size() > 10) {
                        classIconGridViewHolder.entranceIndicatorView.setVisibility(View.VISIBLE);
                    } else {
                        classIconGridViewHolder.entranceIndicatorView.setVisibility(View.GONE);
                    }

                    // The dot count comes from the page menu after setPageDatas, so this call must
                    // follow that one.
                    classIconGridViewHolder.entranceIndicatorView.setIndicatorCount(classIconGridViewHolder.mPageMenuLayout.getPageCount());

                    // Keeps the highlighted dot in step with the page the user swipes to; the
                    // listener is replaced on every bind.
                    classIconGridViewHolder.mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            ((ClassIconGridViewHolder) holder).entranceIndicatorView.setCurrentIndicator(position);
                        }
                    });
                }
            }
        } else if (holder instanceof SecKillViewHolder) {
            // Daily-pick row. A fresh horizontal layout manager is set on every bind, and a fresh
            // HotRecommAdapter too when products is present, so the inner list shows the latest
            // products after each setData.
            SecKillViewHolder secKillViewHolder = (SecKillViewHolder) holder;
//        设置线性水平布局
            secKillViewHolder.recommRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            if (data != null) {
                // A null products list leaves the row's visibility and adapter as they were, while
                // an empty list hides the wrapper.
                if (data.getData().products != null) {

                    if (data.getData().products.size() > 0) {
                        secKillViewHolder.clRecommend.setVisibility(View.VISIBLE);
                    } else {
                        secKillViewHolder.clRecommend.setVisibility(View.GONE);
                    }

                    //            设置Adapter
                    final HotRecommAdapter mAdapter = new HotRecommAdapter(mContext, data.getData().products);
                    secKillViewHolder.recommRecyclerView.setAdapter(mAdapter);
                    mAdapter.setOnItemClickListener(new HotRecommAdapter.ProfitDetialClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            // position is the tap's index in the inner list, and it is looked up
                            // in data as it stands at tap time.
                            Log.i(TAG, "intentToResult: " + position + " ========== " + data.getData().products);
                            IntentUtils.IntentToGoodsDetial(mContext, data.getData().products.get(position).productId, v);
                        }
                    });
                    secKillViewHolder.rlMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Intent intent = new Intent(mContext, HomeSelectGoodListActivity.class);
                            // productType 2 with title 每日精选 selects the daily-pick list; the icon
                            // grid's second cell uses productType 1.
                            intent.putExtra("productType", "2");
                            intent.putExtra("title", "每日精选");
                            mContext.startActivity(intent);
                        }
                    });
                    secKillViewHolder.recommRecyclerView.setFocusable(false);
                }
            }
        } else if (holder instanceof SecKill2ViewHolder) {
            // Seckill row: the same steps as the daily-pick row, but on seckillProducts with
            // HotRecommAdapters and the constraintLayout wrapper. Its more link opens
            // HomeSeckillActivity, the same screen as the grid's first icon.
            SecKill2ViewHolder secKill2ViewHolder = (SecKill2ViewHolder) holder;
//        设置线性水平布局
            secKill2ViewHolder.recommRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            if (data != null) {
                if (data.getData().seckillProducts != null) {

                    if (data.getData().seckillProducts.size() > 0) {
                        secKill2ViewHolder.constraintLayout.setVisibility(View.VISIBLE);
                    } else {
                        secKill2ViewHolder.constraintLayout.setVisibility(View.GONE);
                    }

                    //            设置Adapter
                    final HotRecommAdapters mAdapter = new HotRecommAdapters(mContext, data.getData().seckillProducts);
                    secKill2ViewHolder.recommRecyclerView.setAdapter(mAdapter);
                    mAdapter.setOnItemClickListener(new HotRecommAdapters.ProfitDetialClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            Log.i(TAG, "intentToResult: " + position + " ========== " + data.getData().seckillProducts.get(position).productId);
                            IntentUtils.IntentToGoodsDetial(mContext, data.getData().seckillProducts.get(position).productId, v);
                        }
                    });
                    secKill2ViewHolder.rlMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Intent intent = new Intent(mContext, HomeSeckillActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                    secKill2ViewHolder.recommRecyclerView.setFocusable(false);
                }
            }
        } else if (!(holder instanceof ImageViewHolder) && holder instanceof ItemsViewHolder) {
            // Goods card: the adapter position minus the six header rows gives the list index, so
            // position 6 shows goodListData.get(0) and position 8 shows item 2.
            ItemsViewHolder itemsViewHolder = (ItemsViewHolder) holder;

            itemsViewHolder.tvGoodTitle.setText(goodListData.get(position - 6).productName);
            if (goodListData.get(position - 6).time != null && goodListData.get(position - 6).time.equals("")) {
                itemsViewHolder.tvGoodDetail.setVisibility(View.INVISIBLE);
            } else {
                itemsViewHolder.tvGoodDetail.setVisibility(View.INVISIBLE);
            }
            // Both prices are shown as ¥ followed by the field's value, with no rounding or
            // formatting here; a price of 9.9 reads ¥9.9.
            itemsViewHolder.tvGoodPic.setText("¥" + goodListData.get(position - 6).productPrice);
            itemsViewHolder.tvGoodPics.setText("¥" + goodListData.get(position - 6).productOriginalPrice);
            // setFlags replaces every paint flag, so anti-aliasing is named again next to
            // strike-through; the original price appears crossed out.
            itemsViewHolder.tvGoodPics.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // The product image fades in over 200 ms, scaled to fit inside the rounded view, with
            // default_goods shown if loading fails.
            Glide.with(mContext)
                    .load(goodListData.get(position - 6).productImg)
                    .asBitmap()
                    .crossFade(200)
                    .fitCenter()
                    .error(R.mipmap.default_goods)
                    .into(itemsViewHolder.ivFollowImg);
        }
    }

    /**
     * Turns a stored coordinate string into a double for the 精选/店铺 row: null gives NaN, "31.2"
     * gives 31.2, and a string Double.parseDouble cannot read throws NumberFormatException out of
     * onCreateViewHolder.
     */
    private static double degrees(String value) {
        return value == null ? Double.NaN : Double.parseDouble(value);
    }

    /**
     * Replaces the home payload and rebinds every visible row. The icon grid, daily-pick and
     * seckill rows pick up the new lists, while the banner rows keep the lists they read when
     * their holders were created.
     */
    public void setData(BaseEntity<HomeDataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it appear after the next
     * notify; passing null makes getItemCount fail.
     */
    public void setDatas(List<GoodBean> datas) {
        this.goodListData = datas;
        notifyDataSetChanged();
    }

    /**
     * Read only when onCreateViewHolder makes a goods card; when it is null, card taps do nothing.
     */
    onItemClickListener mItemClickListener;

    /**
     * Receives the tapped card view and its adapter position, which counts the six header rows, so
     * the first goods item arrives as 6.
     */
    public interface onItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Call this before the first layout so that every card holder receives the listener.
     */
    public void setOnItemClickListener(onItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 5 are the fixed headers, one type each. Every later position is a goods
        // card, type 6, but the last, the 精选/店铺 row, type 7.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        } else if (position == 3) {
            return 3;
        } else if (position == 4) {
            return 4;
        } else if (position == 5) {
            return 5;
        } else {
            // With 10 goods, position 16 equals 10 + 6 and gets type 7, while positions 6 to 15
            // get type 6; with no goods, position 6 is type 7.
            return position == goodListData.size() + 6 ? 7 : 6;
        }
    }

    /**
     * Goods card holder: ButterKnife fills the annotated fields in the constructor, and the whole
     * card view forwards taps to the listener captured at that time.
     */
    class ItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_good_title)
        TextView tvGoodTitle;
        @BindView(R.id.tv_good_content)
        TextView tvGoodDetail;
        @BindView(R.id.tv_good_pic)
        TextView tvGoodPic;
        @BindView(R.id.tv_good_pics)
        TextView tvGoodPics;
        @BindView(R.id.tv_good_list_hosp_name)
        TextView tvHospName;
        @BindView(R.id.mine_item_img)
        RoundedImageView ivFollowImg;
        private onItemClickListener mListener;

        public ItemsViewHolder(View view, onItemClickListener clickListener) {
            super(view);
            ButterKnife.bind(this, view);
            mListener = clickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // getPosition gives the holder's place in the whole list, header rows included.
                mListener.onItemClick(view, getPosition());
            }
        }
    }


    /**
     * Seckill row holder; its views are bound once here and filled in onBindViewHolder.
     */
    class SecKill2ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recommRecyclerView;
        @BindView(R.id.home_seckill_rl_more)
        TextView rlMore;
        @BindView(R.id.cl_seconds_kill)
        ConstraintLayout constraintLayout;

        public SecKill2ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Daily-pick row holder. It uses the same ids as the seckill row for the list and the more
     * link, but its wrapper is cl_recommend.
     */
    class SecKillViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView recommRecyclerView;
        @BindView(R.id.home_seckill_rl_more)
        TextView rlMore;
        @BindView(R.id.cl_recommend)
        ConstraintLayout clRecommend;

        public SecKillViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Top banner holder that sets up click routing, image filling and autoplay once, in the
     * constructor; onBindViewHolder has no branch for it.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        BGABanner banner;

        public BannerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // toType picks the target: 0 opens bannerUrl in the web view, 1 opens goods detail for
            // toId, and 2, 3 and 4 open the search list with toId under the extra oneClassifyId,
            // twoClassifyId or classifyId. Any other value ignores the tap, and the same codes
            // mean other things in the center banner.
            banner.setDelegate(new BGABanner.Delegate<View, HomeDataBean.BannerListBean>() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, HomeDataBean.BannerListBean model, int position) {
                    Log.e(TAG, "onBannerItemClick: " + model.toType + "model.toId : " + model.toId);
                    if (model.toType.equals("0")) {
                        IntentUtils.IntentToCommonWebView(mContext, true, false, R.color.white, true, model.bannerUrl);
                    } else if (model.toType.equals("1")) {
                        IntentUtils.IntentToGoodsDetial(mContext, model.toId, itemView);
                    } else if (model.toType.equals("2")) {
                        intent = new Intent(mContext, HomeSearchListActivity.class);
                        intent.putExtra("oneClassifyId", model.toId);
                        intent.putExtra("titlColor", "yes");
                        mContext.startActivity(intent);
                    } else if (model.toType.equals("3")) {
                        intent = new Intent(mContext, HomeSearchListActivity.class);
                        intent.putExtra("twoClassifyId", model.toId);
                        intent.putExtra("titlColor", "yes");
                        mContext.startActivity(intent);
                    } else if (model.toType.equals("4")) {
                        intent = new Intent(mContext, HomeSearchListActivity.class);
                        intent.putExtra("classifyId", model.toId);
                        intent.putExtra("titlColor", "yes");
                        mContext.startActivity(intent);
                    }
                }
            });
            banner.setAdapter(new BGABanner.Adapter<View, HomeDataBean.BannerListBean>() {
                @Override
                public void fillBannerItem(BGABanner banner, View itemView, HomeDataBean.BannerListBean model, int position) {
                    // Each page shows bannerImg through a Fresco SimpleDraweeView found in the
                    // page layout.
                    SimpleDraweeView contentSdv = itemView.findViewById(R.id.sdv_item_fresco_content);
                    contentSdv.setImageURI(Uri.parse(model.bannerImg));
                }
            });
            banner.setIndicator(new DashPointView(mContext));
            // data must already be set when this row is created. The list given here is what the
            // banner keeps, since onBindViewHolder never updates this holder.
            banner.setData(R.layout.homerecycle_top_banner_content,
                    data.getData().bannerList,
                    null);
            // A single banner stays still, while two or more rotate automatically.
            if (data.getData().bannerList.size() > 1) {
                banner.startAutoPlay();
            } else {
                banner.stopAutoPlay();
            }

        }

    }

    /**
     * Center banner holder, built like the top one but from homeBannerList and with its own toType
     * table.
     */
    class CenterBannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        BGABanner banner;

        public CenterBannerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // toType codes here: 0 web page, 1 goods detail, 2 IntentToHospDeatils, 3
            // HomeGoodListActivity by classifyId, 4 IntentToConvertGoodsDetial, 5
            // MineConverGoodListActivity, 6 the share page behind login, and 8 IntentToConverList.
            // Code 7 and unknown codes are ignored.
            banner.setDelegate(new BGABanner.Delegate<View, HomeDataBean.BannerListBean>() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, HomeDataBean.BannerListBean model, int position) {
                    Log.e(TAG, "onBannerItemClick: " + model.toType);
                    if (model.toType.equals("0")) {
                        IntentUtils.IntentToCommonWebView(mContext, true, false, R.color.white, true, model.bannerUrl);
                    } else if (model.toType.equals("1")) {
                        IntentUtils.IntentToGoodsDetial(mContext, model.toId, itemView);
                    } else if (model.toType.equals("2")) {
                        IntentUtils.IntentToHospDeatils(mContext, model.toId);
                    } else if (model.toType.equals("3")) {
                        intent = new Intent(mContext, HomeGoodListActivity.class);
                        intent.putExtra("classifyId", model.toId);
                        intent.putExtra("titlColor", "yes");
                        mContext.startActivity(intent);
                    } else if (model.toType.equals("4")) {
                        IntentUtils.IntentToConvertGoodsDetial(mContext, model.toId);
                    } else if (model.toType.equals("5")) {
                        // A local intent here, unlike the shared field used for code 3.
                        Intent intent = new Intent(mContext, MineConverGoodListActivity.class);
                        intent.putExtra("classifyId", model.toId);
                        intent.putExtra("titlColor", "yes");
                        mContext.startActivity(intent);
                    } else if (model.toType.equals("6")) {
                        if (mUtils.isLogin()) {
                            IntentUtils.IntentToCommonWebView(mContext, true, false, R.color.white, true, "/app/user/getMyShare?userId=" + mUtils.getUid());
                        } else {
                            IntentUtils.IntentToLogin(mContext);
                        }
                    } else if (model.toType.equals("8")) {
                        IntentUtils.IntentToConverList(mContext);
                    }
                }
            });
            banner.setAdapter(new BGABanner.Adapter<View, HomeDataBean.BannerListBean>() {
                @Override
                public void fillBannerItem(BGABanner banner, View itemView, HomeDataBean.BannerListBean model, int position) {
                    SimpleDraweeView contentSdv = itemView.findViewById(R.id.sdv_item_fresco_content);
                    contentSdv.setImageURI(Uri.parse(model.bannerImg));
                }
            });
            banner.setIndicator(new DashPointView(mContext));
            // Reads homeBannerList, not bannerList, so the two banner rows show separate lists;
            // data must be set before this row is created.
            banner.setData(R.layout.homerecycle_top_banner_content,
                    data.getData().homeBannerList,
                    null);
            if (data.getData().homeBannerList.size() > 1) {
                banner.startAutoPlay();
            } else {
                banner.stopAutoPlay();
            }

        }

    }

    /**
     * Holds the three tappable images ivSeckill, ivSignIn and ivNeckTicket, kept in imageViewList
     * in that order, plus a text view; taps on the images go to this holder's onClick.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_seckill)
        ImageView ivSeckill;
        @BindView(R.id.iv_sign_in)
        ImageView ivSignIn;
        @BindView(R.id.iv_neck_ticket)
        ImageView ivNeckTicket;

        @BindView(R.id.tv_change_)
        TextView tvChange;
        List<ImageView> imageViewList = new ArrayList<>();

        public ImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            imageViewList.add(ivSeckill);
            imageViewList.add(ivSignIn);
            imageViewList.add(ivNeckTicket);
            ivSeckill.setOnClickListener(this);
            ivSignIn.setOnClickListener(this);
            ivNeckTicket.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }


    /**
     * Icon grid row holder: the page menu shows the entrance cells, and the indicator below tracks
     * its pages.
     */
    class ClassIconGridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pagemenu)
        PageMenuLayout mPageMenuLayout;
        @BindView(R.id.main_home_entrance_indicator)
        IndicatorView entranceIndicatorView;

        public ClassIconGridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Rebuilt on each bind of the icon grid row and handed to its page menu.
     */
    private List<ModelHomeEntrance> homeEntrances;

    /**
     * Row 5 shows a static title layout, so the holder needs no fields and nothing binds it.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
