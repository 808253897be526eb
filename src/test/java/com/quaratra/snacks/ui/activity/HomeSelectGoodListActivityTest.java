/*
 * Checks that both curated lists open from home with their own titles and goods, and that a failed
 * load does not leave the refresh text showing.
 */
package com.quaratra.snacks.ui.activity;

import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.ui.DiscoverTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The curated lists 好物推荐 (icon grid) and 每日精选 (the daily picks' "more"). */
public class HomeSelectGoodListActivityTest extends DiscoverTest {

    @Test
    public void iconAndMoreOpenTheirLists() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        pass();
        tap(home.getWindow().getDecorView(), "好物推荐");
        HomeSelectGoodListActivity a = started(HomeSelectGoodListActivity.class);
        pass();
        String s = screen(a);
        assertTrue(s, s.contains("好物推荐") && s.contains("碧根果 200g") && !s.contains("每日坚果"));
        // The home activity is still alive, so its 更多 > link can be tapped after the first list
        // has opened.
        tap(home.getWindow().getDecorView(), "更多 >");
        a = started(HomeSelectGoodListActivity.class);
        pass();
        s = screen(a);
        assertTrue(s, s.contains("每日精选") && s.contains("每日坚果") && !s.contains("碧根果 200g"));
    }

    @Test
    public void aRefreshThatFailsStopsTheSpinner() throws Exception {
        server.stop();
        // Built directly with productType 1 and a title because the server is already stopped and
        // home could not load.
        HomeSelectGoodListActivity a = Robolectric.buildActivity(HomeSelectGoodListActivity.class,
                new android.content.Intent().putExtra("productType", "1").putExtra("title", "好物推荐")).setup().get();
        pass();
        assertFalse(screen(a).contains("正在刷新..."));
    }
}
