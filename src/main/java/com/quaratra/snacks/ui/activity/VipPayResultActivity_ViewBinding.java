/*
 * Binds VipPayResultActivity's status image, two status texts and two buttons, and sends clicks on
 * both buttons to its onClick. The constructor looks up each view by id and stores the two
 * clickable ones; unbind nulls the activity's fields and then detaches those two listeners, and
 * may run only once.
 */
package com.quaratra.snacks.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class VipPayResultActivity_ViewBinding implements Unbinder {
  private VipPayResultActivity target;

  private View view2131231875;

  private View view2131231874;

  /**
   * Searches the window's decor view, so the layout must be set before this constructor runs or
   * the required lookups throw.
   */
  public VipPayResultActivity_ViewBinding(VipPayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipPayResultActivity_ViewBinding(final VipPayResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView, so a
    // layout change here fails at bind time, not later.
    target.ivState = Utils.findRequiredViewAsType(source, R.id.pay_result_iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.pay_result_tv_state, "field 'tvState'", TextView.class);
    target.tvStateDetail = Utils.findRequiredViewAsType(source, R.id.pay_result_tv1, "field 'tvStateDetail'", TextView.class);
    // The order button is kept in a field so unbind can remove its listener; its debounced clicks
    // reach onClick, which switches on this id.
    view = Utils.findRequiredView(source, R.id.pay_result_btn_order, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = Utils.castView(view, R.id.pay_result_btn_order, "field 'btnOrder'", TextView.class);
    view2131231875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same wiring as the order button; both share onClick, so a new id added there needs a
    // matching case in that switch.
    view = Utils.findRequiredView(source, R.id.pay_result_btn_bespeak, "field 'btnBespeak' and method 'onClick'");
    target.btnBespeak = Utils.castView(view, R.id.pay_result_btn_bespeak, "field 'btnBespeak'", TextView.class);
    view2131231874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VipPayResultActivity target = this.target;
    // A second unbind throws here, before the stored views, already nulled, would be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivState = null;
    target.tvState = null;
    target.tvStateDetail = null;
    target.btnOrder = null;
    target.btnBespeak = null;

    // Clearing the listeners breaks the link from each button to the activity through the
    // anonymous listener.
    view2131231875.setOnClickListener(null);
    view2131231875 = null;
    view2131231874.setOnClickListener(null);
    view2131231874 = null;
  }
}
