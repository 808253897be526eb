/*
 * Opens the account screen as the Mine tab's wallet row does and checks it against the test
 * server. Logged in, it shows the balance totals, splits the records into a received tab and a
 * spent tab, and sends the friend row to the main screen. Logged out, the refused request leaves
 * the placeholders and a retry prompt.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ShopTest;
import com.quaratra.snacks.host.Start;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VipDialogList2ActivityTest extends ShopTest {

    /** As the Mine tab's wallet row opens it. */
    private VipDialogList2Activity open(String page) {
        return Robolectric.buildActivity(VipDialogList2Activity.class, new Intent()
                .putExtra("page", page).putExtra("title", "我的账户")).setup().get();
    }

    /**
     * Takes the pager adapter's fragment at position i and returns the text under its view, so
     * both tabs can be read without swiping.
     */
    private static String tab(VipDialogList2Activity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.iv_viewPager);
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        return Start.screenText(f.getView());
    }

    @Test
    public void showsBalanceTotalsAndTheReceivedAndSpentLists() throws Exception {
        login();
        VipDialogList2Activity activity = open("0");
        settle();
        String s = screen(activity);
        // 25.50 is user 1's cash balance, the same figure the withdraw tests start from.
        assertTrue(s, s.contains("我的账户\n") && s.contains("25.50\n") && s.contains("25.00\n") && s.contains("20.00\n"));
        String received = tab(activity, 0), spent = tab(activity, 1);
        // Income rows appear only in the first tab and withdrawals only in the second, each with
        // its time and signed amount.
        assertTrue(received, received.contains("好友下单返利\n2024-04-25 10:00:00\n+15.00") && !received.contains("余额提现"));
        assertTrue(spent, spent.contains("余额提现\n2024-04-28 09:00:00\n-20.00") && !spent.contains("好友下单返利"));
        activity.findViewById(R.id.tv_my_info_friend).performClick();
        // The friend row opens the main screen on page 0 and closes this screen.
        assertEquals("0", started(MainActivity.class).getIntent().getStringExtra("page"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedRequestKeepsThePlaceholders() throws Exception {
        VipDialogList2Activity activity = open("1"); // logged out: the server answers 201
        settle();
        String s = screen(activity);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The amounts stay at 0.00 and the list shows its retry text, with no record rows.
        assertTrue(s, s.contains("0.00\n") && s.contains("网络故障，点击重试"));
        assertFalse(s, s.contains("余额提现"));
    }
}
