/*
 * Follows a viewer, user 2, through live room 101. The viewer joins from the detail page, then the
 * host closes the room from another device through the backend. The audience end page then either
 * plays the replay on the detail page or leads home for a landscape room. `enterRoom` must come
 * first; `hostEndsTheLive` then expects the player to be on top. The room's content type in the
 * store decides which player class opens.
 */
package com.sohu.sohulive.activity.player.audience;

import static com.sohu.sohulive.activity.AppSteps.tapText;
import static com.sohu.sohulive.activity.ScreenSteps.await;
import static com.sohu.sohulive.activity.ScreenSteps.confirm;
import static com.sohu.sohulive.activity.ScreenSteps.dialog;
import static com.sohu.sohulive.activity.ScreenSteps.onOtherDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.TabActivity;
import com.sohu.sohulive.activity.feeddetail.liveroom.LiveRoomDActivity;
import com.sohu.sohulive.activity.player.base.LivePlayerActivity;
import com.sohu.sohulive.view.plugin.player.VodPlayer;

import org.junit.Test;

/** Watching a live room from its detail page until the host ends it: the end page and the replay. */
public class LiveRoomWatchTest extends AppTestBase {

    /** User 2 opens live room 101 from its detail page; returns the detail page. */
    private LiveRoomDActivity enterRoom() {
        // Signs in directly through the driver rather than through the tab screen.
        driver.signIn("13800000002", "123456");
        LiveRoomDActivity detail = driver.open(LiveRoomDActivity.class, new Intent().putExtra("feed_id", 101L));
        driver.settle(1500);
        // Joining is free for this room, and the following confirm accepts the mobile-data prompt.
        tapText(driver, "免费参与直播");
        confirm(driver); // mobile data
        // Waits up to 5 s for the player to be on top and for its chat to show the viewer's join
        // message.
        driver.settleUntil(() -> driver.current() instanceof LivePlayerActivity
                && driver.visibleTexts().contains("王小明: 进入房间"), 5000);
        return detail;
    }

    private void hostEndsTheLive() {
        // Sends the close request as the host, user 1, and expects the backend's success code 0.
        assertTrue(onOtherDevice("13800000001", "liveroom/close", "id=101").contains("\"code\":0"));
        // Closing the room moves the viewer's player to the audience end page.
        await(driver, LiveResultAudienceActivity.class);
        driver.settle(500);
    }

    @Test
    public void theEndPageOffersTheReplayWhichPlaysOnTheDetailPage() {
        LiveRoomDActivity detail = enterRoom();
        // A room whose stored content type is unchanged opens the portrait `PlayerActivity`.
        assertEquals(PlayerActivity.class, driver.current().getClass()); // a portrait room
        driver.click(R.id.sohu_player_share_iv);
        dialog().findViewById(R.id.share_weixin_circle).performClick();
        driver.settle(500);
        assertEquals("分享成功", AppDriver.lastToast());

        hostEndsTheLive();
        // The viewers' total comes from the room's data; the message prints the visible texts when
        // it fails.
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("累计 36 人看过"));

        driver.click(R.id.activity_live_result_audience_playback);
        // Choosing the replay closes the end page, leaving the detail page, whose player starts
        // the recording.
        driver.settleUntil(() -> driver.current().isFinishing(), 3000);
        VodPlayer player = detail.findViewById(R.id.sohu_player);
        // The player needs time to prepare before it reports the playing state.
        driver.settle(1000);
        assertEquals(VodPlayer.STATE_PLAYING, player.getVideoState());
    }

    @Test
    public void aLandscapeRoomsEndPageLeadsHome() {
        synchronized (server.store()) {
            // Content type 1 makes the room landscape; it must be set before `enterRoom`, which
            // decides the player class.
            server.store().works.get(101L).contentType = (byte) 1;
        }
        enterRoom();
        assertEquals(LandPlayerActivity.class, driver.current().getClass());

        hostEndsTheLive();
        driver.click(R.id.activity_live_result_audience_return);
        // Returning from a landscape room's end page opens the tab activity.
        assertEquals(TabActivity.class, await(driver, TabActivity.class).getClass());
    }
}
