/*
 * Places a subsidy order that stays unpaid, then finds it in the subsidy order list and in its
 * search. The confirm screen comes from ConfirmOrderActivityTest.confirm, and paying leads through
 * WXPayEntryActivity to MyConvertOrderActivity.
 */
package com.quaratra.snacks.ui.activity;

import android.widget.EditText;

import com.quaratra.snacks.R;
import com.quaratra.snacks.wxapi.WXPayEntryActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyConvertOrderActivityTest extends SubsidyTest {

    @Test
    public void anUnpaidSubsidyOrderWaitsToBePaidAndIsFoundBySearch() throws Exception {
        login();
        ConfirmOrderActivity c = ConfirmOrderActivityTest.confirm("2");
        click(c, R.id.settlement_cart_switch_btn); // no balance: 49.80 left after the coupon, WeChat leaves it unpaid
        click(c, R.id.confrim_pay);
        settle();
        started(WXPayEntryActivity.class);
        MyConvertOrderActivity orders = started(MyConvertOrderActivity.class);
        settle();
        String s = screen(orders);
        // Two of the product at 49.80 in total stay under 待付款.
        assertTrue(s, s.contains("我的补贴") && s.contains("待付款\n矿泉水 24瓶 x2\n") && s.contains("在线支付 ¥49.80"));
        // The search field here only opens the search screen.
        click(orders, R.id.search_modify_et);
        MineConvertOrderSearchActivity search = started(MineConvertOrderSearchActivity.class);
        settle();
        ((EditText) search.findViewById(R.id.et_convert_search)).setText("坚果");
        tap(search, "搜索");
        // A query that is not in the product name leaves the order out; the matching query brings
        // it back.
        assertFalse(screen(search).contains("矿泉水"));
        ((EditText) search.findViewById(R.id.et_convert_search)).setText("矿泉水");
        tap(search, "搜索");
        assertTrue(screen(search).contains("待付款\n矿泉水 24瓶 x2"));
    }
}
