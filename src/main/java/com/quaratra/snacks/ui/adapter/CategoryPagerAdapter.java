/*
 * Serves a fixed list of ready-made views as ViewPager pages, with the title for each page taken
 * from the same index of a parallel list. Pages are added to and removed from the container as the
 * pager asks, and each view itself is the page key.
 */
package com.quaratra.snacks.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 功能描述：页面是现成 View 的 ViewPager 适配器（首页 精选 / 店铺），标题与页面一一对应
 */
public class CategoryPagerAdapter extends PagerAdapter {
    private final List<View> views;
    /**
     * Indexed by page position, so it needs at least as many entries as views.
     */
    private final List<String> titles;

    @SuppressWarnings("unchecked")
    public CategoryPagerAdapter(List views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can only have one parent, so destroyItem must remove it before the pager adds it
        // again.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
