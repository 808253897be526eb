/*
 * Looks up each view of the member header row by its resource id in the given source view, casts
 * it to the expected class and stores it in the matching field of a
 * MemberItemAdapter.ClassIconGridViewHolder; unbind later sets those fields back to null. The
 * constructor must run before unbind, and unbind works only once per binding, because the held
 * target is nulled on the first call.
 */
package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.praise.RoundedImageView.RoundedImageView;
import com.quaratra.snacks.R;

public class MemberItemAdapter$ClassIconGridViewHolder_ViewBinding implements Unbinder {
    private MemberItemAdapter.ClassIconGridViewHolder target;

    @UiThread
    public MemberItemAdapter$ClassIconGridViewHolder_ViewBinding(MemberItemAdapter.ClassIconGridViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when an id is missing from
        // source or its view has another class, so the header layout must contain all eight ids
        // with these view types.
        target.clNoShowMember = Utils.findRequiredViewAsType(source, R.id.cl_no_show_member, "field 'clNoShowMember'", ConstraintLayout.class);
        target.clShowMember = Utils.findRequiredViewAsType(source, R.id.cl_my_show_member, "field 'clShowMember'", ConstraintLayout.class);
        target.myHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_myinfo_head_img, "field 'myHeadImg'", RoundedImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvMemberTime = Utils.findRequiredViewAsType(source, R.id.tv_member_expire_time, "field 'tvMemberTime'", TextView.class);
        target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_member_pic, "field 'tvPic'", TextView.class);
        target.tvRenwal = Utils.findRequiredViewAsType(source, R.id.tv_member_renewal, "field 'tvRenwal'", TextView.class);
        // This field is filled from the exit_app id, which is also one of the two ids that
        // ClassIconGridViewHolder.onClick treats as a renewal click.
        target.tvTwoRenwal = Utils.findRequiredViewAsType(source, R.id.exit_app, "field 'tvTwoRenwal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberItemAdapter.ClassIconGridViewHolder target = this.target;
        // A second unbind call finds the target already null and throws, rather than silently
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clNoShowMember = null;
        target.clShowMember = null;
        target.myHeadImg = null;
        target.tvNickName = null;
        target.tvMemberTime = null;
        target.tvPic = null;
        target.tvRenwal = null;
        target.tvTwoRenwal = null;
    }
}
