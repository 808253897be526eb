/*
 * Tests the flash sale list opened from the home icon grid. It covers how each list request is
 * sent, a failed load, showing and opening a goods, and the empty hint once every sale has ended.
 * open() goes through the home screen, while the failure test builds the activity directly after
 * stopping the server.
 */
package com.quaratra.snacks.ui.activity;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ui.DiscoverTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The flash sale from the home icon grid. */
public class HomeSeckillActivityTest extends DiscoverTest {

    private HomeSeckillActivity open() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        pass();
        tap(home.getWindow().getDecorView(), "限时秒杀");
        HomeSeckillActivity a = started(HomeSeckillActivity.class);
        pass();
        return a;
    }

    @Test
    public void eachListRequestIsSealedUnderAKeyOfItsOwn() throws Exception {
        // Obtained before the screen opens; the assertions expect it to hold the first load and
        // the refresh, and expect the two sent bodies to differ even though the request is the
        // same.
        java.util.List<String> sent = sentData("/app/product/getSeckillProductList");
        HomeSeckillActivity a = open();
        ((XRecyclerView) a.findViewById(R.id.recyclerView_content)).refresh();
        pass();
        assertEquals(2, sent.size());
        org.junit.Assert.assertNotEquals(sent.get(0), sent.get(1));
    }

    @Test
    public void aRefreshThatFailsStopsTheSpinner() throws Exception {
        server.stop();
        HomeSeckillActivity a = Robolectric.buildActivity(HomeSeckillActivity.class).setup().get();
        pass();
        // With no server the load fails, and the refreshing text must not remain on screen.
        assertTrue(!screen(a).contains("正在刷新..."));
    }

    @Test
    public void listsTheSeckillGoodsAndOpensOne() throws Exception {
        HomeSeckillActivity a = open();
        String s = screen(a);
        assertTrue(s, s.contains("秒杀专场") && s.contains("碧根果 200g") && s.contains("¥19.90") && s.contains("秒杀截止 2030-12-31 23:59:59"));
        row(a.findViewById(R.id.recyclerView_content), 1).performClick();
        assertEquals("102", started(GoodsDetailActivity.class).getIntent().getStringExtra("productId"));
    }

    @Test
    public void aRefreshAfterEverySaleEndedEmptiesTheListAndShowsTheHint() throws Exception {
        HomeSeckillActivity a = open();
        // Moving these four end times into the past is enough to empty the list, so they are all
        // the sales that were still running.
        for (String id : new String[]{"102", "106", "111", "115"}) {
            JsonObject p = server.store.row("products", "productId", id);
            p.addProperty("seckillEnd", "2020-01-01 00:00:00");
        }
        ((XRecyclerView) a.findViewById(R.id.recyclerView_content)).refresh();
        pass();
        String s = screen(a);
        assertTrue(s, s.contains("暂无秒杀商品") && !s.contains("碧根果 200g"));
    }
}
