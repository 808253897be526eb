/*
 * Adds nothing to SwitchCompat; both constructors pass straight through, so toggling, checked
 * state and listeners all come from the parent.
 */
package com.quaratra.praise.view;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * 功能描述：开关按钮，点击切换开 / 关
 */
public class SwitchView extends SwitchCompat {
    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
