/*
 * Checks the search result screen reached in two ways from home: typing a keyword and tapping 搜索,
 * or clicking the top banner after pointing it at a class. Each assertion pairs goods that must
 * appear with goods that must not, so an unfiltered list also fails.
 */
package com.quaratra.snacks.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.quaratra.praise.bannerviewpager.BGABanner;
import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ui.DiscoverTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** Search by keyword from the home search box, and by class from a top banner. */
public class HomeSearchListActivityTest extends DiscoverTest {

    @Test
    public void keywordSearchListsMatchingGoods() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.home_et_search)).setText("饼干");
        tap(home.getWindow().getDecorView(), "搜索");
        HomeSearchListActivity a = started(HomeSearchListActivity.class);
        pass();
        String s = screen(a);
        assertTrue(s, s.contains("商品列表") && s.contains("苏打饼干 1kg") && !s.contains("每日坚果"));
    }

    @Test
    public void aFirstLevelBannerListsItsClass() throws Exception {
        // Banner 1 is changed in the store to toType 2 and toId 2 before home is built, so the
        // home screen loads the changed target.
        server.store.row("banners", "bannerId", "1").addProperty("toType", "2");
        server.store.row("banners", "bannerId", "1").addProperty("toId", "2");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        pass();
        // Home list row 1 holds the top banner, and page 0 is the banner just changed.
        BGABanner banner = (BGABanner) row(home.findViewById(R.id.xrecyclerView), 1);
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        HomeSearchListActivity a = started(HomeSearchListActivity.class);
        pass();
        String s = screen(a);
        assertTrue(s, s.contains("柠檬茶 500ml×12") && !s.contains("每日坚果"));
    }

    @Test
    public void noMatchShowsNoData() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.home_et_search)).setText("火星");
        tap(home.getWindow().getDecorView(), "搜索");
        HomeSearchListActivity a = started(HomeSearchListActivity.class);
        pass();
        assertTrue(screen(a).contains("暂无数据"));
    }
}
