/*
 * Fills the six view fields of MineAdapter.MyInfoItemViewHolder from its item view by resource id,
 * and clears them in unbind(). The holder's constructor calls ButterKnife.bind, which runs this
 * lookup, and only then stores the listener and registers the click handler. Each lookup is
 * required, so an item layout lacking one of these ids, or holding the wrong widget type, throws
 * when the holder is built.
 */
package com.quaratra.snacks.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.praise.RoundedImageView.RoundedImageView;
import com.quaratra.snacks.R;

public class MineAdapter$MyInfoItemViewHolder_ViewBinding implements Unbinder {
  private MineAdapter.MyInfoItemViewHolder target;

  public MineAdapter$MyInfoItemViewHolder_ViewBinding(
      MineAdapter.MyInfoItemViewHolder target, View source) {
    this.target = target;

    // Ids follow the recommend-item naming; tvPic2 reads tv_item_recommend_outmoded_pic.
    target.itemPartakeShopImg = Utils.findRequiredViewAsType(source, R.id.item_partake_shop_img, "field 'itemPartakeShopImg'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_info_title, "field 'tvTitle'", TextView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_item_info_heading, "field 'tvHeading'", TextView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_item_recommend_pic, "field 'tvPic'", TextView.class);
    target.tvPic2 = Utils.findRequiredViewAsType(source, R.id.tv_item_recommend_outmoded_pic, "field 'tvPic2'", TextView.class);
    target.tvItemBuy = Utils.findRequiredViewAsType(source, R.id.tv_item_buy, "field 'tvItemBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    MineAdapter.MyInfoItemViewHolder target = this.target;
    // After the first unbind the target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPartakeShopImg = null;
    target.tvTitle = null;
    target.tvHeading = null;
    target.tvPic = null;
    target.tvPic2 = null;
    target.tvItemBuy = null;
  }
}
