/*
 * Checks out subsidy product 203 with a cash coupon, an address, balance and coupons. settle203()
 * opens the product detail, taps buy and returns the settlement screen. Results from the coupon
 * list and the address list are handed back with receiveResult, because activities built
 * separately under Robolectric don't pass results to one another.
 */
package com.quaratra.snacks.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaratra.snacks.R;
import com.quaratra.snacks.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettlementConvertGoodsActivityTest extends SubsidyTest {

    private SettlementConvertGoodsActivity settle203() throws Exception {
        ConvertGoodsDetailActivity d = Robolectric.buildActivity(ConvertGoodsDetailActivity.class, new Intent().putExtra("id", "203")).setup().get();
        settle();
        click(d, R.id.tv_convert_detail_buy);
        SettlementConvertGoodsActivity s = started(SettlementConvertGoodsActivity.class);
        settle();
        return s;
    }

    private static String total(Activity a) {
        return ((TextView) a.findViewById(R.id.shopping_cat_total)).getText().toString();
    }

    @Test
    public void ordersWithACouponAndBalanceAndTheOrderIsPaid() throws Exception {
        login();
        SettlementConvertGoodsActivity s = settle203();
        // Full price before any coupon.
        assertEquals("29.90", total(s));
        click(s, R.id.rl_cash_coupons);
        MineCashVoucherListActivity picker = started(MineCashVoucherListActivity.class);
        settle();
        // Tapping the row picks that coupon and finishes the list with it as the result.
        tap(picker, "+5.00"); // 好友赠送
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed back to the settlement screen by hand.
        shadowOf(s).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("5.00元现金券", ((TextView) s.findViewById(R.id.tv_tick)).getText().toString());
        // 29.90 less the 5.00 coupon gives 24.90.
        assertEquals("24.90", total(s));
        click(s, R.id.frag_cart_tv_solve);
        ConfirmOrderActivity c = started(ConfirmOrderActivity.class);
        // 19.90 from the balance and 10.00 in coupons add up to the full 29.90.
        assertTrue(screen(c), screen(c).contains("可用余额 ¥25.50\n-¥19.90\n可用现金券 ¥10.00\n-¥10.00"));
        click(c, R.id.confrim_pay);
        settle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A successful payment closes both the settlement screen and the confirm screen.
        assertTrue(s.isFinishing() && c.isFinishing());
        MyConvertOrderActivity orders = started(MyConvertOrderActivity.class);
        settle();
        assertTrue(screen(orders), screen(orders).contains("待发货\n矿泉水 24瓶 x1"));
        // 25.50 less the 19.90 paid leaves 5.60.
        assertEquals("5.60", server.store.row("users", "userId", "1").get("userCash").getAsString());
    }

    @Test
    public void anAddressChosenAfterTheCouponIsTheOneOrderedTo() throws Exception {
        login();
        ConvertGoodsDetailActivity d = Robolectric.buildActivity(ConvertGoodsDetailActivity.class, new Intent().putExtra("id", "203")).setup().get();
        settle();
        click(d, R.id.tv_convert_detail_buy);
        // The activity is kept as a controller so the test can pause and resume it, as coming back
        // from another screen does.
        ActivityController<SettlementConvertGoodsActivity> c = Robolectric.buildActivity(SettlementConvertGoodsActivity.class, shadowOf(d).getNextStartedActivity()).setup();
        SettlementConvertGoodsActivity s = c.get();
        settle();
        click(s, R.id.rl_cash_coupons);
        // Coupon 9, worth 5, is handed back directly, without opening the list.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("cashCouponId", "9").putExtra("cashCouponPic", "5"));
        c.pause().resume();
        click(s, R.id.rl_address_info);
        GoodsAddrsActivity addrs = started(GoodsAddrsActivity.class);
        settle();
        ((LinearLayout) addrs.findViewById(R.id.addrs_ll_list)).getChildAt(1).performClick(); // the second address
        settle();
        // The second address's result comes back after the coupon's.
        shadowOf(s).receiveResult(addrs.getIntent(), shadowOf(addrs).getResultCode(), shadowOf(addrs).getResultIntent());
        c.pause().resume();
        settle();
        // Still 29.90 less 5: the coupon survived the address choice.
        assertEquals("24.90", total(s));
        click(s, R.id.frag_cart_tv_solve);
        // The order goes to the second address in the list, whose id is 2.
        assertEquals("2", shadowOf(s).getNextStartedActivity().getStringExtra("userAddressId"));
    }

    @Test
    public void aCouponAboveTheTotalFloorsAtZero() throws Exception {
        login();
        SettlementConvertGoodsActivity s = settle203();
        click(s, R.id.rl_cash_coupons);
        Intent request = new Intent(s, MineCashVoucherListActivity.class);
        // A coupon worth 50 against 29.90 would give -20.10, so the total stops at 0.00.
        shadowOf(s).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("cashCouponId", "9").putExtra("cashCouponPic", "50"));
        assertEquals("0.00", total(s));
        shadowOf(s).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("cashCouponPic", "1"));
        assertEquals("0.00", total(s)); // no coupon id: unchanged
    }

    @Test
    public void withoutAnAddressTheOrderIsRefused() throws Exception {
        // Saved as user 2 without login(); user 2 has no address.
        UserUtils.getInstance().saveUser("2", "13900139000");
        SettlementConvertGoodsActivity s = settle203();
        click(s, R.id.frag_cart_tv_solve);
        assertEquals("您还没有地址，请先去添加地址！", ShadowToast.getTextOfLatestToast());
        // Nothing is started when the order is refused.
        assertEquals(null, shadowOf(s).getNextStartedActivity());
    }
}
