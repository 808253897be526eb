/*
 * Shows the user's collection in a tab layout that currently has a single tab. initView sets up
 * the white title bar, adds one title and one MineCollectFrag per title, and attaches the adapter
 * to both the pager and the tabs. initData selects the pager item named by the "page" intent
 * extra.
 */
package com.quaratra.snacks.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.RelativeLayout;

import com.quaratra.praise.common_util.LogUtils;
import com.quaratra.praise.common_util.tabLayoutUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.ui.adapter.MineOrderTabAdapter;
import com.quaratra.snacks.ui.fragment.MineCollectFrag;
import com.quaratra.snacks.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MineCollectionActivity extends BaseActivity {
    RelativeLayout rlTitle;
    NoScrollViewPager mViewpager;
    TabLayout tabLayout;
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();


    @Override
    protected void initView() {
        setTitleText("我的收藏");
        setTitleColor(getResources().getColor(R.color.black));
        setBackVisibility();

        setTitleBarColor(getResources().getColor(R.color.white));
        showShadow(rlTitle);
        mViewpager.setCurrentItem(getIntent().getIntExtra("page", 0));
        tabLayoutUtils.setTabWidth(tabLayout, 100);

        mTitle.add("商品");
        // The loop runs once per title, so with the single title it creates only
        // MineCollectFrag.instant(0); adding a title adds a fragment with the next index.
        for (int i = 0; i < mTitle.size(); i++) {
            LogUtils.i("我添加了" + i);
            mFragment.add(MineCollectFrag.instant(i));
        }
        // The titles and fragments lists are passed together, so index i of each must describe the
        // same tab.
        MineOrderTabAdapter adapter = new MineOrderTabAdapter(getSupportFragmentManager(), mTitle, mFragment, false);
        mViewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(mViewpager);
        tabLayout.setTabsFromPagerAdapter(adapter);

    }

    @Override
    protected void initData() {
        // The "page" extra defaults to 0, the index of the only tab.
        mViewpager.setCurrentItem(getIntent().getIntExtra("page", 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_collection;
    }
}
