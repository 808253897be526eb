/*
 * Wires a ClassIconGridViewHolder to its paging menu and to the page indicator beneath it. The
 * constructor looks both up in the row view, and unbind nulls them after clearing the target, so
 * the holder no longer holds views.
 */
package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.praise.view.pageMenu.IndicatorView;
import com.quaratra.praise.view.pageMenu.PageMenuLayout;
import com.quaratra.snacks.R;

public class MainHomeAdapter$ClassIconGridViewHolder_ViewBinding implements Unbinder {
  private MainHomeAdapter.ClassIconGridViewHolder target;

  public MainHomeAdapter$ClassIconGridViewHolder_ViewBinding(
      MainHomeAdapter.ClassIconGridViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks this id or the view has
    // another type; the quoted field name is used in that error.
    target.mPageMenuLayout = Utils.findRequiredViewAsType(source, R.id.pagemenu, "field 'mPageMenuLayout'", PageMenuLayout.class);
    target.entranceIndicatorView = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_indicator, "field 'entranceIndicatorView'", IndicatorView.class);
  }

  @Override
  public void unbind() {
    MainHomeAdapter.ClassIconGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageMenuLayout = null;
    target.entranceIndicatorView = null;
  }
}
