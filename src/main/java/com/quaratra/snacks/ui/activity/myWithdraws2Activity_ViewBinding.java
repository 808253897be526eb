/*
 * Binds a withdraw screen that has a list, a text block, a second alipay row and a bound button,
 * in addition to the amount and account fields. Fourteen activity fields are filled from the root
 * view. Eight views send their clicks to onViewClicked, and the activity must tell them apart by
 * the view it is passed. The constructor does all lookups and listener setup up front. unbind must
 * be called once to clear the fields and detach the eight listeners.
 */
package com.quaratra.snacks.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class myWithdraws2Activity_ViewBinding implements Unbinder {
    /**
     * The eight held views match, one for one, the eight listeners set in the constructor. unbind
     * relies on each of them being non-null.
     */
    private myWithdraws2Activity target;
    private View view2131232797;
    private View view2131230872;
    private View view2131232147;
    private View view2131232040;
    private View view2131232306;
    private View view2131232806;
    private View view2131232041;
    private View view2131232802;

    public myWithdraws2Activity_ViewBinding(myWithdraws2Activity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The activity is captured as final by every listener below. The binding itself is not
     * referenced from the listeners.
     */
    public myWithdraws2Activity_ViewBinding(final myWithdraws2Activity target, View source) {
        this.target = target;

        View view;
        target.tvWithdrawPic_ = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pic_, "field 'tvWithdrawPic_'", TextView.class);
        // The field tvWithdrawPic_1 is filled from the id tv_dividend_pic, so the field name and
        // the layout id do not match. Renaming that id in the layout breaks binding here.
        target.tvWithdrawPic_1 = Utils.findRequiredViewAsType(source, R.id.tv_dividend_pic, "field 'tvWithdrawPic_1'", TextView.class);
        target.tvWithdrawPicAll = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pic_all, "field 'tvWithdrawPicAll'", TextView.class);
        target.tvAliPayUseName = Utils.findRequiredViewAsType(source, R.id.tv_aliPay_use_name, "field 'tvAliPayUseName'", TextView.class);
        // etPic is looked up by the id et_withdraw_pic. A view with that id must be an EditText or
        // the type check throws.
        target.etPic = Utils.findRequiredViewAsType(source, R.id.et_withdraw_pic, "field 'etPic'", EditText.class);
        target.tvWithdrawAccuount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_accuount_name, "field 'tvWithdrawAccuount'", TextView.class);
        // Found once, then used both as a field and as a click target. The description names both
        // uses for error messages.
        view = Utils.findRequiredView(source, R.id.tv_withdraw_accuount_change, "field 'tvAccuountChange' and method 'onViewClicked'");
        target.tvAccuountChange = Utils.castView(view, R.id.tv_withdraw_accuount_change, "field 'tvAccuountChange'", TextView.class);
        view2131232797 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The type check is against the support-library RecyclerView class, so the layout must use
        // that exact class or one derived from it.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.tvWithDrawContent = Utils.findRequiredViewAsType(source, R.id.tv_regular_withdraw_content, "field 'tvWithDrawContent'", TextView.class);
        // btnWithdrawPic is typed as TextView, and castView accepts any subclass. A Button in the
        // layout, which extends TextView, therefore passes the check.
        view = Utils.findRequiredView(source, R.id.btn_withdraw_pic, "field 'btnWithdrawPic' and method 'onViewClicked'");
        target.btnWithdrawPic = Utils.castView(view, R.id.btn_withdraw_pic, "field 'btnWithdrawPic'", TextView.class);
        view2131230872 = view;
        // Debounced, so a quick double tap on this view reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
        target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
        view2131232147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
        target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
        view2131232040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two image views are plain fields with no click handling.
        target.ivChooseCorner1 = Utils.findRequiredViewAsType(source, R.id.iv_choose_corner1, "field 'ivChooseCorner1'", ImageView.class);
        target.ivChooseCorner2 = Utils.findRequiredViewAsType(source, R.id.iv_choose_corner2, "field 'ivChooseCorner2'", ImageView.class);
        // This view is click-only: no activity field holds it, so the binding keeps the only
        // reference needed to unbind it.
        view = Utils.findRequiredView(source, R.id.title_rl_next, "method 'onViewClicked'");
        view2131232306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw_records, "method 'onViewClicked'");
        view2131232806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_alipay_ is a different id from rl_alipay and gets its own listener. Both go to the
        // same handler, which can only distinguish them by the view passed in.
        view = Utils.findRequiredView(source, R.id.rl_alipay_, "method 'onViewClicked'");
        view2131232041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_withdraw_pic_ss is bound here for clicks only and never assigned to an activity
        // field.
        view = Utils.findRequiredView(source, R.id.tv_withdraw_pic_ss, "method 'onViewClicked'");
        view2131232802 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        myWithdraws2Activity target = this.target;
        // Guards against a second unbind. target is null after the first call, so a repeat throws
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared, including the list and the button, so the
        // activity keeps no view after unbind.
        target.tvWithdrawPic_ = null;
        target.tvWithdrawPic_1 = null;
        target.tvWithdrawPicAll = null;
        target.tvAliPayUseName = null;
        target.etPic = null;
        target.tvWithdrawAccuount = null;
        target.tvAccuountChange = null;
        target.mRecyclerView = null;
        target.tvWithDrawContent = null;
        target.btnWithdrawPic = null;
        target.rlWechat = null;
        target.rlAlipay = null;
        target.ivChooseCorner1 = null;
        target.ivChooseCorner2 = null;

        // Adding a new clickable view means adding a held field, an assignment in the constructor
        // and a matching removal here. Otherwise its listener stays attached after unbind.
        view2131232797.setOnClickListener(null);
        view2131232797 = null;
        view2131230872.setOnClickListener(null);
        view2131230872 = null;
        view2131232147.setOnClickListener(null);
        view2131232147 = null;
        view2131232040.setOnClickListener(null);
        view2131232040 = null;
        view2131232306.setOnClickListener(null);
        view2131232306 = null;
        view2131232806.setOnClickListener(null);
        view2131232806 = null;
        view2131232041.setOnClickListener(null);
        view2131232041 = null;
        view2131232802.setOnClickListener(null);
        view2131232802 = null;
    }
}
