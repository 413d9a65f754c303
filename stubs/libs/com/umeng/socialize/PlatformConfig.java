// Stand-in for Umeng share's PlatformConfig: keeps each platform's app id (the key and secret sign nothing here).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<String, String> APP_IDS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        APP_IDS.put("weixin", appId);
    }

    public static void setQQZone(String appId, String appKey) {
        APP_IDS.put("qq", appId);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        APP_IDS.put("sina", appKey);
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
        String appId = APP_IDS.get(familyOf(media));
        return appId == null ? "" : appId;
    }
}
