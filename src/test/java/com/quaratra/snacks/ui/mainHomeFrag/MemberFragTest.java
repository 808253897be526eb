/*
 * Opens tab 1 as a guest and as a member and checks which panel shows and where its button leads:
 * a guest sees 开通会员 and member prices and goes to LoginActivity; a user made VIP sees an expiry
 * and 5.00 and renews through VipPayActivity.
 */
package com.quaratra.snacks.ui.mainHomeFrag;

import com.quaratra.snacks.R;
import com.quaratra.snacks.ui.MemberTest;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MemberFragTest extends MemberTest {

    @Test
    public void guestSeesTheNonMemberPanelAndMemberPricesAndIsSentToLogIn() throws Exception {
        tab(1);
        // Waits for the price text, which comes back after the tab opens.
        until(() -> screen(main).contains("平台价 ¥"));
        String s = screen(main);
        assertTrue(s, s.contains("开通会员") && s.contains("会员专享价") && s.contains("平台价 ¥"));
        tap(main, R.id.exit_app);
        next("LoginActivity");
    }

    @Test
    public void memberSeesExpiryAndSubsidyAndRenewsFromThePanel() throws Exception {
        makeVip(UID);
        login();
        tab(1);
        until(() -> screen(main).contains("到期"));
        String s = screen(main);
        assertTrue(s, s.contains("小吃货") && s.contains("到期") && s.contains("5.00"));
        assertFalse(s, s.contains("开通会员"));
        tap(main, R.id.tv_member_renewal);
        next("VipPayActivity");
    }
}
