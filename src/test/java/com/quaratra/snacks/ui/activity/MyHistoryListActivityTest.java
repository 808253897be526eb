/*
 * Checks the bill list's income and spending totals and its two filters: type, chosen from a list
 * dialog, and month, chosen from a calendar dialog. Each filter reloads the list, so every check
 * waits with waitFor.
 */
package com.quaratra.snacks.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.quaratra.snacks.R;
import com.quaratra.snacks.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyHistoryListActivityTest extends ShopTest {

    @Test
    public void billsWithTotalsFilteredByTypeAndMonth() throws Exception {
        login();
        // As the Mine tab's bill shortcut opens it: no extras.
        MyHistoryListActivity activity = Robolectric.buildActivity(MyHistoryListActivity.class).setup().get();
        waitFor(() -> screen(activity).contains("收入 ¥25.00\n支出 ¥20.00"));
        assertTrue(screen(activity), screen(activity).contains("好友下单返利") && screen(activity).contains("-20.00"));

        activity.findViewById(R.id.rl_filter_title).performClick();
        // Items count from 0, so item 2 is spending.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 支出
        waitFor(() -> !screen(activity).contains("好友下单返利"));
        assertTrue(screen(activity), screen(activity).contains("支出\n") && screen(activity).contains("余额提现"));

        // Runs pending main-looper work so that the reload from the type filter is done before the
        // calendar opens.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_date_choose).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        clickText(calendar.getWindow().getDecorView(), "确定");
        // Confirming without moving the calendar keeps the current month, formatted here the same
        // way as the header.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        waitFor(() -> screen(activity).contains("暂无数据")); // no bill this month
        // The spending total drops to 0.00 for the empty month.
        assertTrue(screen(activity), screen(activity).contains(month) && screen(activity).contains("支出 ¥0.00"));
        assertFalse(screen(activity).contains("余额提现"));
    }

    /**
     * Clicks the first view whose text matches; with no match, found.get(0) throws
     * IndexOutOfBoundsException.
     */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
