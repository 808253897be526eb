/*
 * Looks up the title bar, tab strip, pager and divider view of HomeSearchListActivity by resource
 * id and stores them in its fields, then clears those fields on unbind. Construction throws if a
 * view is missing or has the wrong type, and a second unbind throws IllegalStateException.
 */
package com.quaratra.snacks.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class HomeSearchListActivity_ViewBinding implements Unbinder {
  private HomeSearchListActivity target;

  public HomeSearchListActivity_ViewBinding(HomeSearchListActivity target) {
    // Lookup starts at the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSearchListActivity_ViewBinding(HomeSearchListActivity target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.mine_order_title, "field 'rlTitle'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mine_order_tablayout, "field 'tabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    // vLine is kept as a plain View, so no type check or cast is applied to it.
    target.vLine = Utils.findRequiredView(source, R.id.title_view, "field 'vLine'");
  }

  @Override
  public void unbind() {
    HomeSearchListActivity target = this.target;
    // target doubles as the bound flag, and it is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tabLayout = null;
    target.mViewpager = null;
    target.vLine = null;
  }
}
