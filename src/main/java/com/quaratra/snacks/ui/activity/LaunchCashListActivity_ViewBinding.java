/*
 * Binds the activity's recycler view and progress layout by id into its fields, and unbind()
 * clears them again; findRequiredViewAsType throws if either id is missing or has another type.
 * The one-argument constructor searches the window's decor view, so setContentView must already
 * have run.
 */
package com.quaratra.snacks.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.praise.view.ProgressLayout;
import com.quaratra.snacks.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LaunchCashListActivity_ViewBinding implements Unbinder {
  private LaunchCashListActivity target;

  public LaunchCashListActivity_ViewBinding(LaunchCashListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaunchCashListActivity_ViewBinding(LaunchCashListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    LaunchCashListActivity target = this.target;
    // A second unbind is rejected with an exception rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressLayout = null;
  }
}
