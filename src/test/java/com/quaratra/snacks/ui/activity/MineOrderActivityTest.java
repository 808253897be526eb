/*
 * Moves one seeded order through the Mine order tabs: receipt from the tab that page 2 opens, then
 * a review from tab 3 with stars, text and a picked photo. order() rereads the server row on each
 * call, so assertions see the state after the latest request. action() takes the first card of the
 * visible tab, so the seeded order must be the first card there.
 */
package com.quaratra.snacks.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaratra.praise.view.StarBar;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineOrderActivityTest extends ShopTest {
    private static final String SEED_ORDER = "S20240502100000001";

    private JsonObject order() {
        return server.store.row("orders", "orderNum", SEED_ORDER);
    }

    /** MineOrderActivity as the Mine tab's order tile opens it, with the int extra "page". */
    private static MineOrderActivity orders(int page) throws Exception {
        login();
        // The int extra "page" picks the tab shown first; 2 shows the seeded order with 确认收货.
        MineOrderActivity a = Robolectric.buildActivity(MineOrderActivity.class, new Intent().putExtra("page", page)).setup().get();
        settle();
        return a;
    }

    private static void tab(MineOrderActivity a, int i) throws Exception {
        ((TabLayout) a.findViewById(R.id.mine_order_tabs)).getTabAt(i).select();
        settle();
    }

    private static View action(MineOrderActivity a) {
        // Use this only on a tab that has cards: on an empty list getChildAt(0) is null.
        return ((LinearLayout) a.findViewById(R.id.mine_order_list)).getChildAt(0).findViewById(R.id.item_order_action);
    }

    @Test
    public void listsOrdersByStatusAndConfirmsReceipt() throws Exception {
        MineOrderActivity a = orders(2);
        assertTrue(screen(a).contains("订单号：" + SEED_ORDER));
        assertEquals("确认收货", ((TextView) action(a)).getText().toString());
        tab(a, 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.mine_order_empty).getVisibility());
        tab(a, 2);
        action(a).performClick();
        waitFor(() -> a.findViewById(R.id.mine_order_empty).getVisibility() == View.VISIBLE); // the tab loads again after the receipt
        // Receipt sets orderState 3, which moves the order to tab 3, where 评价 is offered.
        assertEquals(3, order().get("orderState").getAsInt());
        assertEquals(View.VISIBLE, a.findViewById(R.id.mine_order_empty).getVisibility());
        tab(a, 3);
        assertEquals("评价", ((TextView) action(a)).getText().toString());
    }

    @Test
    public void reviewsAnOrderWithStarsTextAndAPhoto() throws Exception {
        // This is set straight on the server row, so the test starts past receipt.
        order().addProperty("orderState", 3); // received
        MineOrderActivity a = orders(3);
        action(a).performClick();
        PostJudgeGoodsActivity judge = started(PostJudgeGoodsActivity.class);
        assertEquals("原味瓜子 500g", ((TextView) judge.findViewById(R.id.tv_judge_content)).getText().toString());
        judge.findViewById(R.id.tv_commit).performClick();
        settle();
        // A commit with no text is refused with a toast.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());

        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40×40 JPEG on disk gives the pick result a real image to load.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        judge.findViewById(R.id.rl_add_image).performClick();
        Intent pick = shadowOf(judge).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands the file URI back as the picker's result.
        shadowOf(judge).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> judge.findViewById(R.id.judge_offer1_rl1).getVisibility() == View.VISIBLE);
        // One photo is in, out of three allowed.
        assertEquals("添加图片(1/3)", ((TextView) judge.findViewById(R.id.tv_add_image)).getText().toString());

        ((StarBar) judge.findViewById(R.id.judge_show_rating)).setRating(4);
        ((EditText) judge.findViewById(R.id.judge_show_content)).setText("很香，下次还买");
        // The typed text has 7 characters, counted against a limit of 200.
        assertEquals("7/200", ((TextView) judge.findViewById(R.id.post_judge_tv_text_num)).getText().toString());
        // Advances virtual time on the main looper by one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the commit button takes taps again
        judge.findViewById(R.id.tv_commit).performClick();
        settle();
        assertTrue(judge.isFinishing());
        // After the review the server row moves from state 3 to 4.
        assertEquals(4, order().get("orderState").getAsInt());
        JsonObject review = server.store.row("judges", "orderNum", SEED_ORDER);
        assertEquals(4, review.get("judgeStar").getAsInt());
        // The stored image path shows that the photo was uploaded with the review.
        assertTrue(review.get("judgeImgs").getAsString().contains("/upload/"));
    }
}
