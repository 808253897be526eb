/*
 * Shows the user's subsidy orders as five tabs in a ViewPager, each holding a
 * MineConvertOrderFrag, and keeps the visible tab's list fresh. initData builds the titles and
 * fragments in matching order, so a pager position also indexes mFragment, and doFragRefresh
 * relies on that to refresh the current fragment. Refreshes are triggered by a new intent, by the
 * next resume after setIsAlipay(true), and by a ConvertViewPageEvent, which also moves to the
 * event's tab after a delay. The EventBus registration made in initView is released in onDestroy.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.event.ConvertViewPageEvent;
import com.quaratra.snacks.ui.adapter.MineOrderTabAdapter;
import com.quaratra.snacks.ui.fragment.MineConvertOrderFrag;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的补贴
 */

public class MyConvertOrderActivity extends BaseActivity {
    /**
     * Package-private rather than private, so the binding class in the same package can assign
     * these views.
     */
    RelativeLayout rlTitle;
    View vLine;
    ViewPager mViewpager;
    TabLayout tabLayout;
    TextView tvCancel;
    private List<String> mTitle = new ArrayList<>();
    private List<Fragment> mFragment = new ArrayList<>();
    /**
     * One-shot flag: set via setIsAlipay, then cleared by the next onResume once it has triggered
     * a refresh.
     */
    private boolean isAliPay = false;
    /**
     * Search keyword passed to every refresh; it starts empty and is not changed in this class.
     */
    String keyWord="";

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        setTitleText("我的补贴");
        vLine.setVisibility(View.GONE);
        tvCancel.setVisibility(View.GONE);
        setTitleColor(getResources().getColor(R.color.black));
        setBackVisibility();
        setTitleBarColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "page" extra falls back to the first tab; the refresh then targets whichever
        // tab is now current.
        mViewpager.setCurrentItem(intent.getIntExtra("page", 0));
        doFragRefresh();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_modify_et:
                startActivity(new Intent(MyConvertOrderActivity.this, MineConvertOrderSearchActivity.class));
                break;
            case R.id.search_rl_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        mTitle.add("全部");
        mTitle.add("待付款");
        mTitle.add("待发货");
        mTitle.add("待收货");
        mTitle.add("待评价");
        for (int i = 0; i < mTitle.size(); i++) {
                // Passes i-1, so the five tabs get -1, 0, 1, 2 and 3; the "全部" tab at position 0
                // gets -1.
                mFragment.add(MineConvertOrderFrag.instant(i-1));

        }

        MineOrderTabAdapter adapter = new MineOrderTabAdapter(getSupportFragmentManager(), mTitle, mFragment,true);
        mViewpager.setAdapter(adapter);
        mViewpager.setCurrentItem(getIntent().getIntExtra("page", 0));

        tabLayout.setupWithViewPager(mViewpager);
        tabLayout.setTabsFromPagerAdapter(adapter);
    }

    public void setIsAlipay(boolean alipay) {
        isAliPay = alipay;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAliPay) {
            doFragRefresh();
            isAliPay = false;
        }
    }

    public void doFragRefresh() {
        // The cast holds because initData fills the list only with MineConvertOrderFrag instances.
        final MineConvertOrderFrag frag = (MineConvertOrderFrag) mFragment.get(mViewpager.getCurrentItem());
        if (frag != null) {
            frag.doRefresh(keyWord);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_convert_order;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(final ConvertViewPageEvent e) {
        doFragRefresh();
        // The Handler attaches to the main thread because the subscriber runs there. The null
        // check covers the pager field being cleared by unbind during the one-second wait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mViewpager!=null){
                    mViewpager.setCurrentItem(e.getTabIndex());
                }

            }
        }, 1000);

    }
}
