package com.quaratra.snacks.ui;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaratra.snacks.ShopTest;
import com.quaratra.snacks.server.ShopServer;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of the discover tests: lets the app's delayed loads (500 ms) and replies run; finds and taps views. */
public abstract class DiscoverTest extends ShopTest {
    /** Runs the main looper with its clock moving, for about 1.5 s of real time. */
    protected static void pass() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Starts a fresh server on the port of the stopped one. */
    protected void restart(String url) throws Exception {
        server = ShopServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
    }

    /** The shown TextView under root whose text is text, or null. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Clicks the text's nearest view that listens for clicks. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && !v.isClickable()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view of list at adapter position pos, scrolled into view. */
    protected static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }
}
