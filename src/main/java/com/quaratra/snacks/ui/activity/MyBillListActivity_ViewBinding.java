/*
 * Connects a MyBillListActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It gives the filter title row and the date chooser a
 * debounced click listener that forwards to the activity's onViewClicked. The two clickable views
 * are also kept here so unbind can detach their listeners after nulling the activity's fields, and
 * unbind may run only once per binding.
 */
package com.quaratra.snacks.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.praise.view.ProgressLayout;
import com.quaratra.snacks.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyBillListActivity_ViewBinding implements Unbinder {
  private MyBillListActivity target;

  private View rlFilterTitleView;
  private View tvDateChooseView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set or the
   * required lookups fail.
   */
  public MyBillListActivity_ViewBinding(MyBillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBillListActivity_ViewBinding(final MyBillListActivity target, View source) {
    this.target = target;

    View view;
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.iv_, "field 'mArrowIv'", ImageView.class);
    // The description string only feeds the error raised when the id is missing; here one view
    // serves both a field and a click method, so the message names both.
    view = Utils.findRequiredView(source, R.id.rl_filter_title, "field 'rlFilterTitle' and method 'onViewClicked'");
    target.rlFilterTitle = Utils.castView(view, R.id.rl_filter_title, "field 'rlFilterTitle'", RelativeLayout.class);
    rlFilterTitleView = view;
    // The debouncing listener ignores taps that arrive before the previous tap's reset has run on
    // the main thread, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_choose, "field 'tvDateChoose' and method 'onViewClicked'");
    target.tvDateChoose = Utils.castView(view, R.id.tv_date_choose, "field 'tvDateChoose'", TextView.class);
    tvDateChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvExpenses = Utils.findRequiredViewAsType(source, R.id.tv_expenses, "field 'tvExpenses'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    MyBillListActivity target = this.target;
    // A null target marks a binding already cleared, so a second unbind throws rather than
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilter = null;
    target.mArrowIv = null;
    target.rlFilterTitle = null;
    target.tvDateChoose = null;
    target.tvIncome = null;
    target.tvExpenses = null;
    target.mRecyclerView = null;
    target.mProgressLayout = null;

    // Listeners are detached through the views kept in this class, because the activity's fields
    // were already nulled above.
    rlFilterTitleView.setOnClickListener(null);
    rlFilterTitleView = null;
    tvDateChooseView.setOnClickListener(null);
    tvDateChooseView = null;
  }
}
