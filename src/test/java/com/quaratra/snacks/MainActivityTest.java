/*
 * Checks that MainActivity starts with five bottom tabs, the first selected and the last labelled
 * "我的". Also checks that a "page" string extra selects a tab, both at launch and through
 * onNewIntent.
 */
package com.quaratra.snacks;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends ShopTest {

    @Test
    public void launchesAndShowsItsTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.main_tabs);
        assertEquals(5, tabs.getChildCount());
        assertEquals("我的", ((TextView) tabs.getChildAt(4)).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void pageExtraSelectsTheTab() {
        // Passed as the string "4", and tab index 4 is expected to be selected.
        Intent intent = new Intent().putExtra("page", "4");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.main_tabs);
        assertTrue(tabs.getChildAt(4).isSelected());
        // Sent to the activity that already exists, which must move the selection back to tab 0.
        activity.onNewIntent(new Intent().putExtra("page", "0"));
        assertTrue(tabs.getChildAt(0).isSelected());
    }
}
