/*
 * Binds the conversion goods list screen: an XRecyclerView, a ProgressLayout, three text views,
 * two image views and a filter row. Four rows, namely filter, default, count and price, forward
 * debounced clicks to the activity's onClick(View), which tells them apart by the view passed in.
 * Only the filter row is also stored on the activity. The other three rows are kept only here so
 * unbind() can detach their listeners. unbind() clears the eight activity fields and the four
 * listeners, and may run only once.
 */
package com.quaratra.snacks.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.praise.view.ProgressLayout;
import com.quaratra.snacks.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MineConverGoodListActivity_ViewBinding implements Unbinder {
  private MineConverGoodListActivity target;

  /**
   * These four fields hold the clickable rows so unbind() can remove each listener; they are
   * separate from the text and image fields the activity receives.
   */
  private View filterClickView;

  private View defaultClickView;

  private View countClickView;

  private View priceClickView;

  @UiThread
  public MineConverGoodListActivity_ViewBinding(MineConverGoodListActivity target) {
    // The decor view serves as the lookup root, so each id below must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineConverGoodListActivity_ViewBinding(final MineConverGoodListActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookups run in order and any missing id throws at its own line, leaving every later field
    // unset.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.goods_list_tv_default, "field 'tvDefault'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.goods_list_tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.goods_list_tv_price, "field 'tvPrice'", TextView.class);
    target.ivCount = Utils.findRequiredViewAsType(source, R.id.goods_list_iv_count, "field 'ivCount'", ImageView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.goods_list_iv_price, "field 'ivPrice'", ImageView.class);
    // The filter row needs both a LinearLayout field and a click handler, so it is found once as a
    // View and cast, letting one instance serve both.
    view = Utils.findRequiredView(source, R.id.goods_list_ll_filter, "field 'llFilter' and method 'onClick'");
    target.llFilter = Utils.castView(view, R.id.goods_list_ll_filter, "field 'llFilter'", LinearLayout.class);
    filterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The default, count and price rows have no activity field; these private fields are their
    // only references here.
    view = Utils.findRequiredView(source, R.id.goods_list_ll_default, "method 'onClick'");
    defaultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_list_ll_count, "method 'onClick'");
    countClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_list_ll_price, "method 'onClick'");
    priceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineConverGoodListActivity target = this.target;
    // Throws on a second call, after the target and click-view fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressLayout = null;
    target.tvDefault = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.ivCount = null;
    target.ivPrice = null;
    target.llFilter = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures the activity.
    filterClickView.setOnClickListener(null);
    filterClickView = null;
    defaultClickView.setOnClickListener(null);
    defaultClickView = null;
    countClickView.setOnClickListener(null);
    countClickView = null;
    priceClickView.setOnClickListener(null);
    priceClickView = null;
  }
}
