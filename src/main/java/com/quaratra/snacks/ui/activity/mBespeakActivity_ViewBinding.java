/*
 * Binds the booking screen's hospital, project and date views and two lists to mBespeakActivity,
 * and routes clicks on the date chooser and one more button to its onViewClicked. The constructor
 * finds each view by id in the given root and stores the two clickable views; unbind nulls the
 * activity's fields and removes those two listeners, and throws if called again.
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

public class mBespeakActivity_ViewBinding implements Unbinder {
  private mBespeakActivity target;

  private View view2131232398;

  private View view2131230872;

  /**
   * The one-argument form searches the whole window's decor view, so the content view must already
   * be set.
   */
  public mBespeakActivity_ViewBinding(mBespeakActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public mBespeakActivity_ViewBinding(final mBespeakActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has the wrong type, so a mismatch
    // between layout and fields shows up at bind time.
    target.tvHospTitle = Utils.findRequiredViewAsType(source, R.id.tv_hosp_title, "field 'tvHospTitle'", TextView.class);
    target.tvBespeakTitle = Utils.findRequiredViewAsType(source, R.id.frag_homes_tv_info, "field 'tvBespeakTitle'", TextView.class);
    target.tvHospTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_hosp_title_2, "field 'tvHospTitle2'", TextView.class);
    target.rlBespeakHosp = Utils.findRequiredViewAsType(source, R.id.rl_bespeak_hosp, "field 'rlBespeakHosp'", RelativeLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.tvProjectTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_project_title_2, "field 'tvProjectTitle2'", TextView.class);
    target.rlBespeakProject = Utils.findRequiredViewAsType(source, R.id.rl_bespeak_project, "field 'rlBespeakProject'", RelativeLayout.class);
    // The date chooser is both a field and a click source; the stored view lets unbind detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_choose_date, "field 'tvChooseDate' and method 'onViewClicked'");
    target.tvChooseDate = Utils.castView(view, R.id.tv_choose_date, "field 'tvChooseDate'", TextView.class);
    view2131232398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two RecyclerViews are only assigned; adapters and layout managers are not set here.
    target.DateRecyclerview = Utils.findRequiredViewAsType(source, R.id.date_recyclerview, "field 'DateRecyclerview'", RecyclerView.class);
    target.DoctorRecyclerview = Utils.findRequiredViewAsType(source, R.id.doctor_recyclerview, "field 'DoctorRecyclerview'", RecyclerView.class);
    // This view is bound only for clicks, not to a field, so unbind has just its stored listener
    // to remove and no activity field to null.
    view = Utils.findRequiredView(source, R.id.btn_withdraw_pic, "method 'onViewClicked'");
    view2131230872 = view;
    // Both clickable views share onViewClicked, which must branch on the clicked view's id; the
    // debouncing listener drops quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    mBespeakActivity target = this.target;
    // Throws on a second call, since the stored views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHospTitle = null;
    target.tvBespeakTitle = null;
    target.tvHospTitle2 = null;
    target.rlBespeakHosp = null;
    target.tvTitle2 = null;
    target.tvProjectTitle2 = null;
    target.rlBespeakProject = null;
    target.tvChooseDate = null;
    target.DateRecyclerview = null;
    target.DoctorRecyclerview = null;

    // Detaching each listener releases the anonymous class's reference to the activity before the
    // stored view is dropped.
    view2131232398.setOnClickListener(null);
    view2131232398 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
  }
}
