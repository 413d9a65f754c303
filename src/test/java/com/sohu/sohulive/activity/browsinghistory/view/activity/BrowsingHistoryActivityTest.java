/*
 * Seeds three play records for user 2 through UserApi, backdates one of them in the server store,
 * then opens the history from the Me tab. It checks that the page groups the feeds under a "today"
 * heading and a date heading, with the newest first. filter keeps only the headings and the three
 * feed titles, so the comparison ignores every other text on the screen.
 */
package com.sohu.sohulive.activity.browsinghistory.view.activity;

import static com.sohu.sohulive.activity.AppSteps.await;
import static com.sohu.sohulive.activity.AppSteps.awaitText;
import static com.sohu.sohulive.activity.AppSteps.showTab;
import static com.sohu.sohulive.activity.AppSteps.tapText;
import static com.sohu.sohulive.activity.AppSteps.texts;
import static org.junit.Assert.assertEquals;

import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.AppSteps;
import com.sohu.sohulive.activity.TabActivity;
import com.sohu.sohulive.activity.feeddetail.smallvideo.SmallVideoDActivity;
import com.sohu.sohulive.api.UserApi;
import com.sohu.sohulive.response.PlayRecordResponse;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The browsing history from the Me tab: watched feeds, newest first, under the day they were watched. */
public class BrowsingHistoryActivityTest extends AppTestBase {

    @Test
    public void watchedFeedsAreListedNewestFirstUnderTheDayWatched() {
        TabActivity tabs = startAs("13800000002");
        UserApi api = new UserApi(tabs);
        // the feed details report these as the user leaves them
        AppSteps.<PlayRecordResponse>call(driver, callback -> api.updatePlayRecord(104L, -1, 5000L, callback));
        AppSteps.<PlayRecordResponse>call(driver, callback -> api.updatePlayRecord(107L, -1, 3000L, callback));
        AppSteps.<PlayRecordResponse>call(driver, callback -> api.updatePlayRecord(105L, -1, 1000L, callback));
        // Three days is 3 × 24 × 3600 × 1000 = 259,200,000 ms; the trailing long factor makes the
        // product a long.
        long threeDaysAgo = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L;
        // The store is locked for the edit, as the tests do whenever they change server data.
        synchronized (server.store()) {
            // History is keyed by user id and then feed id; moving feed 104's update time back
            // takes it out of today's group and puts it under its own date.
            server.store().history.get(2L).get(104L).updateTime = threeDaysAgo;
        }

        showTab(driver, tabs, R.id.tab_mine_container);
        tabs.findViewById(R.id.frag_me_browsing).performClick();
        BrowsingHistoryActivity history = await(driver, BrowsingHistoryActivity.class);
        awaitText(driver, history, "十分钟学会红烧肉");
        // The date heading is expected in yyyy-MM-dd for the default time zone, matching the Date
        // built from the same millis.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(threeDaysAgo));
        // Expected order: the page title, the today heading with the two feeds still dated today,
        // then the backdated day and feed 104.
        assertEquals(Arrays.asList("浏览记录", "今天", "戚风蛋糕全流程", "每日一句英语", day, "十分钟学会红烧肉"),
                filter(texts(driver, history)));
        // The history row opens the small video detail, and the intent carries the feed id it was
        // recorded under.
        SmallVideoDActivity video = (SmallVideoDActivity) tapText(driver, history, "十分钟学会红烧肉");
        assertEquals(104L, video.getIntent().getLongExtra("feed_id", 0));
    }

    /** The title, day and feed title texts, in order. */
    private static List<String> filter(List<String> texts) {
        // Keeps matches in their original order, so the assertion checks order as well as content;
        // an unmatched text is simply dropped.
        List<String> kept = new ArrayList<>();
        for (String text : texts) {
            // The pattern accepts only four-two-two digit dates, the form the day heading uses.
            if (text.equals("浏览记录") || text.equals("今天") || text.matches("\\d{4}-\\d{2}-\\d{2}")
                    || Arrays.asList("戚风蛋糕全流程", "每日一句英语", "十分钟学会红烧肉").contains(text)) {
                kept.add(text);
            }
        }
        return kept;
    }
}
