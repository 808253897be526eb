/*
 * Wires LoginActivity's form views into its fields and routes clicks from ten views to its single
 * onClick(View). Each clickable view gets ButterKnife's DebouncingOnClickListener, so rapid repeat
 * taps are dropped rather than delivered twice. The constructor keeps a reference to every view it
 * gave a listener, so unbind() can both null the activity's fields and detach those listeners.
 * unbind() may run only once per binding.
 */
package com.quaratra.snacks.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the null check there uses this to detect a repeated unbind.
   */
  private LoginActivity target;

  /**
   * Views holding the listeners set below. qqLogin, wechatLogin, policy, poli and titleBack have
   * no field on the activity, so these references are the only way unbind() can reach them.
   */
  private View loginBtnListenerView;
  private View tvLoginListenerView;
  private View tvRegisterListenerView;
  private View tvFrightPwdListenerView;
  private View sendCodeListenerView;
  private View qqLoginListenerView;
  private View wechatLoginListenerView;
  private View policyListenerView;
  private View poliListenerView;
  private View titleBackListenerView;

  /**
   * Uses the window decor view as the lookup root, so it must be called after the activity's
   * content view is set.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is absent from source, so a layout missing any of these
   * ids fails here rather than later with a null field.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it is found once, cast into a field where one exists,
    // stored in its ListenerView field, and then given a listener.
    View view;
    target.account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The loginBtn field is filled from the btn_register id, so onClick receives that id when this
    // view is tapped.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.btn_register, "field 'loginBtn'", TextView.class);
    loginBtnListenerView = view;
    // Every listener forwards the tapped view to the same target.onClick, so that method can only
    // tell the sources apart from v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A plain View field with no listener, looked up with findRequiredView because no cast is
    // needed.
    target.viewLoginline = Utils.findRequiredView(source, R.id.view_login, "field 'viewLoginline'");
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewRegisterline = Utils.findRequiredView(source, R.id.view_register, "field 'viewRegisterline'");
    view = Utils.findRequiredView(source, R.id.tv_fright_password, "field 'tvFrightPwd' and method 'onClick'");
    target.tvFrightPwd = Utils.castView(view, R.id.tv_fright_password, "field 'tvFrightPwd'", TextView.class);
    tvFrightPwdListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'inputCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'sendCode' and method 'onClick'");
    target.sendCode = Utils.castView(view, R.id.tv_send_code, "field 'sendCode'", TextView.class);
    sendCodeListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.reCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'reCode'", RelativeLayout.class);
    target.llOtherLogin = Utils.findRequiredViewAsType(source, R.id.ll_other_login, "field 'llOtherLogin'", LinearLayout.class);
    target.llAgainment = Utils.findRequiredViewAsType(source, R.id.ll_againment, "field 'llAgainment'", LinearLayout.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rlLogin'", RelativeLayout.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.check_protoro, "field 'cbAgreement'", CheckBox.class);
    // From here on the views are bound for clicks only, and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "method 'onClick'");
    qqLoginListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onClick'");
    wechatLoginListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onClick'");
    policyListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_poli, "method 'onClick'");
    poliListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_ll_back, "method 'onClick'");
    titleBackListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, then each stored listener view is detached, so those views stop
    // holding the listeners, which capture target.
    target.account = null;
    target.etPwd = null;
    target.loginBtn = null;
    target.tvLogin = null;
    target.viewLoginline = null;
    target.tvRegister = null;
    target.viewRegisterline = null;
    target.tvFrightPwd = null;
    target.inputCode = null;
    target.sendCode = null;
    target.reCode = null;
    target.llOtherLogin = null;
    target.llAgainment = null;
    target.rlLogin = null;
    target.cbAgreement = null;

    // All ten references are non-null here, because the constructor either assigns every one or
    // throws, so no null checks are needed.
    loginBtnListenerView.setOnClickListener(null);
    loginBtnListenerView = null;
    tvLoginListenerView.setOnClickListener(null);
    tvLoginListenerView = null;
    tvRegisterListenerView.setOnClickListener(null);
    tvRegisterListenerView = null;
    tvFrightPwdListenerView.setOnClickListener(null);
    tvFrightPwdListenerView = null;
    sendCodeListenerView.setOnClickListener(null);
    sendCodeListenerView = null;
    qqLoginListenerView.setOnClickListener(null);
    qqLoginListenerView = null;
    wechatLoginListenerView.setOnClickListener(null);
    wechatLoginListenerView = null;
    policyListenerView.setOnClickListener(null);
    policyListenerView = null;
    poliListenerView.setOnClickListener(null);
    poliListenerView = null;
    titleBackListenerView.setOnClickListener(null);
    titleBackListenerView = null;
  }
}
