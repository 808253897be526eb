/*
 * Links a SecKill2ViewHolder to its horizontal product list, its more link and the
 * ConstraintLayout that wraps the row, then releases them in unbind. MainHomeAdapter hides that
 * wrapper when the seckill list is empty.
 */
package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class MainHomeAdapter$SecKill2ViewHolder_ViewBinding implements Unbinder {
  private MainHomeAdapter.SecKill2ViewHolder target;

  public MainHomeAdapter$SecKill2ViewHolder_ViewBinding(MainHomeAdapter.SecKill2ViewHolder target,
      View source) {
    this.target = target;

    target.recommRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recommRecyclerView'", RecyclerView.class);
    // rlMore is looked up as a TextView, and the adapter sets its click handler to open the
    // seckill page.
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.home_seckill_rl_more, "field 'rlMore'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_seconds_kill, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MainHomeAdapter.SecKill2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommRecyclerView = null;
    target.rlMore = null;
    target.constraintLayout = null;
  }
}
