/*
 * Host streaming screen built on BasePusherActivity. It creates its beauty dialog with the
 * byte-argument factory and, once the pusher is ready, calls setHomeOrientation on it.
 */
package com.sohu.sohulive.activity.publish.host;

import android.content.Context;
import android.content.Intent;

import com.live.common.bean.LiveRoom;
import com.live.common.util.PrefsJsonUtils;
import com.sohu.sohulive.activity.publish.base.BasePusherActivity;
import com.sohu.sohulive.activity.publish.base.SohuPusher;
import com.sohu.sohulive.fragment.BeautyDialogFragment;

public class LandPusherActivity extends BasePusherActivity {

    /**
     * Sends the room as a PrefsJsonUtils JSON string under INTENT_LIVE_ROOM, not as a Parcelable,
     * so whatever reads it must use that key and parse JSON.
     */
    public static void start(Context context, LiveRoom room) {
        Intent intent = new Intent(context, LandPusherActivity.class);
        intent.putExtra("INTENT_LIVE_ROOM", PrefsJsonUtils.toJson(room));
        context.startActivity(intent);
    }

    @Override
    protected void setupLayout() {
        beautyDialog = BeautyDialogFragment.newInstance((byte) 1);
    }

    @Override
    protected void onPusherReady(SohuPusher pusher) {
        pusher.setHomeOrientation();
    }

    @Override
    public String getPageName() {
        return "横屏直播间—主播";
    }
}
