/*
 * Tests how UserApi reacts to errors. It reacts to one end-to-end case where the server has
 * forgotten the session. It also reacts to direct handleError and showApiError calls with chosen
 * codes. Token codes clear the stored user and start the SMS login. Other codes keep the user and
 * show a toast chosen by code and message. Each started activity is taken from Robolectric's
 * shadow application, so each check sees only its own start.
 */
package com.sohu.sohulive.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.live.common.bean.User;

import com.live.common.core.UserDataStore;
import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.account.view.LoginBySmsActivity;
import com.sohu.sohulive.network.exception.BaseException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** UserApi's error handling: the token errors log the user out to the login, the rest are told by toast. */
public class UserApiTest extends AppTestBase {

    @Test
    public void aTokenTheServerNoLongerKnowsLeadsToTheLogin() {
        startAs("13800000002");
        // After the reset the app's saved token is unknown to the server, so the next call from
        // the Me tab gets a token error.
        server.reset(); // the server forgets its sessions
        driver.click(R.id.tab_mine_container);
        driver.click(R.id.frag_me_balance);
        // Waits up to 5 seconds for the error to reach the login screen.
        driver.settleUntil(() -> driver.current() instanceof LoginBySmsActivity, 5000);
        assertNull(UserDataStore.getInstance(RuntimeEnvironment.getApplication()).getUser());
    }

    /** A screen on the event bus, with a user logged in. */
    private BaseActivity screenWithUser() {
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        store().setUser(new User(2, "王小明", null, true, null));
        return screen;
    }

    /**
     * The app's user store, read and written directly to set up and check the logged-in user.
     */
    private static UserDataStore store() {
        return UserDataStore.getInstance(RuntimeEnvironment.getApplication());
    }

    private static Intent nextStarted() {
        // Takes, and so removes, the next activity start queued by Robolectric; null when none is
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void handleErrorLogsOutOnTheTokenErrorsOnly() {
        BaseActivity screen = screenWithUser();
        for (int code : new int[]{100002, 100101, 100102, 100103}) {
            // The user is set again for each code, because each one logs out.
            store().setUser(new User(2, "王小明", null, true, null));
            new UserApi(screen).handleError(new BaseException(code, "用户未登录"));
            assertNull(code + " keeps the user", store().getUser());
            assertEquals(LoginBySmsActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        store().setUser(new User(2, "王小明", null, true, null));
        // A balance code: toast only; the user stays and no activity starts, which nextStarted
        // returning null confirms.
        new UserApi(screen).handleError(new BaseException(100114, "您的余额不足，请充值"));
        assertEquals("您的余额不足，请充值", AppDriver.lastToast());
        assertNotNull(store().getUser());
        assertNull(nextStarted());
    }

    @Test
    public void showApiErrorToastsByCodeBand() {
        UserApi api = new UserApi(screenWithUser());
        // Each row is the code, the error's message and the toast expected: code 1001 keeps its
        // message, 1002 and 10500 get fixed texts, and 100114 keeps its message but falls back to
        // a fixed text when the message is null.
        String[][] cases = {
                {"1001", "网络连接失败", "网络连接失败"},
                {"1002", "网络请求失败", "当前网络不给力，请稍后再试"},
                {"10500", "服务器错误 500", "服务器出了点问题，请稍后再试"},
                {"100114", "您的余额不足，请充值", "您的余额不足，请充值"},
                {"100114", null, "当前网络不太给力，请稍后再试"},
        };
        for (String[] c : cases) {
            api.showApiError(new BaseException(Integer.parseInt(c[0]), c[1]));
            // The code is the assertion's message, so a failure names the row.
            assertEquals(c[0], c[2], AppDriver.lastToast());
        }
        assertNotNull(store().getUser());
        // The user that no longer exists is logged out without a toast.
        ShadowToast.reset();
        api.showApiError(new BaseException(100103, "该用户不存在"));
        assertNull(AppDriver.lastToast());
        assertNull(store().getUser());
        assertEquals(LoginBySmsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
