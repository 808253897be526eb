/*
 * Shows the user's cash balance and total income and spending above two tabs of
 * VipDialogListFrag2, with indexes 0 and 1. initView takes the title and the starting tab ("page")
 * from the intent. initData builds the tabs, requests the account info and selects the starting
 * tab. A tap on tv_my_info_friend opens MainActivity with page "0" and closes this screen.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quaratra.praise.common_util.tabLayoutUtils;
import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseEntity;
import com.quaratra.snacks.entity.MineData;
import com.quaratra.snacks.ui.adapter.MineOrderTabAdapter;
import com.quaratra.snacks.ui.fragment.VipDialogListFrag2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class VipDialogList2Activity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.popup_dialog_vip_list2;
    }

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_div_pic)
    TextView tvDivPic;
    @BindView(R.id.tv_freeze_pic)
    TextView tvIncomePic;
    @BindView(R.id.tv_freeze_pic2)
    TextView tvExpenditurePic;

    /**
     * Holds the tab index as a string from the "page" extra. initData parses it with
     * Integer.parseInt, so it must be numeric; null or non-numeric text throws
     * NumberFormatException.
     */
    private String page;
    /**
     * Set only from a response with code 200, before the labels are filled.
     */
    private MineData data;
    /**
     * tab标题头集合
     */
    private List<String> mTitle = new ArrayList<>();
    /**
     * fragment集合
     * 启动fragemnt集合的角标传值方式
     */
    private List<Fragment> mFragment = new ArrayList<>();

    @Override
    protected void initView() {
        Intent intent = getIntent();
        page = intent.getStringExtra("page");
        String title = intent.getStringExtra("title");
        setTitleText(title);
        setTitleColor(getResources().getColor(R.color.white));
        setTitleBarColor(getResources().getColor(R.color.CE8_3C_3C));
    }

    private void doAsyncGetMyInfo() {
        // The JSON is parsed before the code is checked. Only code 200 stores the data and updates
        // the three amount labels.
        HttpUtils.doAsyncGetMyInfo(new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String message, String json) {
                BaseEntity<MineData> normalEntity = new Gson().fromJson(json, new TypeToken<BaseEntity<MineData>>() {
                }.getType());
                if (code == 200) {
                    data = normalEntity.getData();
                    setUserInfo(normalEntity.getData());
                }
            }
        });
    }

    private void setUserInfo(MineData data) {
        // Each amount falls back to "0.00" when it is null or empty, so no label is left blank.
        if (data.userCash != null && !data.userCash.equals("")) {
            tvDivPic.setText(data.userCash);
        } else {
            tvDivPic.setText("0.00");
        }
        if (data.incomeMoney != null && !data.incomeMoney.equals("")) {
            tvIncomePic.setText(data.incomeMoney);
        } else {
            tvIncomePic.setText("0.00");
        }
        if (data.expenditureMoney != null && !data.expenditureMoney.equals("")) {
            tvExpenditurePic.setText(data.expenditureMoney);
        } else {
            tvExpenditurePic.setText("0.00");
        }
    }

    @Override
    protected void initData() {
        mTitle.add("累计到账");
        mTitle.add("累计支出");

        mFragment.clear();
        // Example: the two titles produce VipDialogListFrag2.instant(0) and instant(1), keeping
        // each fragment at the same index as its title.
        for (int i = 0; i < mTitle.size(); i++) {
            mFragment.add(VipDialogListFrag2.instant(i));
        }
        // The request is asynchronous, so the tabs are set up before the totals arrive.
        doAsyncGetMyInfo();
        MineOrderTabAdapter mineOrderTabAdapter = new MineOrderTabAdapter(getSupportFragmentManager(), mTitle, mFragment, false);
        mViewPager.setAdapter(mineOrderTabAdapter);
        tablayout.setupWithViewPager(mViewPager);
        tablayout.setTabsFromPagerAdapter(mineOrderTabAdapter);
        tabLayoutUtils.setTabWidth(tablayout, 100);

        // Example: a "page" extra of "1" opens on the second tab (累计支出), and "0" opens on the
        // first.
        mViewPager.setCurrentItem(Integer.parseInt(page));
    }
    @OnClick({R.id.tv_my_info_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_my_info_friend:
                // Passes "page" as "0" to MainActivity, then finishes so this screen is not left
                // on the back stack.
                Intent intent = new Intent(VipDialogList2Activity.this, MainActivity.class);
                intent.putExtra("page", "0");
                startActivity(intent);
                finish();
                break;
        }
    }
}
