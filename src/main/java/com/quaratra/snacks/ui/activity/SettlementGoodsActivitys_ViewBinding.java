/*
 * Connects a SettlementGoodsActivitys to its layout. Each required view is looked up by id in
 * source and stored in the activity's field. Clickable views get a debouncing listener that passes
 * the clicked view to onViewClicked, and they are also kept here so unbind can detach them. unbind
 * may run once: it clears the activity's fields and then the listeners.
 */
package com.quaratra.snacks.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class SettlementGoodsActivitys_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, where a null value marks the binding as already
     * cleared.
     */
    private SettlementGoodsActivitys target;

    private View tvBuyView;
    private View tvUserNameView;
    private View tvNewAddView;
    private View fragCartTvSolveView;
    /**
     * The one view whose clicks the activity's switch actually handles. It has no activity field
     * of its own.
     */
    private View tvAfterTodayMoreView;

    /**
     * Searches the decor view, so it must run after the layout has been set.
     */
    public SettlementGoodsActivitys_ViewBinding(SettlementGoodsActivitys target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettlementGoodsActivitys_ViewBinding(final SettlementGoodsActivitys target, View source) {
        this.target = target;

        // A missing id or a wrong class stops the constructor with IllegalStateException, and
        // fields assigned before that point stay set.
        target.viewHead = Utils.findRequiredView(source, R.id.frag_home_v_head, "field 'viewHead'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_buy_, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy_, "field 'tvBuy'", TextView.class);
        tvBuyView = view;
        // All listeners share one debouncing flag, so rapid taps across any of these views yield a
        // single onViewClicked call until the flag resets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
        target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        tvUserNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_new_add, "field 'tvNewAdd' and method 'onViewClicked'");
        target.tvNewAdd = Utils.castView(view, R.id.tv_new_add, "field 'tvNewAdd'", TextView.class);
        tvNewAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUserInfoName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_name, "field 'tvUserInfoName'", TextView.class);
        target.tvUserInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_info_phone, "field 'tvUserInfoPhone'", TextView.class);
        target.tvAltogether = Utils.findRequiredViewAsType(source, R.id.tv_altogether, "field 'tvAltogether'", TextView.class);
        // Reads the shopping_cat_total id, which the other binding in this package stores as
        // tvTotal.
        target.shoppingCatTotal = Utils.findRequiredViewAsType(source, R.id.shopping_cat_total, "field 'shoppingCatTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.frag_cart_tv_solve, "field 'fragCartTvSolve' and method 'onViewClicked'");
        target.fragCartTvSolve = Utils.castView(view, R.id.frag_cart_tv_solve, "field 'fragCartTvSolve'", TextView.class);
        fragCartTvSolveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fragCartRlMoney = Utils.findRequiredViewAsType(source, R.id.frag_cart_rl_money, "field 'fragCartRlMoney'", RelativeLayout.class);
        target.goodRecyclerView = Utils.findRequiredViewAsType(source, R.id.goodRecyclerView, "field 'goodRecyclerView'", RecyclerView.class);
        // Bound only for its click. This is the id that onViewClicked maps to the calendar dialog.
        view = Utils.findRequiredView(source, R.id.tv_after_today_more, "method 'onViewClicked'");
        tvAfterTodayMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Throws on a second call, since target is cleared first.
     */
    @Override
    public void unbind() {
        SettlementGoodsActivitys target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the widget fields lets the activity drop its views.
        target.viewHead = null;
        target.tvBuy = null;
        target.tvUserName = null;
        target.tvNewAdd = null;
        target.tvUserInfoName = null;
        target.tvUserInfoPhone = null;
        target.tvAltogether = null;
        target.shoppingCatTotal = null;
        target.fragCartTvSolve = null;
        target.fragCartRlMoney = null;
        target.goodRecyclerView = null;

        // Removing the listeners releases the anonymous classes, each of which holds the final
        // target.
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        tvUserNameView.setOnClickListener(null);
        tvUserNameView = null;
        tvNewAddView.setOnClickListener(null);
        tvNewAddView = null;
        fragCartTvSolveView.setOnClickListener(null);
        fragCartTvSolveView = null;
        tvAfterTodayMoreView.setOnClickListener(null);
        tvAfterTodayMoreView = null;
    }
}
