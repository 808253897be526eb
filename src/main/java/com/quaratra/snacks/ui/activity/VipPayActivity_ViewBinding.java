/*
 * Binds the views of a VIP payment screen to fields of VipPayActivity and routes clicks on six of
 * them into its single onViewClicked method. The constructor looks up each view by id in the given
 * root, casts it to the field's type, and for the clickable ones stores the view and attaches a
 * debouncing listener. unbind reverses this: it drops every field reference on the activity, then
 * detaches each stored listener. The constructor must run after the layout is inflated, and unbind
 * may be called only once.
 */
package com.quaratra.snacks.ui.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.praise.view.SwitchView;
import com.quaratra.snacks.R;

public class VipPayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; a null value here is how unbind
   * detects a second call and throws.
   */
  private VipPayActivity target;

  /**
   * Each of the six View fields holds one clickable view so unbind can detach its listener, since
   * the activity's own field references are nulled separately.
   */
  private View view2131231392;

  private View view2131231337;

  private View view2131232219;

  private View view2131232220;

  private View view2131232379;

  private View view2131230936;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set;
   * otherwise the required lookups below find nothing and throw.
   */
  public VipPayActivity_ViewBinding(VipPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipPayActivity_ViewBinding(final VipPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under the root, with the description
    // string in the message; castView then throws if the view is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.item_wechat_cart_cb, "field 'WechatCartCb' and method 'onViewClicked'");
    target.WechatCartCb = Utils.castView(view, R.id.item_wechat_cart_cb, "field 'WechatCartCb'", CheckBox.class);
    view2131231392 = view;
    // The debouncing listener ignores extra clicks arriving in quick succession, so a double tap
    // reaches onViewClicked once; every clickable view here shares that one method, which must
    // tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_alipay_cart_cb, "field 'AlipayCartCb' and method 'onViewClicked'");
    target.AlipayCartCb = Utils.castView(view, R.id.item_alipay_cart_cb, "field 'AlipayCartCb'", CheckBox.class);
    view2131231337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both switches are cast to SwitchView, so the layout must declare that widget type for these
    // ids or castView fails.
    view = Utils.findRequiredView(source, R.id.settlement_cart_switch_btn, "field 'switchBtn' and method 'onViewClicked'");
    target.switchBtn = Utils.castView(view, R.id.settlement_cart_switch_btn, "field 'switchBtn'", SwitchView.class);
    view2131232219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_cashCoupon_switch_btn, "field 'cashCouponBtn' and method 'onViewClicked'");
    target.cashCouponBtn = Utils.castView(view, R.id.settlement_cashCoupon_switch_btn, "field 'cashCouponBtn'", SwitchView.class);
    view2131232220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views are only assigned to fields, with no listener, so unbind has no stored view to
    // clear for them.
    target.tvCashPics = Utils.findRequiredViewAsType(source, R.id.tv_cash_pics, "field 'tvCashPics'", TextView.class);
    target.tvCashCountPics = Utils.findRequiredViewAsType(source, R.id.tv_cash_count_pic, "field 'tvCashCountPics'", TextView.class);
    target.tvCashPic = Utils.findRequiredViewAsType(source, R.id.tv_cash_pic, "field 'tvCashPic'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_amount_pic, "field 'tvTotalPrice'", TextView.class);
    target.tvCashCouponPics = Utils.findRequiredViewAsType(source, R.id.tv_cashcoupon_pics, "field 'tvCashCouponPics'", TextView.class);
    target.tvCashCouponCountPics = Utils.findRequiredViewAsType(source, R.id.tv_cashcoupon_count_pic, "field 'tvCashCouponCountPics'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_cart_cb, "field 'checkBox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_buttom_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_buttom_protocol, "field 'tvProtocol'", TextView.class);
    view2131232379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The confirm-pay view is a TextView acting as the button and goes through the same debounced
    // onViewClicked as the payment choices.
    view = Utils.findRequiredView(source, R.id.confrim_pay, "field 'btnSolve' and method 'onViewClicked'");
    target.btnSolve = Utils.castView(view, R.id.confrim_pay, "field 'btnSolve'", TextView.class);
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlOverage = Utils.findRequiredViewAsType(source, R.id.rl_overage, "field 'rlOverage'", RelativeLayout.class);
    target.rlCashCoupon = Utils.findRequiredViewAsType(source, R.id.rl_cashCoupon, "field 'rlCashCoupon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VipPayActivity target = this.target;
    // Guards against a second unbind, since the stored views below would already be null and
    // setOnClickListener would fail on them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.WechatCartCb = null;
    target.AlipayCartCb = null;
    target.switchBtn = null;
    target.cashCouponBtn = null;
    target.tvCashPics = null;
    target.tvCashCountPics = null;
    target.tvCashPic = null;
    target.tvTotalPrice = null;
    target.tvCashCouponPics = null;
    target.tvCashCouponCountPics = null;
    target.checkBox = null;
    target.tvProtocol = null;
    target.btnSolve = null;
    target.rlOverage = null;
    target.rlCashCoupon = null;

    // Removing each listener releases the anonymous class's hold on the activity, then the stored
    // view is dropped too.
    view2131231392.setOnClickListener(null);
    view2131231392 = null;
    view2131231337.setOnClickListener(null);
    view2131231337 = null;
    view2131232219.setOnClickListener(null);
    view2131232219 = null;
    view2131232220.setOnClickListener(null);
    view2131232220 = null;
    view2131232379.setOnClickListener(null);
    view2131232379 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
  }
}
