/*
 * RecyclerView decoration that gives each item a top gap and splits the horizontal spacing so
 * every column ends up equally wide. An item's column comes from grid or staggered layout params.
 * With any other layout manager, every item counts as column 0.
 */
package com.quaratra.praise.itemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 功能描述：列表 / 宫格间距（单位 px）。每列左右留 leftRight 的等分间距，每个条目上方留 topBottom；
 * 前 skip 个条目和占满整行的条目（头部、尾部）不留间距。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftRight, topBottom, skip, spanCount;

    public SpacesItemDecoration(int leftRight, int topBottom, int skip) {
        this(leftRight, topBottom, skip, 1);
    }

    public SpacesItemDecoration(int leftRight, int topBottom, int skip, int spanCount) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.skip = skip;
        // Clamped so the division below never divides by zero.
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int column = 0;
        // A view with no adapter position (-1) also lands here whenever skip is 0 or more.
        boolean fullRow = parent.getChildAdapterPosition(view) < skip;
        if (lp instanceof GridLayoutManager.LayoutParams) {
            column = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
            // With one span every item fills the row, so this check applies only to real
            // multi-column grids.
            fullRow |= spanCount > 1 && ((GridLayoutManager.LayoutParams) lp).getSpanSize() >= spanCount;
        } else if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            column = ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex();
            fullRow |= ((StaggeredGridLayoutManager.LayoutParams) lp).isFullSpan();
        }
        // A negative span index means no span has been assigned yet.
        if (fullRow || column < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Each column gets leftRight * (spanCount + 1) / spanCount in total. With leftRight 30 and
        // 3 columns, columns 0, 1 and 2 get left/right 30/10, 20/20 and 10/30, leaving 30px at
        // both edges and between neighbours.
        outRect.set(leftRight - column * leftRight / spanCount, topBottom, (column + 1) * leftRight / spanCount, 0);
    }
}
