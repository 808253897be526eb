/*
 * Runs MainActivity's cart tab against the test shop server, checking counts, totals, quantity
 * limits, deletion, checkout and the logged-out state, and reading server.store rows to see that
 * each change reached the server. Each test logs in or clears the user, then calls openCart, which
 * sets main and controller; row, text, click and confirm all read main, so openCart must come
 * first. controller.pause().resume() is how a test returns to the tab, after which the assertions
 * expect the cart fetched again.
 */
package com.quaratra.snacks.ui.mainHomeFrag;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaratra.praise.widget.dialog.CustomNormalContentDialog;
import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ShopTest;
import com.quaratra.snacks.base.http.HttpBeanCallback;
import com.quaratra.snacks.base.http.HttpUtils;
import com.quaratra.snacks.ui.activity.GoodsDetailActivity;
import com.quaratra.snacks.ui.activity.MineBrowseActivity;
import com.quaratra.snacks.ui.activity.SettlementGoodsActivity;
import com.quaratra.snacks.utils.UserUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartFragTest extends ShopTest {
    private MainActivity main;
    private ActivityController<MainActivity> controller;

    /** The cart tab of MainActivity, as the tab bar opens it. */
    private void openCart() throws Exception {
        // The tab is chosen by the String extra "3", not an int.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", "3")).setup();
        main = controller.get();
        settle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Cart row i (the list's first row is the refresh header). */
    private View row(int i) {
        XRecyclerView list = main.findViewById(R.id.lv_proList);
        // A fixed 720×4000 px measure and layout makes the layout manager bind enough rows;
        // without a layout pass findViewByPosition can give null for rows not yet attached.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // row(4) is adapter position 5: header, three cart rows, the recommendation title, then
        // the first recommendation.
        return list.getLayoutManager().findViewByPosition(i + 1);
    }

    private void click(View parent, int id) throws Exception {
        (id == 0 ? parent : parent.findViewById(id)).performClick();
        settle();
    }

    private void confirm() throws Exception {
        ((CustomNormalContentDialog) ShadowDialog.getLatestDialog()).getTvConfirm().performClick();
        settle();
    }

    private JsonObject sku(String productId) {
        // Gson returns the stored object itself, so properties set on the result change the
        // server's store directly, as the stock test relies on.
        return server.store.row("products", "productId", productId).getAsJsonArray("skus").get(0).getAsJsonObject();
    }

    @Test
    public void showsTheCartAndChangesAQuantity() throws Exception {
        login();
        openCart();
        assertTrue(screen(main).contains("为你推荐"));
        assertEquals("（共4件）", text(R.id.tv_good_num));
        // The cart starts at four pieces over three rows, row 0 holding two; one add makes that
        // row 3 and the total 5.
        click(row(0), R.id.item_cart_add);
        assertEquals("3", ((TextView) row(0).findViewById(R.id.item_cart_num)).getText().toString());
        assertEquals("（共5件）", text(R.id.tv_good_num));
        // Reads the server's row, so the click must have sent the new quantity, not only redrawn
        // it.
        assertEquals(3, server.store.row("carts", "cartId", "1").get("productNum").getAsInt());
        click(row(0), R.id.item_cart_cb);
        // Ticking only row 0 gives 结算(3): the button counts pieces in ticked rows, not rows.
        assertEquals("结算(3)", text(R.id.frag_cart_tv_solve));
    }

    @Test
    public void aProductAddedFromItsDetailShowsInTheCart() throws Exception {
        login();
        openCart();
        // idleFor moves the paused main looper's clock a second ahead, running work posted with a
        // delay up to then, before the recommendation row is clicked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // recommendations follow the cart
        settle();
        click(row(4), 0); // the first recommendation, after three cart rows and the title
        GoodsDetailActivity detail = started(GoodsDetailActivity.class);
        settle();
        click(detail.findViewById(R.id.goods_detail_tv_cart), 0);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        controller.pause().resume(); // back on the cart tab
        settle();
        // Four becomes five only if the resumed tab fetches the cart again after the detail screen
        // added one piece.
        assertEquals("（共5件）", text(R.id.tv_good_num));
    }

    @Test
    public void quantityStaysBetweenOneAndTheStockAndTheServerHasTheLastWord() throws Exception {
        login();
        // Product 107's stock is 1 before the cart opens, so row 1 (cart 2, quantity 1) can go
        // neither down nor up.
        sku("107").addProperty("skuNum", 1);
        openCart();
        click(row(1), R.id.item_cart_reduce);
        assertEquals("不能再减了", ShadowToast.getTextOfLatestToast());
        click(row(1), R.id.item_cart_add);
        assertEquals("超出最大库存", ShadowToast.getTextOfLatestToast());
        // Neither refused click changes the stored quantity.
        assertEquals(1, server.store.row("carts", "cartId", "2").get("productNum").getAsInt());
        for (com.google.gson.JsonElement k : server.store.row("products", "productId", "101").getAsJsonArray("skus")) k.getAsJsonObject().addProperty("skuNum", 2); // sold meanwhile: the server refuses 3
        // The view still allows a third piece of 101, so 3 is sent; the server's 库存不足 reply must
        // win and the row stays at 2.
        click(row(0), R.id.item_cart_add);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("库存不足"));
        assertEquals("2", ((TextView) row(0).findViewById(R.id.item_cart_num)).getText().toString());
    }

    @Test
    public void aCartEmptiedElsewhereLeavesNoOldTotalBehind() throws Exception {
        login();
        openCart();
        click(row(0), R.id.item_cart_cb);
        assertEquals(" ¥ 119.80", text(R.id.shopping_cart_total_price));
        com.google.gson.JsonArray carts = server.store.db.getAsJsonArray("carts");
        JsonObject kept = server.store.row("carts", "cartId", "1");
        // Removing from the end keeps indexes of rows not yet visited from shifting; every cart of
        // user 1 goes.
        for (int i = carts.size() - 1; i >= 0; i--) if (carts.get(i).getAsJsonObject().get("userId").getAsString().equals("1")) carts.remove(i); // ordered on another phone
        // The first resume sees an empty cart, the second sees cart 1 again, unticked.
        controller.pause().resume();
        settle();
        carts.add(kept); // and put in the cart again there
        controller.pause().resume();
        settle();
        // The bar is back and the total must not keep the ¥119.80 from the tick made before the
        // cart emptied.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(" ¥ 0.00", text(R.id.shopping_cart_total_price)); // nothing is ticked
    }

    @Test
    public void deletesTheSelectedLongPressedInvalidOrAllItems() throws Exception {
        login();
        openCart();
        click(main.findViewById(R.id.frag_cart_rl_edit), 0);
        click(main.findViewById(R.id.frag_cart_tv_delete), 0);
        assertEquals("未选中删除的商品╭(╯^╰)╮", ShadowToast.getTextOfLatestToast());
        // Row 2 is cart 3, shown as 已失效; a long press offers to delete it alone.
        assertEquals("已失效", ((TextView) row(2).findViewById(R.id.item_cart_price)).getText().toString());
        row(2).performLongClick();
        assertEquals("确认删除商品吗？", ((CustomNormalContentDialog) ShadowDialog.getLatestDialog()).getTvTitle().getText().toString());
        confirm();
        assertNull(server.store.row("carts", "cartId", "3"));
        click(row(1), R.id.item_cart_cb);
        click(main.findViewById(R.id.frag_cart_tv_delete), 0);
        confirm();
        assertNull(server.store.row("carts", "cartId", "2"));
        // Four pieces less cart 3's one and cart 2's one leave cart 1's two.
        assertEquals("（共2件）", text(R.id.tv_good_num));
        click(main.findViewById(R.id.tv_clear), 0);
        confirm();
        assertNull(server.store.row("carts", "cartId", "1"));
        // Clearing removes the last cart, and with the list empty the bottom bar goes.
        assertEquals(View.GONE, main.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void checksOutTheSelectedItems() throws Exception {
        login();
        openCart();
        click(main.findViewById(R.id.frag_cart_tv_solve), 0);
        assertEquals("未选中购买的商品╭(╯^╰)╮", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.shopping_cart_check), 0);
        assertEquals("结算(3)", text(R.id.frag_cart_tv_solve)); // not the sold-out 108
        click(main.findViewById(R.id.frag_cart_tv_solve), 0);
        SettlementGoodsActivity form = started(SettlementGoodsActivity.class);
        // cartIds joins the ticked cart ids with commas; cart 3, sold out, is left out.
        assertEquals("1,2", form.getIntent().getStringExtra("cartIds"));
        settle();
        String shown = screen(form);
        assertTrue(shown, shown.contains("每日坚果") && shown.contains("麻辣辣条 20包") && shown.contains("129.70"));
    }

    @Test
    public void loggedOutTheCartIsHiddenAndAnEmptyCartLeadsToTheFavourites() throws Exception {
        // Cleared before openCart, so the tab is built logged out.
        UserUtils.getInstance().clear();
        openCart();
        assertEquals(View.GONE, main.findViewById(R.id.lv_proList).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_bottom).getVisibility());
        UserUtils.getInstance().saveUser("2", "13900139000");
        // A one-element array lets the anonymous callback set a flag the waitFor lambda reads,
        // since captured locals must be effectively final.
        final boolean[] seen = {false};
        // HttpUtils.getProductCollet for 105 runs as user 2 and is awaited, so the screen opened
        // later can show 105's name.
        HttpUtils.getProductCollet("105", new HttpBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                seen[0] = true;
            }
        });
        waitFor(() -> seen[0]);
        controller.pause().resume(); // back from logging in
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lv_proList).getVisibility());
        // User 2's cart is empty, so row 0 holds the item_cart_go button, which starts
        // MineBrowseActivity.
        click(row(0), R.id.item_cart_go);
        MineBrowseActivity favourites = started(MineBrowseActivity.class);
        String name = server.store.row("products", "productId", "105").get("productName").getAsString();
        waitFor(() -> screen(favourites).contains(name));
    }
}
