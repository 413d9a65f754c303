/*
 * Drives the fans and followings lists reached from the Me tab. It checks each action against the
 * server store through `follows`, which reads one user's follow set under the store's lock. One
 * test follows a fan back and opens their home page. The other checks the empty fans list and then
 * unfollows from the followings list, leaving the other following untouched.
 */
package com.sohu.sohulive.activity.myzone.follow;

import static com.sohu.sohulive.activity.AppSteps.await;
import static com.sohu.sohulive.activity.AppSteps.showTab;
import static com.sohu.sohulive.activity.AppSteps.tapText;
import static com.sohu.sohulive.activity.AppSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.TabActivity;
import com.sohu.sohulive.activity.personalhomepage.HomePageActivity;

import org.junit.Test;

import java.util.Arrays;

/** The fans and followings lists of the Me tab: follow back, unfollow, open a user. */
public class BaseUserListActivityTest extends AppTestBase {

    /**
     * True when user `who`'s follow set holds `whom`; the lock matches the other readers of the
     * store.
     */
    private boolean follows(long who, long whom) {
        synchronized (server.store()) {
            return server.store().users.get(who).follows.contains(whom);
        }
    }

    @Test
    public void fanIsFollowedBackAndOpensTheirPage() {
        // User 1 has one fan, user 2, who is shown as 王小明 below.
        TabActivity tabs = startAs("13800000001"); // 王小明 is the one fan
        showTab(driver, tabs, R.id.tab_mine_container);
        tabs.findViewById(R.id.rl_fans_container).performClick();
        FansActivity fans = await(driver, FansActivity.class);
        driver.settle(300);
        assertTrue(texts(driver, fans).containsAll(Arrays.asList("我的粉丝", "王小明", "+ 关注")));

        // The fan's row offers "+ 关注" because user 1 does not yet follow them.
        tapText(driver, fans, "+ 关注");
        assertEquals("关注成功", AppDriver.lastToast());
        // After the follow back, user 1 follows user 2 and the row turns to "已关注".
        assertTrue(follows(1, 2));
        assertTrue(texts(driver, fans).contains("已关注"));

        HomePageActivity page = (HomePageActivity) tapText(driver, fans, "王小明");
        // The home page is opened with the fan's uid, 2, in `INTENT_UID`.
        assertEquals(2L, page.getIntent().getLongExtra(HomePageActivity.INTENT_UID, 0));
    }

    @Test
    public void followingIsUnfollowedFromTheList() {
        TabActivity tabs = startAs("13800000002"); // follows 李老师 and 陈大厨, no fans
        showTab(driver, tabs, R.id.tab_mine_container);
        tabs.findViewById(R.id.rl_fans_container).performClick();
        FansActivity fans = await(driver, FansActivity.class);
        driver.settle(300);
        assertTrue(texts(driver, fans).contains("还没有粉丝"));
        // The fans screen is closed so the Me tab is on top again for the followings entry.
        fans.finish();

        tabs.findViewById(R.id.rl_followings_container).performClick();
        FollowingsActivity followings = await(driver, FollowingsActivity.class);
        driver.settle(300);
        assertTrue(texts(driver, followings).containsAll(Arrays.asList("李老师", "陈大厨")));
        // `tapText` acts on the first "已关注", which belongs to the first row.
        tapText(driver, followings, "已关注"); // the first row: 李老师
        assertEquals("已取消关注", AppDriver.lastToast());
        assertFalse(follows(2, 1));
        // Only the tapped row is unfollowed: user 2 still follows user 3.
        assertTrue(follows(2, 3));
    }
}
