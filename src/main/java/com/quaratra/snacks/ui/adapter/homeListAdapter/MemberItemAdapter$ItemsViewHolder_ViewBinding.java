/*
 * Fills the six view fields of a MemberItemAdapter.ItemsViewHolder from a product row's view,
 * looking each up by resource id and checking it against its expected class, and clears them again
 * in unbind. Binding happens in the constructor on the UI thread; unbind nulls the held target
 * first, so a second call throws instead of clearing twice.
 */
package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MemberItemAdapter$ItemsViewHolder_ViewBinding implements Unbinder {
    private MemberItemAdapter.ItemsViewHolder target;

    @UiThread
    public MemberItemAdapter$ItemsViewHolder_ViewBinding(MemberItemAdapter.ItemsViewHolder target, View source) {
        this.target = target;

        target.tvGoodTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
        target.tvGoodDetail = Utils.findRequiredViewAsType(source, R.id.tv_good_content, "field 'tvGoodDetail'", TextView.class);
        target.tvGoodPic = Utils.findRequiredViewAsType(source, R.id.tv_good_pic, "field 'tvGoodPic'", TextView.class);
        target.tvGoodPics = Utils.findRequiredViewAsType(source, R.id.tv_good_pics, "field 'tvGoodPics'", TextView.class);
        target.tvHospName = Utils.findRequiredViewAsType(source, R.id.tv_good_list_hosp_name, "field 'tvHospName'", TextView.class);
        // The image field uses the makeramen RoundedImageView class, so the view with id
        // mine_item_img in the product row layout must be of that class, unlike the header row's
        // avatar, which uses a different RoundedImageView class.
        target.ivFollowImg = Utils.findRequiredViewAsType(source, R.id.mine_item_img, "field 'ivFollowImg'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberItemAdapter.ItemsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the holder from referencing its views after unbinding.
        target.tvGoodTitle = null;
        target.tvGoodDetail = null;
        target.tvGoodPic = null;
        target.tvGoodPics = null;
        target.tvHospName = null;
        target.ivFollowImg = null;
    }
}
