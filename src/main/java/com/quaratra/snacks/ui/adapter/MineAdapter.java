/*
 * Drives a fixed two-row RecyclerView for the user's profile page. Row 0 shows the avatar,
 * nickname and membership state; row 1 shows a banner, scrolling notices, order-count badges,
 * money figures and shortcut entries. Setters store the user record or banner data and call
 * notifyDataSetChanged, and onBindViewHolder then redraws both rows from the stored fields. A null
 * user record selects placeholder values. Clicks route through toOtherActivity, toMineOrder or
 * IntentUtils, many of them checking login first. The shared map field carries extras from a click
 * handler into toOtherActivity.
 */
package com.quaratra.snacks.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quaratra.praise.RoundedImageView.RoundedImageView;
import com.quaratra.praise.bannerviewpager.BGABanner;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.dialog.WithdrawDocDialog;
import com.quaratra.praise.view.UpDownViewSwitcher;
import com.quaratra.praise.widget.dialog.CustomNormalContentDialog;
import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.entity.MineBannerEntity;
import com.quaratra.snacks.entity.MineData;
import com.quaratra.snacks.entity.RecomGoodBean;
import com.quaratra.snacks.ui.activity.GoodsAddrsActivity;
import com.quaratra.snacks.ui.activity.HomeGoodListActivity;
import com.quaratra.snacks.ui.activity.MineBrowseActivity;
import com.quaratra.snacks.ui.activity.MineConverGoodListActivity;
import com.quaratra.snacks.ui.activity.MineOrderActivity;
import com.quaratra.snacks.ui.activity.MyHistoryListActivity;
import com.quaratra.snacks.ui.activity.NormalWebViewActivity;
import com.quaratra.snacks.ui.activity.SettingActivity;
import com.quaratra.snacks.ui.activity.TicketGainActivity;
import com.quaratra.snacks.ui.activity.VipDialogList2Activity;
import com.quaratra.snacks.ui.activity.VipPayActivity;
import com.quaratra.snacks.ui.activity.myWithdraws2Activity;
import com.quaratra.snacks.utils.IntentUtils;
import com.quaratra.snacks.utils.UserUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private UserUtils mUtils;
    /**
     * Null means no user record. Both row branches of onBindViewHolder test it to choose between
     * real values and placeholders.
     */
    private MineData data = null;
    WithdrawDocDialog withdrawDocDialog;
    /**
     * Assigned only in toOtherActivity. The other click paths build their own local intents.
     */
    private Intent intent;
    /**
     * Scratch extras shared by the click handlers. A handler puts entries, then toOtherActivity
     * copies them into the intent and clears the map. The map is cleared only after a start, so
     * entries put before a redirect to login stay for the next call.
     */
    private Map<String, String> map = new HashMap<>();
    private List<RecomGoodBean> recomData;
    private MineBannerEntity bannerData;
    /**
     * Created lazily by showCallDialog. dismissDialog resets it to null, so the next call after a
     * dismissal builds a new dialog.
     */
    CustomNormalContentDialog mDialog;
    /**
     * Written from data.userCash on each bind of the centre row.
     */
    private float totalPrice;

    /**
     * recomData starts as an empty list, so it is non-null until setRecomData replaces it.
     */
    public MineAdapter(Context context, UserUtils mUtils) {
        this.mContext = context;
        this.mUtils = mUtils;
        recomData = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType returns the position, so position 0 inflates the head row and every
        // other view type inflates the centre row.
        if (viewType == 0) {
            return new MyInfoHeadViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_my_info_head, viewGroup, false));
        }
        return new MyInfoCenterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_my_info_center, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Choosing the branch by holder class keeps each row's binding independent of its
        // position.
        if (viewHolder instanceof MyInfoHeadViewHolder) {
            // With a user record, the header shows real profile data; the else branch below shows
            // the logged-out placeholders.
            if (data != null) {
                // A null URL loads the bundled avatar directly. error() also falls back to it when
                // a remote load fails.
                if (data.userHeadimg != null) {
                    Glide.with(mContext).load(data.userHeadimg).error(R.mipmap.default_avatar).centerCrop().into(((MyInfoHeadViewHolder) viewHolder).ivHeadImg);
                } else {
                    Glide.with(mContext).load(R.mipmap.default_avatar).error(R.mipmap.default_avatar).centerCrop().into(((MyInfoHeadViewHolder) viewHolder).ivHeadImg);
                }
                // An empty nickname falls back to the phone number. In that case userPhone must be
                // non-null, because its length is read.
                if (data.userNickname != null && !data.userNickname.equals("")) {
                    ((MyInfoHeadViewHolder) viewHolder).tvNickname.setText(data.userNickname);
                } else {
                    // Only numbers longer than 8 characters are masked: positions 4 to 7 become
                    // "****", so 13812345678 gives "1381****678".
                    if (data.userPhone.length() > 8) {
                        ((MyInfoHeadViewHolder) viewHolder).tvNickname.setText(data.userPhone.substring(0, 4) + "****" + data.userPhone.substring(8));
                    } else {
                        ((MyInfoHeadViewHolder) viewHolder).tvNickname.setText(data.userPhone);
                    }
                }

                // Role "1" shows the member icon, sets the renewal label and hides the id line.
                // Any other role shows the sign-up label and may show the masked phone.
                if (data != null && data.userRole != null && data.userRole.equals("1")) {
                    ((MyInfoHeadViewHolder) viewHolder).ivVipIcon.setVisibility(View.VISIBLE);
                    ((MyInfoHeadViewHolder) viewHolder).tvVipLook.setText("立即续费");
                    ((MyInfoHeadViewHolder) viewHolder).tvMyId.setVisibility(View.GONE);
                } else {
                    ((MyInfoHeadViewHolder) viewHolder).ivVipIcon.setVisibility(View.GONE);
                    ((MyInfoHeadViewHolder) viewHolder).tvVipLook.setText("立即开通");
                    // The masked phone is shown only when the number is longer than 8 characters.
                    // For example, "12345678" has length 8, so it is set as-is but stays hidden.
                    if (data.userPhone.length() > 8) {
                        ((MyInfoHeadViewHolder) viewHolder).tvMyId.setText(data.userPhone.substring(0, 4) + "****" + data.userPhone.substring(8));
                        ((MyInfoHeadViewHolder) viewHolder).tvMyId.setVisibility(View.VISIBLE);
                    } else {
                        ((MyInfoHeadViewHolder) viewHolder).tvMyId.setText(data.userPhone);
                        ((MyInfoHeadViewHolder) viewHolder).tvMyId.setVisibility(View.GONE);
                    }
                }
            } else {
                ((MyInfoHeadViewHolder) viewHolder).tvNickname.setText("点击登录");
                ((MyInfoHeadViewHolder) viewHolder).tvMyId.setVisibility(View.GONE);
                ((MyInfoHeadViewHolder) viewHolder).ivVipIcon.setVisibility(View.GONE);
                // Logged-out placeholders: login prompt text, default avatar, and no id or member
                // icon.
                Glide.with(mContext).load(R.mipmap.default_avatar).error(R.mipmap.default_avatar).centerCrop().into(((MyInfoHeadViewHolder) viewHolder).ivHeadImg);
                ((MyInfoHeadViewHolder) viewHolder).rlMy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked at click time rather than bind time, so a user who has
                        // logged in since the bind is not sent to login.
                        if (!mUtils.isLogin()) {
                            IntentUtils.IntentToLogin(mContext);
                        }
                    }
                });
            }
        }
        else if (viewHolder instanceof MyInfoCenterViewHolder) {
            // The banner is configured only when the banner list has entries. getBanner() must
            // return a non-null list whenever bannerData is set.
            if (bannerData != null && bannerData.getBanner().size() > 0) {
                ((MyInfoCenterViewHolder) viewHolder).banner.setDelegate(new BGABanner.Delegate<View, MineBannerEntity.BannerBean>() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, View view, MineBannerEntity.BannerBean model, int position) {
                        // to_type selects the destination: "0" web page, "1" goods detail, "2"
                        // HospDeatils detail, "3" and "5" category lists, "4" ConvertGoods detail,
                        // "6" share page, "7" main screen, "8" ConverList. Any other code does
                        // nothing. getTo_type() must be non-null.
                        if (model.getTo_type().equals("0")) {
                            Intent intent = new Intent(mContext, NormalWebViewActivity.class);
                            intent.putExtra("url", model.getBanner_url());
                            intent.putExtra("title", "no");
                            mContext.startActivity(intent);
                        } else if (model.getTo_type().equals("1")) {
                            IntentUtils.IntentToGoodsDetial(mContext, model.getTo_id(), view);
                        } else if (model.getTo_type().equals("2")) {
                            IntentUtils.IntentToHospDeatils(mContext, model.getTo_id());
                        } else if (model.getTo_type().equals("3")) {
                            Intent intent = new Intent(mContext, HomeGoodListActivity.class);
                            intent.putExtra("classifyId", model.getTo_id());
                            intent.putExtra("titlColor", "yes");
                            mContext.startActivity(intent);
                        } else if (model.getTo_type().equals("4")) {
                            IntentUtils.IntentToConvertGoodsDetial(mContext, model.getTo_id());
                        } else if (model.getTo_type().equals("5")) {
                            Intent intent = new Intent(mContext, MineConverGoodListActivity.class);
                            intent.putExtra("classifyId", model.getTo_id());
                            intent.putExtra("titlColor", "yes");
                            mContext.startActivity(intent);
                        } else if (model.getTo_type().equals("6")) {
                            if (mUtils.isLogin()) {
                                // The share page needs the user id in its query string, so a
                                // logged-out user is sent to login instead.
                                IntentUtils.IntentToCommonWebView(mContext, true, false, 3, true, "/app/user/getMyShare?userId=" + mUtils.getUid());
                            } else {
                                IntentUtils.IntentToLogin(mContext);
                            }
                        } else if (model.getTo_type().equals("7")) {
                            Intent mIntent = new Intent(mContext, MainActivity.class);
                            // Passes page "0" as a String extra to MainActivity.
                            mIntent.putExtra("page", "0");
                            mContext.startActivity(mIntent);
                        } else if (model.getTo_type().equals("8")) {
                            IntentUtils.IntentToConverList(mContext);
                        }
                    }
                });
                ((MyInfoCenterViewHolder) viewHolder).banner.setAdapter(new BGABanner.Adapter<View, MineBannerEntity.BannerBean>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, View itemView, MineBannerEntity.BannerBean model, int position) {
                        // Each banner page is inflated from mine_recycle_top_banner_content, which
                        // must contain sdv_item_fresco_content. The image URL is shown through a
                        // Fresco draweeView.
                        SimpleDraweeView draweeView = itemView.findViewById(R.id.sdv_item_fresco_content);
                        draweeView.setImageURI(Uri.parse(model.getBanner_img()));
                    }
                });

                ((MyInfoCenterViewHolder) viewHolder).banner.setData(R.layout.mine_recycle_top_banner_content, bannerData.getBanner(), null);
                // The notice switcher is shown only when there are strings to cycle through.
                // Otherwise it is hidden.
                if (bannerData.strings != null && bannerData.strings.size() > 0) {
                    ((MyInfoCenterViewHolder) viewHolder).viewSwitcher.setSwitcheNextViewListener(new UpDownViewSwitcher.SwitchNextViewListener() {

                        @Override
                        public void switchTONextView(View nextView, int index) {
                            // A null next view means there is nothing to fill, so the callback
                            // returns early.
                            if (nextView == null) {
                                return;
                            }
                            // The modulo wraps the switcher's running index onto the list. With 3
                            // strings, index 5 shows strings[2] and index 6 shows strings[0].
                            int contentIndex = index % bannerData.strings.size();
                            String content = bannerData.strings.get(contentIndex);
                            TextView textView = nextView.findViewById(R.id.textview);
                            textView.setText(content);
                        }
                    });

                    ((MyInfoCenterViewHolder) viewHolder).viewSwitcher.setContentLayout(R.layout.item_home_switch_view);
                    ((MyInfoCenterViewHolder) viewHolder).viewSwitcher.setVisibility(View.VISIBLE);
                } else {
                    ((MyInfoCenterViewHolder) viewHolder).viewSwitcher.setVisibility(View.GONE);
                }
            } else {
                ((MyInfoCenterViewHolder) viewHolder).banner.stopAutoPlay();
            }
            if (data != null) {
                if (!TextUtils.isEmpty(data.state0)) {
                    // Badge rule: "120" shows "99+", "0" hides the badge and "7" shows "7". Empty
                    // or null text hides it. Non-numeric text makes parseInt throw
                    // NumberFormatException.
                    if (Integer.parseInt(data.state0) > 99) {
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvPayNum.setText("99+");
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvPayNum.setVisibility(View.VISIBLE);
                    } else if (Integer.parseInt(data.state0) == 0) {
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvPayNum.setVisibility(View.GONE);
                    } else {
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvPayNum.setText(data.state0);
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvPayNum.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((MyInfoCenterViewHolder) viewHolder).fragMineTvPayNum.setVisibility(View.GONE);
                }

                // The second badge follows the same 99+ cap and hide-at-zero rule, using state1.
                if (!TextUtils.isEmpty(data.state1)) {
                    if (Integer.parseInt(data.state1) > 99) {
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvGetNum.setText("99+");
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvGetNum.setVisibility(View.VISIBLE);
                    } else if (Integer.parseInt(data.state1) == 0) {
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvGetNum.setVisibility(View.GONE);
                    } else {
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvGetNum.setText(data.state1);
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvGetNum.setVisibility(View.VISIBLE);
                    }
                } else {
                    ((MyInfoCenterViewHolder) viewHolder).fragMineTvGetNum.setVisibility(View.GONE);
                }

                // The third badge follows the same rule, using state2.
                if (!TextUtils.isEmpty(data.state2)) {
                    if (Integer.parseInt(data.state2) > 99) {
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvJudgeNum.setText("99+");
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvJudgeNum.setVisibility(View.VISIBLE);
                    } else if (Integer.parseInt(data.state2) == 0) {
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvJudgeNum.setVisibility(View.GONE);
                    } else {
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvJudgeNum.setVisibility(View.VISIBLE);
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvJudgeNum.setText(data.state2);
                    }
                } else {
                    ((MyInfoCenterViewHolder) viewHolder).fragMineTvJudgeNum.setVisibility(View.GONE);
                }
                // The fourth badge follows the same rule, using state3.
                if (!TextUtils.isEmpty(data.state3)) {
                    if (Integer.parseInt(data.state3) > 99) {
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvFinishNum.setText("99+");
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvFinishNum.setVisibility(View.VISIBLE);
                    } else if (Integer.parseInt(data.state3) == 0) {
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvFinishNum.setVisibility(View.GONE);
                    } else {
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvFinishNum.setVisibility(View.VISIBLE);
                        ((MyInfoCenterViewHolder) viewHolder).fragMineTvFinishNum.setText(data.state3);
                    }
                } else {
                    ((MyInfoCenterViewHolder) viewHolder).fragMineTvFinishNum.setVisibility(View.GONE);
                }

                // userCash must be numeric text, or parseFloat throws NumberFormatException. The
                // TextViews below still show the raw strings from data, not this parsed value.
                totalPrice = Float.parseFloat(data.userCash);
                DecimalFormat decimalFormat = new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                decimalFormat.format(totalPrice);//返回String
                ((MyInfoCenterViewHolder) viewHolder).tvPic.setText(data.incomeMoney);
                ((MyInfoCenterViewHolder) viewHolder).tvCouponNum.setText(data.expenditureMoney);
                ((MyInfoCenterViewHolder) viewHolder).tvCommission.setText(data.userCash);
                ((MyInfoCenterViewHolder) viewHolder).tvCommissions.setText(data.userCoupon);
            } else {
                ((MyInfoCenterViewHolder) viewHolder).tvPic.setText("0.00");
                ((MyInfoCenterViewHolder) viewHolder).tvCouponNum.setText("0");
                ((MyInfoCenterViewHolder) viewHolder).tvCommission.setText("0");
                ((MyInfoCenterViewHolder) viewHolder).tvCommissions.setText("0");
                ((MyInfoCenterViewHolder) viewHolder).fragMineTvPayNum.setVisibility(View.GONE);
                ((MyInfoCenterViewHolder) viewHolder).fragMineTvJudgeNum.setVisibility(View.GONE);
                ((MyInfoCenterViewHolder) viewHolder).fragMineTvGetNum.setVisibility(View.GONE);
                ((MyInfoCenterViewHolder) viewHolder).fragMineTvFinishNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 启动界面
     *
     * @param c
     */
    public void toOtherActivity(Class c, Map<String, String> val) {
        // Login is checked here, so callers that pass null extras still get the login redirect.
        if (mUtils.isLogin()) {
            intent = new Intent(mContext, c);
            if (val != null) {
                // Keys come from val, but values are read from the shared map field. Callers pass
                // map, so they get their own entries; passing null forwards no extras.
                for (String key : val.keySet()) {
                    intent.putExtra(key, map.get(key));
                }
            }
            // The map is cleared only after the activity has started, so the same scratch map can
            // serve the next click.
            mContext.startActivity(intent);
            map.clear();
        } else {
            IntentUtils.IntentToLogin(mContext);
        }
    }

    /**
     * Reuses one WithdrawDocDialog. It is shown first and then filled with the text, the title and
     * an OK button that dismisses it.
     */
    private void showDialog(String data) {
        if (withdrawDocDialog == null) {
            withdrawDocDialog = new WithdrawDocDialog(mContext);
        }
        if (!withdrawDocDialog.isShowing()) {
            withdrawDocDialog.show();
        }
        withdrawDocDialog.getDesc().setText(data);
        withdrawDocDialog.getIvClose().setVisibility(View.GONE);
        withdrawDocDialog.getForce().setText("确定");
        withdrawDocDialog.getTitle().setText("温馨提示");
        // A fresh listener is set on every call, replacing the one from the previous showing.
        withdrawDocDialog.getForce().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawDocDialog.dismiss();
            }
        });
    }

    /**
     * 查看不同状态下的订单 点击事件
     *
     * @param page
     */
    private void toMineOrder(int page) {
        // page is an int extra. The centre row's clicks pass 0 for refund and "all", 1 for pay, 2
        // for get, 3 for judge and 4 for finish.
        if (mUtils.isLogin()) {
            Intent intent = new Intent(mContext, MineOrderActivity.class);
            intent.putExtra("page", page);
            mContext.startActivity(intent);
        } else {
            IntentUtils.IntentToLogin(mContext);
        }
    }

    /**
     * Passing null switches both rows to the logged-out placeholders on the next bind.
     */
    public void setUserData(MineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setRecomData(List<RecomGoodBean> data) {
        this.recomData = data;
        notifyDataSetChanged();
    }

    /**
     * A full refresh rebinds both rows, which resets the banner delegate, banner adapter and
     * switcher listener.
     */
    public void setbannerData(MineBannerEntity data) {
        this.bannerData = data;
        notifyDataSetChanged();
    }

    setItemClicksListener mItemClickListener;

    public void setOnItemClickListener(setItemClicksListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Returning the position makes the view type the row index, which onCreateViewHolder relies
     * on.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at two, whether or not any data has been set.
        return 2;
    }

    /**
     * 使用接口回调形式的 条目点击事件
     */
    public interface setItemClicksListener {
        void onItemClicks(View view, int position);
    }

    /**
     * Item holder for a recommended good. A click forwards the view and the holder's position to
     * the listener passed in, and does nothing when that listener is null.
     */
    class MyInfoItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.item_partake_shop_img)
        RoundedImageView itemPartakeShopImg;
        @BindView(R.id.tv_item_info_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_info_heading)
        TextView tvHeading;
        @BindView(R.id.tv_item_recommend_pic)
        TextView tvPic;
        @BindView(R.id.tv_item_recommend_outmoded_pic)
        TextView tvPic2;
        @BindView(R.id.tv_item_buy)
        TextView tvItemBuy;


        private setItemClicksListener listener;

        public MyInfoItemViewHolder(View view, setItemClicksListener listener) {
            super(view);
            // Binding runs before the listener is stored and the click handler is registered, so
            // the fields are ready first.
            ButterKnife.bind(this, view);
            this.listener = listener;
            int textColor = mContext.getResources().getColor(R.color.FF552E);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClicks(v, getPosition());
            }
        }
    }

    /**
     * Header row holder. Only tvVipLook is registered for clicks, and onClick dispatches on the
     * clicked view's id.
     */
    class MyInfoHeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_myinfo_head_img)
        RoundedImageView ivHeadImg;
        @BindView(R.id.tv_my_info_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_my_info_id)
        TextView tvMyId;
        @BindView(R.id.iv_icon_vip)
        ImageView ivVipIcon;
        @BindView(R.id.tv_vip_look)
        TextView tvVipLook;
        @BindView(R.id.rl_mine_vip)
        RelativeLayout rlmineVip;
        @BindView(R.id.rl_my)
        RelativeLayout rlMy;


        public MyInfoHeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The holder itself handles the clicks, so a tap on tvVipLook reaches onClick below.
            tvVipLook.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_vip_look:
                    // Goes through toOtherActivity, so a logged-out user is sent to login and no
                    // extras are passed.
                    toOtherActivity(VipPayActivity.class, null);
                    break;
                case R.id.tv_my_info_friend:
                    if (mUtils.isLogin()) {
                        IntentUtils.IntentToCommonWebView(mContext, true, false, 3, true, "/app/user/getMyShare?userId=" + mUtils.getUid());
                    } else {
                        IntentUtils.IntentToLogin(mContext);
                    }
                    break;
            }
        }
    }

    /**
     * Centre row holder. The constructor registers this holder as click listener on 21 views, and
     * onClick dispatches on the clicked view's id to the matching screen.
     */
    class MyInfoCenterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_content_all)
        TextView tvContentAll;
        @BindView(R.id.frag_mine_tv1)
        TextView tvOrderTitle;
        @BindView(R.id.frag_mine_order_pay)
        RelativeLayout fragMineOrderPay;
        @BindView(R.id.tv_account_pic)
        TextView tvPic;

        @BindView(R.id.tv_coupon_num)
        TextView tvCouponNum;
        @BindView(R.id.tv_coupon_commission)
        TextView tvCommission;
        @BindView(R.id.tv_coupon_commissions)
        TextView tvCommissions;

        @BindView(R.id.frag_mine_order_send)
        RelativeLayout fragMineOrderSend;
        @BindView(R.id.frag_mine_tv_pay_num)
        TextView fragMineTvPayNum;
        @BindView(R.id.frag_mine_tv_get_num)
        TextView fragMineTvGetNum;
        @BindView(R.id.frag_mine_tv_judge_num)
        TextView fragMineTvJudgeNum;
        @BindView(R.id.frag_mine_order_get)
        RelativeLayout fragMineOrderGet;
        @BindView(R.id.frag_mine_order_judge)
        RelativeLayout fragMineOrderJudge;
        @BindView(R.id.frag_mine_tv_finish_num)
        TextView fragMineTvFinishNum;
        @BindView(R.id.frag_mine_order_refund)
        RelativeLayout fragMineOrderRefund;
        @BindView(R.id.frag_mine_order_finish)
        RelativeLayout fragMineOrderFinish;
        @BindView(R.id.rl_mine_wallet)
        RelativeLayout rlMyWallet;
        @BindView(R.id.rl_mine_judge)
        RelativeLayout rlMyJudge;
        @BindView(R.id.tv_content_sy)
        TextView tvContentSY;
        @BindView(R.id.tv_content_zd)
        TextView tvContentZD;
        @BindView(R.id.tv_content_rz)
        TextView tvContentRZ;
        @BindView(R.id.tv_content_xjq)
        TextView tvContentXJQ;
        @BindView(R.id.tv_content_sc1)
        TextView tvContentSC1;
        @BindView(R.id.tv_content_sc2)
        TextView tvContentSC2;
        @BindView(R.id.tv_content_dz)
        TextView tvContentDZ;
        @BindView(R.id.tv_content_8)
        TextView tvSetting;
        @BindView(R.id.tv_content_services)
        TextView tvServices;
        @BindView(R.id.tv_content_withdraw)
        TextView tvWithdraw;

        @BindView(R.id.mine_banner)
        BGABanner banner;

        @BindView(R.id.home_view_switcher)
        UpDownViewSwitcher viewSwitcher;
        @BindView(R.id.rl_mine_commission)
        RelativeLayout rlMyCommission;
        @BindView(R.id.rl_mine_commissions)
        RelativeLayout rlMyCommissions;
        @BindView(R.id.view_null)
        View ViewNull;

        public MyInfoCenterViewHolder(View view) {
            super(view);
            // Fields must be bound before the listeners below are attached, or each
            // setOnClickListener call would hit a null field.
            ButterKnife.bind(this, view);
            rlMyCommission.setOnClickListener(this);
            rlMyCommissions.setOnClickListener(this);
            tvContentAll.setOnClickListener(this);
            fragMineOrderPay.setOnClickListener(this);
            fragMineOrderSend.setOnClickListener(this);
            fragMineOrderGet.setOnClickListener(this);
            fragMineOrderJudge.setOnClickListener(this);
            fragMineOrderFinish.setOnClickListener(this);
            fragMineOrderRefund.setOnClickListener(this);
            rlMyJudge.setOnClickListener(this);
            tvWithdraw.setOnClickListener(this);
            tvContentSY.setOnClickListener(this);
            tvContentZD.setOnClickListener(this);
            tvContentRZ.setOnClickListener(this);
            tvContentXJQ.setOnClickListener(this);
            tvContentSC1.setOnClickListener(this);
            tvContentSC2.setOnClickListener(this);
            tvContentDZ.setOnClickListener(this);
            tvSetting.setOnClickListener(this);
            tvServices.setOnClickListener(this);
            rlMyWallet.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_mine_wallet:
                    //点击钱包
                    map.put("page", "0");
                    map.put("title", "我的账户");
                    toOtherActivity(VipDialogList2Activity.class, map);
                    break;
                case R.id.rl_mine_judge:
                    map.put("page", "1");
                    map.put("title", "我的账户");
                    toOtherActivity(VipDialogList2Activity.class, map);
                    break;
                case R.id.frag_mine_order_finish:
                    toMineOrder(4);
                    break;
                case R.id.frag_mine_order_judge:
                    toMineOrder(3);
                    break;
                case R.id.frag_mine_order_get:
                    toMineOrder(2);
                    break;
                case R.id.frag_mine_order_refund:
                    toMineOrder(0);
                    break;
                case R.id.rl_mine_commissions:
                    // Login is checked here and again inside toOtherActivity. Checking first keeps
                    // the page entry out of the map when the user is not logged in.
                    if (mUtils.isLogin()) {
                        map.put("page", "1");
                        toOtherActivity(TicketGainActivity.class, map);
                    } else {
                        IntentUtils.IntentToLogin(mContext);
                    }
                    break;
                case R.id.frag_mine_order_pay:
                    toMineOrder(1);
                    break;
                case R.id.tv_content_all:
                    toMineOrder(0);
                    break;
                case R.id.frag_mine_order_send:
                    break;
                case R.id.rl_mine_commission:
                // Both ids share one branch and open the withdrawal screen with type "0".
                case R.id.tv_content_withdraw:
                    if (mUtils.isLogin()) {
                        map.put("type", "0");
                        toOtherActivity(myWithdraws2Activity.class, map);
                    } else {
                        IntentUtils.IntentToLogin(mContext);
                    }
                    break;
                case R.id.tv_content_sy:
                    if (mUtils.isLogin()) {
                        IntentUtils.IntentToCommonWebView(mContext, true, false, 1, true, "/app/goods/getMyEarnings?userId=" + mUtils.getUid());
                    } else {
                        IntentUtils.IntentToLogin(mContext);
                    }
                    break;
                case R.id.tv_content_services:
                    // data != null stands in for the login check here. A record whose phone is
                    // empty leads to the toast in showCallDialog.
                    if (data != null) {
                        showCallDialog(data.phone);
                    } else {
                        IntentUtils.IntentToLogin(mContext);
                    }
                    break;
                case R.id.tv_content_zd:
                    toOtherActivity(MyHistoryListActivity.class, null);
                    break;
                case R.id.tv_content_rz:
                    if (mUtils.isLogin()) {
                        IntentUtils.IntentToCommonWebView(mContext, true, false, R.color.white, true, "/app/user/getMyShare?userId=" + mUtils.getUid());
                    } else {
                        IntentUtils.IntentToLogin(mContext);
                    }
                    break;
                // Both ids open the same browse history screen.
                case R.id.tv_content_sc1:
                case R.id.tv_content_sc2:
                    toOtherActivity(MineBrowseActivity.class, null);
                    break;
                case R.id.tv_content_xjq:
                    break;
                case R.id.tv_content_dz:
                    toOtherActivity(GoodsAddrsActivity.class, null);
                    break;
                // tv_content_8 is the id bound to tvSetting. The settings screen is opened only
                // after login.
                case R.id.tv_content_8:
                    if (mUtils.isLogin()) {
                        toOtherActivity(SettingActivity.class, null);
                    } else {
                        IntentUtils.IntentToLogin(mContext);
                    }
                    break;
            }
        }
    }

    /**
     * An empty number shows a toast and returns before any dialog is created.
     */
    private void showCallDialog(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(mContext, "无法获取联系电话，请检查网络稍后再试");
            return;
        }
        if (mDialog == null) {
            mDialog = new CustomNormalContentDialog(mContext);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        // Text and listeners are set on every call, so a reused dialog always shows the current
        // number.
        mDialog.getTvTitle().setText("客服热线");
        if (!TextUtils.isEmpty(content)) {
            mDialog.getTvContent().setText("拨打" + content + "热线，联系官方客服");
        }
        mDialog.getTvConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                intent.setData(Uri.parse("tel:" + content));
                mContext.startActivity(intent);
                dismissDialog();
            }
        });
        mDialog.getTvCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * Nulling the field after dismissal makes the next showCallDialog build a new dialog.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
