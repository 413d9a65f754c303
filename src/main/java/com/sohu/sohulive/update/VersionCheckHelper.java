/*
 * Standalone helpers for the update check: they read the installed version code and decide whether
 * 24 hours have passed since the last stored check. isUpdateDue reads the check_update_time key
 * that UpdateChecker writes in the update_info preferences.
 */
package com.sohu.sohulive.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sohu.sohulive.util2.PreferenceHelper;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.request.ApiRequest;
import com.sohu.sohulive.response.VersionResponse;

public class VersionCheckHelper {

    /**
     * Returns without calling back when the context is null, the version code is unknown (-1), or
     * no check is due. It never writes the check time, so every call made while a check is due
     * sends a request.
     */
    private void requestVersionUpdate(Context context, ResponseCallback<VersionResponse> callback) {
        if (context == null) {
            return;
        }
        int currentVersion = getVersionCode(context);
        if (currentVersion == -1) {
            return;
        }

        if (!isUpdateDue(context)) {
            return;
        }
        ApiRequest request = (ApiRequest) ApiClient.request("version/update")
                .addParam("currentVersion", currentVersion);
        request.execute(callback);
    }

    public static boolean isUpdateDue(Context context) {
        PreferenceHelper sp = PreferenceHelper.open("update_info", context);
        long lastCheckTime = sp.getLong("check_update_time");
        long now = System.currentTimeMillis();
        // 86400000 ms is 24 hours: a last check at 0 and now at 90,000,000 is due.
        return now - lastCheckTime >= 86400000L;
    }

    /**
     * -1 marks a failed package lookup.
     */
    public static int getVersionCode(Context context) {
        int versionCode = -1;
        PackageInfo info = getPackageInfo(context);
        if (info != null) {
            versionCode = info.versionCode;
        }
        return versionCode;
    }

    /**
     * Any exception from the lookup is printed and produces null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pkgInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            pkgInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  pkgInfo;
    }
}
