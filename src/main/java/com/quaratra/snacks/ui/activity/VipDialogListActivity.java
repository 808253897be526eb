/*
 * Shows a tabbed list screen whose mode comes from the "page" intent extra. Both "0" and "1"
 * produce two tabs, each backed by a VipDialogListFrag built from its tab index and the page
 * value. initView reads the extra and sets the title. initData depends on page already being set,
 * and builds the titles, fragments and pager adapter, then links the tab bar to the pager. A tap
 * on the close icon finishes the screen.
 */
package com.quaratra.snacks.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.quaratra.praise.common_util.tabLayoutUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.ui.adapter.MineOrderTabAdapter;
import com.quaratra.snacks.ui.fragment.VipDialogListFrag;

import java.util.ArrayList;
import java.util.List;

public class VipDialogListActivity extends BaseActivity {
    /**
     * These view fields are package-private so the view binding class can assign and clear them.
     */
    TabLayout              tablayout;
    ViewPager              mViewPager;
    ImageView              ivClose;

    private List<String>   mTitle    = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    private String         page;

    @Override
    protected int getContentView() {
        return R.layout.popup_dialog_vip_list;
    }

    @Override
    protected void initView() {
        page = getIntent().getStringExtra("page");
        // The extra is parsed as an integer here. A value of 0 gets the first title and any other
        // number gets the second.
        setTitleText(getString(Integer.parseInt(page) == 0 ? R.string.string_ys_fh : R.string.string_hz_gq));
        setTitleColor(getResources().getColor(R.color.black));
        setBackVisibility();
        setTitleBarColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        mTitle.clear();
        // page is compared as a string here. Any value other than "0" or "1" leaves mTitle empty,
        // so no fragments are built and the pager shows no tabs.
        if (page.equals("0")) {
            mTitle.add(getString(R.string.string_zt_ys));
            mTitle.add(getString(R.string.string_jt_ys));
        } else if (page.equals("1")) {
            mTitle.add("直接股权");
            mTitle.add("间接股权");
        }
        mFragment.clear();
        // Fragment i is created with index i, so it pairs with title i. The order of the two lists
        // decides which fragment each tab shows.
        for (int i = 0; i < mTitle.size(); i++) {
            mFragment.add(VipDialogListFrag.instant(i, page));
        }
        MineOrderTabAdapter mineOrderTabAdapter = new MineOrderTabAdapter(getSupportFragmentManager(), mTitle, mFragment, false);
        mViewPager.setAdapter(mineOrderTabAdapter);
        // setupWithViewPager makes tab selection and pager swiping follow each other. The
        // adapter's titles become the tab labels.
        tablayout.setupWithViewPager(mViewPager);
        tablayout.setTabsFromPagerAdapter(mineOrderTabAdapter);
        tabLayoutUtils.setTabWidth(tablayout, 100);
    }


    /**
     * Wired to the close icon by the binding class, so closing the screen is just finish().
     */
    public void onViewClicked() {
        finish();
    }
}
