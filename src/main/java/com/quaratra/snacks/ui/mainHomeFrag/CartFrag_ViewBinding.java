/*
 * Binds the cart screen's views to the CartFrag fields and releases them again. The constructor
 * looks up each required view in source and casts it to the field type. The edit, clear, delete,
 * select-all and settle views share one listener that forwards to onViewClicked, and they are kept
 * so the listener can be removed later. unbind nulls every field, then detaches and drops those
 * five views. It works once; a second call throws because target is already null.
 */
package com.quaratra.snacks.ui.mainHomeFrag;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.praise.view.ProgressLayout;
import com.quaratra.snacks.R;

/**
 * Binds the cart tab's views and routes edit, settle, delete, clear and select-all clicks to onViewClicked.
 */
public class CartFrag_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. Null means the binding has already been
     * released.
     */
    private CartFrag target;

    /**
     * These five fields hold the views that got the click listener, kept only so unbind can detach
     * it.
     */
    private View rlEditClick;
    private View tvSolveClick;
    private View tvDeleteClick;
    private View tvClearClick;
    private View cbAllClick;

    public CartFrag_ViewBinding(final CartFrag target, View source) {
        this.target = target;

        // One instance serves all five clickable views, so onViewClicked tells them apart by the
        // view it receives.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        // The required lookups throw, naming the field, when an id is missing or the view has
        // another type, so the layout must contain every id bound here.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        // Clickable views are looked up as a plain View first, so the same reference can be cast
        // into the field, kept, and given the listener.
        View view = Utils.findRequiredView(source, R.id.frag_cart_rl_edit, "field 'rlEdit' and method 'onViewClicked'");
        target.rlEdit = Utils.castView(view, R.id.frag_cart_rl_edit, "field 'rlEdit'", RelativeLayout.class);
        rlEditClick = view;
        view.setOnClickListener(click);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.frag_cart_tv_edit, "field 'tvEdit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
        target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
        tvClearClick = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.frag_cart_tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.frag_cart_tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteClick = view;
        view.setOnClickListener(click);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.shopping_cart_check, "field 'cbAll' and method 'onViewClicked'");
        target.cbAll = Utils.castView(view, R.id.shopping_cart_check, "field 'cbAll'", CheckBox.class);
        cbAllClick = view;
        view.setOnClickListener(click);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.shopping_cart_total_price, "field 'tvTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.frag_cart_tv_solve, "field 'tvSolve' and method 'onViewClicked'");
        target.tvSolve = Utils.castView(view, R.id.frag_cart_tv_solve, "field 'tvSolve'", TextView.class);
        tvSolveClick = view;
        view.setOnClickListener(click);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_proList, "field 'mRecyclerView'", XRecyclerView.class);
        target.vHead = Utils.findRequiredView(source, R.id.head_view, "field 'vHead'");
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
        target.accountInfo = Utils.findRequiredViewAsType(source, R.id.cl_account_info, "field 'accountInfo'", ConstraintLayout.class);
        target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.shopping_cart_tv, "field 'tvBack'", TextView.class);
    }

    @Override
    public void unbind() {
        CartFrag target = this.target;
        // A second unbind fails here instead of dereferencing a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the fragment no longer holds views from a layout that has been
        // released.
        target.titleTv = null;
        target.rlEdit = null;
        target.tvEdit = null;
        target.tvClear = null;
        target.tvDelete = null;
        target.llBottom = null;
        target.cbAll = null;
        target.tvTotal = null;
        target.tvSolve = null;
        target.mRecyclerView = null;
        target.vHead = null;
        target.mProgressLayout = null;
        target.accountInfo = null;
        target.tvGoodNum = null;
        target.tvBack = null;

        // Removing the listeners breaks the link from each view back to the fragment through the
        // shared listener.
        rlEditClick.setOnClickListener(null);
        rlEditClick = null;
        tvSolveClick.setOnClickListener(null);
        tvSolveClick = null;
        tvDeleteClick.setOnClickListener(null);
        tvDeleteClick = null;
        tvClearClick.setOnClickListener(null);
        tvClearClick = null;
        cbAllClick.setOnClickListener(null);
        cbAllClick = null;
    }
}
