/*
 * Books a project at a store. The form is opened from the store's detail, which fixes the store,
 * and the first submit is refused because no project is chosen. Once a project and a date are
 * picked, the stored booking carries the user, the store, the project and the chosen date.
 */
package com.quaratra.snacks.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class mBespeakActivityTest extends ShopTest {

    @Test
    public void booksAProjectOnADateAtTheStoreItWasOpenedFor() throws Exception {
        login();
        // From a store's detail (IntentToHospDeatils), which passes the store's id and name.
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
        // The book button is shown only after the store's detail has loaded.
        waitFor(() -> shop.findViewById(R.id.detail_tv_bespeak).isShown());
        shop.findViewById(R.id.detail_tv_bespeak).performClick();
        mBespeakActivity activity = started(mBespeakActivity.class);
        waitFor(() -> screen(activity).contains("会员礼包领取"));
        assertTrue(screen(activity), screen(activity).contains("预约门店\n零食铺 西湖店"));

        // Reuses the withdraw test's submit, which clicks the same button id and returns the toast
        // it brings.
        assertEquals("请选择预约项目", myWithdraws2ActivityTest.submit(activity)); // refused by the server
        assertFalse(activity.isFinishing());

        ((RecyclerView) activity.findViewById(R.id.doctor_recyclerview)).getChildAt(1).performClick();
        ((RecyclerView) activity.findViewById(R.id.date_recyclerview)).getChildAt(1).performClick();
        // The second row of each list is picked, and the chosen date is read back from the form so
        // the stored time can be matched to it.
        String day = ((TextView) activity.findViewById(R.id.tv_choose_date)).getText().toString();
        assertEquals("预约成功", myWithdraws2ActivityTest.submit(activity));
        assertTrue(activity.isFinishing());
        JsonObject b = server.store.db.getAsJsonArray("bespeaks").get(0).getAsJsonObject();
        // The booking's five fields are joined with spaces and compared as one string.
        assertEquals(UID + " 1 零食铺 西湖店 会员礼包领取 " + day, b.get("userId").getAsString() + " " + b.get("shopId").getAsString() + " "
                + b.get("shopName").getAsString() + " " + b.get("project").getAsString() + " " + b.get("time").getAsString());
    }
}
