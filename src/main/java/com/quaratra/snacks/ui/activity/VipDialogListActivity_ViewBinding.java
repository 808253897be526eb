/*
 * Binds the tab bar, pager and close icon of a VipDialogListActivity into its fields and forwards
 * taps on the close icon to the activity's onViewClicked(). unbind clears the fields and the
 * listener.
 */
package com.quaratra.snacks.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class VipDialogListActivity_ViewBinding implements Unbinder {
  private VipDialogListActivity target;

  private View viewIvClose;

  public VipDialogListActivity_ViewBinding(VipDialogListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipDialogListActivity_ViewBinding(final VipDialogListActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.iv_viewPager, "field 'mViewPager'", ViewPager.class);
    // The close view is found once and then cast, so one lookup serves both the ivClose field and
    // the click handler. A view under that id that is not an ImageView fails the cast with an
    // error naming the field.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Kept separately so unbind can still remove the listener after the activity's field has been
    // nulled.
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VipDialogListActivity target = this.target;
    // target is cleared first, so calling unbind twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.mViewPager = null;
    target.ivClose = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
