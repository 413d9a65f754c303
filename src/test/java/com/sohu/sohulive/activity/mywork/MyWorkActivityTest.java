/*
 * Opens "my works" from the Me tab as user 1 and checks its two tabs. The videos tab lists live
 * rooms and videos with a count in its title, and the albums tab shows the album's price and sale
 * state. Each tapped row opens its detail page with the right feed id, and the title bar's right
 * button leads to choosing works for a new album. The steps share one `MyWorkActivity`, so the tab
 * switches happen in order on the same screen.
 */
package com.sohu.sohulive.activity.mywork;

import static com.sohu.sohulive.activity.AppSteps.await;
import static com.sohu.sohulive.activity.AppSteps.awaitText;
import static com.sohu.sohulive.activity.AppSteps.showTab;
import static com.sohu.sohulive.activity.AppSteps.tapText;
import static com.sohu.sohulive.activity.AppSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.TabActivity;
import com.sohu.sohulive.activity.choosework.ChooseWorkActivity;
import com.sohu.sohulive.activity.feeddetail.album.AlbumDActivity;
import com.sohu.sohulive.activity.feeddetail.smallvideo.SmallVideoDActivity;

import org.junit.Test;

import java.util.Arrays;

/** My works from the Me tab: the live rooms and videos, the albums, and making an album. */
public class MyWorkActivityTest extends AppTestBase {

    @Test
    public void worksAndAlbumsAreListedCountedAndOpen() {
        TabActivity tabs = startAs("13800000001");
        showTab(driver, tabs, R.id.tab_mine_container);
        tabs.findViewById(R.id.frag_me_mywork).performClick();
        // `await` returns the activity once it is on top, and the later taps all act on it.
        MyWorkActivity works = await(driver, MyWorkActivity.class);
        // The count in the tab title appears only after the works have loaded, so waiting for it
        // ensures the list below is filled.
        awaitText(driver, works, "视频(4)");
        // live rooms and videos, newest first; the album is on its own tab
        assertTrue(texts(driver, works).containsAll(Arrays.asList("合辑(1)", "每日一句英语", "初中几何入门", "数学难题答疑回放")));
        // The album must not appear among the videos; it shows only after switching to its tab.
        assertFalse(texts(driver, works).contains("初中数学与英语精讲"));
        SmallVideoDActivity video = (SmallVideoDActivity) tapText(driver, works, "每日一句英语");
        // The detail activity receives the tapped work's id as the `feed_id` extra.
        assertEquals(107L, video.getIntent().getLongExtra("feed_id", 0));

        tapText(driver, works, "合辑(1)");
        // Switching tabs loads the albums, which arrive asynchronously, hence the wait.
        awaitText(driver, works, "初中数学与英语精讲");
        // on sale: priced, not "已下架"
        assertTrue(texts(driver, works).contains("50金币"));
        assertFalse(texts(driver, works).contains("已下架"));
        AlbumDActivity album = (AlbumDActivity) tapText(driver, works, "初中数学与英语精讲");
        assertEquals(108L, album.getIntent().getLongExtra("feed_id", 0));

        // Going back to the videos tab comes before the title bar's right button, which then leads
        // to `ChooseWorkActivity`.
        tapText(driver, works, "视频(4)");
        works.getRightTextView().performClick(); // 创建合辑
        await(driver, ChooseWorkActivity.class);
    }
}
