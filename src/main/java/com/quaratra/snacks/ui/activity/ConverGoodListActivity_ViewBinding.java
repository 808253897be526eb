/*
 * Injects the single recycler view of ConverGoodListActivity from the layout id xrecyclerView and
 * nulls it on unbind(). The view gets no click listener, so unbinding only clears the field, and a
 * second unbind() throws because target is already null.
 */
package com.quaratra.snacks.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;
import com.quaratra.snacks.view.ConverXRecyclerView;

public class ConverGoodListActivity_ViewBinding implements Unbinder {
  private ConverGoodListActivity target;

  public ConverGoodListActivity_ViewBinding(ConverGoodListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConverGoodListActivity_ViewBinding(ConverGoodListActivity target, View source) {
    this.target = target;

    target.mHeadRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerView, "field 'mHeadRecyclerView'", ConverXRecyclerView.class);
  }

  @Override
  public void unbind() {
    ConverGoodListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadRecyclerView = null;
  }
}
