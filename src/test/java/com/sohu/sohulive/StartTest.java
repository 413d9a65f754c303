package com.sohu.sohulive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sohu.sohulive.activity.GuidePageActivity;
import com.sohu.sohulive.activity.TabActivity;
import com.sohu.sohulive.activity.account.view.LoginBySmsActivity;

import org.junit.Test;

import java.util.List;

/**
 * The start: PhoenixApp, the launcher's WelcomeActivity, and where it leads, against the backend
 * stand-in.
 */
public class StartTest extends AppTestBase {

    @Test
    public void firstRunGoesThroughTheGuideToLogin() {
        driver.launch();
        // settle returns the screen in front after 2 s, so its class tells where the welcome
        // screen led.
        assertEquals(GuidePageActivity.class, driver.settle(2000).getClass());
        assertEquals(LoginBySmsActivity.class, driver.finishGuide().getClass());
    }

    @Test
    public void loggedInUserReachesTheTabsWithTheServersData() {
        driver.launch();
        driver.settle(2000);
        driver.finishGuide();
        assertEquals(TabActivity.class, driver.loginByPassword("13800000002", "123456").getClass());

        // Started again, the app finds the user in its store and goes straight to the tabs.
        driver.finishAll();
        driver.launch();
        assertEquals(TabActivity.class, driver.settle(3000).getClass());
        assertShows(R.id.tab_homepage_container, "十分钟学会红烧肉");
        assertShows(R.id.tab_follow_container, "陈大厨");
        assertShows(R.id.tab_question_answer_container, "推荐答主");
        assertShows(R.id.tab_mine_container, "王小明");
    }

    private void assertShows(int tab, String text) {
        // Taps the tab, lets it load for half a second and looks for an exact, trimmed text among
        // those shown.
        driver.current().findViewById(tab).performClick();
        List<String> texts = driver.visibleTexts(driver.settle(500));
        assertTrue(text + " not in " + texts, texts.contains(text));
    }
}
