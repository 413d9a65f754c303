/*
 * Host streaming screen that differs from BasePusherActivity only in its launch helper, its page
 * label, and its beauty dialog, which uses the no-argument constructor.
 */
package com.sohu.sohulive.activity.publish.host;

import android.content.Context;
import android.content.Intent;

import com.live.common.bean.LiveRoom;
import com.live.common.util.PrefsJsonUtils;
import com.sohu.sohulive.activity.publish.base.BasePusherActivity;
import com.sohu.sohulive.fragment.BeautyDialogFragment;

public class PusherActivity extends BasePusherActivity {

    public static void start(Context context, LiveRoom room) {
        Intent intent = new Intent(context, PusherActivity.class);
        // Same key and JSON format as LandPusherActivity.start, so both pushers receive the room
        // the same way.
        intent.putExtra("INTENT_LIVE_ROOM", PrefsJsonUtils.toJson(room));
        context.startActivity(intent);
    }

    @Override
    protected void setupLayout() {
        beautyDialog = new BeautyDialogFragment();
    }

    @Override
    public String getPageName() {
        return "竖屏直播间-主播";
    }

}
