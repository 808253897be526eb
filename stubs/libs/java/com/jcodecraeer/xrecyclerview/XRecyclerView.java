// Stand-in for com.jcodecraeer:xrecyclerview (not served): a RecyclerView with a pull-to-refresh header row and a load-more footer row.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The adapter handed to setAdapter is wrapped: position 0 is the refresh header (always there, 1px unless pulled or
 * refreshing, so that layout managers keep it at the top), then the caller's rows (so their layout/adapter positions are one higher), then the
 * load-more footer while loading more is enabled. Load-more fires when the list is scrolled to its end.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_HEADER = -10001, TYPE_FOOTER = -10002;
    private final TextView header, footer;
    private final int refreshHeight;
    private int headerHeight = 1;
    private float lastY = -1;
    private WrapAdapter wrap;
    private LoadingListener listener;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true, refreshing, loadingMore, noMore;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) (56 * getResources().getDisplayMetrics().density);
        header = row(context, "下拉刷新");
        footer = row(context, "正在加载...");
    }

    /**
     * The header and footer here are plain grey, centred text rows, unlike the library, whose
     * refresh header shows an arrow and a progress indicator and whose load-more footer shows a
     * progress indicator.
     */
    private static TextView row(Context context, String text) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(Color.GRAY);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        v.setPadding(0, pad, 0, pad);
        v.setText(text);
        return v;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    /** Kept for callers; the stand-in shows text instead of animated styles. */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * The footer's style number is ignored in this stub; in the library, this call sets the
     * progress indicator style of its load-more footer.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) loadingMore = false;
        if (wrap != null) wrap.notifyDataSetChanged();
    }

    /** Shows the refresh header and fires onRefresh (when pull-to-refresh is enabled and a listener is set). */
    public void refresh() {
        if (!pullRefreshEnabled || listener == null) return;
        if (getLayoutManager() != null) scrollToPosition(0);
        startRefresh();
    }

    private void startRefresh() {
        refreshing = true;
        noMore = false;
        updateFooter();
        header.setText("正在刷新...");
        setHeaderHeight(refreshHeight);
        listener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        header.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    /** true: the footer says there is no more and load-more stops firing until the next refresh. */
    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        updateFooter();
    }

    /** RecyclerView lays GONE rows out too, so an idle footer is given height 0 instead. */
    private void updateFooter() {
        footer.setText(noMore ? "没有更多了" : "正在加载...");
        setRowHeight(footer, footerHeight());
    }

    private int footerHeight() {
        return noMore || loadingMore ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
    }

    private void setHeaderHeight(int height) {
        headerHeight = Math.max(1, height);
        setRowHeight(header, headerHeight);
    }

    private static void setRowHeight(View row, int height) {
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            row.setLayoutParams(lp);
        }
    }

    /** Span of a wrapped position in a grid: the header and footer rows take the whole width, other rows one span. */
    public int getSpanSize(int position, GridLayoutManager gridManager) {
        return wrap != null && wrap.isExtra(position) ? gridManager.getSpanCount() : 1;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrap != null) wrap.inner.unregisterAdapterDataObserver(wrap.observer);
        wrap = adapter == null ? null : new WrapAdapter(adapter);
        if (wrap != null) adapter.registerAdapterDataObserver(wrap.observer);
        super.setAdapter(wrap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) lastY = e.getRawY();
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            lastY = e.getRawY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            float dy = e.getRawY() - lastY;
            lastY = e.getRawY();
            if (pullRefreshEnabled && listener != null && !refreshing && atTop()
                    && (dy > 0 || headerHeight > 1)) {
                setHeaderHeight(headerHeight + (int) (dy / 2));
                header.setText(headerHeight >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                if (headerHeight > 1) return true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastY = -1;
            if (!refreshing && headerHeight > 1) {
                if (headerHeight >= refreshHeight && listener != null) startRefresh();
                else setHeaderHeight(0);
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) checkLoadMore();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) checkLoadMore();
    }

    /** When the last row of a list that has been scrolled (so it does not fit the screen) shows: fire onLoadMore once. */
    private void checkLoadMore() {
        if (listener == null || wrap == null || !loadingMoreEnabled || loadingMore || noMore || refreshing
                || wrap.inner.getItemCount() == 0 || atTop() || lastVisible() < wrap.getItemCount() - 2) return;
        loadingMore = true;
        updateFooter();
        listener.onLoadMore();
    }

    /** The header row is laid out at the top (scroll estimates are off with its zero height, so they are not used). */
    private boolean atTop() {
        return header.getParent() == this && header.getTop() >= getPaddingTop();
    }

    private int lastVisible() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (lm instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) last = Math.max(last, p);
            return last;
        }
        return canScrollVertically(1) ? -1 : Integer.MAX_VALUE;
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + 1, count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + 1, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + 1, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + 1, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                if (count == 1) notifyItemMoved(from + 1, to + 1);
                else notifyDataSetChanged();
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            setHasStableIds(inner.hasStableIds());
        }

        boolean isExtra(int position) {
            return position == 0 || loadingMoreEnabled && position == getItemCount() - 1;
        }

        private boolean isExtra(ViewHolder holder) {
            return holder.getItemViewType() == TYPE_HEADER || holder.getItemViewType() == TYPE_FOOTER;
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + (loadingMoreEnabled ? 2 : 1);
        }

        @Override
        public int getItemViewType(int position) {
            if (isExtra(position)) return position == 0 ? TYPE_HEADER : TYPE_FOOTER;
            return inner.getItemViewType(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return isExtra(position) ? NO_ID : inner.getItemId(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_HEADER && viewType != TYPE_FOOTER) return inner.onCreateViewHolder(parent, viewType);
            View v = viewType == TYPE_HEADER ? header : footer;
            int h = viewType == TYPE_HEADER ? headerHeight : footerHeight();
            if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
                lp.setFullSpan(true);
                v.setLayoutParams(lp);
            } else {
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
            }
            return new ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isExtra(holder)) inner.onBindViewHolder(holder, position - 1);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isExtra(holder)) inner.onBindViewHolder(holder, position - 1, payloads);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager
                    && ((GridLayoutManager) lm).getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {
                final GridLayoutManager grid = (GridLayoutManager) lm;
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return XRecyclerView.this.getSpanSize(position, grid);
                    }
                });
            }
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!isExtra(holder)) inner.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!isExtra(holder)) inner.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!isExtra(holder)) inner.onViewRecycled(holder);
        }
    }
}
