/*
 * Favourites a product on its detail screen and checks the list. favourites() builds a new list
 * screen on each call, so every check shows the server's state at that moment, while the tests
 * keep tapping the one detail activity to add the favourite and take it back.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;

import com.quaratra.snacks.ui.DiscoverTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Favourite a product on its detail; 我的收藏 (MineBrowseActivity, as the Mine tiles and the cart open it) lists it. */
public class MineCollectionActivityTest extends DiscoverTest {

    private String favourites() throws Exception {
        // The MineCollectionActivity variable only compiles if MineBrowseActivity is that type or
        // a subclass of it.
        MineCollectionActivity a = Robolectric.buildActivity(MineBrowseActivity.class).setup().get();
        pass();
        return screen(a);
    }

    @Test
    public void aFavouriteShowsInTheListUntilItIsTakenBack() throws Exception {
        login();
        assertTrue(favourites().contains("暂无数据"));
        GoodsDetailActivity d = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("productId", "102")).setup().get();
        pass();
        tap(d.getWindow().getDecorView(), "收藏");
        pass();
        assertTrue(screen(d).contains("已收藏"));
        String s = favourites();
        assertTrue(s, s.contains("我的收藏") && s.contains("碧根果 200g"));
        // The button now reads 已收藏, and tapping it again takes the favourite back.
        tap(d.getWindow().getDecorView(), "已收藏");
        pass();
        assertTrue(favourites().contains("暂无数据"));
    }

    @Test
    public void loggedOutFavouritingGoesToLogin() throws Exception {
        // There is no login() here, so the tap goes to LoginActivity instead of saving the
        // favourite.
        GoodsDetailActivity d = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("productId", "102")).setup().get();
        pass();
        tap(d.getWindow().getDecorView(), "收藏");
        assertEquals("com.quaratra.snacks.ui.activity.LoginActivity", org.robolectric.Shadows.shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }
}
