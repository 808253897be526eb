/*
 * Fills HomeSeckillActivity's list, empty-state image and hint text fields from the layout by
 * resource id, and clears them on unbind. Construction throws if any of the three views is missing
 * or has another type, and a second unbind throws IllegalStateException.
 */
package com.quaratra.snacks.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HomeSeckillActivity_ViewBinding implements Unbinder {
  private HomeSeckillActivity target;

  public HomeSeckillActivity_ViewBinding(HomeSeckillActivity target) {
    // Lookup starts at the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeSeckillActivity_ViewBinding(HomeSeckillActivity target, View source) {
    this.target = target;

    // imageCenter and tvHint are the empty-state views that the activity shows when a refresh
    // returns no products.
    target.imageCenter = Utils.findRequiredViewAsType(source, R.id.iv_img_center, "field 'imageCenter'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_content_, "field 'tvHint'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeSeckillActivity target = this.target;
    // A null target means unbind has already run, because the field is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCenter = null;
    target.tvHint = null;
    target.mRecyclerView = null;
  }
}
