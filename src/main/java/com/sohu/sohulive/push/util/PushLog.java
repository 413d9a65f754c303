/*
 * Thin wrappers over android.util.Log that tag every debug and error line with LIVEPUSH.
 */
package com.sohu.sohulive.push.util;

import android.util.Log;

public class PushLog {
    private static final String TAG = "LIVEPUSH";

    public static void d(String str) {
        Log.d(TAG, str);
    }

    public static void e(String str) {
        Log.e(TAG, str);
    }

}
