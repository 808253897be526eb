/*
 * Builds a 280dp-wide alert in code: a bold title, a gray message and a row of two equal buttons.
 * Views are created once in the constructor and handed out through getters, so callers fill in
 * text and may swap click handlers.
 */
package com.quaratra.praise.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaratra.snacks.R;

/**
 * 功能描述：普通提示弹窗：标题、内容、取消 / 确定；两个按钮默认关闭弹窗，调用方可另设点击
 */
public class CustomNormalContentDialog extends Dialog {
    /**
     * Final and set in the constructor, so the getters never return null.
     */
    private final TextView tvTitle, tvContent, tvConfirm, tvCancel;

    public CustomNormalContentDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));
        // No bottom padding, so the buttons sit flush with the panel's lower edge.
        root.setPadding(pad, pad, pad, 0);
        tvTitle = text(context, R.color.black, 17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvContent = text(context, R.color.C66_66_66, 15);
        // Vertical padding only, separating the message from the title and the buttons.
        tvContent.setPadding(0, pad, 0, pad);
        root.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        tvCancel = text(context, R.color.C66_66_66, 16);
        tvCancel.setText("取消");
        tvConfirm = text(context, R.color.CE8_3C_3C, 16);
        tvConfirm.setText("确定");
        // One shared listener; a caller that sets its own listener on either button replaces this
        // one, so that handler must call dismiss if the dialog should close.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        tvCancel.setOnClickListener(dismiss);
        tvConfirm.setOnClickListener(dismiss);
        // Width 0 with weight 1 on both buttons splits the row evenly: 248dp of row width (280dp
        // less 16dp padding each side) gives each button 124dp.
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        buttons.addView(tvConfirm, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width is given in pixels from 280dp; height wraps the stacked views.
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * dp), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Text size is taken in sp, the unit setTextSize(float) uses; color is a resource id resolved
     * here.
     */
    private static TextView text(Context context, int color, int sp) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(context.getResources().getColor(color));
        v.setTextSize(sp);
        return v;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvConfirm() {
        return tvConfirm;
    }

    public TextView getTvCancel() {
        return tvCancel;
    }
}
