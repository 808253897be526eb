/*
 * Container that switches between its own children and a centered status panel holding a spinner
 * and a message. The panel is added in the constructor, ahead of any inflated children, and starts
 * hidden. onFinishInflate then shows the loading state, which happens only when the layout is
 * inflated from XML. Each state call hides the currently visible children and records them in
 * hiddenContent, and showContent makes exactly those visible again.
 */
package com.quaratra.praise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaratra.snacks.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：加载状态布局。子 View 是内容；布局加载后先显示"加载中"并隐藏内容，showContent 显示内容，
 * showNone / showNetError 隐藏内容并显示空数据 / 网络错误提示，点击提示回调传入的监听。
 */
public class ProgressLayout extends RelativeLayout {
    private final LinearLayout stateView;
    private final ProgressBar progressBar;
    private final TextView stateText;
    /** 由本布局隐藏、showContent 时恢复显示的内容 View */
    private final List<View> hiddenContent = new ArrayList<>();

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        stateView.setPadding(pad, pad, pad, pad);
        progressBar = new ProgressBar(context);
        stateText = new TextView(context);
        stateText.setTextColor(getResources().getColor(R.color.C66_66_66));
        stateText.setGravity(Gravity.CENTER);
        stateView.addView(progressBar);
        stateView.addView(stateText);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(stateView, lp);
        stateView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A layout created in code skips this and starts with its content shown.
        showState(true, "加载中...", null);
    }

    public void showContent() {
        // Only views this layout hid are restored, so a child the caller had already made GONE
        // stays GONE.
        for (View v : hiddenContent) v.setVisibility(VISIBLE);
        hiddenContent.clear();
        stateView.setVisibility(GONE);
    }

    public void showNone(OnClickListener listener) {
        showState(false, "暂无数据", listener);
    }

    public void showNetError(OnClickListener retry) {
        showState(false, "网络故障，点击重试", retry);
    }

    private void showState(boolean loading, String text, OnClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // Children already hidden are not added again, so calling showNone after the loading
            // state leaves each view in the list once.
            if (v != stateView && v.getVisibility() == VISIBLE) {
                v.setVisibility(GONE);
                hiddenContent.add(v);
            }
        }
        // The spinner shows only while loading; the empty and error states show just text.
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        stateText.setText(text);
        stateView.setOnClickListener(listener);
        // setOnClickListener turns clickable on even for a null listener, so clickability is set
        // afterwards to leave a listener-less panel not clickable.
        stateView.setClickable(listener != null);
        stateView.setVisibility(VISIBLE);
    }
}
