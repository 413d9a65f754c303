/*
 * Drives the "+" menu's publishing paths end to end against the local backend. These paths are a
 * trailer, a video with its preview, a live room bound to a trailer or created from the form, and
 * the host's live session until it is closed. `plus` signs in and opens an entry, `fill` and
 * `pickCover` prepare the shared `PublishSettingActivity` form, and `publish` taps through the
 * optional trailer-video tip. Each test then reads the result from the server store, most often
 * through `newest`. `setUp` grants the camera, audio and storage permissions before each test.
 */
package com.sohu.sohulive.activity.publish.publishsetting;

import static com.sohu.sohulive.activity.AppSteps.tapText;
import static com.sohu.sohulive.activity.ScreenSteps.answerOutside;
import static com.sohu.sohulive.activity.ScreenSteps.await;
import static com.sohu.sohulive.activity.ScreenSteps.confirm;
import static com.sohu.sohulive.activity.ScreenSteps.dialog;
import static com.sohu.sohulive.activity.ScreenSteps.dialogTexts;
import static com.sohu.sohulive.activity.ScreenSteps.file;
import static com.sohu.sohulive.activity.ScreenSteps.fillWorkForm;
import static com.sohu.sohulive.activity.ScreenSteps.find;
import static com.sohu.sohulive.activity.ScreenSteps.pickCover;
import static com.sohu.sohulive.activity.ScreenSteps.returnResult;
import static com.sohu.sohulive.activity.ScreenSteps.sayInRoom;
import static com.sohu.sohulive.activity.ScreenSteps.tapSheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import com.live.common.core.ImageLoader;
import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.liveroom.LiveRoomDActivity;
import com.sohu.sohulive.activity.publish.host.LandPusherActivity;
import com.sohu.sohulive.activity.publish.host.LiveResultHostActivity;
import com.sohu.sohulive.activity.publish.host.PusherActivity;
import com.sohu.sohulive.activity.publish.publishsetting.message.PublishMediaActivity;
import com.sohu.sohulive.util2.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Store;

/** Publishing from the "+" menu: a trailer, a video, a live room (new or from a trailer), and the host's live. */
public class PublishTest extends AppTestBase {

