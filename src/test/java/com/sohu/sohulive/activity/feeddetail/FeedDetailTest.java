/*
 * Opens the feed detail screens (small video, live room, album) for seeded users and drives them
 * through taps and ScreenSteps dialogs. The checks read the server store: buyers, coin balances,
 * subscribers, follows, work status and the play history the detail reports when closed. User 2
 * starts with 100 coins and user 4 with none, as the price dialogs show. open signs in and starts
 * the detail, and buy handles the price dialog and then the mobile-data dialog.
 */
package com.sohu.sohulive.activity.feeddetail;

import static com.sohu.sohulive.activity.AppSteps.tapText;
import static com.sohu.sohulive.activity.ScreenSteps.await;
import static com.sohu.sohulive.activity.ScreenSteps.confirm;
import static com.sohu.sohulive.activity.ScreenSteps.dialog;
import static com.sohu.sohulive.activity.ScreenSteps.dialogTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.RechargeActivity;
import com.sohu.sohulive.activity.feeddetail.album.AlbumDActivity;
import com.sohu.sohulive.activity.feeddetail.liveroom.LiveRoomDActivity;
import com.sohu.sohulive.activity.feeddetail.smallvideo.SmallVideoDActivity;
import com.sohu.sohulive.activity.publish.host.LandPusherActivity;
import com.sohu.sohulive.view.plugin.player.VodPlayer;
import com.sohu.que_ans.qapresenter.presenter.activity.EditQuestionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.math.BigDecimal;
import java.util.List;

import backend.Store;

/** The feed detail screens: play and seek, buy with coins, subscribe, follow, share, ask, episodes. */
public class FeedDetailTest extends AppTestBase {

    /**
     * Signs in with the password the seeded users share, passes the feed id under "feed_id" and
     * settles 1500 ms so the detail can load before the test acts.
     */
    private <A extends Activity> A open(String mobile, Class<A> type, long feedId) {
        driver.signIn(mobile, "123456");
        A detail = driver.open(type, new Intent().putExtra("feed_id", feedId));
        driver.settle(1500);
        return detail;
    }

    private Store.Work work(long id) {
        return server.store().works.get(id);
    }

    private Store.User user(long id) {
        return server.store().users.get(id);
    }

    /**
     * The player view is found by id; its state is read through getVideoState.
     */
    private static VodPlayer player(Activity detail) {
        return detail.findViewById(R.id.sohu_player);
    }

    @Test
    public void homeFeedOpensItsDetailWhereAFreeVideoPlaysAndSeeks() {
        startAs("13800000002");
        tapText(driver, "十分钟学会红烧肉");
        SmallVideoDActivity detail = await(driver, SmallVideoDActivity.class);
        driver.settle(1500);
        List<String> texts = driver.visibleTexts();
        // The visible texts are the failure message, so a miss shows what the screen held.
        assertTrue(texts.toString(), texts.contains("陈大厨") && texts.contains("免费观看正片"));

        tapText(driver, "免费观看正片");
        // On mobile data the app asks before playing.
        assertEquals("当前为移动网络，继续播放将消耗流量", dialogTexts().get(0));
        confirm(driver);
        driver.settle(2000);
        assertEquals(VodPlayer.STATE_PLAYING, player(detail).getVideoState());

        // A drag over the video moves the player's invisible seek bar: the time it goes to shows.
        ((SeekBar) player(detail).findViewById(R.id.seekbar)).setProgress(50);
        String shown = ((TextView) detail.findViewById(R.id.progress)).getText().toString();
        // The regex accepts any seconds under a minute of a one-minute video, so the check does
        // not depend on the seek bar's maximum.
        assertTrue(shown, shown.matches("00:\\d\\d / 01:00"));

        // Leaving the screen hands the play position on to the user's history.
        driver.finishAll();
        // History is keyed by user 2 and feed 104; the wait allows up to 5000 ms for the report
        // sent on leaving.
        driver.settleUntil(() -> server.store().history.containsKey(2L)
                && server.store().history.get(2L).containsKey(104L), 5000);
        // A play time above zero shows the position reached was sent, not just an empty record.
        assertTrue(server.store().history.get(2L).get(104L).playTimeRecord > 0);
    }

