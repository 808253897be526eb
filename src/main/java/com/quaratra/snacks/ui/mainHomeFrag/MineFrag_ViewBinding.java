/*
 * Binds MineFrag's view fields to views found by id in its inflated layout, and sends taps on the
 * settings icon and the settings text to the fragment's onViewClicked through debounced listeners.
 * The constructor takes the fragment and the root view of its layout. unbind undoes the binding
 * once: it clears the fragment's view fields and detaches both listeners.
 */
package com.quaratra.snacks.ui.mainHomeFrag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFrag_ViewBinding implements Unbinder {
    private MineFrag target;

    /**
     * Views that got click listeners, kept here so unbind can remove those listeners after the
     * fragment's fields are cleared.
     */
    private View mineIvSettingClick;
    private View tvSettingClick;

    public MineFrag_ViewBinding(final MineFrag target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.fragHomeVHead = Utils.findRequiredView(source, R.id.frag_home_v_head, "field 'fragHomeVHead'");
        target.llHomeTopTablayout = Utils.findRequiredViewAsType(source, R.id.ll_home_top_tablayout, "field 'llHomeTopTablayout'", RelativeLayout.class);
        // mine_iv_setting is both a field and a click target, so it is looked up once as a plain
        // View, then cast for the field and also given the listener. The description string
        // appears only in the exception thrown when the id is missing or the view has the wrong
        // type.
        View view = Utils.findRequiredView(source, R.id.mine_iv_setting, "field 'mineIvSetting' and method 'onViewClicked'");
        target.mineIvSetting = Utils.castView(view, R.id.mine_iv_setting, "field 'mineIvSetting'", ImageView.class);
        mineIvSettingClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);

        // tv_setting has no field in the fragment; only the view is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
        tvSettingClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineFrag target = this.target;
        // A second unbind call fails here, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.fragHomeVHead = null;
        target.llHomeTopTablayout = null;
        target.mineIvSetting = null;
        target.refreshLayout = null;

        mineIvSettingClick.setOnClickListener(null);
        mineIvSettingClick = null;
        tvSettingClick.setOnClickListener(null);
        tvSettingClick = null;
    }
}
