package com.quaratra.snacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.quaratra.snacks.host.Start;
import com.quaratra.snacks.server.ShopServer;
import com.quaratra.snacks.utils.SecondClickUtils;
import com.quaratra.snacks.utils.UserUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.FormBody;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests that run the app against a fresh shop server stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class ShopTest {
    /** Seed user 1 (13800138000 / 123456). */
    protected static final String UID = "1";
    protected static final String TEL = "13800138000";
    protected ShopServer server;

    /**
     * Static state outlives a test while the test clock starts again: the double-submit guard keeps its last click,
     * EventBus the subscribers of screens never destroyed, and the bindings' tap guard may be left off by a last tap.
     */
    @Before
    public void startServer() throws Exception {
        ReflectionHelpers.setStaticField(SecondClickUtils.class, "lastClickTime", -10000L);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("shop.server");
        server.stop();
    }

    protected static void login() {
        UserUtils.getInstance().saveUser(UID, TEL);
    }

    /** Runs the main looper, its clock keeping pace, until cond holds; fails after 10 s. */
    protected static void waitFor(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Lets the app's requests come back (the main looper runs meanwhile). */
    protected static void settle() throws InterruptedException {
        Start.settle(1500);
    }

    /** The sealed "data" field of each request the app sends to path from now on. */
    protected static List<String> sentData(String path) {
        List<String> sent = new CopyOnWriteArrayList<>();
        OkHttpUtils.initClient(OkHttpUtils.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().equals(path) && chain.request().body() instanceof FormBody) {
                FormBody form = (FormBody) chain.request().body();
                for (int i = 0; i < form.size(); i++) if (form.name(i).equals("data")) sent.add(form.value(i));
            }
            return chain.proceed(chain.request());
        }).build());
        return sent;
    }

    protected static String screen(Activity activity) {
        return Start.screenText(activity.getWindow().getDecorView());
    }

    /** The activity the app started last, created and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
