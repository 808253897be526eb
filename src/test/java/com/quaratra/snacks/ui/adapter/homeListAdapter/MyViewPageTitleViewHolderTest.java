package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaratra.snacks.R;
import com.quaratra.snacks.ui.DiscoverTest;
import com.quaratra.snacks.ui.activity.GoodsDetailActivity;
import com.quaratra.snacks.ui.activity.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** Job 14: the 精选 / 店铺 holder (no adapter of the app creates it), shown in a plain screen. */
public class MyViewPageTitleViewHolderTest extends DiscoverTest {

    @Test
    public void featuredGoodsAndNearbyShops() throws Exception {
        GoodsDetailActivity host = Robolectric.buildActivity(GoodsDetailActivity.class).setup().get();
        LinearLayout page = new LinearLayout(host);
        page.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout top = new RelativeLayout(host);
        page.addView(top);
        View item = LayoutInflater.from(host).inflate(R.layout.item_home_view_page_title, page, false);
        page.addView(item);
        host.setContentView(page);
        new MyViewPageTitleViewHolder(host, item).bindData(top, 30.276, 120.164);
        pass();
        String s = screen(host);
        assertTrue(s, s.contains("麻辣辣条 20包")); // best seller first
        tap(item, "店铺");
        pass();
        s = screen(host);
        assertTrue(s, s.indexOf("零食铺 武林店") < s.indexOf("零食铺 西湖店") && s.contains("距您 0.0km"));
        tap(item, "零食铺 西湖店");
        ShopDetailActivity d = started(ShopDetailActivity.class);
        pass();
        s = screen(d);
        assertTrue(s, s.contains("杭州市西湖区文三路100号") && s.contains("拨打电话"));
    }
}
