package com.sohu.sohulive.util.social;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Signs in with a social platform: asks the platform for the user's authorization and profile
 * (open id, access token, name) and hands them to listener.
 */
public class SocialAuthApi {

    public static void authorize(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, listener);
    }
}
