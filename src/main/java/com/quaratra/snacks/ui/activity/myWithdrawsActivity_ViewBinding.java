/*
 * Binds a withdraw screen variant that shows a list and a text block and binds no edit text. Ten
 * activity fields are filled from the given root view. Seven views forward clicks to the
 * activity's one onViewClicked method, which gets the clicked view as its argument. All lookups
 * happen in the constructor and fail fast if a view is missing. unbind, called once, clears the
 * ten fields and detaches the seven listeners.
 */
package com.quaratra.snacks.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class myWithdrawsActivity_ViewBinding implements Unbinder {
    /**
     * The seven held views exist so unbind can reach each clicked view, including those with no
     * activity field.
     */
    private myWithdrawsActivity target;
    private View view2131232797;
    private View view2131232147;
    private View view2131232040;
    private View view2131232306;
    private View view2131230872;
    private View view2131232806;
    private View view2131232802;

    public myWithdrawsActivity_ViewBinding(myWithdrawsActivity target) {
        // Searches from the decor view, so this constructor must run after the activity has set
        // its layout.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * With a custom source, any root view can serve as the search base, as long as it contains
     * every required id.
     */
    public myWithdrawsActivity_ViewBinding(final myWithdrawsActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong class throws here, naming the field, rather than
        // leaving a null for later.
        target.tvWithdrawPic_ = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pic_, "field 'tvWithdrawPic_'", TextView.class);
        target.tvWithdrawPicAll = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_pic_all, "field 'tvWithdrawPicAll'", TextView.class);
        target.tvWithdrawAccuount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_accuount_name, "field 'tvWithdrawAccuount'", TextView.class);
        // This view serves as both the tvAccuountChange field and a click source. It is looked up
        // once and reused for the cast and the listener.
        view = Utils.findRequiredView(source, R.id.tv_withdraw_accuount_change, "field 'tvAccuountChange' and method 'onViewClicked'");
        target.tvAccuountChange = Utils.castView(view, R.id.tv_withdraw_accuount_change, "field 'tvAccuountChange'", TextView.class);
        view2131232797 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list is bound as the support-library RecyclerView class, and the type check rejects
        // any other class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mrecyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.tvWithDrawContent = Utils.findRequiredViewAsType(source, R.id.tv_regular_withdraw_content, "field 'tvWithDrawContent'", TextView.class);
        // Each row is kept as a field and also wired for clicks. The activity typically uses the
        // field to change the row's look and the click to react to it.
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
        // From here on, the views are wired only for clicks. Without the reference held by this
        // binding, unbind could not detach their listeners.
        view = Utils.findRequiredView(source, R.id.title_rl_next, "method 'onViewClicked'");
        view2131232306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_withdraw_pic gets a listener but no field, so the activity cannot read or change
        // this view through the binding.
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
        // tv_withdraw_pic_ss is click-only in this binding, unlike the text fields above.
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
        myWithdrawsActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its references to the views.
        target.tvWithdrawPic_ = null;
        target.tvWithdrawPicAll = null;
        target.tvWithdrawAccuount = null;
        target.tvAccuountChange = null;
        target.mRecyclerView = null;
        target.tvWithDrawContent = null;
        target.rlWechat = null;
        target.rlAlipay = null;
        target.ivChooseCorner1 = null;
        target.ivChooseCorner2 = null;

        // Listeners are detached first, then each held reference is dropped. The order matters
        // because once a reference is null the view cannot be reached to detach its listener.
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
        view2131232802.setOnClickListener(null);
        view2131232802 = null;
    }
}
