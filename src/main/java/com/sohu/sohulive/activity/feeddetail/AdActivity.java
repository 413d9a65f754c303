/*
 * Opens an ad page as a web screen: start puts the URL and title into the Intent under WEB_URL and
 * TITLE and launches AdActivity from the given context.
 */
package com.sohu.sohulive.activity.feeddetail;

import android.content.Context;
import android.content.Intent;

import com.sohu.sohulive.base.webpage.BaseWebActivity;

/*
    @desc: 广告页面
 */

public class AdActivity extends BaseWebActivity {

    public AdActivity() {
    }

    public static void start(Context context, String web_url, String title) {
        Intent intent = new Intent(context, AdActivity.class);
        intent.putExtra("WEB_URL", web_url);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }
}
