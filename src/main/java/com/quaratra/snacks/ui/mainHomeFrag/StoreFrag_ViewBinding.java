/*
 * Connects StoreFrag to its layout: each view field is looked up by id and cast to its declared
 * type, and the two tab rows get debounced listeners that call the fragment's onViewClicked with
 * the tapped view. The constructor takes the fragment and the root view of its inflated layout.
 * unbind may be called only once and reverses the binding.
 */
package com.quaratra.snacks.ui.mainHomeFrag;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class StoreFrag_ViewBinding implements Unbinder {
    private StoreFrag target;

    /**
     * The two tab rows have no fields in StoreFrag, so the binder holds them itself in order to
     * remove their listeners in unbind.
     */
    private View rlPriLetterClick;
    private View rlNoticeClick;

    public StoreFrag_ViewBinding(final StoreFrag target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has the wrong type,
        // and names the field in the message, so every id below must exist in the layout.
        target.ivPriLetter = Utils.findRequiredViewAsType(source, R.id.iv_pri_letter, "field 'ivPriLetter'", ImageView.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpagers, "field 'mViewpager'", ViewPager.class);
        target.tvPriLetter = Utils.findRequiredViewAsType(source, R.id.tv_pri_letter, "field 'tvPriLetter'", TextView.class);
        target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.ivQueAnswers = Utils.findRequiredViewAsType(source, R.id.iv_que_answers, "field 'ivQueAnswers'", ImageView.class);
        target.tvQueAnswers = Utils.findRequiredViewAsType(source, R.id.tv_que_answers, "field 'tvQueAnswers'", TextView.class);
        // The three underline views are bound as plain Views because the fragment only changes
        // their visibility.
        target.viewLine1 = Utils.findRequiredView(source, R.id.view_buttom_1, "field 'viewLine1'");
        target.viewLine2 = Utils.findRequiredView(source, R.id.view_buttom_2, "field 'viewLine2'");
        target.viewLine3 = Utils.findRequiredView(source, R.id.view_buttom_3, "field 'viewLine3'");

        // rl_notice below gets the same kind of listener, and onViewClicked tells the two rows
        // apart by view id.
        View view = Utils.findRequiredView(source, R.id.rl_pri_letter, "method 'onViewClicked'");
        rlPriLetterClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onViewClicked'");
        rlNoticeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        StoreFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw at the check above.
        this.target = null;

        target.ivPriLetter = null;
        target.mViewpager = null;
        target.tvPriLetter = null;
        target.ivNotice = null;
        target.tvNotice = null;
        target.ivQueAnswers = null;
        target.tvQueAnswers = null;
        target.viewLine1 = null;
        target.viewLine2 = null;
        target.viewLine3 = null;

        // The listeners are removed so the views stop referring to the fragment through their
        // callbacks.
        rlPriLetterClick.setOnClickListener(null);
        rlPriLetterClick = null;
        rlNoticeClick.setOnClickListener(null);
        rlNoticeClick = null;
    }
}
