/*
 * Binds the views of a VipDialogList2Activity into its fields and routes taps on the friend-info
 * view to the activity's onViewClicked(View). unbind reverses both steps. Each lookup is required,
 * so a layout missing any listed id fails at construction with an error naming that field.
 */
package com.quaratra.snacks.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class VipDialogList2Activity_ViewBinding implements Unbinder {
  private VipDialogList2Activity target;

  private View viewMyInfoFriend;

  public VipDialogList2Activity_ViewBinding(VipDialogList2Activity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public VipDialogList2Activity_ViewBinding(final VipDialogList2Activity target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.iv_viewPager, "field 'mViewPager'", ViewPager.class);
    target.tvDivPic = Utils.findRequiredViewAsType(source, R.id.tv_dividend_pic, "field 'tvDivPic'", TextView.class);
    target.tvIncomePic = Utils.findRequiredViewAsType(source, R.id.tv_dividend_pic1, "field 'tvIncomePic'", TextView.class);
    target.tvExpenditurePic = Utils.findRequiredViewAsType(source, R.id.tv_dividend_pic2, "field 'tvExpenditurePic'", TextView.class);
    // Held in a field only so unbind can detach the listener later.
    viewMyInfoFriend = Utils.findRequiredView(source, R.id.tv_my_info_friend, "method 'onViewClicked'");
    // The debouncing listener ignores a second tap that arrives before the first one has been
    // handled and reset. This keeps onViewClicked from running twice for a double tap.
    viewMyInfoFriend.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VipDialogList2Activity target = this.target;
    // target is nulled first, so a second unbind throws instead of silently clearing the same
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.mViewPager = null;
    target.tvDivPic = null;
    target.tvIncomePic = null;
    target.tvExpenditurePic = null;

    viewMyInfoFriend.setOnClickListener(null);
    viewMyInfoFriend = null;
  }
}
