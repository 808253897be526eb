/*
 * Links a CenterBannerViewHolder to the BGABanner found by id in its row view. unbind then clears
 * both the field and the stored target, so a second call throws IllegalStateException.
 */
package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.praise.bannerviewpager.BGABanner;
import com.quaratra.snacks.R;

public class MainHomeAdapter$CenterBannerViewHolder_ViewBinding implements Unbinder {
  private MainHomeAdapter.CenterBannerViewHolder target;

  public MainHomeAdapter$CenterBannerViewHolder_ViewBinding(
      MainHomeAdapter.CenterBannerViewHolder target, View source) {
    this.target = target;

    // This is the same id as the top banner row, but the lookup searches only this row's own
    // inflated view, so the two rows do not clash.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
  }

  @Override
  public void unbind() {
    MainHomeAdapter.CenterBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
