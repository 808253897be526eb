/*
 * Tests the class goods list's sort toggles and its subclass filter, the subsidy list reached from
 * the same home banner, and the retry hint after a network error. tapCentreBanner opens the home
 * screen and clicks one page of the banner at list row 3. first() reads the title of goods row 1.
 * addGoods clones product 109 under a new id so the class gains goods with a chosen price and
 * sales count. The sort checks then compare the first title against the known cheapest, dearest,
 * best- and worst-selling goods.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quaratra.praise.bannerviewpager.BGABanner;
import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ui.DiscoverTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A class's goods sorted and filtered; the subsidy goods list is the same screen. */
public class HomeGoodListActivityTest extends DiscoverTest {

    /** Taps page page of the home centre banner. */
    private void tapCentreBanner(int page) throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        pass();
        BGABanner banner = (BGABanner) row(a.findViewById(R.id.xrecyclerView), 3);
        ((ViewPager) banner.getChildAt(0)).getChildAt(page).performClick();
    }

    private static String first(HomeGoodListActivity a) {
        RecyclerView list = a.findViewById(R.id.xrecyclerView);
        return ((android.widget.TextView) row(list, 1).findViewById(R.id.tv_good_title)).getText().toString();
    }

    /** Adds a goods to class 13 after the seed's: name, price, sales. */
    private void addGoods(String id, String name, String price, int sales) {
        // Copying an existing row keeps all of 109's other fields, so only id, name, price and
        // sales differ.
        JsonObject p = server.store.row("products", "productId", "109").deepCopy();
        p.addProperty("productId", id);
        p.addProperty("productName", name);
        p.addProperty("productPrice", price);
        p.addProperty("sales", sales);
        server.store.db.getAsJsonArray("products").add(p);
    }

    @Test
    public void sortsTheWholeClassByPriceAndSalesAndFiltersBySubClass() throws Exception {
        // Twelve fillers at 15.00 with 100 sales fill the first page ahead of goods 99.
        for (int i = 0; i < 12; i++) addGoods("9" + i, "辣条 " + i, "15.00", 100);
        addGoods("99", "特价辣条", "1.00", 9999); // on page 2 in the server's order
        tapCentreBanner(0); // toType 3, class 13
        HomeGoodListActivity a = started(HomeGoodListActivity.class);
        pass();
        View root = a.getWindow().getDecorView();
        assertTrue(screen(a).contains("辣条卤味"));
        assertEquals("麻辣辣条 20包", first(a));
        // The first price tap sorts ascending and relabels the tab 价格↑; tapping that label
        // reverses the order to descending.
        tap(root, "价格");
        pass();
        assertEquals("特价辣条", first(a)); // 1.00 lowest
        tap(root, "价格↑");
        pass();
        assertEquals("卤味鸭脖 300g", first(a)); // 28.80 highest
        // Sales start the other way round: the first tap puts the largest count first and relabels
        // the tab 销量↓.
        tap(root, "销量");
        pass();
        assertEquals("特价辣条", first(a)); // 9999 sold
        tap(root, "销量↓");
        pass();
        assertEquals("卤味鸭脖 300g", first(a)); // 90 sold
        tap(root, "筛选");
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, items.getCount()); // the siblings of class 13
        // Position 1 is the second sibling, 饼干糕点 as the check below shows, and selecting it
        // replaces the class's goods with its own.
        items.performItemClick(null, 1, 1);
        pass();
        String s = screen(a);
        assertTrue(s, s.contains("饼干糕点") && s.contains("苏打饼干 1kg") && !s.contains("麻辣辣条 20包"));
    }

    @Test
    public void subsidyGoodsOpenTheSubsidyDetail() throws Exception {
        tapCentreBanner(1); // toType 5, subsidy class 51
        MineConverGoodListActivity a = started(MineConverGoodListActivity.class);
        pass();
        String s = screen(a);
        assertTrue(s, s.contains("补贴好物") && s.contains("零食大礼包") && s.contains("矿泉水 24瓶"));
        row(a.findViewById(R.id.xrecyclerView), 1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.quaratra.snacks.ui.activity.ConvertGoodsDetailActivity", next.getComponent().getClassName());
        // The subsidy row passes its id in the extra "id", not in "productId" as normal goods do.
        assertEquals("201", next.getStringExtra("id"));
    }

    @Test
    public void aNetworkErrorShowsRetry() throws Exception {
        // Stopping the server before the screen is built makes its first request fail.
        server.stop();
        HomeGoodListActivity a = Robolectric.buildActivity(HomeGoodListActivity.class, new Intent().putExtra("classifyId", "1")).setup().get();
        pass();
        assertTrue(screen(a).contains("网络故障，点击重试"));
    }
}
