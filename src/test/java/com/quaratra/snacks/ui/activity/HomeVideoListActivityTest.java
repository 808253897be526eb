/*
 * Tests the video grid, a video's detail and its goods link, and checks that a failed load does
 * not leave the refresh text showing. The grid is built directly, and the path from grid row to
 * detail to goods detail checks the id passed along.
 */
package com.quaratra.snacks.ui.activity;

import com.quaratra.snacks.R;
import com.quaratra.snacks.ui.DiscoverTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The video grid (nothing in the app starts it) and a video's detail. */
public class HomeVideoListActivityTest extends DiscoverTest {

    @Test
    public void gridOpensTheVideoAndItsGoods() throws Exception {
        HomeVideoListActivity a = Robolectric.buildActivity(HomeVideoListActivity.class).setup().get();
        pass();
        String s = screen(a);
        assertTrue(s, s.contains("每日坚果怎么吃") && s.contains("手撕面包开箱"));
        row(a.findViewById(R.id.recyclerView_content), 3).performClick(); // refresh header, title row, then the videos
        VideoDetailActivity d = started(VideoDetailActivity.class);
        pass();
        s = screen(d);
        assertTrue(s, s.contains("手撕面包开箱") && s.contains("播放 861 次"));
        tap(d.getWindow().getDecorView(), "查看商品");
        // The 手撕面包开箱 video links to goods 105.
        assertEquals("105", started(GoodsDetailActivity.class).getIntent().getStringExtra("productId"));
    }

    @Test
    public void aRefreshThatFailsStopsTheSpinner() throws Exception {
        server.stop();
        HomeVideoListActivity a = Robolectric.buildActivity(HomeVideoListActivity.class).setup().get();
        pass();
        assertTrue(!screen(a).contains("正在刷新..."));
    }
}
