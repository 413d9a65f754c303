/*
 * Returns true when called between 1 and 299 ms after the previous call; every call, whether it
 * returns true or false, updates one static timestamp that all callers share.
 */
package com.live.common.widget.fabulous;

/**
 * 点击节流器
 */
public class ClickThrottle {
    /*
     * 上次被点击的时间
     * */
    private static long lastClickTime;

    public static boolean isFastClick() {
        long currentTimeMillis = System.currentTimeMillis();
        long intervalTime = currentTimeMillis - lastClickTime;

        lastClickTime = currentTimeMillis;
        return 0 < intervalTime && intervalTime < 300;
    }
}
