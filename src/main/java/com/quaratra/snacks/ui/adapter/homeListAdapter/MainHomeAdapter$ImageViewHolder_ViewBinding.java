/*
 * Attaches an ImageViewHolder to three image views and one text view in its row. unbind drops them
 * all and then refuses a repeat call.
 */
package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class MainHomeAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private MainHomeAdapter.ImageViewHolder target;

  public MainHomeAdapter$ImageViewHolder_ViewBinding(MainHomeAdapter.ImageViewHolder target,
      View source) {
    // The holder's fields are written directly here, so they must stay non-private in
    // MainHomeAdapter.
    this.target = target;

    target.ivSeckill = Utils.findRequiredViewAsType(source, R.id.iv_seckill, "field 'ivSeckill'", ImageView.class);
    target.ivSignIn = Utils.findRequiredViewAsType(source, R.id.iv_sign_in, "field 'ivSignIn'", ImageView.class);
    target.ivNeckTicket = Utils.findRequiredViewAsType(source, R.id.iv_neck_ticket, "field 'ivNeckTicket'", ImageView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change_, "field 'tvChange'", TextView.class);
  }

  @Override
  public void unbind() {
    MainHomeAdapter.ImageViewHolder target = this.target;
    // target is copied to a local and the field is cleared before the views are nulled, so a
    // second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSeckill = null;
    target.ivSignIn = null;
    target.ivNeckTicket = null;
    target.tvChange = null;
  }
}
