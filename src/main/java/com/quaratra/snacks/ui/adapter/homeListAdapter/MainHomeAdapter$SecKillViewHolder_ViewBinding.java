/*
 * Links a SecKillViewHolder to its horizontal product list, its more link and the cl_recommend
 * wrapper, and unbind releases them. The list and link ids match those of SecKill2ViewHolder; the
 * two rows differ in layout file and wrapper id.
 */
package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class MainHomeAdapter$SecKillViewHolder_ViewBinding implements Unbinder {
  private MainHomeAdapter.SecKillViewHolder target;

  public MainHomeAdapter$SecKillViewHolder_ViewBinding(MainHomeAdapter.SecKillViewHolder target,
      View source) {
    this.target = target;

    target.recommRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recommRecyclerView'", RecyclerView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.home_seckill_rl_more, "field 'rlMore'", TextView.class);
    // The adapter shows or hides this wrapper depending on whether the products list is empty.
    target.clRecommend = Utils.findRequiredViewAsType(source, R.id.cl_recommend, "field 'clRecommend'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MainHomeAdapter.SecKillViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommRecyclerView = null;
    target.rlMore = null;
    target.clRecommend = null;
  }
}
