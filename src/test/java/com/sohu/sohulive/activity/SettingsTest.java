package com.sohu.sohulive.activity;

import static com.sohu.sohulive.activity.AppSteps.tapText;
import static com.sohu.sohulive.activity.ScreenSteps.confirm;
import static com.sohu.sohulive.activity.ScreenSteps.pickPicture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.live.common.core.UserDataStore;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.about.AboutActivity;
import com.sohu.sohulive.activity.account.view.LoginBySmsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The settings screen: logout, about and its protocols, feedback with a picture, version check. */
public class SettingsTest extends AccountTestBase {

    private SettingActivity openSettings() {
        openMe("13800000002", "王小明");
        return tapTo(R.id.frag_me_setting, SettingActivity.class);
    }

    /**
     * Gives the left edge of a row's label inside its own container, so two rows can be compared
     * for alignment.
     */
    private static int labelLeft(SettingActivity settings, int rowId) {
        return settings.findViewById(rowId).findViewById(R.id.item_profile_text).getLeft();
    }

    @Test
    public void logoutForgetsTheUserAndOpensLogin() {
        SettingActivity settings = openSettings();
        awaitText("退出登录");
        // the rows' labels line up
        assertEquals(labelLeft(settings, R.id.setting_feedback_container), labelLeft(settings, R.id.setting_clear_container));
        driver.click(R.id.setting_logout);
        confirm(driver);
        await(() -> driver.current() instanceof LoginBySmsActivity);
        assertNull(UserDataStore.getInstance(RuntimeEnvironment.getApplication()).getUser());
    }

    @Test
    public void aboutListsTheProtocolsAndOpensOne() {
        openSettings();
        tapTo(R.id.setting_aboutus_container, AboutActivity.class);
        awaitText("直播服务协议");
        assertTrue(driver.visibleTexts().contains("用户协议"));
        tapText(driver, "隐私政策");
        // await returns the screen on top once the condition holds, so the cast is to the screen
        // just waited for.
        ProtocolActivity page = (ProtocolActivity) await(() -> driver.current() instanceof ProtocolActivity);
        String url = shadowOf((WebView) page.findViewById(R.id.protocol_webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/files/protocol/privacy.html"));
    }

    @Test
    public void feedbackSendsTheTextAndTheUploadedPicture() {
        openSettings();
        FeedBackActivity feedback = tapTo(R.id.setting_feedback_container, FeedBackActivity.class);
        type(R.id.feedback_text, "播放时偶尔卡顿");
        type(R.id.feedback_email, "a@b.cn");
        // The sheet entry is tapped, and the picker is answered with a small PNG from the cache,
        // as a gallery app would.
        pickPicture(driver, feedback, feedback.findViewById(R.id.item_feed_add_img), "上传图片");

        driver.click(R.id.feedback_submit);
        await(() -> !server.store().feedbacks.isEmpty());
        String sent = server.store().feedbacks.get(0);
        // The server gets its own URL of the uploaded picture, not the phone's path.
        assertTrue(sent, sent.matches("2 <a@b.cn> 播放时偶尔卡顿 \\[\"http:.*localhost.*files.*\"\\]"));
        await(() -> latestDialogText().contains("感谢您的反馈"));
        confirm(driver);
        // Confirming the thank-you dialog finishes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void versionCheckSaysUpToDateOrOffersTheNewVersion() {
        openSettings();
        driver.click(R.id.check_version_container);
        awaitToast("当前是最新版本");
        synchronized (server.store()) {
            // The version code rises one above what the app just reported as current, so the next
            // check offers 1.2.0 in a dialog rather than the toast.
            server.store().version.versionCode += 1;
            server.store().version.versionName = "1.2.0";
        }
        driver.click(R.id.check_version_container);
        await(() -> latestDialogText().contains("1.2.0"));
    }
}
