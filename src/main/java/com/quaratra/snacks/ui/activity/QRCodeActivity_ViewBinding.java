/*
 * Binds the flash button and scanner view of a QRCodeActivity to its layout and sends clicks on
 * the flash button, the gallery entry and the back control to onViewClicked, which tells them
 * apart by view id. unbind may run once: it clears both activity fields and removes the three
 * listeners through references kept in this class.
 */
package com.quaratra.snacks.ui.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.quaratra.snacks.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  /**
   * Flash button, kept so unbind can remove its listener; the next two fields hold the gallery
   * entry and the back control.
   */
  private View view2131230864;

  private View view2131232306;

  private View view2131232303;

  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_flash, "field 'Ivflash' and method 'onViewClicked'");
    target.Ivflash = Utils.castView(view, R.id.btn_flash, "field 'Ivflash'", ImageButton.class);
    view2131230864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    // Bound only for its click, with no activity field, so this class's reference is the only
    // handle unbind has for it.
    view = Utils.findRequiredView(source, R.id.title_rl_next, "method 'onViewClicked'");
    view2131232306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_ll_back, "method 'onViewClicked'");
    view2131232303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    // The first call nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Ivflash = null;
    target.mZXingView = null;

    // Removes each listener through the stored references, then drops them.
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
    view2131232306.setOnClickListener(null);
    view2131232306 = null;
    view2131232303.setOnClickListener(null);
    view2131232303 = null;
  }
}
