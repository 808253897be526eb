/*
 * Binds the order-confirmation screen's views into fields of ConfirmOrderActivity and sends clicks
 * on seven of them to its single onViewClicked(View) method. The constructor looks up each view
 * under one root view, assigns the typed fields and attaches debounced listeners. It keeps each
 * view that has a listener in a field of its own. unbind() may be called only once; it nulls the
 * activity's fields and removes every listener.
 */
package com.quaratra.snacks.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.praise.view.SwitchView;
import com.quaratra.snacks.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Views that were given a click listener, kept so unbind() can remove it; three of them have no
   * matching field on the activity.
   */
  private View view2131755245;
  private View view2131755246;
  private View view2131755357;
  private View view2131755366;
  private View view2131755361;
  private View view2131755380;
  private View view2131755363;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's whole window can
   * be found.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the quoted text only feeds that
    // error message.
    view = Utils.findRequiredView(source, R.id.item_wechat_cart_cb, "field 'WechatCartCb' and method 'onViewClicked'");
    // castView throws if the view found is not a CheckBox, so a mismatched widget type fails at
    // bind time, not on first use.
    target.WechatCartCb = Utils.castView(view, R.id.item_wechat_cart_cb, "field 'WechatCartCb'", CheckBox.class);
    view2131755245 = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the re-enable
    // step posted by the previous click has run, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_alipay_cart_cb, "field 'AlipayCartCb' and method 'onViewClicked'");
    target.AlipayCartCb = Utils.castView(view, R.id.item_alipay_cart_cb, "field 'AlipayCartCb'", CheckBox.class);
    view2131755246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_cart_switch_btn, "field 'switchBtn' and method 'onViewClicked'");
    target.switchBtn = Utils.castView(view, R.id.settlement_cart_switch_btn, "field 'switchBtn'", SwitchView.class);
    view2131755357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_cashCoupon_switch_btn, "field 'cashCouponBtn' and method 'onViewClicked'");
    target.cashCouponBtn = Utils.castView(view, R.id.settlement_cashCoupon_switch_btn, "field 'cashCouponBtn'", SwitchView.class);
    view2131755366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These nine views are only assigned to fields; they get no listener and need no stored
    // reference for unbind().
    target.tvCashPics = Utils.findRequiredViewAsType(source, R.id.tv_cash_pics, "field 'tvCashPics'", TextView.class);
    target.tvCashCountPics = Utils.findRequiredViewAsType(source, R.id.tv_cash_count_pic, "field 'tvCashCountPics'", TextView.class);
    target.tvCashPic = Utils.findRequiredViewAsType(source, R.id.tv_cash_pic, "field 'tvCashPic'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_amount_pic, "field 'tvTotalPrice'", TextView.class);
    target.tvCashCouponPic = Utils.findRequiredViewAsType(source, R.id.tv_cashCoupon_pic, "field 'tvCashCouponPic'", TextView.class);
    target.tvCashCouponPics = Utils.findRequiredViewAsType(source, R.id.tv_cashcoupon_pics, "field 'tvCashCouponPics'", TextView.class);
    target.tvCashCouponCountPics = Utils.findRequiredViewAsType(source, R.id.tv_cashcoupon_count_pic, "field 'tvCashCouponCountPics'", TextView.class);
    target.rlOverage = Utils.findRequiredViewAsType(source, R.id.rl_overage, "field 'rlOverage'", RelativeLayout.class);
    target.rlCashCoupon = Utils.findRequiredViewAsType(source, R.id.rl_cashCoupon, "field 'rlCashCoupon'", RelativeLayout.class);
    // The last three views only forward clicks and get no field, so onViewClicked must tell all
    // seven click sources apart from its View argument.
    view = Utils.findRequiredView(source, R.id.rl_wechat_cart_cb, "method 'onViewClicked'");
    view2131755361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay_cart_cb, "method 'onViewClicked'");
    view2131755380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confrim_pay, "method 'onViewClicked'");
    view2131755363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // Because target is cleared on the first call, a second unbind() throws instead of doing
    // nothing.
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
    target.tvCashCouponPic = null;
    target.tvCashCouponPics = null;
    target.tvCashCouponCountPics = null;
    target.rlOverage = null;
    target.rlCashCoupon = null;

    // Each anonymous listener captures the activity, so it is detached from its view before the
    // stored view reference is cleared.
    view2131755245.setOnClickListener(null);
    view2131755245 = null;
    view2131755246.setOnClickListener(null);
    view2131755246 = null;
    view2131755357.setOnClickListener(null);
    view2131755357 = null;
    view2131755366.setOnClickListener(null);
    view2131755366 = null;
    view2131755361.setOnClickListener(null);
    view2131755361 = null;
    view2131755380.setOnClickListener(null);
    view2131755380 = null;
    view2131755363.setOnClickListener(null);
    view2131755363 = null;
  }
}
