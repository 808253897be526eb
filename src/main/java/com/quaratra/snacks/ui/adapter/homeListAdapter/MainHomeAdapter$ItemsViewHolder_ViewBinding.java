/*
 * Fills a goods card holder's view fields, five text views and one rounded image, from its row
 * view, and unbind empties them again. ButterKnife.bind in the ItemsViewHolder constructor runs
 * this constructor, so each card looks its views up once when it is created rather than on every
 * bind. A repeat unbind throws because target is already cleared.
 */
package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MainHomeAdapter$ItemsViewHolder_ViewBinding implements Unbinder {
  private MainHomeAdapter.ItemsViewHolder target;

  public MainHomeAdapter$ItemsViewHolder_ViewBinding(MainHomeAdapter.ItemsViewHolder target,
      View source) {
    this.target = target;

    target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
    // Lookups go by id, not by field name: tvGoodDetail comes from tv_good_content and ivFollowImg
    // from mine_item_img, so renaming a field leaves the layout untouched.
    target.tvGoodDetail = Utils.findRequiredViewAsType(source, R.id.tv_good_content, "field 'tvGoodDetail'", TextView.class);
    target.tvGoodPic = Utils.findRequiredViewAsType(source, R.id.tv_good_pic, "field 'tvGoodPic'", TextView.class);
    target.tvGoodPics = Utils.findRequiredViewAsType(source, R.id.tv_good_pics, "field 'tvGoodPics'", TextView.class);
    target.tvHospName = Utils.findRequiredViewAsType(source, R.id.tv_good_list_hosp_name, "field 'tvHospName'", TextView.class);
    target.ivFollowImg = Utils.findRequiredViewAsType(source, R.id.mine_item_img, "field 'ivFollowImg'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    MainHomeAdapter.ItemsViewHolder target = this.target;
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
