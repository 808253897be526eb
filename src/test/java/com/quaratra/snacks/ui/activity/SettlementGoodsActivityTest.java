/*
 * Drives the order form through Robolectric against the test server's store. Each test opens the
 * form either as the cart checks out, with cart ids, or through buy now on a goods detail, and
 * lets the posted and delayed work run with later(). It then taps a payment choice and submit, and
 * checks the toast, the next started screen and the order rows written to the store.
 * PayTask.resultStatus is a static field shared by every test, so a test that changes it puts back
 * 6001, which the failing tests rely on. orders() reads the stored orders in their array order,
 * and that is how the tests pick out the order they placed.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ShopTest;
import com.quaratra.snacks.utils.IntentUtils;
import com.quaratra.snacks.utils.UserUtils;
import com.quaratra.snacks.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettlementGoodsActivityTest extends ShopTest {

    /** Lets delayed posts (the 400 ms and 1.5 s ones) run, then the requests come back. */
    private static void later() throws Exception {
        settle();
        // Two seconds of app time covers both delays named above. The settle before it lets
        // requests already sent return, and the one after returns those the delayed posts sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    /**
     * Waits the same way after the tap, so work the tap posts with a delay has run before the test
     * looks at the screen.
     */
    private static void click(View v) throws Exception {
        v.performClick();
        later();
    }

    /** The order form opened by "buy now" on the goods detail, with its first SKU. */
    private static SettlementGoodsActivity buyNow(String productId) throws Exception {
        // Starts the goods detail through the app's own helper, then picks up that started screen
        // so its buy button can be tapped.
        IntentUtils.IntentToGoodsDetial(RuntimeEnvironment.getApplication(), productId, null);
        GoodsDetailActivity detail = started(GoodsDetailActivity.class);
        settle();
        click(detail.findViewById(R.id.goods_detail_tv_buy));
        // The form is the screen the buy tap started; later() lets its address, goods and amount
        // requests return before it is handed back.
        SettlementGoodsActivity form = started(SettlementGoodsActivity.class);
        later();
        return form;
    }

    /**
     * Keeps the store's array order, so index 0 is that user's first stored order. For user 1 the
     * tests read index 1 as the order they just placed, after one already in the store.
     */
    private List<JsonObject> orders(String uid) {
        List<JsonObject> l = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : server.store.db.getAsJsonArray("orders")) {
            // The user id is compared as a string, so uid must be passed in its stored form, such
            // as "1".
            if (e.getAsJsonObject().get("userId").getAsString().equals(uid)) l.add(e.getAsJsonObject());
        }
        return l;
    }

    @Test
    public void cartOrderPaidWithAlipayFailsAndStaysToPay() throws Exception {
        login();
        // Cart ids 1 and 2 go in as one comma-separated string, and the shown total and item count
        // come from those two cart rows.
        IntentUtils.IntentToGoodsOrder(RuntimeEnvironment.getApplication(), null, null, null, "1,2"); // as the cart checks out
        SettlementGoodsActivity form = started(SettlementGoodsActivity.class);
        later();
        String shown = screen(form);
        assertTrue(shown, shown.contains("张三") && shown.contains("浙江省杭州市西湖区文三路100号"));
        // 129.70 is the goods total for the 3 items, before the coupon and the balance come off.
        assertTrue(shown, shown.contains("129.70") && shown.contains("共 3 件商品  实付："));
        click(form.findViewById(R.id.rl_alipay_cart_cb));
        // With PayTask.resultStatus left at 6001 the payment fails, so the form shows the failure
        // toast and sends the user to the order list.
        click(form.findViewById(R.id.frag_cart_tv_solve));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(MineOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("page", -1));
        // getNextStartedActivity only records the intent, so the order list is built from it by
        // hand to read its screen.
        MineOrderActivity list = org.robolectric.Robolectric.buildActivity(MineOrderActivity.class, next).setup().get();
        settle();
        assertTrue(screen(list).contains("待付款"));
        assertTrue(form.isFinishing());
        JsonObject order = orders("1").get(1);
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals("94.20", order.get("orderPaymentAll").getAsString()); // 129.70 - coupon 10.00 - cash 25.50
        // Checking out from the cart removes cart row 1 from the store even though the payment
        // failed.
        assertEquals(null, server.store.row("carts", "cartId", "1"));
    }

    @Test
    public void aDecimalCommaLocaleStillShowsTheAmountToPay() throws Exception {
        java.util.Locale before = java.util.Locale.getDefault();
        // Germany formats decimals with a comma, so this checks that the form still shows a dot.
        // The finally puts back the earlier default so later tests do not run under it.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            login();
            IntentUtils.IntentToGoodsOrder(RuntimeEnvironment.getApplication(), null, null, null, "1,2");
            SettlementGoodsActivity form = started(SettlementGoodsActivity.class);
            later();
            // The field shows 94.2 with no trailing zero, while the stored order amount in the
            // cart test reads 94.20.
            assertEquals("94.2", ((TextView) form.findViewById(R.id.shopping_cat_total)).getText().toString()); // after the coupons and the balance
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void buyNowChangesTheQuantityAndPaysWhenThePaymentSucceeds() throws Exception {
        login();
        SettlementGoodsActivity form = buyNow("105");
        // The first row of the goods list holds the one product bought, and its reduce and add
        // buttons change that row's quantity.
        View row = ((android.support.v7.widget.RecyclerView) form.findViewById(R.id.goodRecyclerView)).getChildAt(0);
        click(row.findViewById(R.id.item_settle_reduce));
        // The quantity starts at 1, and reducing it further is refused with a toast and leaves it
        // unchanged, so the one add makes 2.
        assertEquals("库存不能在减了", ShadowToast.getTextOfLatestToast());
        click(row.findViewById(R.id.item_settle_add));
        assertTrue(screen(form).contains("共 2 件商品"));
        ((EditText) form.findViewById(R.id.et_remarks)).setText("周末送");
        click(form.findViewById(R.id.item_alipay_cart_cb));
        // Only this submit sees 9000, which leads to the success toast. The finally restores 6001
        // even if the submit throws.
        PayTask.resultStatus = "9000";
        try {
            click(form.findViewById(R.id.frag_cart_tv_solve));
        } finally {
            PayTask.resultStatus = "6001";
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        started(PayResultActivity.class);
        JsonObject order = orders("1").get(1);
        assertEquals("周末送", order.get("remark").getAsString());
        // The quantity of 2 chosen on the form reaches the order's first line as a string.
        assertEquals("2", order.getAsJsonArray("lines").get(0).getAsJsonObject().get("productNum").getAsString());
    }

    @Test
    public void wechatLeftUnpaidAnswersThroughTheEntryScreenWithTheOrderList() throws Exception {
        login();
        SettlementGoodsActivity form = buyNow("105"); // 0.40 left after the coupon and the cash
        // Ticking WeChat and submitting stores the order with pay type 1. The WeChat reply screen
        // is started only after the order request comes back, hence the wait on the application's
        // started activities.
        click(form.findViewById(R.id.item_wechat_cart_cb));
        click(form.findViewById(R.id.frag_cart_tv_solve));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null); // the order's reply
        WXPayEntryActivity answer = started(WXPayEntryActivity.class);
        // The reply screen, not the form, shows the failure toast and starts the order list on
        // page 0; both the form and that screen finish.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(answer).getNextStartedActivity();
        assertEquals(MineOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("page", -1));
        assertTrue(form.isFinishing() && answer.isFinishing());
        assertEquals("1", orders("1").get(1).get("orderPayType").getAsString());
        assertFalse(orders("1").get(1).get("paid").getAsBoolean());
    }

    @Test
    public void aTotalTheBalancesCoverIsPaidWithoutAnSdk() throws Exception {
        // Sets user 3 directly through the stored user instead of login(). No payment choice is
        // ticked, since the balances cover the whole price.
        UserUtils.getInstance().saveUser("3", "13700137000"); // cash 100.00, coupon 30.00
        SettlementGoodsActivity form = buyNow("107");
        click(form.findViewById(R.id.frag_cart_tv_solve));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        started(PayResultActivity.class);
        // Index 0 is read as the order just placed, and it is marked paid with no SDK call.
        assertTrue(orders("3").get(0).get("paid").getAsBoolean());
    }

    @Test
    public void withoutAnAddressTheOrderWaitsForOneAddedFromTheForm() throws Exception {
        UserUtils.getInstance().saveUser("2", "13900139000");
        SettlementGoodsActivity form = buyNow("107");
        // Submitting without an address creates no order. The form swaps the address card for the
        // add row and toasts.
        click(form.findViewById(R.id.frag_cart_tv_solve));
        waitFor(() -> form.findViewById(R.id.rl_address_infos).getVisibility() == View.VISIBLE); // the add row, no blank card
        assertEquals(View.GONE, form.findViewById(R.id.rl_address_info).getVisibility());
        assertEquals("您还没有地址，请先去添加地址！", ShadowToast.getTextOfLatestToast());
        assertTrue(orders("2").isEmpty());
        // Tapping the add row opens the address editor, whose four fields are then filled and
        // saved.
        click(form.findViewById(R.id.rl_address_infos));
        EditAddAddressActivity edit = started(EditAddAddressActivity.class);
        ((EditText) edit.findViewById(R.id.edit_addr_name)).setText("赵六");
        ((EditText) edit.findViewById(R.id.edit_addr_phone)).setText("13900139000");
        ((TextView) edit.findViewById(R.id.edit_addr_area)).setText("上海市上海市徐汇区");
        ((EditText) edit.findViewById(R.id.edit_addr_detail)).setText("漕溪北路1号");
        click(edit.findViewById(R.id.edit_addr_save));
        assertTrue(edit.isFinishing());
        // onResume is called by hand because the editor finishing does not drive the form's
        // lifecycle here. The form reloads its address there, so the new name shows.
        form.onResume(); // back on the form
        later();
        assertEquals("赵六", ((TextView) form.findViewById(R.id.order_detial_name)).getText().toString());
    }

    @Test
    public void anotherAddressIsChosenFromTheForm() throws Exception {
        login();
        SettlementGoodsActivity form = buyNow("107");
        // Tapping the address card opens the address list. Its second child is user 1's other
        // address, and choosing it finishes the list.
        click(form.findViewById(R.id.rl_address_info));
        GoodsAddrsActivity list = started(GoodsAddrsActivity.class);
        later();
        click(((LinearLayout) list.findViewById(R.id.addrs_ll_list)).getChildAt(1));
        assertTrue(list.isFinishing());
        form.onResume();
        later();
        // The shown address joins the area and the street with no space between them.
        assertEquals("上海市上海市徐汇区漕溪北路88号", ((TextView) form.findViewById(R.id.order_detial_address)).getText().toString());
    }

    @Test
    public void theAlternateFormLoadsAndOffersTheCalendar() throws Exception {
        login();
        // The alternate form takes the goods id and count as string extras instead of going
        // through the goods detail.
        SettlementGoodsActivitys form = org.robolectric.Robolectric.buildActivity(SettlementGoodsActivitys.class,
                new Intent().putExtra("goodsIds", "107").putExtra("goodsNum", "1")).setup().get();
        later();
        // The calendar dialog opens at once on the tap, so the latest dialog is checked without
        // later().
        form.findViewById(R.id.tv_after_today_more).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.quaratra.praise.widget.dialog.CalendarviewDialog);
    }

    @Test
    public void aRefusedOrderViewIsShownAndTheFormCloses() throws Exception {
        login();
        // The product is marked off sale in the store before the form loads, so the form's load is
        // refused.
        server.store.row("products", "productId", "107").addProperty("state", "1"); // taken off sale meanwhile
        IntentUtils.IntentToGoodsOrder(RuntimeEnvironment.getApplication(), "107", "1", null, null);
        SettlementGoodsActivity form = started(SettlementGoodsActivity.class);
        later();
        // The refusal text is toasted and the form finishes instead of showing an order.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("已下架"));
        assertTrue(form.isFinishing());
    }
}
