/*
 * Connects the fields of a PostJudgeGoodsActivity to the views of its layout and routes clicks on
 * seven of those views to the activity's onClick. The constructor looks up each view under a root
 * view, casts it to the field's type and stores it in the activity. For each clickable view it
 * also keeps its own reference, so unbind can later clear the activity's fields and still reach
 * those views to remove their listeners. The binding must be built after the layout is in place,
 * and unbind may run only once.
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

import com.quaratra.praise.RoundedImageView.RoundedImageView;
import com.quaratra.praise.view.StarBar;
import com.quaratra.snacks.R;

public class PostJudgeGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses this to reject a second call.
   */
  private PostJudgeGoodsActivity target;

  /**
   * Commit view, kept here so unbind can remove its listener after the activity's tvCommit field
   * is cleared.
   */
  private View view2131232411;

  /**
   * This field and the next two hold the first, second and third offer images, each kept for
   * unbind.
   */
  private View view2131231518;

  private View view2131231520;

  private View view2131231522;

  /**
   * This field and the next two hold the first, second and third close icons, matching the offer
   * images above.
   */
  private View view2131231519;

  private View view2131231521;

  private View view2131231523;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public PostJudgeGoodsActivity_ViewBinding(PostJudgeGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source, and each cast throws if the
   * view has another type; the quoted text names the field in that error.
   */
  public PostJudgeGoodsActivity_ViewBinding(final PostJudgeGoodsActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: found once, cast into the activity field, stored for
    // unbind, then given a listener.
    View view;
    target.ivMyinfoHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_myinfo_head_img, "field 'ivMyinfoHeadImg'", RoundedImageView.class);
    target.tvJudgeContent = Utils.findRequiredViewAsType(source, R.id.tv_judge_content, "field 'tvJudgeContent'", TextView.class);
    target.tvAddImage = Utils.findRequiredViewAsType(source, R.id.tv_add_image, "field 'tvAddImage'", TextView.class);
    // Fetched as a plain View first, so the same object can be cast into tvCommit and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131232411 = view;
    // Forwards the clicked view itself, so onClick must tell the seven clickable sources apart by
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Field and id names differ here and for etComment below, so renaming either side means
    // changing this lookup too.
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.judge_show_rating, "field 'rbStar'", StarBar.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.post_judge_tv_text_num, "field 'tvTextNum'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.judge_show_content, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.judge_show_offer1, "field 'ivOffer1' and method 'onClick'");
    target.ivOffer1 = Utils.castView(view, R.id.judge_show_offer1, "field 'ivOffer1'", RoundedImageView.class);
    view2131231518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.judge_show_offer2, "field 'ivOffer2' and method 'onClick'");
    target.ivOffer2 = Utils.castView(view, R.id.judge_show_offer2, "field 'ivOffer2'", RoundedImageView.class);
    view2131231520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.judge_show_offer3, "field 'ivOffer3' and method 'onClick'");
    target.ivOffer3 = Utils.castView(view, R.id.judge_show_offer3, "field 'ivOffer3'", RoundedImageView.class);
    view2131231522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound without a listener; only the surrounding views react to clicks.
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    // The three close icons are bound the same way as the offers and also go to onClick.
    view = Utils.findRequiredView(source, R.id.judge_show_offer1close, "field 'ivClose1' and method 'onClick'");
    target.ivClose1 = Utils.castView(view, R.id.judge_show_offer1close, "field 'ivClose1'", ImageView.class);
    view2131231519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.judge_show_offer2close, "field 'ivClose2' and method 'onClick'");
    target.ivClose2 = Utils.castView(view, R.id.judge_show_offer2close, "field 'ivClose2'", ImageView.class);
    view2131231521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.judge_show_offer3close, "field 'ivClose3' and method 'onClick'");
    target.ivClose3 = Utils.castView(view, R.id.judge_show_offer3close, "field 'ivClose3'", ImageView.class);
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The two lookups after these three are bound as RelativeLayout, flEditContent included, so
    // the matching layout element must be one or the cast throws.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.judge_offer1_rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.judge_offer2_rl2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.judge_offer3_rl3, "field 'rl3'", RelativeLayout.class);
    target.rlAddImage = Utils.findRequiredViewAsType(source, R.id.rl_add_image, "field 'rlAddImage'", RelativeLayout.class);
    target.flEditContent = Utils.findRequiredViewAsType(source, R.id.fl_edit_content, "field 'flEditContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PostJudgeGoodsActivity target = this.target;
    // The first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMyinfoHeadImg = null;
    target.tvJudgeContent = null;
    target.tvAddImage = null;
    target.tvCommit = null;
    target.rbStar = null;
    target.tvTextNum = null;
    target.etComment = null;
    target.ivOffer1 = null;
    target.ivOffer2 = null;
    target.ivOffer3 = null;
    target.ivAdd = null;
    target.ivClose1 = null;
    target.ivClose2 = null;
    target.ivClose3 = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rlAddImage = null;
    target.flEditContent = null;

    // Uses this class's own references, because the activity's fields were just set to null above.
    view2131232411.setOnClickListener(null);
    view2131232411 = null;
    view2131231518.setOnClickListener(null);
    view2131231518 = null;
    view2131231520.setOnClickListener(null);
    view2131231520 = null;
    view2131231522.setOnClickListener(null);
    view2131231522 = null;
    view2131231519.setOnClickListener(null);
    view2131231519 = null;
    view2131231521.setOnClickListener(null);
    view2131231521 = null;
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
  }
}
