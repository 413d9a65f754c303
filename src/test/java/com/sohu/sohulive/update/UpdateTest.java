/*
 * Tests the version check in Settings against a server store whose version entry each test edits
 * under the store's lock. openSettings signs in and goes through the Me tab to SettingActivity.
 * tap waits for the newest dialog that has a confirm button, checks the button's label and clicks
 * it. Robolectric only records a started service, so acceptAndDownload confirms twice, takes the
 * recorded intent and runs UpdateService itself. After that, the install intent is polled for
 * directly, because the driver follows only the app's own screens.
 */
package com.sohu.sohulive.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.live.common.event.FileCache;
import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** Settings -> check version: a newer version in the server's store is offered, downloaded and installed. */
public class UpdateTest extends AppTestBase {

    private SettingActivity openSettings() {
        startAs("13800000002");
        driver.click(R.id.tab_mine_container);
        driver.click(R.id.frag_me_setting);
        // settleUntil hands back the screen it waited for, so the cast is checked at this point.
        return (SettingActivity) driver.settleUntil(() -> driver.current() instanceof SettingActivity, 5000);
    }

    /** Waits for a confirm dialog (DialogUtils') to show, and taps its confirm button. */
    private void tap(String text) {
        driver.settleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_confirm_btn_tv) != null;
        }, 5000);
        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_tv);
        // Checking the label makes a wrong or stale dialog fail here instead of being clicked.
        assertEquals(text, button.getText().toString());
        button.performClick();
    }

    /** Taps "update now" on the offer and on the not-on-Wi-Fi question, and runs the service the app starts. */
    private void acceptAndDownload() {
        tap("立即更新");
        tap("立即更新");
        // getNextStartedService removes the intent it returns, so each started service is consumed
        // once.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        // The service is created and given one start command (flags 0, start id 1) with the app's
        // own intent.
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws InterruptedException {
        // The lock matches the server thread's access while the version is changed.
        synchronized (server.store()) {
            // Raising versionCode makes the stored version newer than the installed one.
            server.store().version.versionCode++;
            server.store().version.versionName = "1.2.0";
        }
        openSettings();
        driver.click(R.id.check_version_container);
        acceptAndDownload();
        // The installer is not a screen of the app, so the driver can't follow it: wait for it here.
        Intent install = null;
        // Each round moves the main looper on by 50 ms and takes the next started activity, for up
        // to 10 s.
        for (long end = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer is sent the APK's MIME type with a content URI from the app's file
        // provider.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.sohu.sohulive.fileprovider", install.getData().getAuthority());
        File apk = new File(FileCache.getCacheDirPath(RuntimeEnvironment.getApplication()), "sohulive-1.1.1.apk");
        assertTrue(apk.length() > 0);
    }

    @Test
    public void failedDownloadIsReported() {
        synchronized (server.store()) {
            server.store().version.versionCode++;
            // The new file name does not exist on the server, so the download fails and the
            // failure must reach the user as a toast.
            server.store().version.downloadUrl = server.store().version.downloadUrl.replace(".apk", "-gone.apk");
        }
        openSettings();
        driver.click(R.id.check_version_container);
        acceptAndDownload();
        driver.settleUntil(() -> "下载失败，请稍后再试".equals(AppDriver.lastToast()), 5000);
    }

    @Test
    public void aNewerVersionWithoutADownloadAddressStartsNoDownload() {
        synchronized (server.store()) {
            server.store().version.versionCode++;
            // With an empty address, the first confirm must neither ask a second question nor
            // start the service.
            server.store().version.downloadUrl = "";
        }
        openSettings();
        driver.click(R.id.check_version_container);
        tap("立即更新");
        driver.settle(500);
        Dialog last = ShadowDialog.getLatestDialog();
        // Either the last dialog is gone, or it is not a confirm dialog.
        assertTrue(!last.isShowing() || last.findViewById(R.id.dialog_confirm_btn_tv) == null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void sameVersionIsReportedOnlyWhenAsked() {
        openSettings();
        // Opening Settings reports nothing by itself; the "up to date" toast comes only after the
        // check is clicked.
        assertNull(AppDriver.lastToast());
        driver.click(R.id.check_version_container);
        driver.settleUntil(() -> "当前是最新版本".equals(AppDriver.lastToast()), 5000);
        Dialog last = ShadowDialog.getLatestDialog();
        assertTrue(last == null || last.findViewById(R.id.dialog_confirm_btn_tv) == null);
    }
}
