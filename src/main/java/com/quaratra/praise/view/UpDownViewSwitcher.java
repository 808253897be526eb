/*
 * Vertical ticker on a ViewSwitcher, which keeps two views from one factory and swaps which one is
 * shown. Every 3 seconds the hidden view goes to the listener with a rising index to be filled. It
 * then slides in from below while the shown view slides out the top. A self-posting Runnable
 * drives this, and the running flag and attach callbacks keep it active only while the view is in
 * a window.
 */
package com.quaratra.praise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewSwitcher;

/**
 * 功能描述：上下滚动的轮播（跑马灯）。setContentLayout 后每 3 秒让监听填充下一个 View（index 递增），再向上滚出。
 */
public class UpDownViewSwitcher extends ViewSwitcher {
    private static final long INTERVAL = 3000;
    private SwitchNextViewListener listener;
    private int index;
    private boolean running;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Incremented before the listener sees it, so the first scroll passes 1. It is never
            // wrapped here, so mapping it onto n items, e.g. index % n, is left to the listener.
            index++;
            if (listener != null) listener.switchTONextView(getNextView(), index);
            showNext();
            postDelayed(this, INTERVAL);
        }
    };

    public interface SwitchNextViewListener {
        void switchTONextView(View nextView, int index);
    }

    public UpDownViewSwitcher(Context context) {
        this(context, null);
    }

    public UpDownViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    private static Animation slide(float fromY, float toY) {
        // Offsets are fractions of the parent's size: in goes from 1 (one height below) to 0, out
        // from 0 to -1 (one height above), each over 300ms.
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        a.setDuration(300);
        return a;
    }

    public void setSwitcheNextViewListener(SwitchNextViewListener listener) {
        this.listener = listener;
    }

    /** 用 layoutRes 建两个轮换的 View，先填充当前 View（index 0），然后开始轮播 */
    public void setContentLayout(final int layoutRes) {
        // setFactory adds both views at once, and a ViewSwitcher refuses a third child. The
        // factory is therefore set only on the first call; later calls reuse those views and
        // ignore a different layoutRes.
        if (getChildCount() == 0) {
            setFactory(new ViewFactory() {
                @Override
                public View makeView() {
                    return LayoutInflater.from(getContext()).inflate(layoutRes, UpDownViewSwitcher.this, false);
                }
            });
        }
        index = 0;
        // The visible view is filled with index 0 right away, before the first scroll.
        if (listener != null) listener.switchTONextView(getCurrentView(), index);
        running = true;
        removeCallbacks(next);
        // When not attached, running is remembered and onAttachedToWindow starts the loop.
        if (isAttachedToWindow()) postDelayed(next, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        if (running) postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending scroll; running stays true, so a re-attach resumes from the current
        // index.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
