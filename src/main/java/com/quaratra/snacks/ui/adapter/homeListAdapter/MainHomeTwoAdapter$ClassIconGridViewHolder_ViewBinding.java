/*
 * Fills the two views of the category-grid row into MainHomeTwoAdapter.ClassIconGridViewHolder
 * from the row's root view, then nulls them on unbind. Utils.findRequiredViewAsType finds each id
 * under source and casts it to the field's type. unbind works once only: target is cleared first,
 * so a second call throws IllegalStateException.
 */
package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.praise.view.pageMenu.IndicatorView;
import com.quaratra.praise.view.pageMenu.PageMenuLayout;
import com.quaratra.snacks.R;

public class MainHomeTwoAdapter$ClassIconGridViewHolder_ViewBinding implements Unbinder {
  private MainHomeTwoAdapter.ClassIconGridViewHolder target;

  public MainHomeTwoAdapter$ClassIconGridViewHolder_ViewBinding(MainHomeTwoAdapter.ClassIconGridViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in item_home_gridview, the layout the adapter inflates for this holder.
    target.mPageMenuLayout = Utils.findRequiredViewAsType(source, R.id.pagemenu, "field 'mPageMenuLayout'", PageMenuLayout.class);
    target.entranceIndicatorView = Utils.findRequiredViewAsType(source, R.id.main_home_entrance_indicator, "field 'entranceIndicatorView'", IndicatorView.class);
  }

  @Override
  public void unbind() {
    MainHomeTwoAdapter.ClassIconGridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageMenuLayout = null;
    target.entranceIndicatorView = null;
  }
}
