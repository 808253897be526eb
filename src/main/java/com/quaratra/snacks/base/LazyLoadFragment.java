/*
 * Defers lazyLoad until the view is built and the fragment is both user-visible and not hidden.
 * tryLoad is the single gate. It is checked after view creation and on each visibility hint or
 * hide change, and isLoaded makes it fire once per view lifetime.
 */
package com.quaratra.snacks.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaratra.snacks.utils.UserUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 功能描述：懒加载 Fragment：视图绑定后调用 initView、initData，第一次可见时调用 lazyLoad
 * （ViewPager 里的页面看 setUserVisibleHint，主页的标签页看 onHiddenChanged）
 */
public abstract class LazyLoadFragment extends Fragment {
    protected UserUtils mUtils;
    private Unbinder unbinder;
    /**
     * True from the end of onViewCreated until onDestroyView.
     */
    private boolean isPrepared;
    private boolean isLoaded;

    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void initData();

    //懒加载网络请求
    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mUtils = UserUtils.getInstance();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        // Set after initView and initData so lazyLoad never runs before the views are bound; a
        // visibility hint that arrived earlier is honored by the tryLoad call here.
        isPrepared = true;
        tryLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLoad();
    }

    private void tryLoad() {
        // getUserVisibleHint defaults to true, so outside a ViewPager only isHidden decides.
        if (isPrepared && !isLoaded && getUserVisibleHint() && !isHidden()) {
            isLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        // Reset so a recreated view triggers lazyLoad again.
        isLoaded = false;
        unbinder.unbind();
    }

    public void setToolBarColor(Activity activity, boolean lightIcons) {
        BaseActivity.setToolBarColor(activity, lightIcons);
    }

    public void showShadow(View view) {
        BaseActivity.showShadow(view);
    }
}
