/*
 * Taps the privacy link in the login screen's agreement text and checks that the web page screen
 * opens with the link's title and loads its address.
 */
package com.sohu.sohulive.activity.feeddetail.h5activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.sohu.sohulive.AppTestBase;
import com.sohu.sohulive.R;

import org.junit.Test;

/** A page of the web: the login screen's privacy link opens it with its title. */
public class SpecialH5ActivityTest extends AppTestBase {

    @Test
    public void theLoginScreensPrivacyLinkOpensThePage() {
        Activity login = startToLogin();
        TextView protocol = login.findViewById(R.id.login_by_mobile_text_protocol);
        Spanned text = (Spanned) protocol.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The privacy link is the last clickable span in the text; its onClick is called directly
        // on the TextView instead of tapping the text.
        links[links.length - 1].onClick(protocol); // 《示例资讯隐私政策》

        Activity page = driver.settle(500);
        assertEquals(SpecialH5Activity.class, page.getClass());
        assertTrue(driver.visibleTexts().contains("示例资讯隐私政策"));
        // The loaded address is read from Robolectric's WebView shadow, which records the last URL
        // given to the view.
        assertEquals("https://portal.example/privacy",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
