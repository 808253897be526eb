/*
 * Paged grid menu. setPageDatas cuts the data into pages of ROWS * COLUMNS items, gives each page
 * its own RecyclerView on a 5-column grid, and places those pages in the ViewPager made in the
 * constructor. Each page's adapter knows where its slice starts, so items are bound with their
 * position in the whole list. The pager measures its instantiated pages and takes the tallest
 * height, which a plain ViewPager would not do. Calling setPageDatas again replaces all pages and
 * the pager's adapter.
 */
package com.quaratra.praise.view.pageMenu;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quaratra.praise.view.pageMenu.holder.AbstractHolder;
import com.quaratra.praise.view.pageMenu.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：可左右翻页的宫格菜单，每页 2 行 5 列；条目由 PageMenuViewHolderCreator 创建，
 * bindView 的 pos 是条目在整个数据列表里的位置。高度随第一页内容。
 */
public class PageMenuLayout<T> extends FrameLayout {
    private static final int ROWS = 2, COLUMNS = 5;
    private final ViewPager viewPager;
    private int pageCount;

    public PageMenuLayout(Context context) {
        this(context, null);
    }

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context) {
            /** ViewPager 不按内容量高度：先让它建好页面，再按最高的页面定高 */
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // The first pass lets ViewPager create its current pages as children, so there is
                // something to measure.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int height = 0;
                // Only pages present as children are measured; with ViewPager's default off-screen
                // limit those are the current page and its neighbours.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // An UNSPECIFIED height lets each page report its full content height.
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = Math.max(height, child.getMeasuredHeight());
                }
                // The second pass fixes the pager to the tallest page; with no pages the height is
                // 0.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        };
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPageDatas(List<T> datas, PageMenuViewHolderCreator creator) {
        int pageSize = ROWS * COLUMNS;
        // Rounds up: 23 items make (23 + 9) / 10 = 3 pages, 20 make 2, and an empty list makes 0.
        pageCount = (datas.size() + pageSize - 1) / pageSize;
        final List<View> pages = new ArrayList<>();
        for (int p = 0; p < pageCount; p++) {
            RecyclerView page = new RecyclerView(getContext());
            page.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
            // Takes the page grid out of nested scrolling with any scrolling parent.
            page.setNestedScrollingEnabled(false);
            page.setOverScrollMode(OVER_SCROLL_NEVER);
            // Each page gets a subList view of datas plus its start offset, and the last page
            // takes the remainder, e.g. items 20 to 22 of 23. As views of datas, these slices stay
            // valid only while datas is not structurally changed.
            page.setAdapter(new PageAdapter(datas.subList(p * pageSize, Math.min(datas.size(), (p + 1) * pageSize)), p * pageSize, creator));
            pages.add(page);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * Count from the latest setPageDatas, or 0 before any call.
     */
    public int getPageCount() {
        return pageCount;
    }

    /** 替换之前设置的翻页监听 */
    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        // Clearing first keeps at most one page listener attached.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(listener);
    }

    private class PageAdapter extends RecyclerView.Adapter<AbstractHolder> {
        private final List<T> data;
        private final int offset;
        private final PageMenuViewHolderCreator creator;

        PageAdapter(List<T> data, int offset, PageMenuViewHolderCreator creator) {
            this.data = data;
            this.offset = offset;
            this.creator = creator;
        }

        @Override
        public AbstractHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A new holder is inflated from the creator's layout each time the RecyclerView asks
            // for one; viewType is not used.
            return creator.createHolder(LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false));
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(AbstractHolder holder, int position) {
            // offset + position maps a page-local index to the full list: the fourth item of the
            // second page (position 3, offset 10) binds as 13.
            holder.bindView(holder, data.get(position), offset + position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
