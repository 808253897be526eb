/*
 * Binds the settings screen's layout to a SettingActivity instance: each required view is looked
 * up by id under a source root, field-bound ones are cast and stored on the activity, and all
 * eleven clickable rows get listeners that forward to the activity's single onClicked(View)
 * handler. The handler has to tell the rows apart by the clicked view's id. Views bound only for
 * clicks are kept in this object's fields so that unbind can detach their listeners. unbind
 * reverses everything once; a second call throws.
 */
package com.quaratra.snacks.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind sets it to null, which also marks this binding
   * as spent.
   */
  private SettingActivity target;

  /**
   * Click targets kept only so unbind can remove their listeners. They are never exposed to the
   * activity, except that userInfo and clearCache also appear as activity fields.
   */
  private View userInfoView;
  private View clearCacheView;
  private View helpView;
  private View changePhoneView;
  private View changePasswordView;
  private View realNameView;
  private View privacyView;
  private View aboutView;
  private View exitAppView;
  private View zcView;
  private View xyView;

  /**
   * Uses the window's decor view as the search root. The activity's content must already be set,
   * or the required-view lookups fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the binding in the exception thrown when the id is missing from
    // the layout. castView then checks that the found view is a RelativeLayout before assigning
    // it.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'userInfo' and method 'onClicked'");
    target.userInfo = Utils.castView(view, R.id.rl_user_info, "field 'userInfo'", RelativeLayout.class);
    userInfoView = view;
    // The debouncing listener lets one tap through and drops rapid repeats until the main thread
    // has handled it, so onClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'clearCache' and method 'onClicked'");
    target.clearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'clearCache'", RelativeLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Display-only views: they are found and type-checked in one step, and no listener is
    // attached.
    target.settingImg = Utils.findRequiredViewAsType(source, R.id.setting_img, "field 'settingImg'", ImageView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    // Method-only binding: the row must exist but is not stored on the activity; its reference
    // lives only in helpView.
    view = Utils.findRequiredView(source, R.id.mine_setting_help, "method 'onClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_change_phone, "method 'onClicked'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_change_password, "method 'onClicked'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_real_name, "method 'onClicked'");
    realNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_privacy, "method 'onClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_about, "method 'onClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_app, "method 'onClicked'");
    exitAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_zc, "method 'onClicked'");
    zcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_xy, "method 'onClicked'");
    xyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail fast
    // instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfo = null;
    target.clearCache = null;
    target.settingImg = null;
    target.tvUserNick = null;
    target.tvUserPhone = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous classes that reference the activity.
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    realNameView.setOnClickListener(null);
    realNameView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    exitAppView.setOnClickListener(null);
    exitAppView = null;
    zcView.setOnClickListener(null);
    zcView = null;
    xyView.setOnClickListener(null);
    xyView = null;
  }
}
