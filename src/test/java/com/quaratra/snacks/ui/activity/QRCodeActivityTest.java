/*
 * Feeds QR contents to the scanner screen and checks where each one leads, logged in and logged
 * out. scanner() logs in and opens the scanner from the scan tab. Each test taps the title bar's
 * right button before pickQr, and the scanner finishes after it routes the scan.
 */
package com.quaratra.snacks.ui.activity;

import com.quaratra.snacks.R;
import com.quaratra.snacks.ui.MemberTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * NATIVE graphics mode makes bitmap drawing and pixel reads real rather than stubbed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeActivityTest extends MemberTest {

    /** Logged in, the scan tab opens the scanner activity. */
    private QRCodeActivity scanner() throws Exception {
        login();
        tab(2);
        return Robolectric.buildActivity(QRCodeActivity.class, next("QRCodeActivity")).setup().get();
    }

    @Test
    public void managersCodeOpensVipPayment() throws Exception {
        QRCodeActivity qr = scanner();
        tap(qr, R.id.title_rl_next);
        pickQr(qr, "https://www.shop.example/vip.jsp?topManagerId=7");
        // Only the query after the question mark is passed on as resultString.
        assertEquals("topManagerId=7", next("VipPayActivity").getStringExtra("resultString"));
        assertTrue(qr.isFinishing());
    }

    @Test
    public void registrationCodeIsRefusedWhenLoggedIn() throws Exception {
        QRCodeActivity qr = scanner();
        tap(qr, R.id.title_rl_next);
        pickQr(qr, "https://www.shop.example/invite.jsp?invitationUserIdQRCode=1");
        confirmDialog("登录状态下不支持扫码注册！");
        // MainActivity gets "page" as the string "4".
        assertEquals("4", next("MainActivity").getStringExtra("page"));
        assertTrue(qr.isFinishing());
    }

    @Test
    public void loggedOutScansGoToLogIn() throws Exception {
        // There is no login() here, so every scan goes to LoginActivity.
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        tap(qr, R.id.title_rl_next);
        pickQr(qr, "https://www.shop.example/vip.jsp?topManagerId=7");
        next("LoginActivity");
        assertTrue(qr.isFinishing());
        // A new scanner is built, since the first one finished.
        qr = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        tap(qr, R.id.title_rl_next);
        pickQr(qr, "https://www.shop.example/invite.jsp?invitationUserIdQRCode=1");
        assertEquals("invitationUserIdQRCode=1", next("LoginActivity").getStringExtra("resultString"));
        assertTrue(qr.isFinishing());
    }
}
