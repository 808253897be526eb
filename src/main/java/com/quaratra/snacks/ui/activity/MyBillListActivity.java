/*
 * Shows a paged bill list that can be filtered by type and by month, with income and expense
 * totals above it. The adapter's attach call connects the list to a page loader that reads the
 * current type and time fields on every request. Because of that, a filter change only has to set
 * a field and call refresh to reload from the first page. The summary callback writes the totals
 * from each response. Both filters start unset, which means all types and all months.
 */
package com.quaratra.snacks.ui.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.praise.view.ProgressLayout;
import com.quaratra.praise.widget.dialog.CalendarviewDialog;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.ui.adapter.BillListAdapter;

import java.util.ArrayList;

/**
 * 功能描述：我的账单：按类型（全部、收入、支出）和月份筛选，显示收入、支出合计和分页账单
 */
public class MyBillListActivity extends BaseActivity {
    TextView tvFilter;
    ImageView mArrowIv;
    RelativeLayout rlFilterTitle;
    TextView tvDateChoose;
    TextView tvIncome;
    TextView tvExpenses;
    XRecyclerView mRecyclerView;
    ProgressLayout mProgressLayout;

    /**
     * An item's position in this array is also its type code: index 0 clears the filter, and 1 and
     * 2 are sent as "1" and "2".
     */
    private static final String[] TYPES = {"全部", "收入", "支出"};
    /** 筛选：类型 "1" 收入、"2" 支出，null 为全部；月份 yyyy-MM，null 为不限 */
    private String type, time;
    private CalendarviewDialog myCalendarviewDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_bill_list;
    }

    @Override
    protected void initView() {
        setTitleText("我的账单");
        setTitleColor(getResources().getColor(R.color.black));
        setBackVisibility();
        setTitleBarColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initData() {
        // The loader lambda reads type and time each time a page is requested instead of copying
        // them now, so filter changes made later take effect on the next refresh.
        new BillListAdapter(this, new ArrayList<>()).attach(mRecyclerView, mProgressLayout,
                (pageNum, callback) -> HttpUtils.getUserBill(pageNum, null, type, time, null, callback), data -> {
                    tvIncome.setText("收入 ¥" + data.income);
                    tvExpenses.setText("支出 ¥" + data.expenses);
                });
        // Starts the first page load, because nothing is fetched until refresh is called.
        mRecyclerView.refresh();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_filter_title:
                // The arrow stays flipped while the dialog is open and flips back on dismiss,
                // whether or not an item was picked.
                mArrowIv.setRotation(180);
                new AlertDialog.Builder(this).setItems(TYPES, (dialog, which) -> {
                    type = which == 0 ? null : String.valueOf(which);
                    tvFilter.setText(TYPES[which]);
                    mRecyclerView.refresh();
                }).setOnDismissListener(dialog -> mArrowIv.setRotation(0)).show();
                break;
            case R.id.tv_date_choose:
                // The calendar dialog and its listener are built on the first tap and reused on
                // later taps.
                if (myCalendarviewDialog == null) {
                    myCalendarviewDialog = new CalendarviewDialog(this);
                    myCalendarviewDialog.setCustomDialog();
                    myCalendarviewDialog.setDateClickLister(new CalendarviewDialog.dateClickLister() {
                        @Override
                        public void dataClick(String date) {
                        }

                        @Override
                        public void CurrentDate(String date) {
                            // 选中日期所在的月份
                            time = date.substring(0, 7);
                            tvDateChoose.setText(time);
                            // Reloads from the first page with the new month filter, which keeps
                            // the first seven characters of a yyyy-MM-dd date (yyyy-MM); the type
                            // filter is unchanged.
                            mRecyclerView.refresh();
                        }
                    });
                }
                myCalendarviewDialog.show();
                break;
        }
    }
}
