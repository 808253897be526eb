/*
 * Withdraws commission cash through the withdraw screen and through its two other class names, all
 * opened with no extras. A preset fills the amount, and submit sends it to the test server and
 * toasts the answer. The balance then drops both on screen and in the store, and the record list
 * opened from the screen shows the pending withdrawal.
 */
package com.quaratra.snacks.ui.activity;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.quaratra.snacks.R;
import com.quaratra.snacks.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class myWithdraws2ActivityTest extends ShopTest {

    /** As the Mine tab's commission row opens it: no extras. Waits for the balance (the rules text says 可提现余额 too). */
    private static <T extends Activity> T open(Class<T> type) throws Exception {
        // Waiting for the balance line with its ¥ sign keeps the wait from matching the rules
        // text.
        T activity = Robolectric.buildActivity(type).setup().get();
        waitFor(() -> screen(activity).contains("可提现余额 ¥"));
        return activity;
    }

    /** Clicks submit and waits for the toast it brings. */
    static String submit(Activity activity) throws Exception {
        // The reset makes the wait below see only the toast this click brings, not one left from
        // an earlier submit.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle(); // lets the last click's debounce end
        activity.findViewById(R.id.btn_withdraw_pic).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Clicks the i-th preset amount row, which fills the amount field.
     */
    private static void preset(Activity activity, int i) {
        ((RecyclerView) activity.findViewById(R.id.mrecyclerview)).getChildAt(i).performClick();
    }

    @Test
    public void withdrawsAPresetAmountToAlipayAndLinksTheRecords() throws Exception {
        login();
        myWithdraws2Activity activity = open(myWithdraws2Activity.class);
        waitFor(() -> screen(activity).contains("审核通过后1-3个工作日到账"));
        assertTrue(screen(activity), screen(activity).contains("25.50\n"));
        preset(activity, 1);
        // The second preset fills 20.
        assertEquals("20", ((EditText) activity.findViewById(R.id.et_withdraw_pic)).getText().toString());
        activity.findViewById(R.id.rl_alipay).performClick();
        assertEquals("提现申请已提交", submit(activity));
        // 25.50 less the 20 withdrawn leaves 5.50 on screen.
        waitFor(() -> screen(activity).contains("可提现余额 ¥5.50"));
        // Idles again so the submit's debounce has ended before the records tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_withdraw_records).performClick();
        LaunchCashListActivity records = started(LaunchCashListActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // its first load is posted 500 ms later
        // The new record shows the amount, the pending state and the Alipay account, which is the
        // logged-in phone.
        waitFor(() -> screen(records).contains("提现 ¥20.00\n审核中\n支付宝 " + TEL));
    }

    @Test
    public void emptyAmountIsCheckedAndTooMuchIsRefusedByTheServer() throws Exception {
        login();
        myWithdraws2Activity activity = open(myWithdraws2Activity.class);
        // An empty amount is refused with the screen's own toast.
        assertEquals("请输入提现金额", submit(activity));
        ((EditText) activity.findViewById(R.id.et_withdraw_pic)).setText("25.51");
        // 25.51 is one cent over the 25.50 balance; the server refuses it, and the stored cash
        // stays 25.50.
        assertEquals("余额不足", submit(activity));
        assertEquals("25.50", server.store.row("users", "userId", UID).get("userCash").getAsString());
    }

    @Test
    public void theOldNamesRunTheSameScreen() throws Exception {
        login();
        // Each older screen class submits the first preset once.
        for (Class<? extends Activity> type : new Class[]{myWithdrawActivity.class, myWithdrawsActivity.class}) {
            Activity activity = open(type);
            preset(activity, 0);
            assertEquals(type.getSimpleName(), "提现申请已提交", submit(activity));
        }
        // Two withdrawals took 25.50 down to 5.50, so the first preset is 10.00 each time.
        assertEquals("5.50", server.store.row("users", "userId", UID).get("userCash").getAsString());
    }
}
