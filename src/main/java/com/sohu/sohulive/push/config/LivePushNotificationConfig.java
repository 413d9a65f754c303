package com.sohu.sohulive.push.config;

/**
 * How the push service shows notifications.
 */
public class LivePushNotificationConfig {
    /**
     * Whether notifications also show while the app is in the foreground.
     */
    public boolean notifyOnForeground = true;
}
