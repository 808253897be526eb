/*
 * Binds StoreFrags to its layout: the flash button and the ZXingView are stored in the fragment's
 * fields, and taps on the flash button and on title_rl_next call the fragment's onViewClicked
 * through debounced listeners. unbind clears the fields and the listeners, and it throws if called
 * twice.
 */
package com.quaratra.snacks.ui.mainHomeFrag;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.quaratra.snacks.R;

public class StoreFrags_ViewBinding implements Unbinder {
    private StoreFrags target;

    private View btnFlashClick;
    private View titleRlNextClick;

    public StoreFrags_ViewBinding(final StoreFrags target, View source) {
        this.target = target;

        // btn_flash is looked up once and serves both as the Ivflash field, cast to ImageButton,
        // and as a click target.
        View view = Utils.findRequiredView(source, R.id.btn_flash, "field 'Ivflash' and method 'onViewClicked'");
        target.Ivflash = Utils.castView(view, R.id.btn_flash, "field 'Ivflash'", ImageButton.class);
        btnFlashClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Every camera call in the fragment dereferences mZXingView, which is set only here and
        // cleared in unbind.
        target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);

        // title_rl_next has no field; its only use is to open the image picker through
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.title_rl_next, "method 'onViewClicked'");
        titleRlNextClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        StoreFrags target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Ivflash = null;
        target.mZXingView = null;

        btnFlashClick.setOnClickListener(null);
        btnFlashClick = null;
        titleRlNextClick.setOnClickListener(null);
        titleRlNextClick = null;
    }
}
