/*
 * Shows goods search results in a pager with a single tab. initView reads the search term and the
 * classification and label ids from the intent and styles the title bar. initData then builds one
 * SearchGoodListFrag from those ids, wraps it in a MineOrderTabAdapter and attaches the adapter to
 * the pager and the tab strip. The ids live in fields, so the fragment gets them only if initView
 * has run before initData.
 */
package com.quaratra.snacks.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaratra.praise.common_util.tabLayoutUtils;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.ui.adapter.MineOrderTabAdapter;
import com.quaratra.snacks.ui.fragment.searchFrag.SearchGoodListFrag;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description：商品搜索</p>
 */
public class HomeSearchListActivity extends BaseActivity {

    /**
     * Filled by HomeSearchListActivity_ViewBinding. It is null until that binding runs and again
     * after unbind.
     */
    RelativeLayout rlTitle;
    TabLayout tabLayout;
    ViewPager mViewpager;

    /**
     * 要展示的标题
     */
    private List<String> mTitle;
    /**
     * 显示的fragment
     */
    private List<Fragment> mFragment;
    /**
     * viewpager页面适配器
     */
    private MineOrderTabAdapter mAdapter;
    View vLine;

    private String searchTag;
    private String classifyId;
    private String laberId;
    private String twoClassifyId;
    private String oneClassifyId;

    /**
     * The lists are created here so initData can add to them without a null check.
     */
    public HomeSearchListActivity() {
        mTitle = new ArrayList<>();
        mFragment = new ArrayList<>();
    }

    @Override
    protected void initView() {
        setTitleText("商品列表");

        // Any extra missing from the intent is null, and it is passed on to the fragment as null.
        searchTag = getIntent().getStringExtra("searchTag");
        classifyId = getIntent().getStringExtra("classifyId");
        twoClassifyId = getIntent().getStringExtra("twoClassifyId");
        oneClassifyId = getIntent().getStringExtra("oneClassifyId");
        laberId = getIntent().getStringExtra("laberId");

        vLine.setVisibility(View.GONE);

        setTitleColor(getResources().getColor(R.color.black));
        showShadow(rlTitle);
        setBackVisibility();

        setTitleBarColor(getResources().getColor(R.color.white));

        // Defaults to 0, the first and only page, when the intent carries no page.
        int page = getIntent().getIntExtra("page", 0);

        mViewpager.setCurrentItem(page);
    }

    @Override
    protected void initData() {

        mTitle.add("商品");

        mFragment.add(SearchGoodListFrag.newInstance(searchTag, classifyId, laberId, twoClassifyId, oneClassifyId));

        mAdapter = new MineOrderTabAdapter(this.getSupportFragmentManager(), mTitle, mFragment, false);

        mViewpager.setAdapter(mAdapter);

        tabLayout.setupWithViewPager(mViewpager);
        // Fills the tab strip from the adapter's page titles, one tab per entry in mTitle, which
        // is a single tab here.
        tabLayout.setTabsFromPagerAdapter(mAdapter);
        tabLayoutUtils.setTabWidth(tabLayout, 80);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_doctor_presenter;
    }
}
