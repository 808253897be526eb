/*
 * Connects a MyConvertOrderActivity to its layout. It fills the activity's title, divider, pager,
 * tab and cancel fields by id. It wires the search box and back button, which are not kept as
 * activity fields, to onViewClicked through debounced listeners. Those two views are held here
 * only so unbind can remove their listeners; unbind nulls the fields and may run once.
 */
package com.quaratra.snacks.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class MyConvertOrderActivity_ViewBinding implements Unbinder {
  private MyConvertOrderActivity target;

  private View searchModifyEtView;
  private View searchRlBackView;

  public MyConvertOrderActivity_ViewBinding(MyConvertOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyConvertOrderActivity_ViewBinding(final MyConvertOrderActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.mine_order_title, "field 'rlTitle'", RelativeLayout.class);
    // vLine is fetched as a plain View, so no type check is applied to title_view.
    target.vLine = Utils.findRequiredView(source, R.id.title_view, "field 'vLine'");
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mine_order_tablayout, "field 'tabLayout'", TabLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.search_modify_cancel, "field 'tvCancel'", TextView.class);
    // This view is needed only for its click, so it is kept in this class rather than on the
    // activity.
    view = Utils.findRequiredView(source, R.id.search_modify_et, "method 'onViewClicked'");
    searchModifyEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_rl_back, "method 'onViewClicked'");
    searchRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyConvertOrderActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.vLine = null;
    target.mViewpager = null;
    target.tabLayout = null;
    target.tvCancel = null;

    searchModifyEtView.setOnClickListener(null);
    searchModifyEtView = null;
    searchRlBackView.setOnClickListener(null);
    searchRlBackView = null;
  }
}
