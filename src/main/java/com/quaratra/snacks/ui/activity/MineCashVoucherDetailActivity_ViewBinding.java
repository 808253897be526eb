/*
 * Binds the cash-voucher detail screen's views from a layout root into the activity's fields and
 * sends clicks on eight views to the activity's single onViewClicked(View) handler, which gets the
 * clicked view so it can tell them apart. The constructor looks up each view by id and assigns it.
 * Views that take clicks are also kept in private fields so unbind() can later detach their
 * listeners. Construction needs the layout to already be in place. unbind() may run only once, and
 * after it the activity's bound view fields are null.
 */
package com.quaratra.snacks.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class MineCashVoucherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() so it can null the activity's fields; null afterwards marks the binding as
   * spent, which is what the guard in unbind() checks.
   */
  private MineCashVoucherDetailActivity target;

  /**
   * Each of these View fields keeps one clickable view so unbind() can remove its listener; three
   * of them (convert, freeze, give-away) are also stored on the activity as TextViews, the other
   * five live only here.
   */
  private View convertBtnView;

  private View freezeBtnView;

  private View giveAwayBtnView;

  private View titleLlWhiteIvView;

  private View totalAllView;

  private View expensesAllView;

  private View buttom1View;

  private View buttom2View;

  @UiThread
  public MineCashVoucherDetailActivity_ViewBinding(MineCashVoucherDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCashVoucherDetailActivity_ViewBinding(final MineCashVoucherDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // description is what appears in that error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Looked up once as a plain View so the same instance can be cast into the activity field,
    // stored for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_btn_to_convert, "field 'tvBtnToConvert' and method 'onViewClicked'");
    target.tvBtnToConvert = Utils.castView(view, R.id.tv_btn_to_convert, "field 'tvBtnToConvert'", TextView.class);
    convertBtnView = view;
    // The debouncing listener drops a click that arrives while another click is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponPic = Utils.findRequiredViewAsType(source, R.id.tv_coupon_pic, "field 'tvCouponPic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_freeze_pic, "field 'tvFreezePic' and method 'onViewClicked'");
    target.tvFreezePic = Utils.castView(view, R.id.tv_freeze_pic, "field 'tvFreezePic'", TextView.class);
    freezeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_away_pic, "field 'tvGiveAwayPic' and method 'onViewClicked'");
    target.tvGiveAwayPic = Utils.castView(view, R.id.tv_give_away_pic, "field 'tvGiveAwayPic'", TextView.class);
    giveAwayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalRevenue = Utils.findRequiredViewAsType(source, R.id.tv_total_revenue, "field 'tvTotalRevenue'", TextView.class);
    target.tvExpensesTotalRevenue = Utils.findRequiredViewAsType(source, R.id.tv_expenses_total_revenue, "field 'tvExpensesTotalRevenue'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tvContent1'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tvTitle3'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvContent2'", TextView.class);
    // From here on the views are only clickable: the activity has no field for them, so they are
    // reachable only through their listener and the private field kept for unbind().
    view = Utils.findRequiredView(source, R.id.title_ll_white_iv, "method 'onViewClicked'");
    titleLlWhiteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_total_all, "method 'onViewClicked'");
    totalAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_expenses_all, "method 'onViewClicked'");
    expensesAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buttom_1, "method 'onViewClicked'");
    buttom1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buttom_2, "method 'onViewClicked'");
    buttom2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCashVoucherDetailActivity target = this.target;
    // A second call fails fast instead of calling setOnClickListener on fields that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tvBtnToConvert = null;
    target.tvCouponPic = null;
    target.tvFreezePic = null;
    target.tvGiveAwayPic = null;
    target.tvTotalRevenue = null;
    target.tvExpensesTotalRevenue = null;
    target.tvTitle2 = null;
    target.tvContent1 = null;
    target.tvTitle3 = null;
    target.tvContent2 = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity and would otherwise stay attached to its view.
    convertBtnView.setOnClickListener(null);
    convertBtnView = null;
    freezeBtnView.setOnClickListener(null);
    freezeBtnView = null;
    giveAwayBtnView.setOnClickListener(null);
    giveAwayBtnView = null;
    titleLlWhiteIvView.setOnClickListener(null);
    titleLlWhiteIvView = null;
    totalAllView.setOnClickListener(null);
    totalAllView = null;
    expensesAllView.setOnClickListener(null);
    expensesAllView = null;
    buttom1View.setOnClickListener(null);
    buttom1View = null;
    buttom2View.setOnClickListener(null);
    buttom2View = null;
  }
}
