/*
 * Feeds a RecyclerView for a member page: position 0 is a header that shows either a non-member
 * panel or the member's avatar, nickname, expiry and money; position 1 is a fixed title row; each
 * later position shows one product from goodListData. setIsShow and setDatas replace the state and
 * call notifyDataSetChanged, after which getItemViewType maps positions to the three view types,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. The two click
 * listeners are handed to holders when those holders are created, so a listener set later reaches
 * only holders created after it.
 */
package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.content.Intent;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaratra.snacks.R;
import com.quaratra.snacks.entity.ClassifyContentBean;
import com.quaratra.snacks.entity.GoodBean;
import com.quaratra.snacks.entity.MineData;
import com.quaratra.snacks.entity.ModelHomeEntrance;
import com.quaratra.snacks.ui.activity.VipDialogListActivity;
import com.quaratra.snacks.utils.UserUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MemberItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MainHomeAdapter";

    private FragmentActivity mContext;
    private List<ModelHomeEntrance> homeEntrances;
    private List<ClassifyContentBean> data;
    LayoutInflater inflater;
    private UserUtils mUtils;
    private MineData mineData;
    private List<GoodBean> goodListData = new ArrayList<>();

    Intent intent;

    onItemClickListener mItemClickListener;
    /**
     * The inflater is built once from the activity and reused for every row layout.
     */
    public MemberItemAdapter(FragmentActivity context, UserUtils utils) {
        this.mContext = context;
        this.mUtils = utils;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ABOUT) {
            return new ClassIconGridViewHolder(inflater.inflate(R.layout.item_member_top_item, parent, false), payMentClickListener);
        } else if (viewType == Type_TITLE) {
            return new TitleViewHolder(inflater.inflate(R.layout.item_member_title_center, parent, false));
        } else {
            return new ItemsViewHolder(inflater.inflate(R.layout.layout_vip_good_list_items, parent, false), mItemClickListener);
        }
    }

    @Override
    public int getItemCount() {

        // The two extra rows are the header and the title; with 3 products the count is 5,
        // positions 2 to 4 showing goodListData indices 0 to 2 through position - 2.
        return goodListData.size() + 2;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        // Dispatch goes by holder class rather than view type; TitleViewHolder falls through both
        // branches and gets no binding.
        if (holder instanceof ClassIconGridViewHolder) {//TYPE_ABOUT

            if (mineData != null) {
                // Only the exact strings "0" and "1" switch panels; any other userRole, including
                // null, leaves whatever visibility the layout or the recycled holder last had.
                if (mineData.userRole != null && mineData.userRole.equals("0")) {
                    ((ClassIconGridViewHolder) holder).clNoShowMember.setVisibility(View.VISIBLE);
                    ((ClassIconGridViewHolder) holder).clShowMember.setVisibility(View.GONE);
                } else if(mineData.userRole != null && mineData.userRole.equals("1")){
                    ((ClassIconGridViewHolder) holder).clNoShowMember.setVisibility(View.GONE);
                    ((ClassIconGridViewHolder) holder).clShowMember.setVisibility(View.VISIBLE);
                    // The avatar falls back to default_avatar when loading fails.
                    Glide.with(mContext)
                            .load(mineData.userHeadimg)
                            .error(R.mipmap.default_avatar)
                            .centerCrop()
                            .into(((ClassIconGridViewHolder) holder).myHeadImg);
                    ((ClassIconGridViewHolder) holder).tvNickName.setText(mineData.userNickname);
                    ((ClassIconGridViewHolder) holder).tvMemberTime.setText(mineData.vipEndTime + "到期");
                    ((ClassIconGridViewHolder) holder).tvPic.setText(mineData.userSubsidyMoney);
                }
            }else {
                ((ClassIconGridViewHolder) holder).clNoShowMember.setVisibility(View.VISIBLE);
                ((ClassIconGridViewHolder) holder).clShowMember.setVisibility(View.GONE);
            }


        } else if (holder instanceof ItemsViewHolder) {
            ((ItemsViewHolder) holder).tvGoodTitle.setText(goodListData.get(position - 2).productName);

            // Only an intro equal to "" hides the detail; a null intro takes the else branch, so
            // the view is shown with null text.
            if (goodListData.get(position - 2).productIntro != null && goodListData.get(position - 2).productIntro.equals("")) {
                ((ItemsViewHolder) holder).tvGoodDetail.setVisibility(View.GONE);
            } else {
                ((ItemsViewHolder) holder).tvGoodDetail.setVisibility(View.VISIBLE);
                ((ItemsViewHolder) holder).tvGoodDetail.setText(goodListData.get(position - 2).productIntro);
            }

            ((ItemsViewHolder) holder).tvGoodPic.setText("¥" + goodListData.get(position - 2).productPrice);
            ((ItemsViewHolder) holder).tvGoodPics.setText("平台价 ¥" + goodListData.get(position - 2).productOriginalPrice);
            ((ItemsViewHolder) holder).tvGoodPics.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The product image is decoded as a bitmap, faded in over 200 ms, fitted inside the
            // view, and replaced by default_goods on error.
            Glide.with(mContext)
                    .load(goodListData.get(position - 2).productImg)
                    .asBitmap()
                    .crossFade(200)
                    .fitCenter()
                    .error(R.mipmap.default_goods)
                    .into(((ItemsViewHolder) holder).ivFollowImg);
        }


    }


    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are fixed; every position from 2 on is a product row.
        if (position == 0) {
            return TYPE_ABOUT;
        } else if (position == 1) {
            return Type_TITLE;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Stores the category list and redraws; the rows drawn in onBindViewHolder come only from
     * goodListData and mineData.
     */
    public void setData(List<ClassifyContentBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The list reference itself is kept, and it must not be null, since getItemCount calls size()
     * on it.
     */
    public void setDatas(List<GoodBean> goodListData) {
        this.goodListData = goodListData;
        notifyDataSetChanged();
    }

    /**
     * Passing null makes the header show the non-member panel on the next bind.
     */
    public void setIsShow(MineData mineData) {
        this.mineData = mineData;
        notifyDataSetChanged();
    }

    private static final int TYPE_ABOUT = 0;
    private static final int Type_TITLE = 1;
    public static final int TYPE_ITEM = 2;


    /**
     * Product row holder; clicks on the whole row go to the adapter's item listener.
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

        public ItemsViewHolder(View itemView, onItemClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListener = clickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // The position passed on counts the header and title rows, so the clicked product
                // is goodListData.get(position - 2).
                mListener.onItemClick(view, getPosition());
            }
        }

    }

    /**
     * The title row has no bound views; its content comes entirely from item_member_title_center.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header holder for both the member and the non-member panel; renewal clicks go to the payment
     * listener, and the money and expiry texts open VipDialogListActivity directly.
     */
    class ClassIconGridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.cl_no_show_member)
        ConstraintLayout clNoShowMember;
        @BindView(R.id.cl_my_show_member)
        ConstraintLayout clShowMember;
        @BindView(R.id.iv_myinfo_head_img)
        com.quaratra.praise.RoundedImageView.RoundedImageView myHeadImg;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_member_expire_time)
        TextView tvMemberTime;
        @BindView(R.id.tv_member_pic)
        TextView tvPic;
        @BindView(R.id.tv_member_renewal)
        TextView tvRenwal;
        @BindView(R.id.exit_app)
        TextView tvTwoRenwal;
        private onPayMentClickListener paymentClick;


        public ClassIconGridViewHolder(View itemView, onPayMentClickListener clickListener) {
            super(itemView);
            paymentClick = clickListener;
            // Views must be bound before listeners are attached, because tvRenwal and the other
            // fields stay null until ButterKnife.bind fills them.
            ButterKnife.bind(this, itemView);
            tvRenwal.setOnClickListener(this);
            tvTwoRenwal.setOnClickListener(this);
            // 会员面板：金额看团队（page "0"），到期时间看股权（page "1"）
            tvPic.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, VipDialogListActivity.class).putExtra("page", "0")));
            // The lambdas reach the adapter's activity through this inner class's outer instance.
            tvMemberTime.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, VipDialogListActivity.class).putExtra("page", "1")));
        }


        public void onClick(View v) {

            // Both renewal ids share one branch, so either text raises the same payment callback
            // with the clicked view.
            switch (v.getId()) {
                case R.id.exit_app://续费
                case R.id.tv_member_renewal://续费
                    if (paymentClick != null) {
                        paymentClick.onPayMentClick(v);
                    }
                    break;

            }

        }

    }

    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface onPayMentClickListener {
        void onPayMentClick(View view);
    }

    /**
     * Holders created before this call keep the listener that was current at their creation.
     */
    public void setOnPayMentClickListener(onPayMentClickListener onPayMentClickListener) {
        this.payMentClickListener = onPayMentClickListener;
    }

    onPayMentClickListener payMentClickListener;

    /**
     * Like the payment listener, this reaches only ItemsViewHolder instances created after it is
     * set.
     */
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }
}