    /**
     * Granting these up front lets the publish screens' permission checks pass without a system
     * prompt, before any screen is opened.
     */
    @Before
    public void setUp() {
        // The user allows what the publish screens ask for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps "+" and one of its entries. */
    private Activity plus(String mobile, int entry) {
        // Signs in, opens the "+" menu and taps the given entry; the activity returned after
        // settling is whatever the entry opened, and callers cast it.
        startAs(mobile);
        driver.click(R.id.tab_plus_imageview);
        driver.click(entry);
        return driver.settle(1000);
    }

    /** Fills the form's title, description, price and first tag of a channel. */
    private void fill(PublishSettingActivity form, String title, int price, String channel) {
        // The description is fixed and long enough for the form's checks; the title, price and
        // channel vary by test.
        fillWorkForm(driver, form, R.id.publish_setting_title, title, R.id.publish_setting_desc,
                "一起练习日常英语对话，欢迎大家都来参加这次直播", R.id.publish_setting_money, price, channel);
    }

    /** Publishes; the first tap only says that a trailer video helps. */
    private void publish(PublishSettingActivity form) {
        // When the form has no trailer video, the first tap shows a tip dialog instead of
        // publishing. Confirming it and tapping again publishes; when no dialog appears, the
        // single tap already published. The final 2 s wait covers the uploads and the request.
        form.findViewById(R.id.publish).performClick();
        driver.settle(300);
        if (dialog() != null) {
            assertEquals("添加预告视频能吸引更多观众购买", dialogTexts().get(0));
            confirm(driver);
            form.findViewById(R.id.publish).performClick();
        }
        driver.settle(2000);
    }

    /**
     * Scans every stored work and keeps the one with the highest id, taken as the last created; it
     * returns null for an empty store.
     */
    private Store.Work newest() {
        Store.Work newest = null;
        for (Store.Work w : server.store().works.values()) {
            newest = newest == null || w.id > newest.id ? w : newest;
        }
        return newest;
    }

    @Test
    public void aHostPublishesATrailerAndOpensIt() {
        PublishSettingActivity form = (PublishSettingActivity) plus("13800000001", R.id.tab_menu_preview);
        assertTrue(driver.visibleTexts().contains("发预告"));
        fill(form, "周日晚上口语练习", 20, "美食厨房");
        form.findViewById(R.id.publish_setting_time).performClick();
        // The day wheel is the first `NumberPicker` found in the form's window once the time
        // picker has opened.
        NumberPicker days = find(form.getWindow().getDecorView(), NumberPicker.class);
        days.setValue(3); // the first day shown by its date
        form.findViewById(R.id.tv_finish).performClick();
        pickCover(driver, form, R.id.publish_add_cover);
        publish(form);

        // A published trailer lands on the success page.
        assertEquals(PublishSuccessActivity.class, driver.current().getClass());
        Store.Work trailer = newest();
        assertEquals("周日晚上口语练习", trailer.title);
        // A published trailer has live status 2; the live tests below see 1 while a room is live
        // and 3 after it is closed.
        assertEquals(2, trailer.liveStatus);
        // The stored price is compared through its int value, here 20.
        assertEquals(0, trailer.paymentPrice.intValue() - 20);
        // The channel's first tag is stored first, with id 21.
        assertEquals(21L, (long) trailer.tagIds.get(0));
        assertTrue(trailer.imageUrl, trailer.imageUrl.contains("/files/"));
        // Integer division truncates to whole hours: for example 260,100,000 ms is 72.25 h and
        // yields 72, still inside the bound.
        long hours = (trailer.scheduledTime - System.currentTimeMillis()) / 3600000;
        assertTrue("starts in " + hours + " h", hours >= 48 && hours <= 72); // the wheels open 15 min on
        // The wheel's label at index 3 must match the stored start time formatted the same way.
        assertEquals(TimeUtils.formatChineseDateWeek(trailer.scheduledTime), days.getDisplayedValues()[3]);

        driver.click(R.id.return_btn);
        // The success page's return button opens the new trailer's detail page.
        assertEquals(LiveRoomDActivity.class, driver.settle(1500).getClass());
        assertTrue(driver.visibleTexts().contains("周日晚上口语练习"));
    }

    @Test
    public void theFormChecksItsInputInOrder() {
        PublishSettingActivity form = (PublishSettingActivity) plus("13800000001", R.id.tab_menu_preview);
        form.findViewById(R.id.publish).performClick();
        // The form checks its fields one at a time, so each tap reports only the first problem:
        // title missing, title too short, time missing, time too soon, then cover missing.
        assertEquals("请输入直播标题", AppDriver.lastToast());
        ((EditText) form.findViewById(R.id.publish_setting_title)).setText("口语");
        form.findViewById(R.id.publish).performClick();
        // "口语" has 2 characters, below the minimum of 4.
        assertEquals("直播标题字数应不少于4", AppDriver.lastToast());

        fill(form, "周日晚上口语练习", 20, "美食厨房");
        form.findViewById(R.id.publish).performClick();
        assertEquals("请选择预告时间", AppDriver.lastToast());
        // The picker opens on today, 15 minutes from now: by the time it is confirmed that is too soon.
        form.findViewById(R.id.publish_setting_time).performClick();
        form.findViewById(R.id.tv_finish).performClick();
        driver.settle(300);
        form.findViewById(R.id.publish).performClick();
        assertEquals("直播开始时间至少在15分钟后", AppDriver.lastToast());

        form.findViewById(R.id.publish_setting_time).performClick();
        // Picking a later day on the wheel moves the start well past the 15-minute minimum.
        find(form.getWindow().getDecorView(), NumberPicker.class).setValue(2);
        form.findViewById(R.id.tv_finish).performClick();
        form.findViewById(R.id.publish).performClick();
        assertEquals("请添加内容封面图片", AppDriver.lastToast());
        driver.settle(300);
        // With the cover missing nothing is published, so the form stays open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void aHostPublishesAVideoFromTheGallery() {
        PublishSettingActivity form = (PublishSettingActivity) plus("13800000003", R.id.tab_menu_video);
        fill(form, "蛋挞的做法", 0, "美食厨房");
        pickCover(driver, form, R.id.publish_add_cover);
        form.findViewById(R.id.publish).performClick();
        // For a video, the cover alone is not enough; the video itself is required.
        assertEquals("请选择视频", AppDriver.lastToast());

        form.findViewById(R.id.publish_add_video).performClick();
        tapSheet("上传视频");
        // The gallery returns a 1280×720 clip, which is wider than it is tall.
        answerOutside(driver, form, Activity.RESULT_OK, new Intent().setData(file("tart.mp4", 1280, 720, true)));
        form.findViewById(R.id.publish_add_preview).performClick();
        tapSheet("上传视频");
        answerOutside(driver, form, Activity.RESULT_OK, new Intent().setData(file("trailer.mp4", 1280, 720, true)));
        form.findViewById(R.id.publish).performClick();
        // Uploading the two files takes longer than the other paths, so the test waits up to 5 s
        // for the success page.
        driver.settleUntil(() -> driver.current() instanceof PublishSuccessActivity, 5000);

        Store.Work video = newest();
        assertEquals("蛋挞的做法", video.title);
        assertEquals(1, (int) video.contentType); // a landscape video
        // Both stored URLs point into the backend's file path, so the files were uploaded rather
        // than kept local.
        assertTrue(video.videoUrl, video.videoUrl.matches("http://localhost:\\d+/files/\\d+/tart.mp4")); // uploaded
        assertTrue(video.previewVideoUrl, video.previewVideoUrl.matches("http://localhost:\\d+/files/\\d+/trailer.mp4"));
    }

    @Test
    public void aHostGoesLiveFromATrailerAndEndsTheLive() {
        // User 3 has a trailer, so the live entry opens the trailer picker instead of the form.
        plus("13800000003", R.id.tab_menu_live);
        assertEquals(BindTrailerActivity.class, driver.current().getClass());
        // the trailer's row shows when it is to start
        long start = server.store().works.get(102L).scheduledTime;
        // The row's time is formatted as "MM-dd HH:mm" in the default time zone, the same as this
        // check.
        assertTrue(driver.visibleTexts().contains(new SimpleDateFormat("MM-dd HH:mm").format(new Date(start))));
        tapText(driver, "周末烘焙直播预告");
        assertEquals("确定开始直播？", dialogTexts().get(0));
        confirm(driver);
        // Choosing portrait opens `PusherActivity` and stores content type 2; landscape, in the
        // next test, stores 1.
        dialog().findViewById(R.id.cl_portrait_container).performClick();
        PusherActivity pusher = await(driver, PusherActivity.class);
        driver.settle(1000);
        // Going live from a trailer sets the trailer's own live status to 1; no new work is
        // created.
        assertEquals(1, server.store().works.get(102L).liveStatus);
        assertEquals(2, (int) server.store().works.get(102L).contentType);
        assertTrue(driver.visibleTexts().contains("陈大厨: 进入房间"));
        // A viewer speaks in the room's chat.
        sayInRoom(driver, "liveroom_102", 2, "王小明", "什么时候开始做蛋糕", 3);
        assertTrue(driver.visibleTexts().contains("王小明: 什么时候开始做蛋糕"));

        // Beauty: a preset moves both sliders.
        driver.click(R.id.sohu_pusher_adjust_beauty_iv);
        dialog().findViewById(R.id.rate_three_text).performClick();
        // The third beauty preset sets both sliders to 75.
        assertEquals(75, ((SeekBar) dialog().findViewById(R.id.grind_seek_bar)).getProgress());
        assertEquals(75, ((SeekBar) dialog().findViewById(R.id.white_seek_bar)).getProgress());
        dialog().dismiss();

        // Back asks first: the room stays live until the host confirms.
        pusher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pusher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        driver.settle(300);
        assertEquals("确定关闭直播间？", dialogTexts().get(0));
        assertFalse(pusher.isFinishing());
        confirm(driver);
        await(driver, LiveResultHostActivity.class);
        // Closing the room sets its status to 3 and opens the host's result page.
        assertEquals(3, server.store().works.get(102L).liveStatus);
        assertTrue(pusher.isFinishing());
    }

    @Test
    public void aNewLiveRoomFromTheForm() {
        plus("13800000003", R.id.tab_menu_live);
        // The title bar's right button leaves the trailer list for an empty live form.
        driver.click(R.id.header_right_text_btn); // 新建直播
        PublishSettingActivity form = await(driver, PublishSettingActivity.class);
        assertTrue(driver.visibleTexts().contains("发直播"));
        fill(form, "今晚做披萨", 0, "美食厨房");
        pickCover(driver, form, R.id.publish_add_cover);
        form.findViewById(R.id.publish).performClick();
        // The landscape choice opens `LandPusherActivity`, and the new room is live at once with
        // content type 1.
        dialog().findViewById(R.id.cl_landscape_container).performClick();
        await(driver, LandPusherActivity.class);
        Store.Work room = newest();
        assertEquals("今晚做披萨", room.title);
        assertEquals(1, room.liveStatus);
        assertEquals(1, (int) room.contentType);
    }

    @Test
    public void aHostLiveAlreadyCannotStartAnotherRoom() {
        // User 1 is live in room 101 and has no trailers: "+ live" opens the form.
        PublishSettingActivity form = (PublishSettingActivity) plus("13800000001", R.id.tab_menu_live);
        fill(form, "晚间数学答疑", 0, "教育学习");
        pickCover(driver, form, R.id.publish_add_cover);
        // The count taken before publishing shows afterwards that the refused request stored no
        // work.
        int rooms = server.store().works.size();
        form.findViewById(R.id.publish).performClick();
        dialog().findViewById(R.id.cl_portrait_container).performClick();
        driver.settle(1500);
        // The backend refuses a second immediate room while user 1 is live in room 101, and the
        // form stays open.
        assertEquals("您有正在直播的直播间，不能创建立即开始的直播间", AppDriver.lastToast());
        assertFalse(form.isFinishing());
        assertEquals(rooms, server.store().works.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real images: decoded, cropped, measured
    public void theCoverCanBeViewedAndRetaken() {
        PublishSettingActivity form = (PublishSettingActivity) plus("13800000001", R.id.tab_menu_preview);
        pickCover(driver, form, R.id.publish_add_cover);
        // The picked cover is written to the presenter's `coverPath`, which the later steps read
        // back.
        assertEquals(100, BitmapFactory.decodeFile(PublishSettingPresenter.coverPath).getWidth()); // the gallery's stand-in image

        form.findViewById(R.id.cover_thumbnail).performClick();
        Activity media = driver.settle(500);
        assertEquals(PublishMediaActivity.class, media.getClass());
        // The media screen's operate button opens a dialog whose change entry offers the camera or
        // the gallery.
        driver.click(R.id.media_operate);
        dialog().findViewById(R.id.dialog_change_media).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // the camera
        // The camera writes its photo where it was asked to.
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(PublishSettingPresenter.coverPath)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        answerOutside(driver, media, Activity.RESULT_OK, null);
        // The camera's result is followed by the crop screen, whose result is returned here.
        returnResult(driver, media); // the crop

        Bitmap cover = BitmapFactory.decodeFile(PublishSettingPresenter.coverPath);
        assertEquals(1600, cover.getWidth());
        // The crop keeps the full width and cuts the height to 16:9: 1600 × 9 / 16 = 900.
        assertEquals(900, cover.getHeight()); // cropped to 16:9
        assertEquals(View.VISIBLE, form.findViewById(R.id.cover_thumbnail).getVisibility());
    }

    @Test
    public void aVideoRecordedOnTheDeviceFillsTheForm() {
        PublishSettingActivity form = (PublishSettingActivity) plus("13800000003", R.id.tab_menu_video);
        form.findViewById(R.id.publish_add_video).performClick();
        tapSheet("拍摄");
        Activity recorder = driver.settle(500);
        assertEquals(VideoRecordActivity.class, recorder.getClass());
        // The device makes the camera's surface.
        SurfaceView surface = recorder.findViewById(R.id.videorecord_surface);
        // Robolectric never creates a real surface, so every callback registered on the fake
        // holder is told that the surface exists, which lets the recorder open its camera preview.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        driver.settle(1500);

        driver.click(R.id.videorecord_record);
        driver.settle(2000);
        // After 2 s of recording the timer reads 00:00:02; the message prints the visible texts
        // when it fails.
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().contains("00:00:02"));
        // What the camera recorded, a portrait clip.
        file(new File(ImageLoader.peekInstance().getPublishVideoPath()).getName(), 720, 1280, true);
        // The second tap on the record button stops recording, closes the recorder and hands the
        // clip to the form.
        driver.click(R.id.videorecord_record);

        assertTrue(recorder.isFinishing());
        // With a video in place, the form shows the result and hides the add button.
        assertEquals(View.VISIBLE, form.findViewById(R.id.publish_video_result).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.publish_add_video).getVisibility());
    }
}
