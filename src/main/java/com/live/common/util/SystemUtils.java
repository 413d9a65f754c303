/*
 * Static helpers for decimal file-size text, date text in the Chinese locale, click throttling,
 * per-kind message flags kept in two preference files and announced on the event bus, screen size,
 * and package version lookups. The three click checks all read and write the same lastClickTime,
 * so calling one changes what the others report.
 */
package com.live.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.live.common.core.EventBusHelper;
import com.live.common.event.Holders;
import com.sohu.sohulive.constant.AppKeys;
import com.sohu.sohulive.util2.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SystemUtils {
    /**
     * Starts at 0, so the first click check always sees a huge gap and reports not fast.
     */
    private static long lastClickTime;

    public static String formatFileSize(long fileSize) {
        // Steps are powers of 1000, so 1,500,000 gives 1.50 MB; exactly 1000 is not above 1000 and
        // falls through to 1000 B, and zero prints 0.00 M rather than a byte count.
        if (fileSize > 1000 * 1000 * 1000) {
            return String.format("%.2f GB", (((double) fileSize) / (1000 * 1000 * 1000)));
        } else if (fileSize > 1000 * 1000) {
            return String.format("%.2f MB", (((double) fileSize) / (1000 * 1000)));
        } else if (fileSize > 1000) {
            return String.format("%.2f KB", (((double) fileSize) / 1000));
        } else if (fileSize == 0) {
            return "0.00 M";
        } else {
            return String.format("%d B", fileSize);
        }
    }

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The timestamp moves on every call, so taps 500 ms apart are each fast after the first;
        // two calls in the same millisecond give a gap of 0, which counts as not fast.
        lastClickTime = time;
        if (0 < timeD && timeD < 600) {
            return true;
        }
        return false;
    }

    /**
     * Unlike isFastDoubleClick, a fast click leaves the timestamp alone, so gaps are measured from
     * the last accepted click: with millis 1000, taps at 0, 400, 900 and 1100 ms are accepted,
     * rejected, rejected and accepted.
     */
    public static boolean isFastClick(int millis) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < millis) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Same scheme as isFastClick with a fixed 2200 ms window.
     */
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 2200) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static String formatDate(long time) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; time
        // is epoch milliseconds shown in the device's time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return formatter.format(new Date(time));
    }

    public static String formatDateTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return formatter.format(new Date(time));
    }

    public static void updateMessageState(@NonNull Context context, byte kind, long time, boolean click) {
        // The total flag always follows click, and the kind's own flag is also written unless kind
        // is the total code; the event is posted only when click is true.
        setMessageTagState(context, AppKeys.TIP_TYPE_TOTAL_CODE, click);
        if (kind != AppKeys.TIP_TYPE_TOTAL_CODE) {
            setMessageTagState(context, kind, click);
        }
        if (click) {
            postMessageEvent(time, kind, click);
        }
    }

    /**
     * Wraps time, kind and the click flag, stored as enabled, in a MessageHolder and posts it
     * through EventBusHelper.
     */
    public static void postMessageEvent(long time, byte kind, boolean click) {
        Holders.MessageHolder messageHolder = new Holders.MessageHolder();
        messageHolder.setTime(time);
        messageHolder.setKind(kind);
        messageHolder.setEnabled(click);
        EventBusHelper.getInstance().post(messageHolder);
    }

    public static void setMessageTagState(@NonNull Context context, byte kind, boolean click) {
        // message_list_tag holds one boolean per kind, keyed by AppKeys.getTipKey; isMessageListed
        // reads the same file and key.
        PreferenceHelper.open("message_list_tag", context).putBoolean(AppKeys.getTipKey(kind), click);
    }

    public static void setMessageShowState(@NonNull Context context, byte kind, boolean open) {
        // message_show_tag is a separate file from message_list_tag, so the list and show flags
        // for one kind are independent.
        PreferenceHelper.open("message_show_tag", context).putBoolean(AppKeys.getTipKey(kind), open);
        isMessageShown(context, kind);
    }

    public static boolean isMessageShown(@NonNull Context context, byte kind) {
        return PreferenceHelper.open("message_show_tag", context).getBoolean(AppKeys.getTipKey(kind));
    }

    public static void resetMessageState(@NonNull Context context, byte kind, long time) {
        // Sets both the list and show flags of the total code and of kind to true, then posts an
        // enabled event; unlike updateMessageState, the event is posted unconditionally.
        setMessageTagState(context, AppKeys.TIP_TYPE_TOTAL_CODE, true);
        setMessageTagState(context, kind, true);
        setMessageShowState(context, AppKeys.TIP_TYPE_TOTAL_CODE, true);
        setMessageShowState(context, kind, true);
        Holders.MessageHolder messageHolder = new Holders.MessageHolder();
        messageHolder.setTime(time);
        messageHolder.setKind(kind);
        messageHolder.setEnabled(true);
        EventBusHelper.getInstance().post(messageHolder);
    }

    public static boolean isMessageListed(@NonNull Context context, byte kind) {
        return PreferenceHelper.open("message_list_tag", context).getBoolean(AppKeys.getTipKey(kind));
    }

    public static int getScreenWidth(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics outmetrics = new DisplayMetrics();
        // Reads the metrics of the default display as reported to the app, which can leave out
        // system bar areas.
        wm.getDefaultDisplay().getMetrics(outmetrics);
        return outmetrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics outmetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outmetrics);
        return outmetrics.heightPixels;
    }

    /**
     * -1 here and 0.0.0 in getVersionName are what callers get when getPackageInfo returns null.
     */
    public static int getVersionCode(Context ctx) {
        PackageInfo pkgInfo = getPackageInfo(ctx);
        if (pkgInfo != null) {
            return pkgInfo.versionCode;
        }
        return -1;
    }

    public static String getVersionName(Context ctx) {
        PackageInfo pkgInfo = getPackageInfo(ctx);
        if (pkgInfo != null) {
            return pkgInfo.versionName;
        }
        return "0.0.0";
    }

    /**
     * 主要是添加了得到PackageInfo类的信息为GET_CONFIGURATIONS
     */
    private static PackageInfo getPackageInfo(Context context) {
        // Any failure is printed and yields null, which the two version getters turn into their
        // fallback values.
        try {
            PackageManager pm = context.getPackageManager();
            // 此处为GET_CONFIGURATIONS
            return pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
}
