package com.sohu.sohulive.util2;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Reports handled faults to the crash service without stopping the app.
 */
public class CrashUtils {

    /**
     * Logs the fault and hands it to Bugly as a caught exception tagged with code.
     */
    public static void reportCrash(int code, String message) {
        Log.e("CrashUtils", code + ": " + message);
        CrashReport.postCatchedException(new IllegalStateException(code + ": " + message));
    }
}
