/*
 * Tests the login screen's modes against the test server: password login, SMS registration,
 * password reset, QQ and WeChat sign-in, and the agreement links. Each test instance registers on
 * the default EventBus and counts UesrStateEvent posts in events, so a test can assert how many
 * sign-ins were announced. Helpers type into a field by id, tap with an idle main looper, read the
 * latest toast, and read a sent SMS code straight from the store's private smsCodes map. Checks
 * combine toasts, whether the activity finishes, the user saved in UserUtils, and the store's
 * rows.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ShopTest;
import com.quaratra.snacks.event.UesrStateEvent;
import com.quaratra.snacks.server.ShopServer;
import com.quaratra.snacks.server.Store;
import com.quaratra.snacks.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ShopTest {
    /**
     * Starts at 0 in every test because JUnit creates a new instance of the class for each test
     * method.
     */
    private int events;

    /**
     * EventBus calls this on the posting thread by default, so the count is up to date once the
     * posting code has run.
     */
    @Subscribe
    public void onEvent(UesrStateEvent e) {
        events++;
    }

    @Before
    public void listen() {
        // Registering in @Before and unregistering in @After keeps one test's instance from
        // counting events posted during another test.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The intent's extras pick the opening mode; an empty intent opens login mode.
     */
    static LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types into the view with this id (a field of the form). */
    static void type(LoginActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps the view; ButterKnife's debouncing needs the main looper to run between taps. */
    static void tap(LoginActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sends the SMS code to the phone in the form and reads it as the user reads the SMS (the server prints it). */
    @SuppressWarnings("unchecked")
    static String sendCode(LoginActivity a, ShopServer server) throws Exception {
        // Reflection reads the store's private map of codes keyed by phone instead of parsing the
        // server's printed output.
        Field f = Store.class.getDeclaredField("smsCodes");
        f.setAccessible(true);
        Map<String, String> codes = (Map<String, String>) f.get(server.store);
        String phone = a.account.getText().toString();
        // Removing any old entry first means a non-null value later can only be the code just
        // sent.
        codes.remove(phone);
        tap(a, R.id.tv_send_code);
        // Waits for both the stored code and the countdown label ending in s后重发, so the send has
        // also finished on the client.
        waitFor(() -> codes.get(phone) != null && a.sendCode.getText().toString().endsWith("s后重发"));
        return codes.get(phone);
    }

    @Test
    public void registersWithSmsCodeUnderTheScannedInviter() throws Exception {
        // As the scanner opens it, with the query of an invitation code.
        LoginActivity a = open(new Intent().putExtra("resultString", "invitationUserIdQRCode=1"));
        // A scanned invitation opens in register mode with the invitation code row shown.
        assertTrue(a.tvRegister.isSelected());
        assertEquals(View.VISIBLE, a.reCode.getVisibility());
        type(a, R.id.et_account, "13600136000");
        type(a, R.id.et_input_code, sendCode(a, server));
        type(a, R.id.et_pwd, "abc123");
        a.cbAgreement.setChecked(true);
        tap(a, R.id.btn_register);
        waitFor(a::isFinishing);
        assertEquals("注册成功", toast());
        // One event for the sign-in that follows registration.
        assertEquals(1, events);
        JsonObject u = server.store.row("users", "userPhone", "13600136000");
        assertEquals(u.get("userId").getAsString(), UserUtils.getInstance().getUid());
        // The inviter id 1 comes from the scanned query string.
        assertEquals("1", u.get("invitationUserId").getAsString());
    }

    @Test
    public void registerChecksEachFieldTheAgreementAndTheCode() throws Exception {
        LoginActivity a = open(new Intent());
        tap(a, R.id.tv_register);
        // Each register tap with a field missing shows the prompt for the next one, in the order
        // phone, code, password, agreement.
        tap(a, R.id.btn_register);
        assertEquals("请输入手机号", toast());
        // A number starting with 2 fails the phone check when sending a code, and the send button
        // stays enabled because no countdown started.
        type(a, R.id.et_account, "23800138000");
        tap(a, R.id.tv_send_code);
        waitFor(() -> "请输入正确的手机号".equals(toast()));
        assertTrue(a.sendCode.isEnabled());
        type(a, R.id.et_account, "13600136000");
        tap(a, R.id.btn_register);
        assertEquals("请输入验证码", toast());
        type(a, R.id.et_input_code, "000000");
        tap(a, R.id.btn_register);
        assertEquals("请输入密码", toast());
        type(a, R.id.et_pwd, "abc123");
        tap(a, R.id.btn_register);
        assertEquals("请阅读并同意用户注册协议和隐私政策", toast());
        // The real code is sent and then a wrong one typed, so the server rejects it with 验证码错误
        // instead of the client.
        sendCode(a, server);
        a.cbAgreement.setChecked(true);
        type(a, R.id.et_input_code, "000000");
        tap(a, R.id.btn_register);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(UserUtils.getInstance().isLogin());
        assertEquals(0, events);
    }

    @Test
    public void logsInWithPhoneAndPasswordAndRefusesAWrongOne() throws Exception {
        LoginActivity a = open(new Intent());
        assertTrue(a.tvLogin.isSelected());
        // Login mode hides the code row.
        assertEquals(View.GONE, a.reCode.getVisibility());
        a.cbAgreement.setChecked(true);
        type(a, R.id.et_account, TEL);
        // btn_register is also the login button in this mode.
        tap(a, R.id.btn_register);
        assertEquals("请输入密码", toast());
        type(a, R.id.et_pwd, "000000");
        tap(a, R.id.btn_register);
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertFalse(UserUtils.getInstance().isLogin());
        type(a, R.id.et_pwd, "123456");
        tap(a, R.id.btn_register);
        waitFor(a::isFinishing);
        assertEquals(UID, UserUtils.getInstance().getUid());
        assertEquals(TEL, UserUtils.getInstance().getTel());
        assertEquals(1, events);
    }

    @Test
    public void qqAndWeChatSignInRegisterThroughTheThirdPartyPath() throws Exception {
        LoginActivity a = open(new Intent());
        // Third-party sign-in is refused before the agreement is ticked.
        tap(a, R.id.iv_qq_login);
        assertEquals("请阅读并同意用户注册协议和隐私政策", toast());
        a.cbAgreement.setChecked(true);
        tap(a, R.id.iv_qq_login);
        waitFor(a::isFinishing);
        String qq = UserUtils.getInstance().getUid();
        JsonObject u = server.store.row("users", "userId", qq);
        // A new user row stores a non-empty QQ id and a nickname starting with QQ用户.
        assertTrue(u.get("userQq").getAsString().length() > 0);
        assertTrue(u.get("userNickname").getAsString().startsWith("QQ用户"));
        // The same QQ account signs in again as the same user; WeChat is another account.
        UserUtils.getInstance().clear();
        a = open(new Intent());
        a.cbAgreement.setChecked(true);
        tap(a, R.id.iv_qq_login);
        waitFor(a::isFinishing);
        assertEquals(qq, UserUtils.getInstance().getUid());
        a = open(new Intent());
        a.cbAgreement.setChecked(true);
        tap(a, R.id.iv_wechat_login);
        LoginActivity w = a;
        waitFor(w::isFinishing);
        assertNotEquals(qq, UserUtils.getInstance().getUid());
        assertTrue(server.store.row("users", "userId", UserUtils.getInstance().getUid()).has("userWechat"));
        // Three sign-ins: the first QQ one, the repeated QQ one and the WeChat one.
        assertEquals(3, events);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        LoginActivity a = open(new Intent());
        // tv_fright_password switches the screen to reset mode and retitles it 忘记密码.
        tap(a, R.id.tv_fright_password);
        assertEquals("忘记密码", ((TextView) a.findViewById(R.id.login_title)).getText().toString());
        type(a, R.id.et_account, TEL);
        type(a, R.id.et_input_code, sendCode(a, server));
        tap(a, R.id.btn_register);
        // The code is already filled in, so the first missing field is the new password.
        assertEquals("请输入新密码", toast());
        type(a, R.id.et_pwd, "newpass");
        tap(a, R.id.btn_register);
        waitFor(() -> "密码修改成功".equals(toast()));
        // A successful reset returns to login mode, where the new password is then accepted.
        assertTrue(a.tvLogin.isSelected());
        a.cbAgreement.setChecked(true);
        type(a, R.id.et_pwd, "newpass");
        tap(a, R.id.btn_register);
        waitFor(a::isFinishing);
        assertEquals(UID, UserUtils.getInstance().getUid());
    }

    @Test
    public void agreementLinksOpenTheServersPages() throws Exception {
        LoginActivity a = open(new Intent());
        tap(a, R.id.tv_policy);
        NormalWebViewActivity web = started(NormalWebViewActivity.class);
        // The policy link passes the server's register page address in the web screen's url field.
        assertEquals("https://www.shop.example/page/register.jsp", web.url);
        // The page arrives through loadDataWithBaseURL, so the test waits until the shadow has
        // recorded that call.
        waitFor(() -> shadowOf(web.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web.webView).getLastLoadDataWithBaseURL().data.contains("用户应使用本人手机号注册"));
        assertTrue(screen(web).contains("用户注册协议"));
        // tv_poli opens a second web screen for the privacy policy.
        tap(a, R.id.tv_poli);
        WebView privacy = started(NormalWebViewActivity.class).webView;
        waitFor(() -> shadowOf(privacy).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(privacy).getLastLoadDataWithBaseURL().data.contains("隐私政策"));
    }
}
