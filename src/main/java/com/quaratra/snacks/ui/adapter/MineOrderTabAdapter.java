/*
 * Serves fragments and titles to a ViewPager by index, taking the page count from the fragment
 * list. FragmentPagerAdapter normally detaches pages that move out of the offscreen window, and
 * destroyItem skips that step when keepPages is true, so every visited page keeps its view and
 * state.
 */
package com.quaratra.snacks.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 功能描述：标签页适配器，标题和页面一一对应；keepPages 为 true 时切走的页面不销毁（订单列表）
 */
public class MineOrderTabAdapter extends FragmentPagerAdapter {
    private final List<String> mTitle;
    private final List<Fragment> mFragment;
    private final boolean keepPages;

    public MineOrderTabAdapter(FragmentManager fm, List<String> title, List<Fragment> fragment, boolean keepPages) {
        super(fm);
        this.mTitle = title;
        this.mFragment = fragment;
        this.keepPages = keepPages;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        return mFragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitle.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // With keepPages false, the base class detaches the fragment and its view is torn down.
        // With true nothing happens, so going back to a tab shows it again without rebuilding its
        // view.
        if (!keepPages) {
            super.destroyItem(container, position, object);
        }
    }
}