    /** Taps the paid entry, checks what the price dialog asks, agrees, and plays on mobile data. */
    private void buy(String entry, String ask) {
        tapText(driver, entry);
        assertEquals(ask, dialogTexts().get(0));
        confirm(driver);
        // The mobile-data dialog only appears after the purchase answer arrives, hence the wait
        // for a dialog before the second confirm.
        driver.settleUntil(() -> dialog() != null, 5000);
        confirm(driver); // mobile data
        driver.settle(1500);
    }

    @Test
    public void leavingADetailThatNeverLoadedReleasesTheOrientationSensor() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // One accelerometer is added so the detail has a sensor to register its listener on.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Feed 999 is not in the store, so the detail never loads, yet its listener is already
        // registered.
        open("13800000002", SmallVideoDActivity.class, 999); // no such feed
        assertEquals(1, shadowOf(sensors).getListeners().size());
        driver.finishAll();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void buyingWithCoinsPaysTheAuthorAndPlays() {
        SmallVideoDActivity detail = open("13800000002", SmallVideoDActivity.class, 105);
        buy("观看正片", "需支付30金币，当前余额100金币");

        assertTrue(work(105).buyers.contains(2L));
        // 100 − 30 = 70 coins left; compareTo is used because BigDecimal.equals would also compare
        // scale, which 70 and 70.00 differ in.
        assertEquals(0, new BigDecimal(70).compareTo(user(2).undrawableBalance));
        assertTrue(driver.visibleTexts().contains("(已购买)"));
        assertEquals(VodPlayer.STATE_PLAYING, player(detail).getVideoState());
    }

    @Test
    public void buyingALiveRoomsReplayPlaysIt() {
        LiveRoomDActivity detail = open("13800000002", LiveRoomDActivity.class, 103);
        buy("观看直播回放", "需支付10金币，当前余额100金币");

        assertTrue(work(103).buyers.contains(2L));
        // 100 − 10 = 90 coins left after the replay purchase.
        assertEquals(0, new BigDecimal(90).compareTo(user(2).undrawableBalance));
        assertTrue(driver.visibleTexts().containsAll(java.util.Arrays.asList("观看回放", "(已购买)")));
        assertEquals(VodPlayer.STATE_PLAYING, player(detail).getVideoState());
    }

    @Test
    public void shortOfCoinsGoesToRecharge() {
        open("13800000004", SmallVideoDActivity.class, 105);
        tapText(driver, "观看正片");
        List<String> texts = dialogTexts();
        assertEquals("需支付30金币，当前余额0金币，余额不足", texts.get(0));
        // The last dialog text is the confirm button, which for a short balance leads to
        // recharging.
        assertEquals("去充值", texts.get(texts.size() - 1));
        confirm(driver);
        assertEquals(RechargeActivity.class, driver.settle(500).getClass());
        // No buyer is recorded, since nothing was paid.
        assertTrue(work(105).buyers.isEmpty());
    }

    @Test
    public void aPurchaseMadeMeanwhileIsNotPaidTwice() {
        open("13800000002", SmallVideoDActivity.class, 105);
        tapText(driver, "观看正片");
        synchronized (server.store()) {
            // The buyer is added between the dialog showing and the confirm, so the purchase
            // request finds the work already bought.
            work(105).buyers.add(2L); // bought on another device while the dialog was open
        }
        confirm(driver);
        driver.settle(1500);
        assertEquals("您已经购买过，无需重复购买", AppDriver.lastToast());
        // The balance stays at the starting 100 coins.
        assertEquals(0, new BigDecimal(100).compareTo(user(2).undrawableBalance));
    }

    @Test
    public void subscribingToATrailerAndCancelling() {
        open("13800000002", LiveRoomDActivity.class, 102);
        tapText(driver, "预约直播");
        driver.settle(1000);
        assertEquals("预约成功", AppDriver.lastToast());
        // Subscribing adds user 2 to the work's subscribers; cancelling below empties the set
        // again.
        assertTrue(work(102).subscribers.contains(2L));

        tapText(driver, "已预约");
        driver.settle(1000);
        assertEquals("取消预约成功", AppDriver.lastToast());
        assertTrue(work(102).subscribers.isEmpty());
        assertTrue(driver.visibleTexts().contains("预约直播"));
    }

