/*
 * Booking form for one shop, opened from the shop detail with the shop's id and name. The date can
 * be picked from a grid of the next seven days or from a calendar, and both paths go through
 * setDate, which keeps the field, the label and the grid highlight in step. Project choices come
 * from the "bespeakProject" system setting and fill a list when the response arrives. Submitting
 * sends the shop id, name, project and date as they currently stand.
 */
package com.quaratra.snacks.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaratra.praise.common_util.ToastUtils;
import com.quaratra.praise.widget.dialog.CalendarviewDialog;
import com.quaratra.snacks.R;
import com.quaratra.snacks.base.BaseActivity;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpListBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.entity.BaseListEntity;
import com.quaratra.snacks.entity.SystemConfigBean;
import com.quaratra.snacks.ui.adapter.ChooseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 功能描述：到店预约：门店（extra "id" 门店 id、"name" 门店名，由门店详情带入）、预约项目、预约日期（近 7 天或日历），提交预约
 */
public class mBespeakActivity extends BaseActivity {
    TextView tvHospTitle;
    TextView tvBespeakTitle;
    TextView tvHospTitle2;
    RelativeLayout rlBespeakHosp;
    TextView tvTitle2;
    TextView tvProjectTitle2;
    RelativeLayout rlBespeakProject;
    TextView tvChooseDate;
    RecyclerView DateRecyclerview;
    RecyclerView DoctorRecyclerview;

    /**
     * project and date stay null until the user picks them.
     */
    private String shopId, shopName, project, date;
    /**
     * dates holds full yyyy-MM-dd strings for the grid; projects is filled from the server
     * response and is the list projectAdapter displays.
     */
    private final List<String> dates = new ArrayList<>(), projects = new ArrayList<>();
    private ChooseAdapter dateAdapter, projectAdapter;
    private CalendarviewDialog myCalendarviewDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_bespeak;
    }

    @Override
    protected void initView() {
        setTitleText("预约");
        setTitleColor(getResources().getColor(R.color.black));
        setBackVisibility();
        setTitleBarColor(getResources().getColor(R.color.white));
        shopId = getIntent().getStringExtra("id");
        shopName = getIntent().getStringExtra("name");
        // Falls back to showing the id when no name was passed in.
        tvHospTitle2.setText(shopName != null ? shopName : shopId);
    }

    @Override
    protected void initData() {
        // 今天起 7 天
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Adds whole days in milliseconds to the current time, so i = 0 is today and i = 6 is
            // six days ahead, each formatted in local time.
            dates.add(format.format(new Date(System.currentTimeMillis() + i * 86400000L)));
            // Grid labels drop the year, so yyyy-MM-dd becomes MM-dd.
            labels.add(dates.get(i).substring(5));
        }
        // A grid tap maps its position back to the full date at the same index in dates.
        dateAdapter = new ChooseAdapter(this, labels, position -> setDate(dates.get(position)));
        // With four columns, the seven days take two rows.
        DateRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        DateRecyclerview.setAdapter(dateAdapter);
        projectAdapter = new ChooseAdapter(this, projects, position -> {
            project = projects.get(position);
            tvProjectTitle2.setText(project);
        });
        DoctorRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        DoctorRecyclerview.setAdapter(projectAdapter);
        HttpUtils.getSystemInfo("bespeakProject", new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (code != 200) {
                    ToastUtils.showToast(mBespeakActivity.this, msg);
                    return;
                }
                BaseListEntity<SystemConfigBean> entity = new Gson().fromJson(json, new TypeToken<BaseListEntity<SystemConfigBean>>() {
                }.getType());
                // Each setting's value becomes one project label, appended after any already in
                // the list, and the adapter is then told to redraw.
                for (SystemConfigBean bean : entity.getData()) projects.add(bean.getSystemValue());
                projectAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setDate(String d) {
        date = d;
        tvChooseDate.setText(d);
        // A calendar date outside the seven-day list makes indexOf return -1, which is passed to
        // setSelected unchanged.
        dateAdapter.setSelected(dates.indexOf(d));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_date:
                // The calendar dialog is built on the first tap and reused on later taps.
                if (myCalendarviewDialog == null) {
                    myCalendarviewDialog = new CalendarviewDialog(this);
                    myCalendarviewDialog.setCustomDialog();
                    myCalendarviewDialog.setDateClickLister(new CalendarviewDialog.dateClickLister() {
                        @Override
                        public void dataClick(String d) {
                        }

                        @Override
                        public void CurrentDate(String d) {
                            setDate(d);
                        }
                    });
                }
                myCalendarviewDialog.show();
                break;
            case R.id.btn_withdraw_pic:
                HttpUtils.bespeak(shopId, shopName, project, date, new HttpBeanCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String json) {
                        ToastUtils.showToast(mBespeakActivity.this, msg);
                        // Only code 200 closes the form; other codes leave it open after showing
                        // the message.
                        if (code == 200) finish();
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showToast(mBespeakActivity.this, "网络故障,请稍后再试");
                    }
                });
                break;
        }
    }
}
