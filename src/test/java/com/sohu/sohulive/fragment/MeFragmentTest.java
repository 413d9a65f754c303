/*
 * Tests the Me tab of a signed-in user and a session the server has lost. eachRowOpensItsScreen
 * checks the user's shown figures, then walks a table of row view ids and expected activity
 * classes. It clicks each row, waits for that screen and finishes it before the next row. The
 * session test signs in, wipes the server and relaunches, expecting the SMS login screen and no
 * stored user.
 */
package com.sohu.sohulive.fragment;

import static com.sohu.sohulive.activity.AppSteps.await;
import static com.sohu.sohulive.activity.AppSteps.showTab;
import static com.sohu.sohulive.activity.AppSteps.texts;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.live.common.core.UserDataStore;
import com.sohu.que_ans.qapresenter.presenter.activity.QaSettingActivity;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.RechargeActivity;
import com.sohu.sohulive.activity.SettingActivity;
import com.sohu.sohulive.activity.TabActivity;
import com.sohu.sohulive.activity.account.view.LoginBySmsActivity;
import com.sohu.sohulive.activity.browsinghistory.view.activity.BrowsingHistoryActivity;
import com.sohu.sohulive.activity.mywork.MyWorkActivity;
import com.sohu.sohulive.activity.myzone.MyProfitActivity;
import com.sohu.sohulive.activity.myzone.ProfileActivity;
import com.sohu.sohulive.activity.myzone.follow.FansActivity;
import com.sohu.sohulive.activity.myzone.follow.FollowingsActivity;
import com.sohu.sohulive.activity.purchaserecord.PurchaseRecordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The Me tab: the user's figures and the screens its rows open; a session the server no longer knows. */
public class MeFragmentTest extends AppTestBase {

    @Test
    public void eachRowOpensItsScreen() {
        TabActivity tabs = startAs("13800000002");
        showTab(driver, tabs, R.id.tab_mine_container);
        // These values come from the seed for this user.
        assertTrue(texts(driver, tabs).containsAll(Arrays.asList("ID:2", "100金币", "0金豆", "未开启")));
        // Each entry pairs a clickable row id with the activity it must open. Object[][] holds
        // both kinds of value, which is why the loop casts.
        Object[][] rows = {
                {R.id.frag_me_profile, ProfileActivity.class},
                {R.id.rl_followings_container, FollowingsActivity.class},
                {R.id.rl_fans_container, FansActivity.class},
                {R.id.frag_me_mywork, MyWorkActivity.class},
                {R.id.frag_me_balance, RechargeActivity.class},
                {R.id.frag_me_profit, MyProfitActivity.class},
                {R.id.frag_me_buyrecord, PurchaseRecordActivity.class},
                {R.id.frag_me_browsing, BrowsingHistoryActivity.class},
                {R.id.frag_me_qa, QaSettingActivity.class},
                {R.id.frag_me_setting, SettingActivity.class},
        };
        for (Object[] row : rows) {
            tabs.findViewById((Integer) row[0]).performClick();
            // The cast from Object to a class token can't be checked at run time, hence the
            // suppression.
            @SuppressWarnings("unchecked")
            Activity screen = await(driver, (Class<? extends Activity>) row[1]);
            // Finishing the screen brings the tab back to the front, so every row is clicked from
            // the Me tab.
            screen.finish();
        }
    }

    @Test
    public void sessionTheServerDoesNotKnowLeadsToLogin() {
        driver.signIn("13800000002", "123456");
        server.reset(); // the server forgets the session
        // The relaunch must notice that the stored session is unknown to the server.
        driver.launch();
        await(driver, LoginBySmsActivity.class);
        // The stored user must be cleared, not just hidden behind the login screen.
        assertNull(UserDataStore.getInstance(RuntimeEnvironment.getApplication()).getUser());
    }
}
