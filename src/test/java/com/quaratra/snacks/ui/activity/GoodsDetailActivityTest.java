/*
 * Tests the goods detail screen opened from a home tile. It covers changing spec and quantity,
 * buying now, adding to the cart, the redirect to login when logged out, and goods that are sold
 * out or off the shelf. fromHome() opens the home screen and taps list row 7. next() removes and
 * returns one started intent from the application shadow, so each call consumes that intent.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ui.DiscoverTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A goods tile opens the detail; spec, quantity, buy now and add to cart. */
public class GoodsDetailActivityTest extends DiscoverTest {

    private GoodsDetailActivity fromHome() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        pass();
        RecyclerView list = home.findViewById(R.id.xrecyclerView);
        row(list, 7).performClick(); // 每日坚果
        GoodsDetailActivity a = started(GoodsDetailActivity.class);
        pass();
        return a;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void choosesASpecAndBuysIt() throws Exception {
        login();
        GoodsDetailActivity a = fromHome();
        View root = a.getWindow().getDecorView();
        String s = screen(a);
        assertTrue(s, s.contains("每日坚果") && s.contains("¥59.90") && s.contains("750g 30袋"));
        // Choosing the 375g spec switches price and stock to that SKU; one tap on ＋ raises the
        // quantity from 1 to 2, which goodsNum then confirms.
        tap(root, "375g 15袋");
        tap(root, "＋");
        s = screen(a);
        assertTrue(s, s.contains("¥32.90") && s.contains("库存 80"));
        tap(root, "立即购买");
        Intent order = next();
        // Buy now passes the goods id, the SKU id and the quantity as string extras to the
        // settlement screen.
        assertEquals("com.quaratra.snacks.ui.activity.SettlementGoodsActivity", order.getComponent().getClassName());
        assertEquals("101", order.getStringExtra("goodsIds"));
        assertEquals("1012", order.getStringExtra("skuId"));
        assertEquals("2", order.getStringExtra("goodsNum"));
        tap(root, "加入购物车");
        pass();
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        // Scans every cart row for this user and SKU; n stays 0 if no row matches, so the
        // assertion also proves that a row was written.
        int n = 0;
        for (JsonElement e : server.store.db.getAsJsonArray("carts")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsString().equals(UID) && c.get("skuId").getAsString().equals("1012")) n = c.get("productNum").getAsInt();
        }
        assertEquals(2, n);
    }

    @Test
    public void loggedOutBuyingGoesToLogin() throws Exception {
        tap(fromHome().getWindow().getDecorView(), "立即购买");
        assertEquals("com.quaratra.snacks.ui.activity.LoginActivity", next().getComponent().getClassName());
    }

    @Test
    public void soldOutAndOffShelfGoodsCannotBeBought() throws Exception {
        login();
        // Goods 108 and 120 are opened directly by productId: 108 has no stock, so adding to the
        // cart is refused with a toast, and 120 shows the off-shelf notice.
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("productId", "108")).setup().get();
        pass();
        tap(a.getWindow().getDecorView(), "加入购物车");
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        a = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("productId", "120")).setup().get();
        pass();
        assertTrue(screen(a).contains("商品已下架"));
    }
}
