/*
 * Builds a titleless loading dialog in code: a centered spinner above a white caption on a
 * translucent black panel, shown in an otherwise transparent window.
 */
package com.quaratra.praise.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaratra.snacks.R;

/**
 * 功能描述：加载中弹窗（转圈 + "加载中..."），点外面不关闭
 */
public class CustomProgressDialog extends Dialog {
    public CustomProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Padding of 20dp converted to pixels; at density 2.0 that is 40 px on every side.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        int black = context.getResources().getColor(R.color.black);
        // Keeps the theme black's RGB but forces alpha 0xB0, so the panel is about 69% opaque.
        root.setBackgroundColor(Color.argb(0xB0, Color.red(black), Color.green(black), Color.blue(black)));
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(context.getResources().getColor(R.color.white));
        root.addView(text);
        setContentView(root);
        // Clears the default dialog frame so only the panel's color shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
    }
}
