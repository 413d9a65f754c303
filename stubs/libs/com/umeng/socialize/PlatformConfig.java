// Stand-in for Umeng share's PlatformConfig: keeps each platform's app id, key and secret.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<String, String[]> KEYS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put("weixin", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put("qq", new String[]{appId, appKey});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put("sina", new String[]{appKey, appSecret, redirectUrl});
    }

    /** The account family of a target: WeChat and its moments share one, QQ and QZone another. */
    static String familyOf(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "weixin";
            case QQ:
            case QZONE:
                return "qq";
            default:
                return "sina";
        }
    }

    /** The app id (app key for Weibo) set for the platform, or "" when none was set. */
    static String appIdOf(SHARE_MEDIA media) {
        String[] keys = KEYS.get(familyOf(media));
        return keys == null || keys[0] == null ? "" : keys[0];
    }
}
