/*
 * Binds the voucher list screen's title bar, tab layout, view pager and title divider into the
 * activity, and wires the title's right-hand text view to onViewClicked(), which starts the rules
 * request. The clickable view is also kept privately so unbind() can remove its listener. unbind()
 * clears the five activity fields and may run only once.
 */
package com.quaratra.snacks.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;
import com.quaratra.snacks.view.NoScrollViewPager;

public class MineCashVoucherListActivity_ViewBinding implements Unbinder {
  private MineCashVoucherListActivity target;

  private View tvNextView;

  @UiThread
  public MineCashVoucherListActivity_ViewBinding(MineCashVoucherListActivity target) {
    // The decor view is the lookup root, so all five ids must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCashVoucherListActivity_ViewBinding(final MineCashVoucherListActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.mine_order_title, "field 'rlTitle'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mine_order_tablayout, "field 'tabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
    // vLine is bound as a plain View because the activity only changes its visibility.
    target.vLine = Utils.findRequiredView(source, R.id.title_view, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.title_tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.title_tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debounced click is forwarded without the view, matching the activity's no-argument
        // handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCashVoucherListActivity target = this.target;
    // A second unbind() throws here rather than touching the already-cleared listener field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tabLayout = null;
    target.mViewpager = null;
    target.vLine = null;
    target.tvNext = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
