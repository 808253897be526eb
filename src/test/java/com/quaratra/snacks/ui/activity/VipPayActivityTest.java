/*
 * Opens the member purchase screen from the member tab and pays for membership through each
 * channel against the test server. A failed Alipay or WeChat payment leaves an unpaid member order
 * and keeps the pay screen open. A successful Alipay result finishes the screen and leads through
 * the result screen to a member tab that shows an expiry. With the server's pay channel set to 1,
 * both choices go through UnifyPay, and returning to the screen queries the order.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ui.MemberTest;
import com.quaratra.snacks.utils.UserUtils;
import com.quaratra.snacks.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VipPayActivityTest extends MemberTest {
    /**
     * Kept so that the UnifyPay test can pause and resume the pay screen after it opens.
     */
    private ActivityController<VipPayActivity> pay;

    /** Logged in, from the member tab's 开通会员 to VipPayActivity with its price. */
    private VipPayActivity openVipPay() throws Exception {
        login();
        tab(1);
        until(() -> screen(main).contains("开通会员"));
        tap(main, R.id.exit_app);
        // The pay screen is built from the intent the buy tap started, then waited on until its
        // price shows.
        pay = Robolectric.buildActivity(VipPayActivity.class, next("VipPayActivity")).setup();
        until(() -> screen(pay.get()).contains("¥199.00"));
        return pay.get();
    }

    /**
     * Waits for the latest toast to equal text, since the payment replies do not arrive at once.
     */
    private static void toast(String text) throws InterruptedException {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void alipayLeftUnpaidKeepsTheUserANonMember() throws Exception {
        VipPayActivity a = openVipPay();
        tap(a, R.id.tv_buttom_protocol);
        // The protocol link opens a web view whose url ends with the equity service page.
        assertTrue(next("NormalWebViewActivity").getStringExtra("url").endsWith("/page/isEquityFwxyBig.jsp"));
        tap(a, R.id.item_alipay_cart_cb);
        tap(a, R.id.confrim_pay);
        toast("支付失败");
        // One member order is stored. Pay type 0 marks Alipay, and the stored pay-order number
        // matches it.
        assertEquals(1, vipOrders(UID).size());
        JsonObject order = vipOrders(UID).get(0);
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals("0", order.get("orderPayType").getAsString());
        assertEquals(order.get("orderNum").getAsString(), UserUtils.getInstance().getPayOrder());
        assertFalse(a.isFinishing());
    }

    @Test
    public void paidAlipayShowsTheResultAndLeadsToMine() throws Exception {
        VipPayActivity a = openVipPay();
        tap(a, R.id.item_alipay_cart_cb);
        // Only this submit sees 9000; the finally puts back 6001 for the other tests even if a
        // wait fails.
        PayTask.resultStatus = "9000";
        try {
            tap(a, R.id.confrim_pay);
            toast("支付成功");
            until(a::isFinishing);
        } finally {
            PayTask.resultStatus = "6001";
        }
        // The server's paid flag is set by hand, since nothing here sends it a payment notice;
        // after that the member tab shows an expiry.
        vipOrders(UID).get(0).addProperty("paid", true); // as Alipay's notice to the server would
        Intent result = next("VipPayResultActivity");
        VipPayResultActivity r = Robolectric.buildActivity(VipPayResultActivity.class, result).setup().get();
        assertTrue(screen(r).contains("支付成功"));
        tap(r, R.id.pay_result_btn_order);
        // The result screen's order button opens the main screen on page 4 and closes itself.
        assertEquals("4", next("MainActivity").getStringExtra("page"));
        assertTrue(r.isFinishing());
        tab(1);
        until(() -> screen(main).contains("到期"));
    }

    @Test
    public void wechatLeftUnpaidAnswersThroughTheEntryScreenAndThePayPageStays() throws Exception {
        VipPayActivity a = openVipPay();
        tap(a, R.id.confrim_pay); // WeChat is ticked
        // The WeChat reply screen is started only once the order comes back, so the test waits for
        // the application's next started activity.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class, next("WXPayEntryActivity")).setup().get();
        toast("支付失败");
        assertTrue(answer.isFinishing());
        assertFalse(a.isFinishing());
        // Pay type 1 marks WeChat, and the order stays unpaid.
        assertEquals("1", vipOrders(UID).get(0).get("orderPayType").getAsString());
        assertFalse(vipOrders(UID).get(0).get("paid").getAsBoolean());
    }

    @Test
    public void unionPayUnpaidAndItsPayQueryAnswerFailure() throws Exception {
        // Switches the server's pay channel so that both choices go through UnifyPay.
        server.store.row("system", "systemKey", "payChannel").addProperty("systemValue", "1");
        VipPayActivity a = openVipPay();
        tap(a, R.id.confrim_pay); // WeChat through UnifyPay: the user leaves it
        toast("支付失败");
        tap(a, R.id.item_alipay_cart_cb);
        tap(a, R.id.confrim_pay); // Alipay through UnifyPay needs the Alipay app
        toast("您还未安装支付宝哦~");
        // Clears the earlier failure toast so the wait below can only match the query's answer.
        ShadowToast.reset();
        pay.pause().resume(); // back from Alipay: the order is queried
        toast("支付失败");
        // Each of the two submits stored its own order, and the second one was not paid.
        assertEquals(2, vipOrders(UID).size());
        assertFalse(vipOrders(UID).get(1).get("paid").getAsBoolean());
    }
}
