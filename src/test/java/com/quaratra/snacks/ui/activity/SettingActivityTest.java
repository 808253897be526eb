/*
 * Drives the settings screen: profile edits, phone and password changes through LoginActivity's
 * code form, cache clearing, logout, the version prompt, document pages and an unknown user.
 * open() logs in and returns only once the nickname has loaded, so each test starts from a filled
 * profile. tap() clicks by id and idles the main looper, so any dialog or toast the click posts
 * exists when it returns. While logsOut runs, the test instance itself subscribes to EventBus and
 * counts user-state events in events.
 */
package com.quaratra.snacks.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.quaratra.praise.widget.dialog.CustomNormalContentDialog;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ShopTest;
import com.quaratra.snacks.event.UesrStateEvent;
import com.quaratra.snacks.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import static com.quaratra.snacks.ui.activity.LoginActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends ShopTest {
    /**
     * Counts UesrStateEvent posts while this instance is registered; only logsOut registers it.
     */
    private int events;

    @Subscribe
    public void onEvent(UesrStateEvent e) {
        events++;
    }

    static SettingActivity open() throws Exception {
        login();
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The nickname appears only once the profile request has been answered.
        waitFor(() -> "小吃货".equals(a.tvUserNick.getText().toString()));
        return a;
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the picker the activity opened with a small picture, as the system picker does. */
    static void pickPicture(Activity a) throws Exception {
        // Takes the pick request the activity started for a result; it must be the latest such
        // request.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Writes the Base64-decoded bytes into the app's files directory and hands their file URI
        // back as the picker's data.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "id.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGM4YWMDRwzEcQAREhQBbrqBkwAAAABJRU5ErkJggg=="));
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    @Test
    public void profileShowsAndTakesANewNicknameAndAvatar() throws Exception {
        SettingActivity a = open();
        assertEquals(TEL, a.tvUserPhone.getText().toString());
        tap(a, R.id.rl_user_info);
        // Item 1 of the profile dialog is the nickname; item 0, used below, is the avatar.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AlertDialog nick = ShadowAlertDialog.getLatestAlertDialog();
        TextView et = (TextView) shadowOf(nick).getView();
        // A lone space counts as no nickname and is refused.
        et.setText(" ");
        nick.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入昵称", toast());
        tap(a, R.id.rl_user_info);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        nick = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) shadowOf(nick).getView()).setText("零食控");
        nick.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> "零食控".equals(a.tvUserNick.getText().toString()));
        // The new nickname is stored on the server row as well.
        assertEquals("零食控", server.store.row("users", "userId", UID).get("userNickname").getAsString());
        // Avatar: picker, compression, upload, then the profile keeps the uploaded picture.
        tap(a, R.id.rl_user_info);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        pickPicture(a);
        // Waits until the server row holds an uploaded picture path.
        waitFor(() -> server.store.row("users", "userId", UID).get("userHeadimg").getAsString().contains("/upload/"));
    }

    @Test
    public void changesThePhoneThroughTheCodeForm() throws Exception {
        SettingActivity a = open();
        tap(a, R.id.mine_setting_change_phone);
        // Changing the phone reuses LoginActivity, titled 更换手机号.
        LoginActivity l = started(LoginActivity.class);
        assertEquals("更换手机号", ((TextView) l.findViewById(R.id.login_title)).getText().toString());
        LoginActivityTest.type(l, R.id.et_account, "13900139000");
        LoginActivityTest.type(l, R.id.et_input_code, "123456");
        LoginActivityTest.tap(l, R.id.btn_register);
        // A number that is already in use is refused.
        waitFor(() -> "该手机号已注册".equals(toast()));
        LoginActivityTest.type(l, R.id.et_account, "13600136001");
        // sendCode gives back the code the server issued, which is typed in as a user would.
        LoginActivityTest.type(l, R.id.et_input_code, LoginActivityTest.sendCode(l, server));
        LoginActivityTest.tap(l, R.id.btn_register);
        waitFor(l::isFinishing);
        // Both the local user and the server row take the new number.
        assertEquals("13600136001", UserUtils.getInstance().getTel());
        assertEquals("13600136001", server.store.row("users", "userId", UID).get("userPhone").getAsString());
    }

    @Test
    public void changesThePasswordOfTheOwnPhone() throws Exception {
        SettingActivity a = open();
        tap(a, R.id.mine_setting_change_password);
        LoginActivity l = started(LoginActivity.class);
        assertEquals("修改密码", ((TextView) l.findViewById(R.id.login_title)).getText().toString());
        // For a password change, the account field holds the user's own phone and can't be edited.
        assertEquals(TEL, l.account.getText().toString());
        assertFalse(l.account.isEnabled());
        String code = LoginActivityTest.sendCode(l, server);
        LoginActivityTest.type(l, R.id.et_pwd, "654321");
        // A wrong code is refused first; then the issued code goes through.
        LoginActivityTest.type(l, R.id.et_input_code, "000000");
        LoginActivityTest.tap(l, R.id.btn_register);
        waitFor(() -> "验证码错误".equals(toast()));
        LoginActivityTest.type(l, R.id.et_input_code, code);
        LoginActivityTest.tap(l, R.id.btn_register);
        waitFor(l::isFinishing);
        assertEquals("654321", server.store.row("users", "userId", UID).get("userPass").getAsString());
    }

    @Test
    public void clearsTheCache() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 2048 bytes show as 2.00KB: the byte count divided by 1024, to two decimals.
            out.write(new byte[2048]);
        }
        SettingActivity a = open();
        assertEquals("2.00KB", ((TextView) a.findViewById(R.id.tv_cache_size)).getText().toString());
        tap(a, R.id.rl_clear_cache);
        // The file is gone as soon as tap() returns.
        assertFalse(junk.exists());
        assertEquals("缓存已清除", toast());
        assertEquals("0.00KB", ((TextView) a.findViewById(R.id.tv_cache_size)).getText().toString());
    }

    @Test
    public void logsOut() throws Exception {
        SettingActivity a = open();
        // Registering only after open() means only events from the logout tap are counted.
        EventBus.getDefault().register(this);
        tap(a, R.id.exit_app);
        // Unregistering before the checks means a failing assertion can't leave the instance
        // subscribed.
        EventBus.getDefault().unregister(this);
        assertFalse(UserUtils.getInstance().isLogin());
        assertEquals(1, events);
        assertTrue(a.isFinishing());
    }

    @Test
    public void offersTheNewerVersionTheServerNames() throws Exception {
        SettingActivity a = open();
        // The version check starts by itself with the screen, so the test waits for its dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomNormalContentDialog);
        CustomNormalContentDialog d = (CustomNormalContentDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.0.1", d.getTvTitle().getText().toString());
        d.getTvConfirm().performClick();
        // Confirming opens the about page through ACTION_VIEW.
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/page/about.jsp"));
    }

    @Test
    public void documentsOpenInTheWebScreen() throws Exception {
        SettingActivity a = open();
        // rows and pages are parallel arrays: row i must open page i in NormalWebViewActivity.
        int[] rows = {R.id.mine_setting_help, R.id.mine_setting_zc, R.id.mine_setting_xy, R.id.mine_setting_privacy, R.id.mine_setting_about};
        String[] pages = {"help.jsp", "register.jsp", "isEquityFwxyBig.jsp", "privacy.jsp", "about.jsp"};
        for (int i = 0; i < rows.length; i++) {
            tap(a, rows[i]);
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(NormalWebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("https://www.shop.example/page/" + pages[i], intent.getStringExtra("url"));
        }
        // About is tapped once more so that the page loads in the web screen.
        tap(a, R.id.mine_setting_about);
        NormalWebViewActivity web = started(NormalWebViewActivity.class);
        waitFor(() -> screen(web).contains("关于我们"));
    }

    @Test
    public void anUnknownUserIsToldByTheServer() throws Exception {
        // The screen runs with a user id the server doesn't know, saved without logging in, and
        // its request comes back with 请先登录.
        UserUtils.getInstance().saveUser("999", "13000000000");
        Robolectric.buildActivity(SettingActivity.class).setup();
        waitFor(() -> "请先登录".equals(toast()));
    }
}
