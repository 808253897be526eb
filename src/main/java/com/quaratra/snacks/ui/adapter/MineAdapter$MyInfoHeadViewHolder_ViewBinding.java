/*
 * Fills the seven view fields of MineAdapter.MyInfoHeadViewHolder from the inflated
 * layout_my_info_head by resource id, and clears them again in unbind(). ButterKnife.bind in the
 * holder's constructor runs this lookup before the constructor attaches its click listener to
 * tvVipLook. Every lookup is required, so a missing id or a wrong widget type throws at
 * construction. After unbind the binding refuses any further unbind call.
 */
package com.quaratra.snacks.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.praise.RoundedImageView.RoundedImageView;
import com.quaratra.snacks.R;

public class MineAdapter$MyInfoHeadViewHolder_ViewBinding implements Unbinder {
  private MineAdapter.MyInfoHeadViewHolder target;

  public MineAdapter$MyInfoHeadViewHolder_ViewBinding(
      MineAdapter.MyInfoHeadViewHolder target, View source) {
    this.target = target;

    // The avatar must be a RoundedImageView, because the adapter hands this field to Glide as the
    // image target.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_myinfo_head_img, "field 'ivHeadImg'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_my_info_nickname, "field 'tvNickname'", TextView.class);
    target.tvMyId = Utils.findRequiredViewAsType(source, R.id.tv_my_info_id, "field 'tvMyId'", TextView.class);
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon_vip, "field 'ivVipIcon'", ImageView.class);
    target.tvVipLook = Utils.findRequiredViewAsType(source, R.id.tv_vip_look, "field 'tvVipLook'", TextView.class);
    target.rlmineVip = Utils.findRequiredViewAsType(source, R.id.rl_mine_vip, "field 'rlmineVip'", RelativeLayout.class);
    target.rlMy = Utils.findRequiredViewAsType(source, R.id.rl_my, "field 'rlMy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineAdapter.MyInfoHeadViewHolder target = this.target;
    // The null check makes a repeated unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvNickname = null;
    target.tvMyId = null;
    target.ivVipIcon = null;
    target.tvVipLook = null;
    target.rlmineVip = null;
    target.rlMy = null;
  }
}
