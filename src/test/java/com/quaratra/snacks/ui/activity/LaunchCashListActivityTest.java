/*
 * Tests the withdrawal records list: paging through user 1's records, the empty state for a user
 * with none, and the retry hint when the server refuses a logged-out request. open() builds the
 * screen and advances the main looper clock by 500 ms so the delayed loads run. The tests then
 * wait for the expected screen text.
 */
package com.quaratra.snacks.ui.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ShopTest;
import com.quaratra.snacks.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchCashListActivityTest extends ShopTest {

    /** Opened as the withdraw screen's records link opens it; its loads are posted 500 ms later. */
    private static LaunchCashListActivity open() {
        LaunchCashListActivity activity = Robolectric.buildActivity(LaunchCashListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    @Test
    public void listsTheRecordsNewestFirstAndLoadsTheNextPage() throws Exception {
        login();
        // Ten rows for user 1 with amounts 1.00 to 10.00, added on top of the seed's records, so
        // there is more than one page.
        for (int i = 1; i <= 10; i++) {
            server.store.db.getAsJsonArray("withdrawals").add(new Gson().fromJson(
                    "{\"withdrawId\":\"w" + i + "\",\"userId\":\"1\",\"money\":\"" + i + ".00\",\"state\":\"1\",\"account\":\"微信 x\",\"createTime\":\"2024-06-01\"}", JsonObject.class));
        }
        LaunchCashListActivity activity = open();
        waitFor(() -> screen(activity).contains("提现 ¥10.00"));
        RecyclerView list = activity.findViewById(R.id.xrecyclerView);
        // 12 = one page of 10 records plus a header and a footer.
        assertEquals(12, list.getAdapter().getItemCount()); // header, a page of 10, footer
        list.scrollBy(0, 100000);
        // Scrolling to the end asks for the next page, and that load is delayed too, so the clock
        // is advanced again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // 14 = 12 records plus a header and a footer, so the second page brought 2 more rows.
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        list.scrollBy(0, 100000);
        assertTrue(screen(activity), screen(activity).contains("提现 ¥20.00\n已到账"));
    }

    @Test
    public void anEmptyListShowsNoneAndARefusalShowsRetry() throws Exception {
        // User 2 is logged in but has no records, so the list is empty rather than failed.
        UserUtils.getInstance().saveUser("2", "13900139000");
        LaunchCashListActivity empty = open();
        waitFor(() -> screen(empty).contains("暂无数据"));
        UserUtils.getInstance().clear(); // logged out: no userId, the server answers 201
        LaunchCashListActivity refused = open();
        waitFor(() -> screen(refused).contains("网络故障，点击重试"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
