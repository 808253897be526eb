/*
 * Builds a fixed-width information dialog entirely in code: a vertical white panel with a 44dp
 * header bar, a scrollable body text and a full-width confirm button. All views are created in the
 * constructor and kept in final fields. Callers set the title and body text and attach a confirm
 * action through the getters. Only the close icon gets a listener here, and it dismisses the
 * dialog; the confirm button has no action until a caller adds one.
 */
package com.quaratra.praise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaratra.snacks.R;

/**
 * 功能描述：说明弹窗：标题、右上角关闭图标、说明文字和一个确认按钮；控件在构造时建好，show 前后都可取用
 */
public class WithdrawDocDialog extends Dialog {
    private final TextView title, desc, force;
    private final ImageView ivClose;

    public WithdrawDocDialog(Context context) {
        super(context);
        // Must precede setContentView, because a window feature cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));
        // Top padding is half the side and bottom padding: 8dp against 16dp.
        root.setPadding(pad, pad / 2, pad, pad);

        FrameLayout top = new FrameLayout(context);
        title = new TextView(context);
        title.setTextColor(context.getResources().getColor(R.color.black));
        title.setTextSize(17);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        // The title is centered in the header while the close icon sits at its end; sharing one
        // FrameLayout lets them overlap without pushing the title off center.
        top.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ivClose = new ImageView(context);
        ivClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        ivClose.setContentDescription("关闭");
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A 36dp square touch target, vertically centered at the header's end.
        top.addView(ivClose, new FrameLayout.LayoutParams((int) (36 * dp), (int) (36 * dp), Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * dp)));

        desc = new TextView(context);
        desc.setTextColor(context.getResources().getColor(R.color.C66_66_66));
        desc.setTextSize(14);
        // Past 15 lines the body stops growing, and ScrollingMovementMethod lets the user scroll
        // the rest inside the TextView.
        desc.setMaxLines(15);
        desc.setMovementMethod(new ScrollingMovementMethod());
        root.addView(desc, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        force = new TextView(context);
        force.setText("确定");
        force.setGravity(Gravity.CENTER);
        force.setTextColor(context.getResources().getColor(R.color.white));
        force.setBackgroundColor(context.getResources().getColor(R.color.CE8_3C_3C));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * dp));
        // A 16dp gap separates the button from the body.
        lp.topMargin = pad;
        root.addView(force, lp);
        // The 300dp width is applied through these layout params; the height wraps the content.
        setContentView(root, new ViewGroup.LayoutParams((int) (300 * dp), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getDesc() {
        return desc;
    }

    public TextView getForce() {
        return force;
    }

    public ImageView getIvClose() {
        return ivClose;
    }
}
