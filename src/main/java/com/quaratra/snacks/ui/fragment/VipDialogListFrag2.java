/*
 * Shows one bill list of the account screen: income for tab 0 and expenses for any other tab.
 * BillListAdapter.attach receives the list, the progress layout and a loader that calls
 * HttpUtils.getUserBill with the page number, the bill type and a callback. initData then starts
 * the first refresh.
 */
package com.quaratra.snacks.ui.fragment;

import android.os.Bundle;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.praise.view.ProgressLayout;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseFragment;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.ui.adapter.BillListAdapter;

import java.util.ArrayList;

/**
 * 功能描述：我的账户的一个标签页：tab 0 累计到账（收入账单），tab 1 累计支出（支出账单）
 */
public class VipDialogListFrag2 extends BaseFragment {
    XRecyclerView mRecyclerView;
    ProgressLayout mProgressLayout;

    public static VipDialogListFrag2 instant(int tab) {
        VipDialogListFrag2 frag = new VipDialogListFrag2();
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tab);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public int initLayoutId() {
        return R.layout.activity_launch_cash_list;
    }

    @Override
    public void initView() {
        mRecyclerView = getView().findViewById(R.id.xrecyclerView);
        mProgressLayout = getView().findViewById(R.id.progress_layout);
    }

    @Override
    public void initData() {
        // 账单 type："1" 收入，"2" 支出
        final String type = getArguments().getInt("tab") == 0 ? "1" : "2";
        // The adapter starts with an empty list. The lambda is its page loader and passes only the
        // page, the bill type and the callback, with the other filters null.
        new BillListAdapter(getActivity(), new ArrayList<>()).attach(mRecyclerView, mProgressLayout,
                (pageNum, callback) -> HttpUtils.getUserBill(pageNum, null, type, null, null, callback), null);
        mRecyclerView.refresh();
    }
}
