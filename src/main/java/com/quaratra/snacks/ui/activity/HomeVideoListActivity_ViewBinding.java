/*
 * Butter Knife binding for HomeVideoListActivity. It assigns the header, toolbar, back area and
 * list fields by id and wires the back area's click to onViewClicked. unbind clears those fields
 * and detaches the click listener.
 */
package com.quaratra.snacks.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HomeVideoListActivity_ViewBinding implements Unbinder {
  private HomeVideoListActivity target;

  /**
   * Kept so unbind can remove the click listener from the back area after the target's fields are
   * cleared.
   */
  private View rlReturnView;

  @UiThread
  public HomeVideoListActivity_ViewBinding(HomeVideoListActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeVideoListActivity_ViewBinding(final HomeVideoListActivity target, View source) {
    this.target = target;

    View view;
    // A plain View lookup: it fails only if the id is missing, because no type is checked.
    target.vHead = Utils.findRequiredView(source, R.id.frag_home_v_head, "field 'vHead'");
    target.rlGoodTopTablayout = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_all, "field 'rlGoodTopTablayout'", RelativeLayout.class);
    // One lookup serves both the rlReturn field and the click handler, which is why the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.goods_detial_rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(view, R.id.goods_detial_rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturnView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so onViewClicked is not run twice for a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeVideoListActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHead = null;
    target.rlGoodTopTablayout = null;
    target.rlReturn = null;
    target.mRecyclerView = null;

    // Detaches the listener so the view no longer calls back into the activity once bindings are
    // cleared.
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
  }
}
