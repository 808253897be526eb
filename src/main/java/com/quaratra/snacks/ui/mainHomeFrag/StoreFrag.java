/*
 * Shows a two-page message screen: a ViewPager filled with MineMsgFrag pages, one per title, under
 * two header tabs whose underline views mark the current page. Tab taps arrive through
 * onViewClicked and swipes through the page-change listener, and both end in selectCurrentText, so
 * the underline follows the page however it was changed. The view fields are filled by
 * StoreFrag_ViewBinding.
 */
package com.quaratra.snacks.ui.mainHomeFrag;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseFragment;
import com.quaratra.snacks.ui.adapter.MineMsgAdapter;
import com.quaratra.snacks.ui.fragment.MineMsgFrag;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:消息
 */

public class StoreFrag extends BaseFragment {
    ImageView ivPriLetter;
    ViewPager mViewpager;
    TextView tvPriLetter;
    ImageView ivNotice;
    TextView tvNotice;
    ImageView ivQueAnswers;
    TextView tvQueAnswers;
    View viewLine1, viewLine2, viewLine3;
    /**
     * Pages and titles are kept index for index: page i is MineMsgFrag.instant(i), shown under
     * title i.
     */
    private List<Fragment> mFragment = new ArrayList<>();// viewpager
    private List<String> mTitle = new ArrayList<>();//存放标题的集合

    @Override
    public void initView() {
        super.initView();
        mTitle.add("私信");//标题
        mTitle.add("通知");
        // There is one page per title, so adding a title adds a page; with the two titles this
        // creates instant(0) and instant(1).
        for (int i = 0; i < mTitle.size(); i++) {
            mFragment.add(MineMsgFrag.instant(i));
        }
        // The child fragment manager is used because the pages live inside this fragment.
        MineMsgAdapter adapter = new MineMsgAdapter(getChildFragmentManager(),
                mTitle, mFragment);
        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectCurrentText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only positions 0 and 1 are handled; any other position leaves the pager and the underlines
     * unchanged. viewLine3 is hidden in both cases, so at most one underline shows.
     */
    private void selectCurrentText(int postion) {
        switch (postion) {
            case 0:
                mViewpager.setCurrentItem(0);
                viewLine1.setVisibility(View.VISIBLE);
                viewLine2.setVisibility(View.GONE);
                viewLine3.setVisibility(View.GONE);
                break;
            case 1:
                mViewpager.setCurrentItem(1);
                viewLine1.setVisibility(View.GONE);
                viewLine2.setVisibility(View.VISIBLE);
                viewLine3.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Handles clicks from the two tab rows; any other id does nothing. Both calls set the page,
     * and selectCurrentText then updates the underlines to match.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pri_letter:
                mViewpager.setCurrentItem(0);
                selectCurrentText(0);
                break;
            case R.id.rl_notice:
                mViewpager.setCurrentItem(1);
                selectCurrentText(1);
                break;
        }
    }

    @Override
    public int initLayoutId() {
        return R.layout.fragment_store;
    }
}
