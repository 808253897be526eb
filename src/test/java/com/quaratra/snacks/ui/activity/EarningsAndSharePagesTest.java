/*
 * Checks that the earnings page and the invitation page show the user's own figures. open() builds
 * the web screen intent through IntentUtils for the user UID and confirms that the intent targets
 * NormalWebViewActivity. It then fetches the same path and query from the test server and returns
 * the whole body as text. The assertions then look for amounts and invite counts in that HTML.
 */
package com.quaratra.snacks.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.quaratra.snacks.ShopTest;
import com.quaratra.snacks.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab opens these pages in the web screen through IntentUtils; the server builds them from its state. */
public class EarningsAndSharePagesTest extends ShopTest {

    private String open(String path) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.IntentToCommonWebView(activity, true, false, 1, true, path + UID);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().endsWith("NormalWebViewActivity"));
        URL url = new URL(intent.getStringExtra("url"));
        // Only the file part of the intent's URL, meaning its path plus query, is reused, so the
        // page comes from the test server whatever host the app puts in the URL.
        try (InputStream in = new URL(server.url() + url.getFile()).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    @Test
    public void earningsAndInvitationPagesShowTheUsersData() throws Exception {
        String earnings = open("/app/goods/getMyEarnings?userId=");
        assertTrue(earnings, earnings.contains("累计收益 ¥25.00") && earnings.contains("可用余额 ¥25.50") && earnings.contains("好友下单返利 +15.00"));
        String share = open("/app/user/getMyShare?userId=");
        assertTrue(share, share.contains("invitationUserIdQRCode=1") && share.contains("已邀请 1 位好友"));
    }
}
