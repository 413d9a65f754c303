/*
 * Checks push handling while the app runs by posting custom-display UMessages through PushAgent.
 * It then looks at three things: the activated state of the message header entry, the
 * notifications kept by the shadow NotificationManager, and the per-kind shown flags of
 * SystemUtils. push builds the custom JSON by joining strings, so the values passed in must not
 * contain quotes or backslashes. The second test shows that pushes are dropped with nobody logged
 * in, and dropped when the subTitle or type is empty or the JSON is malformed. A type the app
 * doesn't know is filed under the default kind.
 */
package com.sohu.sohulive.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.live.common.util.SystemUtils;

import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.TabActivity;
import com.sohu.sohulive.activity.messagenotice.view.activity.MessageActivity;
import com.sohu.sohulive.activity.messagenotice.view.activity.QaMessageActivity;
import com.sohu.sohulive.constant.AppKeys;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A push message while the app runs: PushProcessCenter marks the kind unread, notifies, and the message list follows. */
public class PushTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    private static UMessage push(String title, String subTitle, String type) {
        UMessage message = new UMessage();
        message.display_type = UMessage.DISPLAY_TYPE_CUSTOM;
        // The JSON is built without escaping; the malformed test replaces this field outright.
        message.custom = "{\"title\":\"" + title + "\",\"subTitle\":\"" + subTitle + "\",\"type\":\"" + type + "\"}";
        return message;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aQuestionPushMarksTheMessagesAndLeadsToThem() {
        TabActivity tabs = startAs("13800000003");
        View entry = tabs.findViewById(R.id.header_message);
        // Before the push, the entry shows no unread state.
        assertFalse(entry.isActivated());

        // User 2 has asked user 3 a question; the server pushes it.
        String title = serverQuestion(seedQuestion(2, 3, (byte) 0, 0)).title;
        PushAgent.getInstance(app).post(push("新的提问", "红烧肉怎么做", "1"));
        driver.settle(200);
        // The push must mark the entry and post a notification, whose title is checked from the
        // first one the shadow recorded.
        assertTrue(entry.isActivated());
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("新的提问", shadowOf(shown).getContentTitle().toString());

        // Opening the list must show the seeded question's title.
        driver.click(R.id.header_message);
        driver.settleUntil(() -> driver.current() instanceof MessageActivity
                && driver.visibleTexts().contains(title), 5000);
        // Seen: the tabs' entry shows no badge when they show again.
        assertFalse(SystemUtils.isMessageShown(app, (byte) 0));
        ((RecyclerView) driver.current().findViewById(R.id.base_list_rv)).getChildAt(0).performClick();
        driver.settleUntil(() -> driver.current() instanceof QaMessageActivity
                && driver.visibleTexts().contains(title), 5000);
    }

    @Test
    public void onlyWellFormedPushesForALoggedInUserAreShown() {
        // Nobody logged in: dropped.
        PushAgent.getInstance(app).post(push("新的提问", "红烧肉怎么做", "1"));
        driver.settle(100);
        // No notification is shown while nobody is logged in.
        assertEquals(0, shadowOf(notifications()).size());

        driver.signIn("13800000003", "123456");
        // An empty subTitle, an empty type and JSON that doesn't parse are each dropped. There is
        // no notification, and kind 0 stays unmarked.
        PushAgent.getInstance(app).post(push("新的提问", "", "1"));
        PushAgent.getInstance(app).post(push("新的提问", "红烧肉怎么做", ""));
        UMessage broken = push("x", "y", "1");
        broken.custom = "{title";
        PushAgent.getInstance(app).post(broken);
        driver.settle(100);
        assertEquals(0, shadowOf(notifications()).size());
        assertFalse(SystemUtils.isMessageShown(app, (byte) 0));

        // A kind the app doesn't know counts as the default kind.
        PushAgent.getInstance(app).post(push("活动", "周末直播", "9"));
        driver.settle(100);
        // The unknown type "9" marks both the default kind and kind 0. Its notification is posted
        // under the id TIP_TYPE_DEFAULT_CODE, with the push's title.
        assertTrue(SystemUtils.isMessageShown(app, AppKeys.TIP_TYPE_DEFAULT_CODE));
        assertTrue(SystemUtils.isMessageShown(app, (byte) 0));
        assertEquals("活动", shadowOf(shadowOf(notifications()).getNotification(AppKeys.TIP_TYPE_DEFAULT_CODE))
                .getContentTitle().toString());
    }
}
