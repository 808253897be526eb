/*
 * Checks the real-name screen. Each submit tap is refused with its own toast until the front
 * photo, the back photo, a name and a valid id number are all given. Photos can be picked only
 * once the camera and storage permissions are granted, and each picked photo is uploaded before
 * the screen keeps its address. The stored record is then read back from the test server, and a
 * second opening of the screen shows it read-only, with each photo slot loading its matching
 * stored address.
 */
package com.quaratra.snacks.ui.activity;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ShopTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;

import static com.quaratra.snacks.ui.activity.LoginActivityTest.toast;
import static com.quaratra.snacks.ui.activity.SettingActivityTest.pickPicture;
import static com.quaratra.snacks.ui.activity.SettingActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VerifiedIDActivityTest extends ShopTest {

    /** Whether the photo's upload came back with its address (the screen keeps it for the submit). */
    static boolean uploaded(VerifiedIDActivity a, String field) {
        // Reads the named private field by reflection; a missing field fails the test with an
        // AssertionError rather than a checked exception.
        try {
            Field f = VerifiedIDActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            // The field is null until the upload's reply sets it, which is why the tests poll this
            // with waitFor.
            return f.get(a) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theFrontSlotTappedBeforeThePermissionsGetsThePicture() throws Exception {
        login();
        VerifiedIDActivity a = org.robolectric.Robolectric.buildActivity(VerifiedIDActivity.class).setup().get();
        settle();
        // Tapped before the permissions are granted, the slot asks for them; the granted answer
        // below then lets the picture be picked.
        tap(a, R.id.rl_img_true);
        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Each 0 equals PackageManager.PERMISSION_GRANTED, so a fresh int array of three grants
        // all three permissions.
        a.onRequestPermissionsResult(0, asked, new int[3]); // the system's answer: all granted
        pickPicture(a);
        waitFor(() -> uploaded(a, "ivTrue"));
    }

    @Test
    public void verifiesTheRealNameWithBothPhotosThenShowsItReadOnly() throws Exception {
        tap(SettingActivityTest.open(), R.id.mine_setting_real_name);
        VerifiedIDActivity a = started(VerifiedIDActivity.class);
        tap(a, R.id.mine_personal_pwd_btn);
        // With nothing filled in, the first check is the front photo.
        assertEquals("请上传正面证件照", toast());
        tap(a, R.id.rl_img_true);
        // Without the permissions, the slot toasts instead of opening the picker.
        assertEquals("请开启您的权限", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(a, R.id.rl_img_true);
        pickPicture(a);
        waitFor(() -> uploaded(a, "ivTrue"));
        tap(a, R.id.mine_personal_pwd_btn);
        assertEquals("请上传反面证件照", toast());
        tap(a, R.id.rl_img_false);
        pickPicture(a);
        waitFor(() -> uploaded(a, "ivFalse"));
        tap(a, R.id.mine_personal_pwd_btn);
        assertEquals("请输入您的真实姓名", toast());
        a.etMyinfoName.setText("张三");
        tap(a, R.id.mine_personal_pwd_btn);
        assertEquals("请输入您的效证件号", toast());
        a.etMyinfoIdNum.setText("12345");
        tap(a, R.id.mine_personal_pwd_btn);
        // This toast is waited for rather than read at once, because it does not show right after
        // the tap.
        waitFor(() -> "请输入正确的身份证号".equals(toast()));
        a.etMyinfoIdNum.setText("11010519491231002X");
        tap(a, R.id.mine_personal_pwd_btn);
        // A valid number sends the record, and the screen finishes 400 ms of app time after the
        // reply.
        waitFor(() -> server.store.row("realnames", "userId", UID) != null);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(a.isFinishing());
        JsonObject rec = server.store.row("realnames", "userId", UID);
        assertEquals("张三", rec.get("user_name").getAsString());
        // The front photo is stored as an address from the upload.
        assertTrue(rec.get("id_card_no_upper").getAsString().contains("/upload/"));
        // Opened again, the stored record shows and cannot be changed.
        VerifiedIDActivity again = org.robolectric.Robolectric.buildActivity(VerifiedIDActivity.class).setup().get();
        // The submit button is hidden once the stored record has loaded.
        waitFor(() -> again.PwdBtn.getVisibility() == View.GONE);
        assertEquals("张三", again.tvName.getText().toString());
        assertEquals("11010519491231002X", again.tvIdNum.getText().toString());
        // the front slot loads the upper (front) photo, the back slot the lower
        assertEquals(rec.get("id_card_no_upper").getAsString(), ReflectionHelpers.getField(again.ivIdTrue.getTag(), "model"));
        assertEquals(rec.get("id_card_no_lower").getAsString(), ReflectionHelpers.getField(again.ivIdFalse.getTag(), "model"));
    }
}
