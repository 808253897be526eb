/*
 * Builds the home tab. A search box opens HomeSearchListActivity with the trimmed keyword. Below
 * it, a scrollable tab strip sits over a ViewPager whose pages are MainHomeListFrag instances.
 * initView creates the first page with an empty classify id. initData fetches the classification
 * list, adds one title and one page per entry to mTitle and mFragment, which were given to
 * MineOrderTabAdapter, and then notifies the adapter.
 */
package com.quaratra.snacks.ui.mainHomeFrag;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseFragment;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.ClassifyContentBean;
import com.quaratra.snacks.ui.activity.HomeSearchListActivity;
import com.quaratra.snacks.ui.adapter.MineOrderTabAdapter;
import com.quaratra.snacks.ui.fragment.MainHomeListFrag;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：首页标签：顶部搜索框，下面是分类标签（"首页" + 首页分类），每个标签一个 MainHomeListFrag
 */
public class HomeFrag extends BaseFragment {
    private EditText etSearch;
    /**
     * Titles and pages stay index-aligned: the title at position i labels the fragment at position
     * i.
     */
    private final List<String> mTitle = new ArrayList<>();
    private final List<Fragment> mFragment = new ArrayList<>();
    private MineOrderTabAdapter mAdapter;

    @Override
    public int initLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        etSearch = getView().findViewById(R.id.home_et_search);
        getView().findViewById(R.id.home_tv_search).setOnClickListener(v -> search());
        // Only the keyboard search action is consumed. Because && short-circuits, any other action
        // returns false without searching.
        etSearch.setOnEditorActionListener((v, actionId, event) -> actionId == EditorInfo.IME_ACTION_SEARCH && search());
        XTabLayout tabLayout = getView().findViewById(R.id.home_tablayout);
        tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        ViewPager viewPager = getView().findViewById(R.id.home_viewpager);
        mTitle.add("首页");
        // The first tab always exists and uses an empty classify id.
        mFragment.add(MainHomeListFrag.instant(""));
        mAdapter = new MineOrderTabAdapter(getChildFragmentManager(), mTitle, mFragment, true);
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        HttpUtils.getClassTitleList("1", new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                // A non-200 reply leaves only the first tab. The view check skips the update when
                // the reply arrives after the view is gone.
                if (code != 200 || getView() == null) {
                    return;
                }
                BaseListEntity<ClassifyContentBean> entity = new Gson().fromJson(json, new TypeToken<BaseListEntity<ClassifyContentBean>>() {
                }.getType());
                // Each classification adds a tab titled with its classifyName, whose page lists
                // its classifyId.
                for (ClassifyContentBean bean : entity.getData()) {
                    mTitle.add(bean.classifyName);
                    mFragment.add(MainHomeListFrag.instant(bean.classifyId));
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /** 按关键字搜索商品，空关键字不搜 */
    private boolean search() {
        // The keyword is trimmed, so input made only of spaces counts as empty and opens nothing.
        String key = etSearch.getText().toString().trim();
        if (!key.isEmpty()) {
            startActivity(new Intent(getActivity(), HomeSearchListActivity.class).putExtra("searchTag", key));
        }
        // Returns true even when nothing was searched, so the keyboard's search key is always
        // consumed.
        return true;
    }
}
