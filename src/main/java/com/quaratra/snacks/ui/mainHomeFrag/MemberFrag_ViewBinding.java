/*
 * Binds MemberFrag's XRecyclerView from its root view by id and clears it again on unbind. The
 * constructor must run before the fragment uses mRecyclerView, and unbind works once: a second
 * call finds target null and throws.
 */
package com.quaratra.snacks.ui.mainHomeFrag;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MemberFrag_ViewBinding implements Unbinder {
  private MemberFrag target;

  @UiThread
  public MemberFrag_ViewBinding(MemberFrag target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field so a repeated unbind is caught by the check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
