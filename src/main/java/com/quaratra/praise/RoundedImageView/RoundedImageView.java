/*
 * Thin subclass whose two constructors pass straight to the library's RoundedImageView, so all
 * corner handling and drawing come from that parent class.
 */
package com.quaratra.praise.RoundedImageView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 功能描述：圆角 / 圆形图片，即 com.makeramen.roundedimageview.RoundedImageView（布局里可用 riv_* 属性）
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
