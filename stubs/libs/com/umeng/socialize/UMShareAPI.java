// Stand-in for Umeng share's UMShareAPI (sign-in): completes with an open id and token of its own making, per platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static UMShareAPI instance;

    /** The action a profile sign-in reports to onComplete. */
    private static final int ACTION_GET_PROFILE = 2;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /** The stand-in signs in the same way whatever the options. */
    public void setShareConfig(UMShareConfig config) {
    }

    /** Results come back through the listeners directly, so there is nothing to pick up here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Signs in and reads the profile: onStart at once, then on the main thread onComplete with uid,
     * openid, accessToken, expiration and name.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final int action = ACTION_GET_PROFILE;
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (platform == null) {
                    listener.onError(null, action, new IllegalStateException("no platform to sign in with"));
                    return;
                }
                listener.onComplete(platform, action, accountData(platform));
            }
        });
    }

    /**
     * The account of this device on the platform: the open id is fixed per platform, app id and
     * device, so signing in again gives the same account; the token is fixed per open id.
     */
    private Map<String, String> accountData(SHARE_MEDIA platform) {
        String family = PlatformConfig.familyOf(platform);
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (device == null) {
            device = context.getPackageName();
        }
        String openId = hash(family + "|" + PlatformConfig.appIdOf(platform) + "|" + device);
        String token = hash("token|" + openId);
        Map<String, String> data = new HashMap<>();
        data.put("uid", openId);
        data.put("openid", openId);
        data.put("accessToken", token);
        data.put("expiration", String.valueOf(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        data.put("name", family + "_" + openId.substring(0, 6));
        return data;
    }

    private static String hash(String text) {
        return UUID.nameUUIDFromBytes(text.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
    }
}
