/*
 * Holds a tab header in a home list: two text tabs and an XTabLayout drive a ViewPager whose two
 * pages are a product list view and a shop list view, each cast to ChildRecyclerView. bindData
 * builds those pages for a latitude and longitude, wires the pager and tabs, and records the
 * height of an outside top bar once it is laid out. When a page is selected, both text tabs are
 * restyled, and the new list is scrolled back to its start unless the tab strip has reached the
 * top area measured from that bar. getCurrentChildRecyclerView exposes the selected list to
 * callers.
 */
package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ui.adapter.CategoryPagerAdapter;
import com.quaratra.snacks.ui.adapter.holder.GoodListCategoryView;
import com.quaratra.snacks.ui.adapter.holder.HospListCategoryView;
import com.quaratra.snacks.view.ChildRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyViewPageTitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.xTablayout)
    XTabLayout tabLayout;
    @BindView(R.id.tabs)
    LinearLayout mTabLayout;
    @BindView(R.id.tv_home_tablayout_like)
    TextView tvLike;
    @BindView(R.id.tv_home_tablayout_good_store)
    TextView tvGoodStore;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private Context mContext = null;
    /**
     * Stays 0 until the layout listener in bindData fires, so before then isTop compares only
     * against the status bar height.
     */
    private int measuredHeight;
    private ChildRecyclerView mCurrentRecyclerView;//当前选中的RecyclerView

    /**
     * Page views in tab order, cleared and refilled by each bindData; an index here equals a pager
     * position.
     */
    private ArrayList viewList = new ArrayList();
    AnimationSet animationSet = new AnimationSet(true);
    Animation scaleAnimation_in;
    Animation scaleAnimation_out;

    /**
     * Views are bound first; the two scale animations are loaded once per holder.
     */
    public MyViewPageTitleViewHolder(Context context, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mContext = context;
        scaleAnimation_in = AnimationUtils.loadAnimation(context, R.anim.scale_animation_in);
        scaleAnimation_out = AnimationUtils.loadAnimation(context, R.anim.scale_animation_out);

    }

    public void bindData(final RelativeLayout llTop, double _lat, double _lng){
        // Clearing first keeps a rebind from appending a third and fourth page after the old two.
        viewList.clear();

        //获取控件高度
        llTop.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself so the height is read only once per
                        // bindData, although global layout events keep firing.
                        llTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        measuredHeight = llTop.getMeasuredHeight();
                    }
                }
        );


        // Order sets the page positions: 0 is the featured product list and 1 the shop list,
        // matching mTabList and the indices used in onClick.
        viewList.add(new GoodListCategoryView(itemView.getContext(), _lat, _lng));
        viewList.add(new HospListCategoryView(itemView.getContext(), _lat, _lng));
        List<String> mTabList = new ArrayList<>();
        mTabList.add("精选");
        mTabList.add("店铺");
        // The pager's current item is read before the new adapter is set and restored afterwards,
        // so a rebind while the shop page is showing reopens page 1 instead of page 0.
        mCurrentRecyclerView = (ChildRecyclerView) viewList.get(mViewPager.getCurrentItem());
        int currentItem = mViewPager.getCurrentItem();
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(viewList, mTabList);
        // A rebind replaces the page listener below instead of adding another one.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currentItem);
        // The tab strip is linked only after setAdapter, since it takes its tabs from the pager's
        // adapter.
        tabLayout.setupWithViewPager(mViewPager);
        tvLike.setOnClickListener(this);
        tvGoodStore.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Only positions 0 and 1 exist, and each branch styles both tabs, so exactly one
                // tab looks selected.
                if (position == 0)
                {
                    tvLike.setBackgroundResource(R.drawable.shape_corner_fours);
                    tvLike.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvGoodStore.setBackgroundResource(0);
                    tvGoodStore.setTextColor(mContext.getResources().getColor(R.color.C10_10_10));
                }else if (position == 1)
                {
                    tvGoodStore.setBackgroundResource(R.drawable.shape_corner_fours);
                    tvGoodStore.setTextColor(mContext.getResources().getColor(R.color.white));
                    tvLike.setBackgroundResource(0);
                    tvLike.setTextColor(mContext.getResources().getColor(R.color.C10_10_10));
                }
                //获得当前选中的列表
                if (viewList.size() > 0) {
                    // Example: if the top bar measures 150 px and the tab strip sits at y 400,
                    // isTop is false and the newly shown list jumps back to its first item; when
                    // the strip is pinned, the list keeps its offset.
                    mCurrentRecyclerView = (ChildRecyclerView) viewList.get(position);
                    if (!isTop())
                        mCurrentRecyclerView.scrollToPosition(0);
                    Log.d("devuser", "onPageSelected: " + position + " " + mCurrentRecyclerView);
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each call makes the set anew with one 1 to 1.15 scale, centred and lasting 100 ms.
     * setFillAfter keeps the enlarged size.
     */
    public AnimationSet getScaleAnimation(){
        animationSet = new AnimationSet(true);
        //尺寸大小变化
        ScaleAnimation scaleAnimation = new ScaleAnimation(1,1.15f,1,1.15f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(100);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(true);
        return animationSet;
    }

    /**
     * 对外界暴露当前选中RecyclerView的方法
     */
    public final ChildRecyclerView getCurrentChildRecyclerView() {
        // Returns null until bindData has run once.
        return mCurrentRecyclerView;
    }

    /**
     * 可悬停的itemView距顶部的店家是否到达顶部
     */
    private boolean isTop() {
        // Example: with a 63 px status bar and a 150 px top bar the limit is 213, so a tab strip
        // at y 200 counts as at the top and one at y 400 does not.
        int[] location = new int[2];
        mTabLayout.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        // The status bar height comes from the platform dimen named status_bar_height, looked up
        // by name at each call.
        int statusHeight = mContext.getResources().getDimensionPixelSize(mContext.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        Log.d("XYZ", "状态栏--->" + statusHeight);
        return y <= statusHeight + measuredHeight;
    }

    @Override
    public void onClick(View view) {
        // The tab style is set directly as well as through onPageSelected, because the pager
        // raises no selection event when it is already on the tapped page.
        switch (view.getId()) {
            case R.id.tv_home_tablayout_like://精选
                mViewPager.setCurrentItem(0);
                selectCurrentText(0);
                break;

            case R.id.tv_home_tablayout_good_store://店铺
                mViewPager.setCurrentItem(1);
                selectCurrentText(1);
                break;
        }
    }

    /**
     * Repeats the styling from onPageSelected; a value other than 0 or 1 changes nothing.
     */
    private void selectCurrentText(int _pos) {
        if (_pos == 0)
        {
            tvLike.setBackgroundResource(R.drawable.shape_corner_fours);
            tvLike.setTextColor(mContext.getResources().getColor(R.color.white));
            tvGoodStore.setBackgroundResource(0);
            tvGoodStore.setTextColor(mContext.getResources().getColor(R.color.C10_10_10));
        }else if (_pos == 1)
        {
            tvGoodStore.setBackgroundResource(R.drawable.shape_corner_fours);
            tvGoodStore.setTextColor(mContext.getResources().getColor(R.color.white));
            tvLike.setBackgroundResource(0);
            tvLike.setTextColor(mContext.getResources().getColor(R.color.C10_10_10));
        }
    }
}
