/*
 * Portrait audience player screen that reuses the shared live player base and adds only its page
 * name and a launcher. The launcher builds an intent for this class and passes it, with the feed,
 * to launchPlayer.
 */
package com.sohu.sohulive.activity.player.audience;

import android.content.Intent;

import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.feeddetail.data.WrappedFeed;
import com.sohu.sohulive.activity.player.base.LivePlayerActivity;

public class PlayerActivity extends LivePlayerActivity {

    @Override
    public String getPageName() {
        return "竖屏直播间—观众";
    }

    public static void startForResult(BaseActivity activity, WrappedFeed feed) {
        Intent intent = new Intent(activity, PlayerActivity.class);
        launchPlayer(activity, intent, feed);
    }

}
