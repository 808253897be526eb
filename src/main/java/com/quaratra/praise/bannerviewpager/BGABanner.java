/*
 * Banner carousel on a RelativeLayout that holds a ViewPager filling it and an optional
 * DashPointView pinned to its bottom. setData inflates every page up front into the shared views
 * list. The PagerAdapter only attaches and detaches those pages, so the Adapter must be set before
 * setData to fill them. A self-rescheduling Runnable advances the pager while autoPlay is on, and
 * the attach and detach callbacks cancel or restart it so it runs only while the view is in a
 * window. Swiped and automatic page changes both reach the indicator through one page listener.
 */
package com.quaratra.praise.bannerviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：轮播图。setData 用 itemLayoutRes 为每个数据建一页并交给 Adapter 填充，点击回调 Delegate；
 * 多于一页时自动每 3 秒翻到下一页（到最后一页后回到第一页），stopAutoPlay 停止。
 */
public class BGABanner extends RelativeLayout {
    /**
     * Delay in milliseconds before the first automatic turn and between later turns.
     */
    private static final long INTERVAL = 3000;
    private final ViewPager viewPager;
    /**
     * Pages built by setData. The PagerAdapter reads this same list, so its size is the page count
     * for the pager, the indicator and the autoplay check.
     */
    private final List<View> views = new ArrayList<>();
    private Delegate delegate;
    private Adapter adapter;
    private DashPointView indicator;
    private boolean autoPlay;
    /**
     * Turns one page and posts itself again, forming a loop that only removeCallbacks ends. The
     * modulo wraps the last page to the first: with 3 pages and page 2 showing, (2 + 1) % 3 gives
     * 0.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size());
            postDelayed(this, INTERVAL);
        }
    };

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Keeps the indicator in step for both swipes and automatic turns; with no indicator set,
        // nothing happens.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.setCurrent(position);
            }
        });
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    /** 指示器放在底部居中 */
    public void setIndicator(DashPointView indicatorView) {
        // Only one indicator is kept: an earlier one is removed before the new one is added.
        if (indicator != null) removeView(indicator);
        indicator = indicatorView;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        // 8dp bottom margin in pixels, e.g. 16px at density 2.
        lp.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicator, lp);
        // Sizes the indicator for pages already set; setCount also resets its highlight to the
        // first dot.
        indicator.setCount(views.size());
    }

    /** tips（每页的文字说明）不显示 */
    @SuppressWarnings("unchecked")
    public void setData(int itemLayoutRes, final List<? extends Object> models, List<String> tips) {
        // Each call rebuilds every page from scratch; old views are dropped and a new PagerAdapter
        // is installed below.
        views.clear();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            // Inflating against viewPager with attachToRoot false gives the page the pager's
            // layout params without adding it; instantiateItem adds it later.
            View itemView = LayoutInflater.from(getContext()).inflate(itemLayoutRes, viewPager, false);
            // fillBannerItem runs once per page, here, so an Adapter set after setData never fills
            // these pages.
            if (adapter != null) adapter.fillBannerItem(this, itemView, models.get(i), i);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured per page and models is read at click time, so the
                    // delegate gets whatever the list holds at that index then.
                    if (delegate != null) delegate.onBannerItemClick(BGABanner.this, v, models.get(position), position);
                }
            });
            views.add(itemView);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Resizes the indicator to the new page count and resets its highlight to the first dot.
        if (indicator != null) indicator.setCount(views.size());
        // Autoplay runs only with two or more pages; with zero or one, any pending turn is
        // cancelled.
        if (views.size() > 1) startAutoPlay();
        else stopAutoPlay();
    }

    public void startAutoPlay() {
        autoPlay = true;
        // Clearing any pending turn first keeps repeated calls from stacking two loops.
        removeCallbacks(next);
        // When not attached, only the flag is set and onAttachedToWindow posts the first turn.
        if (isAttachedToWindow()) postDelayed(next, INTERVAL);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a second loop from starting if a turn was already queued.
        removeCallbacks(next);
        if (autoPlay) postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while off-window; autoPlay stays set so a later attach resumes it.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
