/*
 * Taps title_rl_next on tab 2 and hands pickQr a code's text, then checks what starts: for a
 * guest, LoginActivity with resultString holding the part after "?", or the whole text when there
 * is no "?"; when logged in, a refusal dialog and MainActivity with page "4".
 */
package com.quaratra.snacks.ui.mainHomeFrag;

import com.quaratra.snacks.R;
import com.quaratra.snacks.ui.MemberTest;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * Native graphics lets bitmaps and canvases hold real pixels under Robolectric, which a picture of
 * a code needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreFragsTest extends MemberTest {

    @Test
    public void guestScansAnInvitationPictureAndIsSentToRegister() throws Exception {
        tab(2);
        tap(main, R.id.title_rl_next);
        pickQr(main, "https://www.shop.example/invite.jsp?invitationUserIdQRCode=1");
        // ".../invite.jsp?invitationUserIdQRCode=1" gives "invitationUserIdQRCode=1".
        assertEquals("invitationUserIdQRCode=1", next("LoginActivity").getStringExtra("resultString"));
    }

    @Test
    public void anInvitationCodeWithoutAQueryIsKeptWhole() throws Exception {
        tab(2);
        tap(main, R.id.title_rl_next);
        pickQr(main, "invitationUserIdQRCode");
        assertEquals("invitationUserIdQRCode", next("LoginActivity").getStringExtra("resultString"));
    }

    @Test
    public void loggedInScanIsRefusedAndLeadsToMine() throws Exception {
        tab(2);
        login(); // e.g. registered from this tab and back on it
        tap(main, R.id.title_rl_next);
        pickQr(main, "https://www.shop.example/invite.jsp?managerIdQRCode=7");
        confirmDialog("登录状态下不支持扫码注册！");
        assertEquals("4", next("MainActivity").getStringExtra("page"));
    }
}
