/*
 * Looks up the five views of the tab header by resource id in the source view, checks each against
 * its expected class and assigns it to the matching field of MyViewPageTitleViewHolder; unbind
 * sets those fields back to null. The target reference is cleared at the start of unbind, so a
 * second call fails with IllegalStateException.
 */
package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.quaratra.snacks.R;

public class MyViewPageTitleViewHolder_ViewBinding implements Unbinder {
    private MyViewPageTitleViewHolder target;

    @UiThread
    public MyViewPageTitleViewHolder_ViewBinding(MyViewPageTitleViewHolder target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'tabLayout'", XTabLayout.class);
        // tabLayout is the XTabLayout strip, while mTabLayout is the LinearLayout whose screen
        // position isTop reads, so both ids must exist in the header layout.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", LinearLayout.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_home_tablayout_like, "field 'tvLike'", TextView.class);
        target.tvGoodStore = Utils.findRequiredViewAsType(source, R.id.tv_home_tablayout_good_store, "field 'tvGoodStore'", TextView.class);
        // The pager field is what bindData fills with the two list pages, so the header layout
        // must hold a ViewPager under this id.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyViewPageTitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.mTabLayout = null;
        target.tvLike = null;
        target.tvGoodStore = null;
        target.mViewPager = null;
    }
}
