/*
 * Butter Knife binding for HomeSelectGoodListActivity. It finds the header image and the list view
 * by id, assigns them to the activity's fields, and unbind sets those fields back to null.
 */
package com.quaratra.snacks.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HomeSelectGoodListActivity_ViewBinding implements Unbinder {
  private HomeSelectGoodListActivity target;

  @UiThread
  public HomeSelectGoodListActivity_ViewBinding(HomeSelectGoodListActivity target) {
    // Uses the window's decor view as the source, so the lookup covers the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSelectGoodListActivity_ViewBinding(HomeSelectGoodListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted field name appears in
    // the error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_video_list_top, "field 'imageView'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeSelectGoodListActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mRecyclerView = null;
  }
}
