/*
 * Checks the follow tab against the local backend. It covers a user who follows nobody, whose
 * empty page shows recommendations, and a user whose followed feeds arrive page by page. The
 * `page` helper finds the tab's view once `showTab` has attached the fragment. Each test then
 * drives the UI and reads either the server's store, under the store's own lock, or the list's
 * adapter counts.
 */
package com.sohu.sohulive.activity.moment;

import static com.sohu.sohulive.activity.AppSteps.addVideos;
import static com.sohu.sohulive.activity.AppSteps.await;
import static com.sohu.sohulive.activity.AppSteps.showTab;
import static com.sohu.sohulive.activity.AppSteps.tapText;
import static com.sohu.sohulive.activity.AppSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.TabActivity;
import com.sohu.sohulive.activity.feeddetail.smallvideo.SmallVideoDActivity;

import org.junit.Test;

import java.util.Arrays;

/** The follow tab: the followed users' feeds page by page, and following a recommended user. */
public class MomentFragmentTest extends AppTestBase {

    /**
     * Walks the fragments attached to the tab activity and returns the view of the first
     * `MomentFragment`. It throws `AssertionError` when none is attached, so it only works after
     * `showTab` has selected the follow tab.
     */
    private static View page(TabActivity tabs) {
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MomentFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no follow tab");
    }

    @Test
    public void followingARecommendedUserBringsTheirFeeds() {
        // The store check below reads user 4, so this mobile signs in as user 4, whose follow list
        // starts empty.
        TabActivity tabs = startAs("13800000004"); // follows nobody
        showTab(driver, tabs, R.id.tab_follow_container);
        assertTrue(texts(driver, tabs).containsAll(Arrays.asList("关注的人还没有动态", "推荐关注", "陈大厨")));

        // the first recommended user is 陈大厨 (most fans)
        page(tabs).findViewById(R.id.tv_to_follow).performClick();
        // The follow request is asynchronous: the toast and the store only reflect it after the
        // driver has run the pending work.
        driver.settle(500);
        assertEquals("关注成功", AppDriver.lastToast());
        // Synchronizing on the store object keeps this read from interleaving with any code that
        // also locks on it.
        synchronized (server.store()) {
            assertTrue(server.store().users.get(4L).follows.contains(3L));
        }
        // The new follow's feeds now take the place of the empty-page text.
        assertTrue(texts(driver, tabs).contains("小户型收纳技巧"));
        SmallVideoDActivity detail = (SmallVideoDActivity) tapText(driver, tabs, "小户型收纳技巧");
        // The video detail is opened with the tapped row's feed id, 109.
        assertEquals(109L, detail.getIntent().getLongExtra("feed_id", 0));
    }

    @Test
    public void followedFeedsLoadPageByPageThenEndWithTheRecommendations() {
        addVideos(server, 3, 21, 20, "家常菜第");
        TabActivity tabs = startAs("13800000002"); // follows 李老师 and 陈大厨: 9 + 20 feeds
        showTab(driver, tabs, R.id.tab_follow_container);
        RecyclerView list = page(tabs).findViewById(R.id.content_rv);
        // The first page holds 15 rows; the adapter may not exist yet when the tab appears, hence
        // the null check.
        await(driver, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15);

        SmartRefreshLayout refresh = page(tabs).findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        // The second page brings the remaining 14 feeds: 15 + 14 = 29, matching the two users'
        // feeds.
        await(driver, () -> list.getAdapter().getItemCount() == 29);
        // Resetting the refresh layout's loading state lets the next `autoLoadMore` fire another
        // request.
        refresh.finishLoadMore();
        driver.settle(500);
        refresh.autoLoadMore();
        // The third request finds no more feeds, so the list shows the end toast and appends one
        // recommendations row: 29 + 1 = 30.
        driver.settle(800);
        assertEquals("没有更多数据了", AppDriver.lastToast());
        // the recommendations follow the last feed
        assertEquals(30, list.getAdapter().getItemCount());
    }
}
