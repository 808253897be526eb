package com.quaratra.snacks;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.ui.mainHomeFrag.HomeFrag;
import com.quaratra.snacks.ui.mainHomeFrag.CartFrag;

/**
 * 功能描述：主界面，底部五个标签（首页、会员、扫码、购物车、我的），用隐藏和显示切换 Fragment；
 * 字符串 extra "page"（"0" 到 "4"）选中对应标签
 */
public class MainActivity extends BaseActivity {
    private final Fragment[] tabs = new Fragment[5];
    private int current = -1;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        hideTitle();
        ViewGroup bar = findViewById(R.id.main_tabs);
        for (int i = 0; i < bar.getChildCount(); i++) {
            final int page = i;
            bar.getChildAt(i).setOnClickListener(v -> showPage(page));
        }
    }

    @Override
    protected void initData() {
        showPage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showPage(intent);
    }

    private void showPage(Intent intent) {
        String page = intent.getStringExtra("page");
        showPage(page == null ? 0 : Integer.parseInt(page));
    }

    private Fragment newTab(int page) {
        switch (page) {
            case 0:
                return new HomeFrag();
            case 3:
                return new CartFrag();
            default:
                return new Fragment();
        }
    }

    /** 显示第 page 个标签，其余的隐藏 */
    public void showPage(int page) {
        if (page == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(tabs[current]);
        }
        if (tabs[page] == null) {
            tabs[page] = newTab(page);
            ft.add(R.id.main_container, tabs[page]);
        } else {
            ft.show(tabs[page]);
        }
        ft.commitAllowingStateLoss();
        ViewGroup bar = findViewById(R.id.main_tabs);
        for (int i = 0; i < bar.getChildCount(); i++) {
            bar.getChildAt(i).setSelected(i == page);
        }
        current = page;
    }
}
