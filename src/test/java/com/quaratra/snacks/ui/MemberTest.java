package com.quaratra.snacks.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quaratra.praise.dialog.WithdrawDocDialog;
import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ShopTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the membership and scan tests: the main screen, the clock, the gallery and the server's VIP orders. */
public abstract class MemberTest extends ShopTest {
    protected MainActivity main;

    /** MainActivity with tab page tapped, its requests answered. */
    protected MainActivity tab(int page) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.view.ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(page).performClick();
        idle();
        return main;
    }

    /** Runs the main looper 2 s ahead (the app's delayed posts) while the requests come back. */
    protected static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** Runs the main looper ahead until cond holds; fails after 15 s. */
    protected static void until(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    protected static void tap(Activity activity, int id) throws InterruptedException {
        View v = activity.findViewById(id);
        assertTrue("no view " + id, v != null);
        v.performClick();
        idle();
    }

    /** The next started activity's intent, which must be for the named screen. */
    protected static Intent next(String simpleName) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().endsWith("." + simpleName));
        return intent;
    }

    /** Answers the gallery request the activity made with a QR code picture of text. */
    protected static void pickQr(Activity activity, String text) throws Exception {
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File file = File.createTempFile("scan", ".png");
        ImageIO.write(img, "png", file);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    /** Taps the shown WithdrawDocDialog's button after checking its text. */
    protected static void confirmDialog(String desc) throws InterruptedException {
        WithdrawDocDialog d = (WithdrawDocDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(desc, d.getDesc().getText().toString());
        assertEquals("我知道了", d.getForce().getText().toString());
        d.getForce().performClick();
        idle();
    }

    /** The user's VIP orders on the server. */
    protected List<JsonObject> vipOrders(String userId) {
        List<JsonObject> l = new ArrayList<>();
        if (server.store.db.has("vipOrders")) for (JsonElement e : server.store.db.getAsJsonArray("vipOrders")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) l.add(e.getAsJsonObject());
        }
        return l;
    }

    /** Gives the user a paid VIP order of today, as a payment outside the server would. */
    protected void makeVip(String userId) {
        if (!server.store.db.has("vipOrders")) server.store.db.add("vipOrders", new JsonArray());
        JsonObject v = new JsonObject();
        v.addProperty("orderNum", "V" + userId);
        v.addProperty("userId", userId);
        v.addProperty("money", "199.00");
        v.addProperty("paid", true);
        v.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.store.db.getAsJsonArray("vipOrders").add(v);
    }
}
