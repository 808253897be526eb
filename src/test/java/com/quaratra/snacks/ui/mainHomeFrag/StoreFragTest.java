/*
 * Opens MainActivity on page "5", the messages tab, and checks the two pages of its viewpagers
 * pager: private messages, shown only when logged in, and notices, which open their content in
 * NormalWebViewActivity. messages() builds and sets up the activity without running the looper;
 * each test waits for the text it expects instead.
 */
package com.quaratra.snacks.ui.mainHomeFrag;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quaratra.snacks.MainActivity;
import com.quaratra.snacks.R;
import com.quaratra.snacks.ShopTest;
import com.quaratra.snacks.ui.activity.LoginActivity;
import com.quaratra.snacks.ui.activity.NormalWebViewActivity;
import com.quaratra.snacks.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreFragTest extends ShopTest {

    static MainActivity messages() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("page", "5")).setup().get();
    }

    @Test
    public void showsPrivateMessagesAndNoticesFromTheServer() throws Exception {
        login();
        MainActivity a = messages();
        waitFor(() -> screen(a).contains("好友 137****7000 赠送您 5.00 元现金券"));
        a.findViewById(R.id.rl_notice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping rl_notice selects pager page 1 and shows its underline view_buttom_2.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpagers)).getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_buttom_2).getVisibility());
        waitFor(() -> screen(a).contains("会员日全场满99包邮"));
        // A notice opens its page.
        RecyclerView notices = (RecyclerView) ((ViewPager) a.findViewById(R.id.viewpagers)).getChildAt(1).findViewById(R.id.msg_list);
        notices.findViewHolderForAdapterPosition(1).itemView.performClick();
        NormalWebViewActivity web = started(NormalWebViewActivity.class);
        WebView page = web.findViewById(R.id.web_view);
        // The notice is loaded with loadDataWithBaseURL, so its HTML is read from the shadow
        // WebView's record rather than from a url.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("每周五为会员日"));
    }

    @Test
    public void privateMessagesNeedALoginAndFollowLoggingInAndOut() throws Exception {
        MainActivity a = messages();
        settle();
        assertTrue(screen(a).contains("登录后查看私信"));
        ((ViewPager) a.findViewById(R.id.viewpagers)).getChildAt(0).findViewById(R.id.msg_empty).performClick();
        // On the private page, msg_empty is what starts LoginActivity.
        LoginActivity l = started(LoginActivity.class);
        ((CheckBox) l.findViewById(R.id.check_protoro)).setChecked(true);
        ((TextView) l.findViewById(R.id.et_account)).setText(TEL);
        ((TextView) l.findViewById(R.id.et_pwd)).setText("123456");
        l.findViewById(R.id.btn_register).performClick();
        // No pause or resume here: the private list must fill while MainActivity stays in front.
        waitFor(() -> screen(a).contains("好友 137****7000 赠送您 5.00 元现金券"));
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logging out from another activity must likewise clear the private message and bring back
        // 登录后查看私信 without a resume.
        s.findViewById(R.id.exit_app).performClick();
        waitFor(() -> screen(a).contains("登录后查看私信") && !screen(a).contains("好友 137****7000 赠送您 5.00 元现金券"));
    }
}
