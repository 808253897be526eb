/*
 * Drives ConfirmOrderActivity, the subsidy order payment screen, against the test server. The
 * tests cover an Alipay failure then a success, a full payment by coupon and balance while an
 * orders page is open, and a stock refusal. Each test builds the screen with the extras its opener
 * passes. Results are read from toasts, from the page extra of the next started intent and from
 * the open orders page.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.quaratra.snacks.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConfirmOrderActivityTest extends SubsidyTest {

    /** The confirm screen as SettlementConvertGoodsActivity opens it for goods 203 (29.90). */
    static ConfirmOrderActivity confirm(String goodsNum) {
        // goodsNum sets the quantity; the last test uses 99, which the server refuses for low
        // stock.
        Intent i = new Intent().putExtra("user_cash", "25.50").putExtra("userAddressId", "1").putExtra("goodsNum", goodsNum)
                .putExtra("goodsTotalPrice", "29.90").putExtra("cashCouponPic", "10.00").putExtra("goodsIds", "203").putExtra("PayType", "convert");
        return Robolectric.buildActivity(ConfirmOrderActivity.class, i).setup().get();
    }

    /** Turns both deductions off, picks Alipay and pays. */
    static void payAll(ConfirmOrderActivity c) throws InterruptedException {
        // One tap on each switch turns the balance and the coupon off, which leaves the whole
        // 29.90 to pay, as the assertion checks.
        click(c, R.id.settlement_cart_switch_btn);
        click(c, R.id.settlement_cashCoupon_switch_btn);
        click(c, R.id.rl_alipay_cart_cb);
        assertTrue(screen(c), screen(c).contains("可用现金券 ¥10.00\n-¥0.00\n现金券 ¥10.00\n微信支付\n支付宝支付\n¥29.90"));
        click(c, R.id.confrim_pay);
        settle();
    }

    @Test
    public void alipayUnpaidLeavesTheOrderToPayAndPaidGoesToShipping() throws Exception {
        login();
        payAll(confirm("1"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // An unpaid order leads to order page 1 and a paid one to page 2.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("page", -1));
        // Status 9000 makes the next payment succeed. The finally block restores 6001, the failing
        // status the other tests expect.
        PayTask.resultStatus = "9000";
        try {
            pass(1000); // past the double-submit guard
            payAll(confirm("1"));
        } finally {
            PayTask.resultStatus = "6001";
        }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("page", -1));
    }

    @Test
    public void anOpenOrdersPageRefreshesAndSwitchesOnTheEvent() throws Exception {
        login();
        MyConvertOrderActivity orders = Robolectric.buildActivity(MyConvertOrderActivity.class).setup().get();
        ConfirmOrderActivity c = confirm("1");
        click(c, R.id.confrim_pay); // coupon and balance cover it all
        settle();
        // No new screen opens. The confirm screen finishes, and the event moves the open orders
        // page to tab 2, where the order is listed as awaiting shipment.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(c.isFinishing());
        pass(1000);
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(screen(orders), screen(orders).contains("待发货\n矿泉水 24瓶 x1"));
    }

    @Test
    public void aServerRefusalIsShownAndTheScreenStays() throws Exception {
        login();
        ConfirmOrderActivity c = confirm("99");
        click(c, R.id.confrim_pay);
        settle();
        assertEquals("矿泉水 24瓶 库存不足", ShadowToast.getTextOfLatestToast());
        // The refusal is only shown as a toast, and the screen does not finish.
        assertFalse(c.isFinishing());
    }
}
