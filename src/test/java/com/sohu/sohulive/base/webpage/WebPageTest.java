/*
 * Tests the app's web page screen opened from an ad banner. It checks the URL it loads and the
 * JavaScript bridge registered as "JsCallback". It also checks which links the WebViewClient takes
 * over and how back is handled. A load that does not finish in time shows an error view. Each test
 * opens a page directly with a URL and title, or through the home banner, and reads the web view
 * of the current activity through Robolectric's shadow.
 */
package com.sohu.sohulive.base.webpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.h5activity.AdActivity;
import com.sohu.sohulive.activity.feeddetail.smallvideo.SmallVideoDActivity;

import org.junit.Test;

import java.time.Duration;

import backend.Store;

/** A web page of the app (an ad banner's page) and what its script and links may ask of the app. */
public class WebPageTest extends AppTestBase {

    private WebView webView() {
        return driver.current().findViewById(R.id.web_view);
    }

    /**
     * Opens the ad page with a URL and the title shown in its bar.
     */
    private AdActivity openPage(String url) {
        return driver.open(AdActivity.class, new Intent().putExtra(BaseWebActivity.WEB_URL, url)
                .putExtra(BaseWebActivity.TITLE, "直播活动"));
    }

    @Test
    public void anAdBannersPageOpensAFeedThroughTheBridge() throws Exception {
        String page;
        // The new banner reuses an existing image's URL with its path swapped for the page, so the
        // page is served by the same test server; it is put first in the list.
        synchronized (server.store()) {
            Store.Banner ad = new Store.Banner();
            ad.id = 9;
            ad.title = "直播活动";
            ad.image = server.store().banners.get(0).image;
            page = ad.image.replace("img/banner1.png", "activity.html");
            ad.url = page;
            ad.power = 9;
            ad.status = 1;
            server.store().banners.add(0, ad);
        }
        driver.signIn("13800000002", "123456");
        driver.launch();
        // Waits up to 10 seconds for the banner pager to report more than three pages.
        driver.settleUntil(() -> {
            ViewPager pager = driver.current().findViewById(R.id.banner_plugin_vp);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 3;
        }, 10000);
        ViewPager banners = driver.current().findViewById(R.id.banner_plugin_vp);
        for (int i = 0; i < banners.getChildCount(); i++) {
            // The child at left 0 is the page in view, so only the shown banner is clicked.
            if (banners.getChildAt(i).getLeft() == 0) {
                banners.getChildAt(i).performClick();
            }
        }
        driver.settleUntil(() -> driver.current() instanceof AdActivity, 3000);
        assertTrue(driver.visibleTexts().contains("直播活动"));
        assertEquals(page, shadowOf(webView()).getLastLoadedUrl());

        // The page's script: JsCallback.goFeedDetail(104, 2).
        BaseWebActivity.JsBridge bridge = (BaseWebActivity.JsBridge) shadowOf(webView()).getJavascriptInterface("JsCallback");
        // Called as the page's script would call it: feed 104, type 2.
        bridge.goFeedDetail(104, (byte) 2);
        driver.settleUntil(() -> driver.current() instanceof SmallVideoDActivity
                && driver.visibleTexts().contains("十分钟学会红烧肉"), 5000);
    }

    @Test
    public void aFeedLinkOpensItsDetailOtherLinksLoad() {
        driver.signIn("13800000002", "123456");
        openPage("http://localhost/activity.html");
        WebViewClient client = shadowOf(webView()).getWebViewClient();
        // true means the app handles the link itself: the stream link and the feed link are taken
        // over, while the other local page loads in the web view.
        assertTrue(client.shouldOverrideUrlLoading(webView(), "http://stream.example/qa/"));
        assertFalse(client.shouldOverrideUrlLoading(webView(), "http://localhost/other.html"));
        assertTrue(client.shouldOverrideUrlLoading(webView(), "http://mobile.example/qa/feed/104.html"));
        // The server says what kind of feed it is.
        driver.settleUntil(() -> driver.current() instanceof SmallVideoDActivity
                && driver.visibleTexts().contains("十分钟学会红烧肉"), 5000);
        // The feed id is taken from the link's path.
        assertEquals(104, driver.current().getIntent().getLongExtra("feed_id", 0));
    }

    @Test
    public void backGoesToThePageFirstAndExitCloses() {
        AdActivity page = openPage("http://localhost/activity.html");
        BaseWebActivity.JsBridge bridge = (BaseWebActivity.JsBridge) shadowOf(webView()).getJavascriptInterface("JsCallback");
        // The first back is passed to the page's script instead of closing.
        page.back();
        assertEquals("javascript:WX_GO_BACK()", shadowOf(webView()).getLastLoadedUrl());
        assertFalse(page.isFinishing());
        // Not kept alive by the page: the next back closes.
        page.back();
        assertTrue(page.isFinishing());

        page = openPage("http://localhost/activity.html");
        bridge = (BaseWebActivity.JsBridge) shadowOf(webView()).getJavascriptInterface("JsCallback");
        // Kept alive each time: the page handles back.
        bridge.keepAlive();
        page.back();
        bridge.keepAlive();
        page.back();
        assertFalse(page.isFinishing());
        bridge.exitH5();
        driver.settle(50);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageThatDoesNotLoadInTimeShowsTheError() {
        AdActivity page = openPage("http://localhost/activity.html");
        View error = page.findViewById(R.id.load_active_error);
        // With no page-finished event within 9 seconds, the error view shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(View.VISIBLE, error.getVisibility());

        // Loaded again, and in time: the content stays.
        page.reloadHtml();
        // Finishing the load by hand before the wait keeps the error view hidden.
        shadowOf(webView()).getWebViewClient().onPageFinished(webView(), "http://localhost/activity.html");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(View.GONE, error.getVisibility());
    }
}
