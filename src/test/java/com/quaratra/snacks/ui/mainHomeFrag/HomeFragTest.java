/*
 * Drives MainActivity's home tab against the test server: the feed's text and first goods tile,
 * paging through the goods until the end, the retry offered when requests fail, and a category tab
 * with its sub-classes. home() builds the activity and calls pass() before returning it. The
 * network tests keep the server's url, stop it and restart at that url so the app's requests reach
 * it again.
 */
package com.quaratra.snacks.ui.mainHomeFrag;

import android.support.v7.widget.RecyclerView;

import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ui.DiscoverTest;
import com.quaratra.snacks.ui.activity.GoodsDetailActivity;
import com.quaratra.snacks.ui.activity.HomeGoodListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home feed and the category tabs, from MainActivity. */
public class HomeFragTest extends DiscoverTest {

    private MainActivity home() throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        pass();
        return a;
    }

    @Test
    public void feedShowsTheHomeDataAndATileOpensItsGoods() throws Exception {
        MainActivity a = home();
        String s = screen(a);
        assertTrue(s, s.contains("休闲零食") && s.contains("限时秒杀") && s.contains("每日精选") && s.contains("每日坚果"));
        RecyclerView list = a.findViewById(R.id.xrecyclerView);
        row(list, 7).performClick(); // header row, 6 home rows, then the first goods
        assertEquals("101", started(GoodsDetailActivity.class).getIntent().getStringExtra("productId"));
    }

    @Test
    public void loadMoreAppendsPagesUntilNoMore() throws Exception {
        MainActivity a = home();
        RecyclerView list = a.findViewById(R.id.xrecyclerView);
        assertEquals(1 + 6 + 10 + 1 + 1, list.getAdapter().getItemCount()); // header, home rows, goods, 精选/店铺, footer
        // One scroll to the bottom loads the second page: 10 goods of 19 were shown, so 9 more
        // come and the count goes from 19 to 28.
        list.scrollBy(0, 100000);
        pass();
        assertEquals(1 + 6 + 19 + 1 + 1, list.getAdapter().getItemCount()); // 19 goods on sale
        String url = server.url();
        // With the server stopped the next load fails and shows the network toast.
        server.stop();
        list.scrollBy(0, 100000);
        pass();
        assertEquals("网络故障,请稍后再试", ShadowToast.getTextOfLatestToast());
        restart(url);
        // A small scroll up, then to the bottom again, asks for the page that failed.
        list.scrollBy(0, -10);
        list.scrollBy(0, 100000);
        pass();
        list.scrollBy(0, 100000);
        // All 19 goods are in, so a further scroll shows 没有更多了.
        assertTrue(screen(a).contains("没有更多了"));
    }

    @Test
    public void aNetworkErrorOffersARetry() throws Exception {
        String url = server.url();
        // Stopped before the activity is built, so the first home request fails and the retry text
        // is shown.
        server.stop();
        MainActivity a = home();
        assertTrue(screen(a).contains("网络故障，点击重试"));
        restart(url);
        tap(a.getWindow().getDecorView(), "网络故障，点击重试");
        pass();
        assertTrue(screen(a).contains("每日坚果"));
    }

    @Test
    public void aCategoryTabShowsItsSubClassesAndGoods() throws Exception {
        MainActivity a = home();
        tap(a.getWindow().getDecorView(), "饮料冲调");
        pass();
        String s = screen(a);
        assertTrue(s, s.contains("茶饮果汁") && s.contains("咖啡冲调") && s.contains("柠檬茶 500ml×12"));
        tap(a.getWindow().getDecorView(), "咖啡冲调");
        // The sub-class tile passes its classifyId, 22 for 咖啡冲调, to HomeGoodListActivity.
        assertEquals("22", started(HomeGoodListActivity.class).getIntent().getStringExtra("classifyId"));
    }

    @Test
    public void aCategoryThatFailedToLoadIsRetried() throws Exception {
        MainActivity a = home();
        String url = server.url();
        // Stopped after the feed loaded and before the tab is tapped, so only the category request
        // fails.
        server.stop();
        tap(a.getWindow().getDecorView(), "饮料冲调");
        pass();
        restart(url);
        tap(a.getWindow().getDecorView(), "网络故障，点击重试");
        pass();
        assertTrue(screen(a).contains("柠檬茶 500ml×12"));
    }
}
