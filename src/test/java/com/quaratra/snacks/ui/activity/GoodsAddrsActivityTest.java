/*
 * Exercises the address list and its editor against the test server's address table. The tests add
 * an address through a three-step area picker, edit one with phone validation, delete one after a
 * confirmation dialog, and choose one for an order. list() logs in and opens the list with type
 * "0" and the given state. pick() clicks one item of the newest alert dialog. Each test checks
 * both the screen and the stored rows, so changing the seed addresses or the row field names
 * breaks them.
 */
package com.quaratra.snacks.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quaratra.praise.widget.dialog.CustomNormalContentDialog;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsAddrsActivityTest extends ShopTest {

    /**
     * With state null the list is only shown; with "choose", tapping a row ends the screen with
     * RESULT_OK, as the last test checks.
     */
    private GoodsAddrsActivity list(String state) throws Exception {
        login();
        GoodsAddrsActivity a = Robolectric.buildActivity(GoodsAddrsActivity.class, new Intent().putExtra("type", "0").putExtra("state", state)).setup().get();
        settle();
        return a;
    }

    /**
     * Settling after the click lets the next level's dialog appear before the following pick reads
     * the latest one.
     */
    private static void pick(int item) throws Exception {
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        settle();
    }

    @Test
    public void addsAnAddressPickingProvinceCityAndCounty() throws Exception {
        GoodsAddrsActivity a = list(null);
        assertTrue(screen(a).contains("浙江省杭州市西湖区文三路100号"));
        a.findViewById(R.id.addrs_tv_add).performClick();
        EditAddAddressActivity edit = started(EditAddAddressActivity.class);
        ((EditText) edit.findViewById(R.id.edit_addr_name)).setText("王五");
        ((EditText) edit.findViewById(R.id.edit_addr_phone)).setText("13911112222");
        ((EditText) edit.findViewById(R.id.edit_addr_detail)).setText("江南大道1号");
        edit.findViewById(R.id.edit_addr_area).performClick();
        settle();
        // The three picks go province, city, then county; index 1 at the last level selects the
        // second county in the list.
        pick(0); // 浙江省
        pick(0); // 杭州市
        pick(1); // 滨江区
        edit.findViewById(R.id.edit_addr_save).performClick();
        settle();
        assertTrue(edit.isFinishing());
        // The stored area is the three picked names joined with no separator.
        assertEquals("浙江省杭州市滨江区", server.store.row("addresses", "user_name", "王五").get("address_area").getAsString());
    }

    @Test
    public void editsAnAddressAndRefusesAWrongPhone() throws Exception {
        GoodsAddrsActivity a = list(null);
        ((LinearLayout) a.findViewById(R.id.addrs_ll_list)).getChildAt(0).findViewById(R.id.item_addr_edit).performClick();
        EditAddAddressActivity edit = started(EditAddAddressActivity.class);
        assertEquals("文三路100号", ((EditText) edit.findViewById(R.id.edit_addr_detail)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_addr_phone)).setText("12345");
        edit.findViewById(R.id.edit_addr_save).performClick();
        settle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.edit_addr_phone)).setText("13800000001");
        edit.findViewById(R.id.edit_addr_save).performClick();
        settle();
        assertTrue(edit.isFinishing());
        assertEquals("13800000001", server.store.row("addresses", "user_address_id", "1").get("user_phone").getAsString());
    }

    @Test
    public void deletesAfterConfirmingAndChoosingForAnOrderMakesTheDefault() throws Exception {
        GoodsAddrsActivity a = list("choose");
        LinearLayout rows = a.findViewById(R.id.addrs_ll_list);
        rows.getChildAt(0).findViewById(R.id.item_addr_delete).performClick();
        ((CustomNormalContentDialog) ShadowDialog.getLatestDialog()).getTvConfirm().performClick();
        waitFor(() -> rows.getChildCount() == 1); // the list loads again after the delete
        assertNull(server.store.row("addresses", "user_address_id", "1"));
        assertEquals(1, rows.getChildCount());
        // Clearing the default flag first means the final assertion can only pass if choosing the
        // row sets it back to 1.
        server.store.row("addresses", "user_address_id", "2").addProperty("isDefault", "0");
        rows.getChildAt(0).performClick();
        settle();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1", server.store.row("addresses", "user_address_id", "2").get("isDefault").getAsString());
    }
}
