/*
 * Inflates the subclass layout and binds ButterKnife to it, then runs the subclass hooks once the
 * view exists; the binding is released when the view is destroyed.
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
 * 功能描述：Fragment 基类：加载 initLayoutId，绑定视图后依次调用 init、initView、initData
 */
public abstract class BaseFragment extends Fragment {
    protected UserUtils mUtils;
    private Unbinder unbinder;

    public abstract int initLayoutId();

    public void init() {
    }

    public void initView() {
    }

    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(initLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mUtils = UserUtils.getInstance();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The three hooks do nothing by default, so subclasses override only what they need.
        init();
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; a recreated view binds afresh in onCreateView.
        unbinder.unbind();
    }

    //重新设置顶部颜色
    public void setToolBarColor(Activity activity, boolean lightIcons) {
        BaseActivity.setToolBarColor(activity, lightIcons);
    }
}
