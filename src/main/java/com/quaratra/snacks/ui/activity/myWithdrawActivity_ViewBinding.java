/*
 * Finds the withdraw screen's views under a given root view and stores them in the activity's
 * fields. It also sends clicks from seven views to the activity's single onViewClicked handler,
 * which receives the clicked view and has to tell them apart itself. Every lookup is required, so
 * the layout must already be in place when the constructor runs. unbind undoes the work: it clears
 * the activity's fields, removes every listener it added and drops the held views. It may run only
 * once per binding.
 */
package com.quaratra.snacks.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

/**
 * The activity holds this object until it calls unbind. Besides the target, the object keeps the
 * seven clickable views, because some of them have no activity field and this is the only way to
 * reach them later.
 */
public class myWithdrawActivity_ViewBinding implements Unbinder {
    private myWithdrawActivity target;
    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    private View view2131232797;
    private View view2131232147;
    private View view2131232040;
    private View view2131232306;
    private View view2131230872;
    private View view2131232806;
    private View view2131231484;

    /**
     * Binds against the window's decor view, so lookups search the activity's whole view tree. If
     * this is called before the content view is set, the required views are not found and binding
     * throws.
     */
    public myWithdrawActivity_ViewBinding(myWithdrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners can capture it. Each listener calls the activity
     * directly, so clicks reach the activity for as long as the listener stays attached.
     */
    public myWithdrawActivity_ViewBinding(final myWithdrawActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds the view and checks its class. A missing id or a view
        // of another type throws at bind time, with the quoted field description in the message,
        // instead of failing later when the field is used.
        target.tvWithdrawPic_ = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pic_, "field 'tvWithdrawPic_'", TextView.class);
        target.tvWithdrawPicAll = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pic_all, "field 'tvWithdrawPicAll'", TextView.class);
        target.tvWithdrawPicSs = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pic_ss, "field 'tvWithdrawPicSs'", TextView.class);
        target.tvWithdrawAccuount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_accuount_name, "field 'tvWithdrawAccuount'", TextView.class);
        // For a view that is both a field and a click target, it is found once, then cast for the
        // field, kept for unbind and given a listener. The description names both uses so an error
        // shows which binding failed.
        view = Utils.findRequiredView(source, R.id.tv_withdraw_accuount_change, "field 'tvAccuountChange' and method 'onViewClicked'");
        target.tvAccuountChange = Utils.castView(view, R.id.tv_withdraw_accuount_change, "field 'tvAccuountChange'", TextView.class);
        view2131232797 = view;
        // DebouncingOnClickListener drops a rapid repeat tap, so a quick double tap calls
        // onViewClicked once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This edit text is bound as a field only and gets no listener.
        target.etWithdrawPic = Utils.findRequiredViewAsType(source, R.id.et_withdraw_pic, "field 'etWithdrawPic'", EditText.class);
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
        target.ivChooseCorner1 = Utils.findRequiredViewAsType(source, R.id.iv_choose_corner1, "field 'ivChooseCorner1'", ImageView.class);
        target.ivChooseCorner2 = Utils.findRequiredViewAsType(source, R.id.iv_choose_corner2, "field 'ivChooseCorner2'", ImageView.class);
        // From here on the views are bound only for clicks. The activity has no field for them, so
        // the reference held here is the only one unbind can use to remove the listener.
        view = Utils.findRequiredView(source, R.id.title_rl_next, "method 'onViewClicked'");
        view2131232306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_withdraw_pic, "method 'onViewClicked'");
        view2131230872 = view;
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
        view = Utils.findRequiredView(source, R.id.iv_prompt_, "method 'onViewClicked'");
        view2131231484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        myWithdrawActivity target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so any later call trips the guard above even if
        // a step below throws.
        this.target = null;

        // After this, activity code that reads these fields sees null rather than the old views.
        target.tvWithdrawPic_ = null;
        target.tvWithdrawPicAll = null;
        target.tvWithdrawPicSs = null;
        target.tvWithdrawAccuount = null;
        target.tvAccuountChange = null;
        target.etWithdrawPic = null;
        target.rlWechat = null;
        target.rlAlipay = null;
        target.ivChooseCorner1 = null;
        target.ivChooseCorner2 = null;

        // Each listener is removed before the reference to its view is dropped. Once the reference
        // is null, the view could not be reached again, and its listener would keep pointing at
        // the activity.
        view2131232797.setOnClickListener(null);
        view2131232797 = null;
        view2131232147.setOnClickListener(null);
        view2131232147 = null;
        view2131232040.setOnClickListener(null);
        view2131232040 = null;
        view2131232306.setOnClickListener(null);
        view2131232306 = null;
        view2131230872.setOnClickListener(null);
        view2131230872 = null;
        view2131232806.setOnClickListener(null);
        view2131232806 = null;
        view2131231484.setOnClickListener(null);
        view2131231484 = null;
    }
}
