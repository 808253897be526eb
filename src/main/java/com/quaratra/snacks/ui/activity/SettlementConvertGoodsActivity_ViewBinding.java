/*
 * Binds the order-confirmation layout to SettlementConvertGoodsActivity: it finds each required
 * view by id under a source root, checks its type and assigns it to the activity's package-visible
 * fields. Four of the views also get debouncing click listeners that call the activity's
 * onViewClicked(View), which dispatches on the view id. Three of them (the checkout button and
 * both address rows) are also stored as activity fields, while the coupon row is reached only
 * through its listener. unbind clears the fields and listeners and can run only once.
 */
package com.quaratra.snacks.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class SettlementConvertGoodsActivity_ViewBinding implements Unbinder {
  private SettlementConvertGoodsActivity target;

  /**
   * References to the four clickable views, kept so unbind can detach their listeners.
   * cashCouponsView is the only one not also stored on the activity.
   */
  private View solveView;
  private View addInfosView;
  private View addInfoView;
  private View cashCouponsView;

  public SettlementConvertGoodsActivity_ViewBinding(SettlementConvertGoodsActivity target) {
    // Searches the whole window from its decor view. The content view must already be set, or any
    // missing id throws during the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SettlementConvertGoodsActivity_ViewBinding(final SettlementConvertGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    // viewHead is bound as a plain View with no cast, because the activity only passes it to
    // showShadow.
    target.viewHead = Utils.findRequiredView(source, R.id.frag_home_v_head, "field 'viewHead'");
    target.tvAltogether = Utils.findRequiredViewAsType(source, R.id.tv_altogether, "field 'tvAltogether'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.order_detial_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.order_detial_address, "field 'tvOrderAddress'", TextView.class);
    target.tvOrdeTel = Utils.findRequiredViewAsType(source, R.id.order_detial_tel, "field 'tvOrdeTel'", TextView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.order_detial_pic, "field 'tvPic'", TextView.class);
    target.tvfare = Utils.findRequiredViewAsType(source, R.id.order_detia_fare, "field 'tvfare'", TextView.class);
    target.tvTaxes = Utils.findRequiredViewAsType(source, R.id.order_detial_Taxes, "field 'tvTaxes'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.shopping_cat_total, "field 'tvTotal'", TextView.class);
    // The checkout button is both a field and a click target. The description string names both
    // bindings for the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.frag_cart_tv_solve, "field 'fragCartTvSolve' and method 'onViewClicked'");
    target.fragCartTvSolve = Utils.castView(view, R.id.frag_cart_tv_solve, "field 'fragCartTvSolve'", TextView.class);
    solveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragCartRlMoney = Utils.findRequiredViewAsType(source, R.id.frag_cart_rl_money, "field 'fragCartRlMoney'", RelativeLayout.class);
    // The empty-address row and the filled-address row are both bound and clickable. onViewClicked
    // opens the add-address screen for the first and the address list for the second.
    view = Utils.findRequiredView(source, R.id.rl_address_infos, "field 'rlAddInfos' and method 'onViewClicked'");
    target.rlAddInfos = Utils.castView(view, R.id.rl_address_infos, "field 'rlAddInfos'", RelativeLayout.class);
    addInfosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_info, "field 'rlAddInfo' and method 'onViewClicked'");
    target.rlAddInfo = Utils.castView(view, R.id.rl_address_info, "field 'rlAddInfo'", RelativeLayout.class);
    addInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The coupon label and the three static titles below are the views that initView and
    // onActivityResult write text into.
    target.tvTick = Utils.findRequiredViewAsType(source, R.id.tv_tick, "field 'tvTick'", TextView.class);
    target.tvConvertTitle = Utils.findRequiredViewAsType(source, R.id.tv_convert_order_title, "field 'tvConvertTitle'", TextView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv3, "field 'tvTitle3'", TextView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv4, "field 'tvTitle4'", TextView.class);
    target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv5, "field 'tvTitle5'", TextView.class);
    target.tvTitle6 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv6, "field 'tvTitle6'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.item_settle_iv1, "field 'iv'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_settle_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_settle_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.item_settle_num, "field 'tvNum'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.item_settle_style, "field 'tvStyle'", TextView.class);
    // Method-only binding: the coupon row must exist in the layout, but the activity never holds
    // it, so the listener is the only link to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_cash_coupons, "method 'onViewClicked'");
    cashCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettlementConvertGoodsActivity target = this.target;
    // Capturing target and nulling the field first makes a second unbind throw instead of
    // repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHead = null;
    target.tvAltogether = null;
    target.tvOrderName = null;
    target.tvOrderAddress = null;
    target.tvOrdeTel = null;
    target.tvPic = null;
    target.tvfare = null;
    target.tvTaxes = null;
    target.tvTotal = null;
    target.fragCartTvSolve = null;
    target.fragCartRlMoney = null;
    target.rlAddInfos = null;
    target.rlAddInfo = null;
    target.tvTick = null;
    target.tvConvertTitle = null;
    target.tvCouponTitle = null;
    target.tvTitle3 = null;
    target.tvTitle4 = null;
    target.tvTitle5 = null;
    target.tvTitle6 = null;
    target.iv = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvStyle = null;

    // Removing each listener drops the anonymous listener that holds the activity before the view
    // reference is cleared.
    solveView.setOnClickListener(null);
    solveView = null;
    addInfosView.setOnClickListener(null);
    addInfosView = null;
    addInfoView.setOnClickListener(null);
    addInfoView = null;
    cashCouponsView.setOnClickListener(null);
    cashCouponsView = null;
  }
}
