/*
 * Checks the channel screens by driving the app's own activities against the seeded server data.
 * openChannel signs in, taps a home-tab title that leads to IndexActivity and waits until its
 * ViewPager has an adapter. titles reads the tab titles from that adapter in page order. drag and
 * touch build a down, move and up gesture between grid cells. The tests expect the seed's four
 * channels in the order 推荐, 生活, 美食, 教育, with 教育 at page 3.
 */
package com.sohu.sohulive.fragment;

import static com.sohu.sohulive.activity.AppSteps.addVideos;
import static com.sohu.sohulive.activity.AppSteps.await;
import static com.sohu.sohulive.activity.AppSteps.awaitText;
import static com.sohu.sohulive.activity.AppSteps.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.live.common.bean.Channel;
import com.live.common.core.UserDataStore;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.ChannelActivity;
import com.sohu.sohulive.activity.TabActivity;
import com.sohu.sohulive.activity.index.client.ui.IndexActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The channel pages: channel tabs, the channel editor (order and pick) and a channel's paged list. */
public class IndexFragmentTest extends AppTestBase {

    /**
     * The result of tapText is cast to IndexActivity, so the title passed in must open that
     * screen. Waiting for the adapter matters because titles and getCurrentItem read the pager,
     * and titles would throw on a null adapter.
     */
    private IndexActivity openChannel(String title) {
        TabActivity tabs = startAs("13800000002");
        IndexActivity index = (IndexActivity) tapText(driver, tabs, title);
        ViewPager pages = index.findViewById(R.id.frag_index_viewPager);
        await(driver, () -> pages.getAdapter() != null);
        return index;
    }

    /**
     * Call this only once the adapter is set. The list follows adapter positions, so comparing its
     * toString checks both the names and their order.
     */
    private static List<String> titles(IndexActivity index) {
        ViewPager pages = index.findViewById(R.id.frag_index_viewPager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            titles.add(pages.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    /**
     * The cells come from getChildAt, so from and to are positions among the grid's attached
     * children. A position with no child gives null, and touch then throws.
     */
    private void drag(GridView grid, int from, int to) {
        touch(grid, MotionEvent.ACTION_DOWN, grid.getChildAt(from));
        touch(grid, MotionEvent.ACTION_MOVE, grid.getChildAt(to));
        touch(grid, MotionEvent.ACTION_UP, grid.getChildAt(to));
    }

    private void touch(GridView grid, int action, View cell) {
        // Down time and event time are both 0. getLeft and getTop are relative to the grid, so the
        // point is the cell's centre in grid coordinates; for example, left 100 and width 50 give
        // x 125.
        MotionEvent event = MotionEvent.obtain(0, 0, action, cell.getLeft() + cell.getWidth() / 2f,
                cell.getTop() + cell.getHeight() / 2f, 0);
        grid.dispatchTouchEvent(event);
        // The event goes back to the pool only after dispatch. The 50 ms settle lets the grid
        // react to each step before the next event arrives.
        event.recycle();
        driver.settle(50);
    }

    @Test
    public void editedOrderIsKeptAndShownOnTheChannelTabs() {
        IndexActivity index = openChannel("生活技巧");
        ViewPager pages = index.findViewById(R.id.frag_index_viewPager);
        assertEquals("[推荐, 生活, 美食, 教育]", titles(index).toString());

        index.findViewById(R.id.frag_index_column).performClick();
        ChannelActivity editor = await(driver, ChannelActivity.class);
        // The same button is pressed twice: the first press enters edit mode and the second press
        // (完成) ends it and applies the new order.
        editor.findViewById(R.id.channel_modify).performClick();
        driver.settle(100);
        GridView grid = editor.findViewById(R.id.channel_list);
        drag(grid, 0, 2); // 推荐 is fixed: nothing moves
        drag(grid, 1, 3); // 生活 to the end
        editor.findViewById(R.id.channel_modify).performClick(); // 完成
        driver.settle(300);

        // The order saved in UserDataStore is checked on its own, and then against the tabs, so
        // both the stored order and the screen must follow the edit.
        List<String> stored = new ArrayList<>();
        for (Channel channel : UserDataStore.getInstance(index).getChannelList()) {
            stored.add(channel.getName());
        }
        assertEquals("[推荐, 美食, 教育, 生活]", stored.toString());
        assertEquals("[推荐, 美食, 教育, 生活]", titles(index).toString());
        // the page the user was on (生活) stays selected at its new place
        assertEquals(3, pages.getCurrentItem());
    }

    @Test
    public void pickedChannelClosesTheEditorOnItsPage() {
        IndexActivity index = openChannel("生活技巧");
        ViewPager pages = index.findViewById(R.id.frag_index_viewPager);
        // Opening through 生活技巧 lands on 生活, page 1.
        assertEquals(1, pages.getCurrentItem());
        index.findViewById(R.id.frag_index_column).performClick();
        ChannelActivity editor = await(driver, ChannelActivity.class);
        // Here the editor is not in edit mode, so a tap picks the channel. The editor must then
        // finish and the pager must jump to 教育's page.
        tapText(driver, editor, "教育");
        assertTrue(editor.isFinishing());
        assertEquals(3, pages.getCurrentItem());
        // A seeded video from the picked channel must show up, which proves the page loaded its
        // list.
        awaitText(driver, index, "初中几何入门");
    }

    @Test
    public void channelListLoadsTheNextPageUntilAllAreShown() {
        addVideos(server, 3, 31, 20, "英语单词"); // 20 more in 教育 (tag 31): 25 with the seed's
        IndexActivity index = openChannel("教育学习");
        ViewPager pages = index.findViewById(R.id.frag_index_viewPager);
        // Opening through 教育学习 must select page 3 before the page fragment is looked up.
        await(driver, () -> pages.getCurrentItem() == 3);
        // Fragment 0 of the activity is taken as the pager's host. Among its children, the one
        // with a view and the ID argument "4" is the page under test.
        View page = index.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .getFragments().stream().filter(f -> f.getView() != null && f.getArguments().getString("ID").equals("4"))
                .findFirst().get().getView();
        RecyclerView list = page.findViewById(R.id.frag_index_rv);
        // The first load shows 15 of the 25 items.
        await(driver, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15);

        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // Triggering a load-more must bring in the remaining 10, for 25 in total.
        refresh.autoLoadMore();
        await(driver, () -> list.getAdapter().getItemCount() == 25);
        // The load state is ended by hand so that the second autoLoadMore can start a new load.
        refresh.finishLoadMore();
        driver.settle(300);
        refresh.autoLoadMore();
        driver.settle(500);
        // The count stays at 25 and the app reports that there is no more data.
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("没有更多数据了...", AppDriver.lastToast());
    }
}
