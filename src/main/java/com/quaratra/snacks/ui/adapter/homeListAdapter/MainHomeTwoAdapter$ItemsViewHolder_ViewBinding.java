/*
 * Wires the six views of a product row into MainHomeTwoAdapter.ItemsViewHolder: the constructor
 * looks up each id under the row's root view and casts it to the field's type, and unbind later
 * nulls the same fields so the holder stops referencing them. The ids come from
 * layout_home_good_list_item, which the adapter inflates for each row after position 1.
 */
package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MainHomeTwoAdapter$ItemsViewHolder_ViewBinding implements Unbinder {
  private MainHomeTwoAdapter.ItemsViewHolder target;

  public MainHomeTwoAdapter$ItemsViewHolder_ViewBinding(MainHomeTwoAdapter.ItemsViewHolder target, View source) {
    this.target = target;

    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
    target.tvGoodDetail = Utils.findRequiredViewAsType(source, R.id.tv_good_content, "field 'tvGoodDetail'", TextView.class);
    // tvGoodPic receives the current price and tvGoodPics the original price, which the adapter
    // shows struck through.
    target.tvGoodPic = Utils.findRequiredViewAsType(source, R.id.tv_good_pic, "field 'tvGoodPic'", TextView.class);
    target.tvGoodPics = Utils.findRequiredViewAsType(source, R.id.tv_good_pics, "field 'tvGoodPics'", TextView.class);
    target.tvHospName = Utils.findRequiredViewAsType(source, R.id.tv_good_list_hosp_name, "field 'tvHospName'", TextView.class);
    target.ivFollowImg = Utils.findRequiredViewAsType(source, R.id.mine_item_img, "field 'ivFollowImg'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    MainHomeTwoAdapter.ItemsViewHolder target = this.target;
    // Reading and nulling target first makes unbind one-shot; a repeat call throws instead of
    // touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodTitle = null;
    target.tvGoodDetail = null;
    target.tvGoodPic = null;
    target.tvGoodPics = null;
    target.tvHospName = null;
    target.ivFollowImg = null;
  }
}