    @Test
    public void followingTheAuthorAndUnfollowingAfterConfirming() {
        open("13800000004", SmallVideoDActivity.class, 104);
        driver.click(R.id.feed_detail_user_follow_iv);
        driver.settle(1000);
        // User 4 now follows the author, user 3; following needs no confirmation, but unfollowing
        // does.
        assertTrue(user(4).follows.contains(3L));

        driver.click(R.id.feed_detail_user_follow_iv);
        assertEquals("确定取消对此主播的关注？", dialogTexts().get(0));
        confirm(driver);
        driver.settle(1000);
        assertTrue(user(4).follows.isEmpty());
    }

    @Test
    public void sharingAndAskingTheAuthor() {
        open("13800000002", SmallVideoDActivity.class, 104);
        driver.click(R.id.feed_detail_header_right_btn);
        dialog().findViewById(R.id.share_weixin).performClick();
        driver.settle(1000);
        assertEquals("分享成功", AppDriver.lastToast());

        driver.click(R.id.feed_detail_ask_btn_tv);
        Activity ask = driver.settle(1000);
        assertEquals(EditQuestionActivity.class, ask.getClass());
        assertTrue(driver.visibleTexts().contains("向陈大厨提问"));
    }

    @Test
    public void anAuthorWithoutQaCannotBeAsked() {
        synchronized (server.store()) {
            // With question status 0 on the author, the ask button shows a toast instead of
            // opening the question screen.
            user(3).questionStatus = (byte) 0;
        }
        SmallVideoDActivity detail = open("13800000002", SmallVideoDActivity.class, 104);
        driver.click(R.id.feed_detail_ask_btn_tv);
        assertEquals(detail, driver.current());
        assertEquals(detail.getString(R.string.not_open_qa), AppDriver.lastToast());
    }

    @Test
    public void aBoughtAlbumPlaysItsEpisodes() {
        AlbumDActivity detail = open("13800000002", AlbumDActivity.class, 108);
        // the badge fits the indent the title leaves for it
        assertTrue(detail.findViewById(R.id.album_view).getWidth() <= SmartUtil.dp2px(20) + 20);
        tapText(driver, "购买合辑");
        assertEquals("购买合辑", dialogTexts().get(0));
        confirm(driver);
        driver.settleUntil(() -> dialog() != null, 5000);
        confirm(driver); // mobile data
        driver.settle(1000);
        assertTrue(work(108).buyers.contains(2L));
        assertEquals(VodPlayer.STATE_PLAYING, player(detail).getVideoState());

        // The second episode from the row of episode buttons.
        tapText(driver, "2");
        driver.settle(1000);
        driver.finishAll();
        driver.settleUntil(() -> server.store().history.containsKey(2L)
                && server.store().history.get(2L).containsKey(108L), 5000);
        // The history records section 2, the episode tapped last before leaving.
        assertEquals(2, server.store().history.get(2L).get(108L).playSectionRecord);
    }

    @Test
    public void theAuthorStopsSellingAnAlbum() {
        AlbumDActivity detail = open("13800000001", AlbumDActivity.class, 108);
        // User 1 opens their own album, so the screen shows the buyer count label and the
        // stop-selling action.
        assertEquals("购买人数：", ((TextView) detail.findViewById(R.id.participant_num_str_tv)).getText().toString());
        tapText(driver, "停售");
        confirm(driver);
        driver.settle(1000);
        // Stopping sales sets the work's status to −2, and the screen shows the stopped label with
        // no dialog left open.
        assertEquals(-2, work(108).status);
        assertTrue(driver.visibleTexts().contains("已停售"));
        assertNull(dialog());
    }

    @Test
    public void theHostStartsATrailersLiveFromItsDetail() {
        // Camera, audio and storage permissions are granted so the host's pusher screen can open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open("13800000003", LiveRoomDActivity.class, 102);
        tapText(driver, "开始直播");
        driver.settle(500);
        // The trailer is set for tomorrow.
        assertEquals("还未到预约的开播时间，确定现在开始直播？", dialogTexts().get(0));
        confirm(driver);
        // After the early-start dialog, choosing the landscape option in the next dialog opens
        // LandPusherActivity.
        dialog().findViewById(R.id.cl_landscape_container).performClick();
        await(driver, LandPusherActivity.class);
        // Starting the live sets live status 1 and content type 1 on the work.
        assertEquals(1, work(102).liveStatus);
        assertEquals(1, (int) work(102).contentType);
    }
}
