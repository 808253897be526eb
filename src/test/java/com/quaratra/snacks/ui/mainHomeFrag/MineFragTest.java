/*
 * Tests the 我的 tab of MainActivity: the header and balances filled from the profile request, the
 * screen each shortcut starts, the hotline dialog, and the header going back to 点击登录 after logging
 * out. mine() builds the activity, clicks the fifth child of main_tabs and runs the main looper,
 * keeping the controller in app so tests can pause and resume it to have the profile loaded again.
 * tapAndNext clears Robolectric's record of started activities before each click, so the intent it
 * reads belongs to that click.
 */
package com.quaratra.snacks.ui.mainHomeFrag;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quaratra.praise.widget.dialog.CustomNormalContentDialog;
import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ShopTest;
import com.quaratra.snacks.ui.activity.LoginActivity;
import com.quaratra.snacks.ui.activity.SettingActivity;
import com.quaratra.snacks.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragTest extends ShopTest {

    /** The app as a user opens it, then the 我的 tab tapped. */
    private ActivityController<MainActivity> app;

    MainActivity mine() {
        // Child 4 of main_tabs is the fifth tab.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) app.get().findViewById(R.id.main_tabs)).getChildAt(4).performClick();
        // idle() runs everything due on the main looper now, so the tab switch has happened before
        // the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return app.get();
    }

    static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String tapAndNext(MainActivity a, int id) {
        // Without this, getNextStartedActivity could return an intent queued by an earlier click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Keeps what follows the last dot, so ".ui.activity.SettingActivity" becomes
        // "SettingActivity"; a click that starts nothing leaves next null and throws here.
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void eachProfileRequestIsSealedUnderAKeyOfItsOwn() throws Exception {
        login();
        java.util.List<String> sent = sentData("/app/user/getUser");
        mine();
        waitFor(() -> sent.size() == 1);
        app.pause().resume(); // the profile loads again on every resume
        waitFor(() -> sent.size() == 2);
        // The same user asks twice, yet the two bodies must differ.
        org.junit.Assert.assertNotEquals(sent.get(0), sent.get(1));
    }

    @Test
    public void showsProfileBalancesBadgesBannerAndTicker() throws Exception {
        login();
        server.store.row("users", "userId", UID).addProperty("userPhone", "13813813800"); // "3813" stands at 1 too
        MainActivity a = mine();
        waitFor(() -> "小吃货".equals(text(a, R.id.tv_my_info_nickname)));
        assertEquals("立即开通", text(a, R.id.tv_vip_look));
        // In 13813813800 the hidden digits, indices 4 to 7, read 3813, which also starts at index
        // 1, so the mask has to go by position to give 1381****800.
        assertEquals("1381****800", text(a, R.id.tv_my_info_id));
        assertEquals("25.50", text(a, R.id.tv_coupon_commission));
        assertEquals("10.00", text(a, R.id.tv_coupon_commissions));
        assertEquals(View.VISIBLE, a.findViewById(R.id.frag_mine_tv_get_num).getVisibility());
        assertEquals("1", text(a, R.id.frag_mine_tv_get_num));
        // The to-pay badge is hidden rather than showing 0.
        assertEquals(View.GONE, a.findViewById(R.id.frag_mine_tv_pay_num).getVisibility());
        waitFor(() -> screen(a).contains("会员日全场满99包邮"));
        // The banners: to_type 1 opens the goods detail, to_type 8 the subsidy list.
        ViewGroup pager = (ViewGroup) ((ViewGroup) a.findViewById(R.id.mine_banner)).getChildAt(0);
        // The pager is the banner's first child; waiting for two children means both banners are
        // bound before they are clicked.
        waitFor(() -> pager.getChildCount() == 2);
        StringBuilder opened = new StringBuilder();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            // Each click's intent is read at once; only that both class names appear is checked,
            // not their order.
            opened.append(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(opened.toString(), opened.toString().contains("GoodsDetailActivity") && opened.toString().contains("ConverGoodListActivity"));
    }

    @Test
    public void loggedOutHeaderAndGatesLeadToLogin() throws Exception {
        MainActivity a = mine();
        settle();
        assertEquals("点击登录", text(a, R.id.tv_my_info_nickname));
        // Logged out, the header shows 点击登录 and the balance 0, and every gated entry in the loop
        // starts LoginActivity.
        assertEquals("0", text(a, R.id.tv_coupon_commission));
        for (int id : new int[]{R.id.rl_my, R.id.tv_setting, R.id.tv_content_dz, R.id.frag_mine_order_pay, R.id.tv_content_services, R.id.tv_content_sy}) {
            assertEquals("LoginActivity", tapAndNext(a, id));
        }
        // Logging in from the header fills it.
        a.findViewById(R.id.rl_my).performClick();
        LoginActivity l = started(LoginActivity.class);
        ((CheckBox) l.findViewById(R.id.check_protoro)).setChecked(true);
        ((TextView) l.findViewById(R.id.et_account)).setText(TEL);
        ((TextView) l.findViewById(R.id.et_pwd)).setText("123456");
        // TEL and 123456 are submitted with the agreement ticked; once LoginActivity finishes,
        // MainActivity is resumed so the header loads the profile.
        l.findViewById(R.id.btn_register).performClick();
        waitFor(l::isFinishing);
        app.pause().resume();
        waitFor(() -> "小吃货".equals(text(a, R.id.tv_my_info_nickname)));
    }

    @Test
    public void everyShortcutReachesItsScreen() throws Exception {
        login();
        MainActivity a = mine();
        waitFor(() -> "小吃货".equals(text(a, R.id.tv_my_info_nickname)));
        int[] ids = {R.id.tv_vip_look, R.id.rl_mine_wallet, R.id.rl_mine_judge, R.id.rl_mine_commission, R.id.tv_content_withdraw,
                R.id.rl_mine_commissions, R.id.tv_content_zd, R.id.tv_content_sc1, R.id.tv_content_sc2, R.id.tv_content_dz,
                R.id.tv_content_all, R.id.frag_mine_order_pay, R.id.frag_mine_order_get, R.id.frag_mine_order_judge,
                R.id.frag_mine_order_finish, R.id.frag_mine_order_refund, R.id.tv_content_8, R.id.mine_iv_setting,
                R.id.tv_content_sy, R.id.tv_content_rz, R.id.mine_tv_msg};
        // screens[i] is the simple class name expected for ids[i]; both arrays must keep the same
        // length and order.
        String[] screens = {"VipPayActivity", "VipDialogList2Activity", "VipDialogList2Activity", "myWithdraws2Activity", "myWithdraws2Activity",
                "TicketGainActivity", "MyHistoryListActivity", "MineBrowseActivity", "MineBrowseActivity", "GoodsAddrsActivity",
                "MineOrderActivity", "MineOrderActivity", "MineOrderActivity", "MineOrderActivity",
                "MineOrderActivity", "MineOrderActivity", "SettingActivity", "SettingActivity",
                "NormalWebViewActivity", "NormalWebViewActivity", "MainActivity"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i], tapAndNext(a, ids[i]));
        }
        // Some clicks are repeated to check their extras: the order list gets page as the int 3,
        // while MainActivity gets page as the String "5".
        a.findViewById(R.id.frag_mine_order_judge).performClick();
        assertEquals(3, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("page", -1));
        a.findViewById(R.id.tv_content_sy).performClick();
        assertEquals("https://www.shop.example/app/goods/getMyEarnings?userId=1",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url"));
        a.findViewById(R.id.mine_tv_msg).performClick();
        assertEquals("5", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("page"));
        a.findViewById(R.id.tv_content_8).performClick();
        started(SettingActivity.class);
    }

    @Test
    public void hotlineDialogDialsTheServersNumber() throws Exception {
        login();
        MainActivity a = mine();
        waitFor(() -> "小吃货".equals(text(a, R.id.tv_my_info_nickname)));
        a.findViewById(R.id.tv_content_services).performClick();
        CustomNormalContentDialog d = (CustomNormalContentDialog) ShadowDialog.getLatestDialog();
        assertEquals("客服热线", d.getTvTitle().getText().toString());
        assertEquals("拨打400-800-1234热线，联系官方客服", d.getTvContent().getText().toString());
        d.getTvConfirm().performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in and needs no call permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void loggedOutFromSettingsTheHeaderAsksToLogIn() throws Exception {
        login();
        MainActivity a = mine();
        waitFor(() -> "小吃货".equals(text(a, R.id.tv_my_info_nickname)));
        a.findViewById(R.id.tv_setting).performClick();
        SettingActivity s = started(SettingActivity.class);
        s.findViewById(R.id.exit_app).performClick();
        // exit_app clears the login at once; MainActivity shows it only after being resumed.
        assertTrue(!UserUtils.getInstance().isLogin());
        app.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点击登录", text(a, R.id.tv_my_info_nickname));
    }
}
