/*
 * Drives the cash-coupon wallet under Robolectric against the test server: wallet() logs in and
 * starts TicketGainActivity, and the tests read the screen text, tap through to the income and
 * spending lists, and gift coupons through the dialog that give() fills. Each gift result is
 * checked three ways: the toast, the balances once they reload, and the recipient's row in
 * server.store.
 */
package com.quaratra.snacks.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.quaratra.praise.dialog.WithdrawDocDialog;
import com.quaratra.snacks.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineCashVoucherDetailActivityTest extends SubsidyTest {

    /** The coupon row of the Mine tab opens TicketGainActivity with no extras (MineAdapter.toOtherActivity). */
    private TicketGainActivity wallet() throws Exception {
        login();
        // Starting an activity from the application context rather than from an activity needs
        // FLAG_ACTIVITY_NEW_TASK; started() is then asked for the TicketGainActivity.
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), TicketGainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        TicketGainActivity a = started(TicketGainActivity.class);
        settle();
        return a;
    }

    /** Fills the gift form of the last dialog and confirms it. */
    private static void give(String money, String phone) throws Exception {
        // The gift dialog must be the newest dialog, so the tap that opened it has to come right
        // before this call.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_give_money)).setText(money);
        ((EditText) d.findViewById(R.id.et_give_phone)).setText(phone);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void showsTheCouponsTheirListsAndTheRules() throws Exception {
        TicketGainActivity a = wallet();
        String s = screen(a);
        // The balance is 10.00 with nothing frozen or given; 15.00 is income and 5.00 is spending,
        // matching the +5.00 and +10.00 income rows and the -5.00 row checked below.
        assertTrue(s, s.contains("我的现金券\n现金券余额(元)\n10.00\n冻结 0.00\n已赠送 0.00\n15.00\n累计收入 >\n5.00\n累计支出 >"));
        assertTrue(s, s.contains("现金券说明\n1.现金券可在下单时抵扣货款\n2.现金券可转赠给好友\n3.现金券不可提现"));
        tap(a, "累计收入 >");
        MineCashVoucherListActivity list = started(MineCashVoucherListActivity.class);
        settle();
        // The income list opens on the friend-gift tab, so the order-rebate row only shows after
        // its own tab is tapped.
        assertTrue(screen(list), screen(list).contains("现金券收入\n好友赠送\n下单返券\n使用规则\n下拉刷新\n好友赠送\n2024-04-22 11:00:00  13700137000\n+5.00"));
        tap(list, "下单返券");
        assertTrue(screen(list), screen(list).contains("下单返券\n2024-05-02 10:00:00\n+10.00"));
        tap(list, "使用规则");
        WithdrawDocDialog rules = (WithdrawDocDialog) ShadowDialog.getLatestDialog();
        assertEquals("现金券说明", rules.getTitle().getText().toString());
        assertEquals("1.现金券可在下单时抵扣货款\n2.现金券可转赠给好友\n3.现金券不可提现", rules.getDesc().getText().toString());
        // This taps the wallet, not the list; the spending list opens on the used-coupon tab.
        tap(a, "累计支出 >");
        list = started(MineCashVoucherListActivity.class);
        settle();
        assertTrue(screen(list).contains("现金券支出\n已用现金券\n已赠现金券\n使用规则\n下拉刷新\n下单使用\n2024-05-02 10:00:00\n-5.00"));
    }

    @Test
    public void giftsCouponsByPhoneAndAsAPicture() throws Exception {
        TicketGainActivity a = wallet();
        tap(a, "转赠好友");
        give("3", "13700137000");
        assertEquals("转赠成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> screen(a).contains("已赠送 3.00\n")); // the balances load again after the gift
        // 10.00 less the 3.00 gift leaves 7.00.
        assertTrue(screen(a).contains("7.00\n冻结 0.00\n已赠送 3.00\n"));
        assertEquals("33.00", server.store.row("users", "userId", "3").get("userCoupon").getAsString());
        tap(a, "图片转赠");
        // A picture gift needs no phone, so that field is left empty.
        give("2", "");
        AlertDialog picture = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = ((TextView) picture.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text, text.startsWith("小吃货 送您 2.00 元现金券"));
        waitFor(() -> screen(a).contains("冻结 2.00\n")); // the balances load again after the gift
        // The 2.00 picture gift is frozen rather than counted as given: 7.00 less 2.00 leaves
        // 5.00, and the given total stays at 3.00.
        assertTrue(screen(a).contains("5.00\n冻结 2.00\n已赠送 3.00\n"));
        picture.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The share button starts a chooser; the intent wrapped in EXTRA_INTENT carries the dialog
        // message as EXTRA_TEXT.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(text, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void refusedGiftsLeaveTheBalance() throws Exception {
        TicketGainActivity a = wallet();
        tap(a, "转赠好友");
        give("3", "13600000000");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        tap(a, "图片转赠");
        // 50 is above the 10.00 balance, so the server refuses it.
        give("50", "");
        assertEquals("现金券余额不足", ShadowToast.getTextOfLatestToast());
        // Neither refusal moves the balances.
        assertTrue(screen(a).contains("10.00\n冻结 0.00\n已赠送 0.00\n"));
    }
}
