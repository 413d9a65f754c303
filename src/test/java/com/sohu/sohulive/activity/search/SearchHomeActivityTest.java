/*
 * Tests the search screen reached from the home header. A keyword fills the box and the search
 * button is clicked. The test then reads the visible texts for matched users and feeds, the
 * empty-result message, and the history shown after cancel. A second test seeds extra videos so
 * the feed group ends in a "more" row. That row opens a paged list whose second page is fetched by
 * a load-more.
 */
package com.sohu.sohulive.activity.search;

import static com.sohu.sohulive.activity.AppSteps.addVideos;
import static com.sohu.sohulive.activity.AppSteps.await;
import static com.sohu.sohulive.activity.AppSteps.tapText;
import static com.sohu.sohulive.activity.AppSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.TabActivity;
import com.sohu.sohulive.activity.personalhomepage.HomePageActivity;

import org.junit.Test;

/** Search from the home header: users and feeds, the history, the "more" lists and their pages. */
public class SearchHomeActivityTest extends AppTestBase {

    /**
     * Signs in the test account, taps the home header's search area and waits for the search
     * screen.
     */
    private SearchHomeActivity openSearch() {
        TabActivity tabs = startAs("13800000002");
        tabs.findViewById(R.id.bg_search).performClick();
        return await(driver, SearchHomeActivity.class);
    }

    private void search(SearchHomeActivity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.searchhome_searchtext)).setText(keyword);
        screen.findViewById(R.id.searchhome_searchbtn).performClick();
        // The 500 ms settle lets the results arrive before the caller reads the texts; without it
        // the previous list could still be showing.
        driver.settle(500);
    }

    @Test
    public void searchShowsUsersAndFeedsAndKeepsTheHistory() {
        SearchHomeActivity screen = openSearch();
        assertTrue(texts(driver, screen).contains("暂无搜索历史"));

        // One character matches both a user name and several feed titles, so both groups show.
        search(screen, "陈");
        assertTrue(texts(driver, screen).containsAll(java.util.Arrays.asList("陈大厨", "小户型收纳技巧", "十分钟学会红烧肉")));
        HomePageActivity home = (HomePageActivity) tapText(driver, screen, "陈大厨");
        // The tapped user row opens that user's home page with the user's id, 3 in the server's
        // data.
        assertEquals(3L, home.getIntent().getLongExtra(HomePageActivity.INTENT_UID, 0));

        search(screen, "答疑回放"); // a live's replay carries its tag
        assertTrue(texts(driver, screen).containsAll(java.util.Arrays.asList("数学难题答疑回放", "回放")));

        search(screen, "没有这个词");
        assertTrue(texts(driver, screen).contains("没有找到相关结果"));

        // cancel empties the box and goes back to the history, newest first; a history entry
        // searches again
        screen.findViewById(R.id.searchhome_cancel).performClick();
        driver.settle(100);
        assertTrue(texts(driver, screen).containsAll(java.util.Arrays.asList("没有这个词", "陈", "清除搜索历史")));
        tapText(driver, screen, "陈");
        assertTrue(texts(driver, screen).contains("小户型收纳技巧"));

        // The first cancel returns to the history, where the clear entry is tapped; the cancel
        // after that, with nothing to clear back to, closes the screen.
        screen.findViewById(R.id.searchhome_cancel).performClick();
        tapText(driver, screen, "清除搜索历史");
        assertTrue(texts(driver, screen).contains("暂无搜索历史"));
        screen.findViewById(R.id.searchhome_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void moreThanFiveFeedsEndInAMoreRowWhoseListPages() {
        // Seeds videos whose titles hold the keyword; the checks below expect twenty to match in
        // all.
        addVideos(server, 3, 21, 20, "烘焙课");
        SearchHomeActivity screen = openSearch();
        search(screen, "烘焙课");
        ExpandableListView results = screen.findViewById(R.id.searchhome_resultlist);
        // no user matches: the feed group alone, five feeds and the "more" row
        assertEquals(1, results.getExpandableListAdapter().getGroupCount());
        assertEquals(6, results.getExpandableListAdapter().getChildrenCount(0));
        // performItemClick takes a flat list position, which also counts group header rows, so the
        // child at group 0, index 5 (the "more" row) is converted first.
        int more = results.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 5));
        results.performItemClick(null, more, 0);
        SearchFeedOrUserActivity feeds = await(driver, SearchFeedOrUserActivity.class);

        RecyclerView list = feeds.findViewById(R.id.search_data_rv);
        // The first page holds 15 results; the load-more brings the other 5, giving 20, and the
        // failure view stays hidden.
        await(driver, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15);
        SmartRefreshLayout refresh = feeds.findViewById(R.id.search_data_container_srl);
        refresh.autoLoadMore();
        await(driver, () -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, feeds.findViewById(R.id.searchtype_fail).getVisibility());
    }
}
