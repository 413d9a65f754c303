/*
 * Starts on the home tab as user 2 and follows its plugins: a channel tag opens the channels page
 * on that channel, and the banner, host and recommendation rows open their detail pages with the
 * matching ids. A final test points ApiClient at an unreachable address for the first load, then
 * back at the test server, and checks that tapping the error view loads the feeds.
 */
package com.sohu.sohulive.activity.index.client.ui.fragment;

import static com.sohu.sohulive.activity.AppSteps.await;
import static com.sohu.sohulive.activity.AppSteps.awaitText;
import static com.sohu.sohulive.activity.AppSteps.tapText;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.TabActivity;
import com.sohu.sohulive.activity.feeddetail.album.AlbumDActivity;
import com.sohu.sohulive.activity.feeddetail.liveroom.LiveRoomDActivity;
import com.sohu.sohulive.activity.index.client.ui.IndexActivity;
import com.sohu.sohulive.activity.personalhomepage.HomePageActivity;
import com.sohu.sohulive.network.ApiClient;

import org.junit.Test;

import backend.BackendServer;

/** The home tab: its plugins lead to a channel, a host's page and the feeds; a failed load retries. */
public class MainPageFragmentTest extends AppTestBase {

    @Test
    public void classifyOpensTheChannelsPageOnThatChannel() {
        TabActivity tabs = startAs("13800000002");
        IndexActivity index = (IndexActivity) tapText(driver, tabs, "美食厨房");
        ViewPager pages = index.findViewById(R.id.frag_index_viewPager);
        // channels: 推荐, 生活, 美食, 教育
        await(driver, () -> pages.getAdapter() != null && pages.getCurrentItem() == 2);
        awaitText(driver, index, "戚风蛋糕全流程");
    }

    @Test
    public void bannerHotMasterAndRecommendBannerOpenTheirPages() {
        TabActivity tabs = startAs("13800000002");
        RecyclerView rows = tabs.findViewById(R.id.main_page_rv);
        // the first banner is the live room 101
        ViewPager banner = rows.getChildAt(0).findViewById(R.id.banner_plugin_vp);
        banner.getChildAt(0).performClick();
        LiveRoomDActivity live = await(driver, LiveRoomDActivity.class);
        assertEquals(101L, live.getIntent().getLongExtra("feed_id", 0));

        // Scrolling to the last row lays out the lower plugins, so the host and album texts exist
        // to be tapped.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        driver.settle(300);
        HomePageActivity master = (HomePageActivity) tapText(driver, tabs, "陈大厨");
        assertEquals(3L, master.getIntent().getLongExtra(HomePageActivity.INTENT_UID, 0));

        AlbumDActivity album = (AlbumDActivity) tapText(driver, tabs, "初中数学与英语精讲");
        assertEquals(108L, album.getIntent().getLongExtra("feed_id", 0));
    }

    @Test
    public void failedLoadShowsTheErrorViewWhichLoadsAgain() {
        driver.signIn("13800000002", "123456");
        // the server can't be reached while the tabs first load
        ApiClient.getInstance().setBaseUrl("http://localhost:9/").setRetryCount(0);
        driver.launch();
        TabActivity tabs = await(driver, TabActivity.class);
        View error = tabs.findViewById(R.id.error_v);
        await(driver, () -> error.getVisibility() == View.VISIBLE);

        // With the base URL back on the test server, tapping the error view loads again and hides
        // it.
        ApiClient.getInstance().setBaseUrl("http://localhost:" + BackendServer.PORT + "/");
        error.performClick();
        awaitText(driver, tabs, "十分钟学会红烧肉");
        assertEquals(View.GONE, error.getVisibility());
    }
}
