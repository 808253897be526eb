/*
 * Connects a BannerViewHolder to the BGABanner inside its row view and later breaks that link. The
 * constructor fills the holder's banner field from the view tree, and unbind clears it once.
 */
package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.praise.bannerviewpager.BGABanner;
import com.quaratra.snacks.R;

public class MainHomeAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private MainHomeAdapter.BannerViewHolder target;

  public MainHomeAdapter$BannerViewHolder_ViewBinding(MainHomeAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
  }

  @Override
  public void unbind() {
    MainHomeAdapter.BannerViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
