/*
 * Looks up each view of the centre row's layout by resource id under the source view and stores
 * it, cast to its declared type, into the matching field of MineAdapter.MyInfoCenterViewHolder.
 * unbind() later sets every one of those fields, and the binding's own reference to the holder,
 * back to null. The holder's constructor calls ButterKnife.bind, which runs this constructor, so
 * all fields are filled before the holder registers its click listeners on them. Every lookup is
 * required, so a layout without one of these ids fails at construction instead of leaving a field
 * null.
 */
package com.quaratra.snacks.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.praise.bannerviewpager.BGABanner;
import com.quaratra.praise.view.UpDownViewSwitcher;
import com.quaratra.snacks.R;

public class MineAdapter$MyInfoCenterViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is what marks the binding as
   * already released.
   */
  private MineAdapter.MyInfoCenterViewHolder target;

  /**
   * source is the root view inflated from layout_my_info_center. The quoted third argument of each
   * call only names the field in the error message when a lookup fails.
   */
  public MineAdapter$MyInfoCenterViewHolder_ViewBinding(
      MineAdapter.MyInfoCenterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is not found under source or
    // the view is not of the given class. Any layout change must therefore keep each id and its
    // widget type.
    target.tvContentAll = Utils.findRequiredViewAsType(source, R.id.tv_content_all, "field 'tvContentAll'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv1, "field 'tvOrderTitle'", TextView.class);
    target.fragMineOrderPay = Utils.findRequiredViewAsType(source, R.id.frag_mine_order_pay, "field 'fragMineOrderPay'", RelativeLayout.class);
    // Field and id names do not always match. tvPic reads tv_account_pic, and tvSetting below
    // reads tv_content_8, which is the id the holder's click switch tests.
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_account_pic, "field 'tvPic'", TextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_coupon_commission, "field 'tvCommission'", TextView.class);
    target.tvCommissions = Utils.findRequiredViewAsType(source, R.id.tv_coupon_commissions, "field 'tvCommissions'", TextView.class);
    target.fragMineOrderSend = Utils.findRequiredViewAsType(source, R.id.frag_mine_order_send, "field 'fragMineOrderSend'", RelativeLayout.class);
    target.fragMineTvPayNum = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_pay_num, "field 'fragMineTvPayNum'", TextView.class);
    target.fragMineTvGetNum = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_get_num, "field 'fragMineTvGetNum'", TextView.class);
    target.fragMineTvJudgeNum = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_judge_num, "field 'fragMineTvJudgeNum'", TextView.class);
    target.fragMineOrderGet = Utils.findRequiredViewAsType(source, R.id.frag_mine_order_get, "field 'fragMineOrderGet'", RelativeLayout.class);
    target.fragMineOrderJudge = Utils.findRequiredViewAsType(source, R.id.frag_mine_order_judge, "field 'fragMineOrderJudge'", RelativeLayout.class);
    target.fragMineTvFinishNum = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_finish_num, "field 'fragMineTvFinishNum'", TextView.class);
    target.fragMineOrderRefund = Utils.findRequiredViewAsType(source, R.id.frag_mine_order_refund, "field 'fragMineOrderRefund'", RelativeLayout.class);
    target.fragMineOrderFinish = Utils.findRequiredViewAsType(source, R.id.frag_mine_order_finish, "field 'fragMineOrderFinish'", RelativeLayout.class);
    target.rlMyWallet = Utils.findRequiredViewAsType(source, R.id.rl_mine_wallet, "field 'rlMyWallet'", RelativeLayout.class);
    target.rlMyJudge = Utils.findRequiredViewAsType(source, R.id.rl_mine_judge, "field 'rlMyJudge'", RelativeLayout.class);
    target.tvContentSY = Utils.findRequiredViewAsType(source, R.id.tv_content_sy, "field 'tvContentSY'", TextView.class);
    target.tvContentZD = Utils.findRequiredViewAsType(source, R.id.tv_content_zd, "field 'tvContentZD'", TextView.class);
    target.tvContentRZ = Utils.findRequiredViewAsType(source, R.id.tv_content_rz, "field 'tvContentRZ'", TextView.class);
    target.tvContentXJQ = Utils.findRequiredViewAsType(source, R.id.tv_content_xjq, "field 'tvContentXJQ'", TextView.class);
    target.tvContentSC1 = Utils.findRequiredViewAsType(source, R.id.tv_content_sc1, "field 'tvContentSC1'", TextView.class);
    target.tvContentSC2 = Utils.findRequiredViewAsType(source, R.id.tv_content_sc2, "field 'tvContentSC2'", TextView.class);
    target.tvContentDZ = Utils.findRequiredViewAsType(source, R.id.tv_content_dz, "field 'tvContentDZ'", TextView.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_content_8, "field 'tvSetting'", TextView.class);
    target.tvServices = Utils.findRequiredViewAsType(source, R.id.tv_content_services, "field 'tvServices'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_content_withdraw, "field 'tvWithdraw'", TextView.class);
    // The adapter calls widget-specific methods on these two fields, such as setDelegate, setData
    // and setSwitcheNextViewListener. The views must therefore be these classes or subclasses of
    // them.
    target.banner = Utils.findRequiredViewAsType(source, R.id.mine_banner, "field 'banner'", BGABanner.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.home_view_switcher, "field 'viewSwitcher'", UpDownViewSwitcher.class);
    target.rlMyCommission = Utils.findRequiredViewAsType(source, R.id.rl_mine_commission, "field 'rlMyCommission'", RelativeLayout.class);
    target.rlMyCommissions = Utils.findRequiredViewAsType(source, R.id.rl_mine_commissions, "field 'rlMyCommissions'", RelativeLayout.class);
    // findRequiredView checks only that the id exists and does no cast, so any View type satisfies
    // this field.
    target.ViewNull = Utils.findRequiredView(source, R.id.view_null, "field 'ViewNull'");
  }

  /**
   * Drops the holder's view references so they can be released with the item view. It must run at
   * most once per binding.
   */
  @Override
  public void unbind() {
    MineAdapter.MyInfoCenterViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the check above rejects every later call.
    this.target = null;

    target.tvContentAll = null;
    target.tvOrderTitle = null;
    target.fragMineOrderPay = null;
    target.tvPic = null;
    target.tvCouponNum = null;
    target.tvCommission = null;
    target.tvCommissions = null;
    target.fragMineOrderSend = null;
    target.fragMineTvPayNum = null;
    target.fragMineTvGetNum = null;
    target.fragMineTvJudgeNum = null;
    target.fragMineOrderGet = null;
    target.fragMineOrderJudge = null;
    target.fragMineTvFinishNum = null;
    target.fragMineOrderRefund = null;
    target.fragMineOrderFinish = null;
    target.rlMyWallet = null;
    target.rlMyJudge = null;
    target.tvContentSY = null;
    target.tvContentZD = null;
    target.tvContentRZ = null;
    target.tvContentXJQ = null;
    target.tvContentSC1 = null;
    target.tvContentSC2 = null;
    target.tvContentDZ = null;
    target.tvSetting = null;
    target.tvServices = null;
    target.tvWithdraw = null;
    target.banner = null;
    target.viewSwitcher = null;
    target.rlMyCommission = null;
    target.rlMyCommissions = null;
    target.ViewNull = null;
  }
}
