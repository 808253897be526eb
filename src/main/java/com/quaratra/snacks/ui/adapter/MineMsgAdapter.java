/*
 * Serves page fragments and tab titles to a ViewPager from two lists matched by index. The page
 * count follows the fragment list, so the titles list needs at least as many entries, or
 * getPageTitle throws for the extra pages.
 */
package com.quaratra.snacks.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 功能描述：消息页（私信、通知）的 ViewPager 适配器，第 i 页是 fragments 的第 i 个，标题是 titles 的第 i 个
 */
public class MineMsgAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final List<Fragment> fragments;

    public MineMsgAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
