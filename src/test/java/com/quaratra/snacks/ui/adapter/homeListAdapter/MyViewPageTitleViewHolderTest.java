/*
 * Checks the second-to-last row of MainActivity's home list with a position stored in the "user"
 * shared preferences: the featured goods show a named product first, tapping 店铺 swaps in a shop
 * list with 武林店 above 西湖店 and a distance label, and tapping a shop starts ShopDetailActivity,
 * whose screen shows an address and a call button.
 */
package com.quaratra.snacks.ui.adapter.homeListAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.host.Start;
import com.quaratra.snacks.ui.DiscoverTest;
import com.quaratra.snacks.ui.activity.ShopDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** 精选 / 店铺, the last row of the home feed, from MainActivity; a shop opens its detail. */
public class MyViewPageTitleViewHolderTest extends DiscoverTest {

    @Test
    public void featuredGoodsAndNearbyShopsUnderTheHomeFeed() throws Exception {
        // the position UserUtils keeps
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("latitude", "30.276").putString("longitude", "120.164").commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        pass();
        RecyclerView list = a.findViewById(R.id.xrecyclerView);
        // With the first page loaded the count is 19 (header, six home rows, ten goods, this row,
        // footer), so this is position 17.
        View item = row(list, list.getAdapter().getItemCount() - 2); // the row before the footer
        pass();
        String s = Start.screenText(item);
        assertTrue(s, s.contains("麻辣辣条 20包")); // best seller first
        tap(item, "店铺");
        pass();
        s = Start.screenText(item);
        // Text is read again from the same item view because the 店铺 tap replaced the row's
        // content; comparing indexOf values checks the order the shops are listed in.
        assertTrue(s, s.indexOf("零食铺 武林店") < s.indexOf("零食铺 西湖店") && s.contains("距您 0.0km"));
        tap(item, "零食铺 西湖店");
        ShopDetailActivity d = started(ShopDetailActivity.class);
        pass();
        s = screen(d);
        assertTrue(s, s.contains("杭州市西湖区文三路100号") && s.contains("拨打电话"));
    }
}
