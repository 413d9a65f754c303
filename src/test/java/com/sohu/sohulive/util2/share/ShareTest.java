/*
 * Tests sharing a feed's detail page. openSharePanel signs in, opens SmallVideoDActivity for feed
 * 104, waits for its title and taps the header button. It then returns the newest dialog as the
 * share panel. The platform test and the copy test each check the panel's result through the last
 * toast; the copy test also reads the clipboard. The last test calls ShareHelper.share directly
 * with a feed id the server doesn't have. It expects exactly one callback, onError, for the chosen
 * platform.
 */
package com.sohu.sohulive.util2.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.smallvideo.SmallVideoDActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The share panel of a feed's detail: a platform share reports its result, the copy puts the link on the clipboard. */
public class ShareTest extends AppTestBase {

    private Dialog openSharePanel() {
        driver.signIn("13800000002", "123456");
        driver.open(SmallVideoDActivity.class, new Intent().putExtra("feed_id", 104L));
        // The share button is tapped only after the feed's title shows, which means the detail has
        // loaded.
        driver.settleUntil(() -> driver.visibleTexts().contains("十分钟学会红烧肉"), 5000);
        driver.click(R.id.feed_detail_header_right_btn);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sharingToWechatReportsSuccess() {
        Dialog panel = openSharePanel();
        panel.findViewById(R.id.share_weixin).performClick();
        // The panel closes as soon as a platform is picked, before the result arrives.
        assertFalse(panel.isShowing());
        driver.settleUntil(() -> "分享成功".equals(AppDriver.lastToast()), 5000);
    }

    @Test
    public void copyingPutsTheServersLinkOnTheClipboard() {
        openSharePanel().findViewById(R.id.url_copy).performClick();
        driver.settleUntil(() -> "链接已复制".equals(AppDriver.lastToast()), 5000);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must end with the feed's id, as given by the server.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/share/feed?id=104"));
    }

    @Test
    public void aFeedTheServerDoesNotKnowIsAShareError() {
        final List<String> results = new ArrayList<>();
        // Each callback is recorded in order, so the exact-list check below also rules out extra
        // start or result calls.
        UMShareListener listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
                results.add("start");
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                results.add("result");
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable error) {
                results.add("error " + media);
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                results.add("cancel");
            }
        };
        // A bare activity from Robolectric hosts the share, so no detail screen is involved.
        ShareHelper.share(Robolectric.setupActivity(Activity.class), 99999L, (byte) 2, SHARE_MEDIA.QQ, listener);
        driver.settleUntil(() -> !results.isEmpty(), 5000);
        // Only one callback arrives, onError with the platform passed in.
        assertEquals(Arrays.asList("error QQ"), results);
    }
}
