/*
 * Opens the member panel's team list and equity list for a member and checks both tabs of each.
 */
package com.quaratra.snacks.ui.activity;

import com.quaratra.snacks.R;
import com.quaratra.snacks.ui.MemberTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VipDialogListActivityTest extends MemberTest {

    /**
     * Taps control on the main screen and builds the list from the intent that tap started; the
     * page extra tells which of the two lists opened.
     */
    private VipDialogListActivity open(int control, String page) throws Exception {
        tap(main, control);
        VipDialogListActivity a = Robolectric.buildActivity(VipDialogListActivity.class, next("VipDialogListActivity")).setup().get();
        assertEquals(page, a.getIntent().getStringExtra("page"));
        return a;
    }

    @Test
    public void memberSeesTheTeamAndItsEquityFromTheMemberPanel() throws Exception {
        makeVip(UID);
        makeVip("2"); // user 2 was invited by user 1
        login();
        tab(1);
        // The member tab shows an expiry only once user 1 is a member, and the panel is tapped
        // only after that.
        until(() -> screen(main).contains("到期"));

        // The avatar opens the team list on page 0; the expiry text opens the equity list on page
        // 1.
        VipDialogListActivity team = open(R.id.tv_member_pic, "0");
        until(() -> screen(team).contains("零食控 139****9000") && screen(team).contains("暂无数据")); // both tabs' lists
        String s = screen(team);
        assertTrue(s, s.contains("我的团队") && s.contains("直接团队") && s.contains("间接团队") && s.contains("会员") && s.contains("暂无数据"));
        tap(team, R.id.iv_close);
        assertTrue(team.isFinishing());

        VipDialogListActivity equity = open(R.id.tv_member_expire_time, "1");
        // The equity list counts as ready once its 199.00 amount shows.
        until(() -> screen(equity).contains("¥199.00"));
        s = screen(equity);
        assertTrue(s, s.contains("我的股权") && s.contains("直接股权") && s.contains("间接股权") && s.contains("零食控"));
    }
}
