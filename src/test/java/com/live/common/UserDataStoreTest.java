/*
 * Checks the user store singleton against the app's preferences. setUp clears the shared instance
 * so each test starts logged out. The tests then read the values back both through the store and
 * straight from the preferences file and key.
 */
package com.live.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.live.common.bean.User;
import com.live.common.core.UserDataStore;
import com.live.common.util.PrefsJsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class UserDataStoreTest {

    private Context context;
    private UserDataStore store;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        store = UserDataStore.getInstance(context);
        // The store is process-wide, so without this a user saved in one test would still be
        // logged in for the next.
        store.clearUser();
    }

    private static User user(long id, String token) {
        User user = new User(id, "name" + id, "", true, "");
        user.token = token;
        // Every test user carries the same expiry, 99, so a later save can be checked for keeping
        // it.
        user.tokenExpireTime = 99L;
        return user;
    }

    @Test
    public void keepsTheUserAndTokenInPreferences() {
        store.setUser(user(7, "t-7"));

        assertTrue(store.isLoggedIn());
        assertEquals("t-7", store.getToken());
        // Reading the JSON straight from the preferences proves setUser persisted the user rather
        // than only caching it.
        User saved = PrefsJsonUtils.getObject(context, "com_sohu_sohulive", "USER_INFO", User.class);
        assertEquals(7, saved.id);
        assertEquals("t-7", saved.token);
    }

    @Test
    public void anUpdateWithoutTokenKeepsTheSessionToken() {
        store.setUser(user(7, "t-7"));
        // A second save for the same id with a null token must keep the earlier "t-7" and still
        // hold the expiry 99.
        store.setUser(user(7, null));

        assertEquals("t-7", store.getToken());
        assertEquals(99L, store.getUser().tokenExpireTime);
    }

    @Test
    public void clearUserLogsOutAndWipesTheStore() {
        store.setUser(user(7, "t-7"));
        store.setPushId("push-1");

        store.clearUser();

        assertNull(store.getUser());
        assertNull(store.getToken());
        assertFalse(store.isLoggedIn());
        assertNull(store.getPushId());
    }
}
