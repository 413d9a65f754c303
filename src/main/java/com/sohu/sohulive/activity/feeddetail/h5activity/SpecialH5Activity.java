/*
 * Launches this web activity: start puts the link under the WEB_URL extra and the title under
 * TITLE, as AdActivity does, then starts it from the context.
 */
package com.sohu.sohulive.activity.feeddetail.h5activity;

import android.content.Context;
import android.content.Intent;

import com.sohu.sohulive.base.webpage.BaseWebActivity;

public class SpecialH5Activity extends BaseWebActivity {

    public static void start(Context context, String link, String title) {
        Intent intent = new Intent(context, SpecialH5Activity.class);
        intent.putExtra("WEB_URL", link);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }
}
