/*
 * Wires VerifiedIDActivity's views and clicks by resource id. The constructor looks up each
 * required view, assigns it to the activity field and sets debounced listeners. The submit button
 * and both photo slots call onViewClicked(View), and the root view calls the no-argument
 * onViewClicked. unbind may run only once; it nulls the fields and removes the four listeners.
 */
package com.quaratra.snacks.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.snacks.R;

public class VerifiedIDActivity_ViewBinding implements Unbinder {
  private VerifiedIDActivity target;

  private View viewMinePersonalPwdBtn;

  private View viewSource;

  private View viewRlImgTrue;

  private View viewRlImgFalse;

  /**
   * With only the activity given, lookups start from its window's decor view, so every bound id
   * must exist in the content shown there.
   */
  public VerifiedIDActivity_ViewBinding(VerifiedIDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifiedIDActivity_ViewBinding(final VerifiedIDActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // description names the field in that failure.
    target.titleLlWhiteIv = Utils.findRequiredViewAsType(source, R.id.title_ll_white_iv, "field 'titleLlWhiteIv'", ImageView.class);
    target.etMyinfoName = Utils.findRequiredViewAsType(source, R.id.et_myinfo_name, "field 'etMyinfoName'", EditText.class);
    target.etMyinfoIdNum = Utils.findRequiredViewAsType(source, R.id.et_myinfo_id_num, "field 'etMyinfoIdNum'", EditText.class);
    target.etMyinfoExpirationDate = Utils.findRequiredViewAsType(source, R.id.et_myinfo_expiration_date, "field 'etMyinfoExpirationDate'", EditText.class);
    // The button is looked up as a plain View so the listener can be attached, then cast to Button
    // for the PwdBtn field.
    view = Utils.findRequiredView(source, R.id.mine_personal_pwd_btn, "field 'PwdBtn' and method 'onViewClicked'");
    target.PwdBtn = Utils.castView(view, R.id.mine_personal_pwd_btn, "field 'PwdBtn'", Button.class);
    viewMinePersonalPwdBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivIdTrue = Utils.findRequiredViewAsType(source, R.id.iv_id_true, "field 'ivIdTrue'", ImageView.class);
    target.ivIdFalse = Utils.findRequiredViewAsType(source, R.id.iv_id_false, "field 'ivIdFalse'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_myinfo_name, "field 'tvName'", TextView.class);
    target.tvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_myinfo_idnum, "field 'tvIdNum'", TextView.class);
    // The search root itself gets a listener, which routes to the no-argument onViewClicked.
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_img_true, "method 'onViewClicked'");
    viewRlImgTrue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_img_false, "method 'onViewClicked'");
    viewRlImgFalse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerifiedIDActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLlWhiteIv = null;
    target.etMyinfoName = null;
    target.etMyinfoIdNum = null;
    target.etMyinfoExpirationDate = null;
    target.PwdBtn = null;
    target.ivIdTrue = null;
    target.ivIdFalse = null;
    target.tvName = null;
    target.tvIdNum = null;

    // The kept view references exist so that these listeners can be removed here, after the
    // activity's fields are cleared.
    viewMinePersonalPwdBtn.setOnClickListener(null);
    viewMinePersonalPwdBtn = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewRlImgTrue.setOnClickListener(null);
    viewRlImgTrue = null;
    viewRlImgFalse.setOnClickListener(null);
    viewRlImgFalse = null;
  }
}
