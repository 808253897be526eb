/*
 * Builds a bottom-style date picker in code: a CalendarView above a full-width confirm bar. The
 * field date holds the current pick as yyyy-MM-dd text, starting at today. Each tap rewrites it
 * and reports it through dataClick, and the confirm bar reports it again through CurrentDate
 * before closing. Call setDateClickLister before showing to receive either callback.
 */
package com.quaratra.praise.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaratra.snacks.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功能描述：日期选择弹窗（默认今天）。点某天回调 dataClick("yyyy-MM-dd")；点"确定"回调 CurrentDate（当前选中日期，
 * 未点选时为今天）并关闭。
 */
public class CalendarviewDialog extends Dialog {
    /**
     * Optional; when null, taps still update date and confirm still dismisses.
     */
    private dateClickLister listener;
    private String date;

    public interface dateClickLister {
        void CurrentDate(String date);

        void dataClick(String date);
    }

    public CalendarviewDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.white));
        long today = System.currentTimeMillis();
        // Seeds date in the same yyyy-MM-dd form the tap handler produces, so confirm has a value
        // without any tap.
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(today));
        CalendarView calendarView = new CalendarView(context);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months are zero-based, hence month + 1; with %02d, month 0 and day
                // 5 become -01-05.
                date = String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth);
                if (listener != null) listener.dataClick(date);
            }
        });
        root.addView(calendarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        confirm.setTextColor(context.getResources().getColor(R.color.white));
        confirm.setBackgroundColor(context.getResources().getColor(R.color.CE8_3C_3C));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.CurrentDate(date);
                dismiss();
            }
        });
        // 48dp tall; at density 3.0 the bar is 144 px.
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * dp)));
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** 弹窗贴底、占满屏宽 */
    public void setCustomDialog() {
        // Overrides the window's default centered, wrapped size; the content view was already set
        // to match parent width.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setDateClickLister(dateClickLister listener) {
        this.listener = listener;
    }
}
