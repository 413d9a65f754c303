/*
 * Checks a user's home page, reached from the main feed or opened directly through `open`. The
 * page shows the header, introduction, video and album tabs, and follow, unfollow and ask buttons.
 * The following state is read back from the server store through `follows`. An unfollow needs a
 * confirmation, while a follow is immediate. The ask button depends on whether the host takes
 * questions, and the viewer's own page hides all three buttons.
 */
package com.sohu.sohulive.activity.personalhomepage;

import static com.sohu.sohulive.activity.AppSteps.await;
import static com.sohu.sohulive.activity.AppSteps.awaitText;
import static com.sohu.sohulive.activity.AppSteps.tapText;
import static com.sohu.sohulive.activity.AppSteps.texts;
import static com.sohu.sohulive.activity.ScreenSteps.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sohu.que_ans.qapresenter.presenter.activity.EditQuestionActivity;
import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.TabActivity;

import org.junit.Test;

import java.util.Arrays;

/** A user's home page: header, introduction, works and albums; follow, unfollow and ask. */
public class HomePageActivityTest extends AppTestBase {

    /** Opens a user's page as HomePageActivity.start does. */
    private HomePageActivity open(long uid) {
        // Builds the same extras the page expects: the uid and a byte "from" value.
        Intent intent = new Intent().putExtra(HomePageActivity.INTENT_UID, uid).putExtra(HomePageActivity.INTENT_FROM, (byte) 2);
        HomePageActivity page = driver.open(HomePageActivity.class, intent);
        // Settling lets the page load the user before the caller reads it.
        driver.settle(500);
        return page;
    }

    /**
     * True when user `who` follows `whom`, read under the store's lock.
     */
    private boolean follows(long who, long whom) {
        synchronized (server.store()) {
            return server.store().users.get(who).follows.contains(whom);
        }
    }

    @Test
    public void pageShowsTheUserAndTheirWorksAndUnfollowsAfterConfirming() {
        TabActivity tabs = startAs("13800000002"); // follows 李老师
        RecyclerView rows = tabs.findViewById(R.id.main_page_rv);
        // 李老师's row lies at the end of the main list; scrolling there lets its views be laid out
        // so `tapText` can find the name.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        driver.settle(300);
        HomePageActivity page = (HomePageActivity) tapText(driver, tabs, "李老师");
        driver.settle(500);
        // "已关注" is shown because user 2 follows 李老师 from the start.
        assertTrue(texts(driver, page).containsAll(Arrays.asList("李老师", "粉丝 1", "已关注", "英语和数学老师，直播答疑")));

        // Each tab loads its works asynchronously, so the test waits for a known title after
        // switching.
        tapText(driver, page, "视频");
        awaitText(driver, page, "每日一句英语");
        tapText(driver, page, "合辑");
        awaitText(driver, page, "初中数学与英语精讲");

        page.findViewById(R.id.btn_unfollow).performClick();
        // The unfollow only happens after the confirmation dialog is accepted.
        confirm(driver);
        driver.settle(500);
        assertFalse(follows(2, 1));
        // Unfollowing swaps the buttons: the follow button becomes visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_follow).getVisibility());

        page.findViewById(R.id.btn_follow).performClick();
        // Following needs no confirmation; after the request the unfollow button comes back.
        driver.settle(500);
        assertTrue(follows(2, 1));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_unfollow).getVisibility());
    }

    @Test
    public void askOpensTheQuestionFormOnlyForAHostWhoTakesQuestions() {
        startAs("13800000002");
        HomePageActivity closed = open(4); // 新同学: Q&A closed
        closed.findViewById(R.id.btn_ask).performClick();
        // For a user whose Q&A is closed, ask shows a toast instead of opening the form.
        assertEquals("该主播暂未开通问答", AppDriver.lastToast());

        HomePageActivity host = open(1);
        host.findViewById(R.id.btn_ask).performClick();
        EditQuestionActivity form = await(driver, EditQuestionActivity.class);
        // The form's title names the host it asks.
        assertTrue(texts(driver, form).contains("向李老师提问"));

        // one's own page has no follow and no ask
        HomePageActivity own = open(2);
        // The own page's data loads asynchronously; waiting for the name ensures the buttons'
        // visibility has been set.
        awaitText(driver, own, "王小明");
        for (int id : new int[] {R.id.btn_ask, R.id.btn_follow, R.id.btn_unfollow}) {
            assertEquals(View.GONE, own.findViewById(id).getVisibility());
        }
    }
}
