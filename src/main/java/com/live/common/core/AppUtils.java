/*
 * Static helpers for app-wide settings and storage. They lazily read values from the application's
 * manifest meta-data and cache them, report the package name and version, pick external or
 * internal directories for files and cache, and measure or clear that storage. Most getters take a
 * Context, while the directory helpers reach the application through
 * CommonApplication.getInstance(). clearCache passes both directory paths to
 * PrefsJsonUtils.deleteRecursively, has ImageLoader clear Glide's disk cache, and then resets
 * preferences in clearUserData while carrying over the saved user and the last-opened version
 * code. hasVersionUpgraded and saveVersionCode share that stored version code.
 */
package com.live.common.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.live.common.CommonApplication;
import com.live.common.bean.User;
import com.live.common.util.DeviceUtil;
import com.live.common.util.PrefsJsonUtils;
import com.live.common.util.SystemUtils;
import com.sohu.sohulive.util2.PreferenceHelper;

import java.io.File;

public class AppUtils {

    /**
     * Names of manifest meta-data entries that the getters below look up.
     */
    private static final String IS_DEBUG_META_KEY = "ISDEBUG";
    private static final String BASE_URL_META_KEY = "BASE_URL";
    private static final String HTTPS_BASE_URL_META_KEY = "HTTPS_BASE_URL";

    private static final String WX_APP_ID_META_KEY = "WX_APP_ID";
    private static final String WX_APP_SECRET_META_KEY = "WX_APP_SECRET";

    private static final String QQ_APP_ID_META_KEY = "QQ_APP_ID";
    private static final String QQ_APP_KEY_META_KEY = "QQ_APP_KEY";

    private static final String SINA_APP_KEY_META_KEY = "SINA_APP_KEY";
    private static final String SINA_APP_SECRET_META_KEY = "SINA_APP_SECRET";
    private static final String SINA_APP_REDIRECT_URL_META_KEY = "SINA_APP_REDIRECT_URL";
    private static Boolean debugFlag;
    /**
     * baseUrl and the fields below cache meta-data values. Null means not read yet, so a getter
     * keeps querying the package manager until it gets a non-null value, and after that returns
     * the stored one.
     */
    private static String baseUrl;
    private static String httpsBaseUrl;

    private static String wxAppId;
    private static String wxAppSecret;
    private static String qqAppId;
    private static String qqAppKey;
    private static String sinaAppKey;
    private static String sinaAppSecret;
    private static String sinaRedirectUrl;

    /**
     * Replaces the cached value, so later getBaseUrl calls return this instead of the manifest
     * entry. Passing null makes the next call read the manifest again.
     */
    public static void setBaseUrl(String baseUrl) {
        AppUtils.baseUrl = baseUrl;
    }

    public static String getBaseUrl(Context context) {
        if(baseUrl == null) {
            try {
                // GET_META_DATA is required for ApplicationInfo.metaData to be filled in.
                android.content.pm.ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                baseUrl = appInfo.metaData.getString(BASE_URL_META_KEY);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        PreferenceHelper.open("switcher", context).getString("switch");
        return baseUrl;
    }

    public static String getWxAppId(Context context) {
        if(wxAppId == null) {
            try {
                android.content.pm.ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                wxAppId = appInfo.metaData.getString(WX_APP_ID_META_KEY);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return wxAppId;
    }

    public static String getWxAppSecret(Context context) {
        if(wxAppSecret == null) {
            try {
                android.content.pm.ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                wxAppSecret = appInfo.metaData.getString(WX_APP_SECRET_META_KEY);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return wxAppSecret;
    }

    public static String getQqAppId(Context context) {
        if(qqAppId == null) {
            try {
                android.content.pm.ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // This entry is read as an int and turned into its decimal text. When the key is
                // absent, the default 0 gives the string "0", which is non-null and so stays
                // cached.
                qqAppId = "" + appInfo.metaData.getInt(QQ_APP_ID_META_KEY, 0);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return qqAppId;
    }

    public static String getQqAppKey(Context context) {
        if(qqAppKey == null) {
            try {
                android.content.pm.ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                qqAppKey = appInfo.metaData.getString(QQ_APP_KEY_META_KEY);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return qqAppKey;
    }

    public static String getSinaAppKey(Context context) {
        if(sinaAppKey == null) {
            try {
                android.content.pm.ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // Read as an int like getQqAppId, so a missing key caches "0" instead of leaving
                // the field null.
                sinaAppKey = "" + appInfo.metaData.getInt(SINA_APP_KEY_META_KEY, 0);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return sinaAppKey;
    }

    public static String getSinaAppSecret(Context context) {
        if(sinaAppSecret == null) {
            try {
                android.content.pm.ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                sinaAppSecret = appInfo.metaData.getString(SINA_APP_SECRET_META_KEY);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return sinaAppSecret;
    }

    public static String getSinaRedirectUrl(Context context) {
        if(sinaRedirectUrl == null) {
            try {
                android.content.pm.ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                sinaRedirectUrl = appInfo.metaData.getString(SINA_APP_REDIRECT_URL_META_KEY);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return sinaRedirectUrl;
    }

    /**
     * Get package name of the app.
     *
     * @param context
     * @return
     */
    public static String getPackageName(Context context) {
        // Takes the name from the PackageInfo's applicationInfo. getPackageInfo queries the
        // package manager on each call, and nothing is cached.
        return getPackageInfo(context).applicationInfo.packageName;
    }

    /**
     * Get version name of the app.
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * Get version code of the app.
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // This is the value hasVersionUpgraded compares against the stored LAST_OPEN_VERSION_CODE.
        return getPackageInfo(context).versionCode;
    }

    /**
     * Get package info of the app.
     *
     * @param context
     * @return
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Any exception is printed and turned into a null result.
            return context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Get Application package files base path. With '/' at the end. Files are
     * those specifically for application.
     *
     * @return
     */
    public static String getFilesDirPath() {
        File file = null;
        // "mounted" is the read-write mounted state. In that state the app-specific external
        // Downloads directory is used, otherwise internal files storage, so the returned location
        // can change with the storage state.
        if ("mounted".equals(Environment.getExternalStorageState())) {// sd card存在，且可写
            file = CommonApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            file = CommonApplication.getInstance().getFilesDir();
        }
        return file.getAbsolutePath() + "/";
    }

    /**
     * Get Application package cache base path. With '/' at the end. Cache
     * files are those that can be deleted to reclaim storage space
     *
     * @return
     */
    public static String getCacheDirPath() {
        File file = null;
        if ("mounted".equals(Environment.getExternalStorageState())) {// sd card存在，且可写
            file = getExternalCacheDir();
        } else {
            file = CommonApplication.getInstance().getCacheDir();
        }
        // The trailing slash lets callers append a file name directly, as ImageLoader's path
        // getters do.
        return file.getAbsolutePath() + "/";
    }

    /**
     * Get External cache dir, for compact with old devices before Android 2.2
     * If not available, then default for /Android/data/[pkg]/cache/
     *
     * @return
     */
    public static File getExternalCacheDir() {
        File cacheDir = null;
        // Context.getExternalCacheDir exists from API level 8 and returns null when shared storage
        // is unavailable. In either case the hand-built path below is used.
        if (Build.VERSION.SDK_INT >= 8) {
            cacheDir = CommonApplication.getInstance().getExternalCacheDir();
            if (cacheDir != null) {
                return cacheDir;
            }
        }
        // Builds <external storage root>/Android/data/<package>/cache/ by hand. The File is only a
        // path, and no directory is created here.
        String cacheDirPath = "/Android/data/"
                + CommonApplication.getInstance().getPackageName() + "/cache/";
        cacheDir = new File(Environment.getExternalStorageDirectory().getPath()
                + cacheDirPath);
        return cacheDir;
    }

    /**
     * Get id of the device.
     *
     * @return
     */
    public static String getDeviceId() {
        return DeviceUtil.getDeviceId();
    }

    /**
     * The size of what clearCache deletes from disk (files and cache dirs), as text.
     */
    public static String getCacheSize() {
        // Both paths are resolved again from the current storage state, so a mount change between
        // this call and clearCache can point them at different directories.
        long size = PrefsJsonUtils.getFolderSize(new File(getFilesDirPath()))
                + PrefsJsonUtils.getFolderSize(new File(getCacheDirPath()));
        return SystemUtils.formatFileSize(size);
    }

    /**
     * Clear all cache, include files, cache dir, and preferences.
     *
     * @param context
     */
    public static void clearCache(Context context) {
        PrefsJsonUtils.deleteRecursively(AppUtils.getFilesDirPath(), false);
        PrefsJsonUtils.deleteRecursively(AppUtils.getCacheDirPath(), false);
        // preload forwards to preloadImages, which clears Glide's disk cache. When called on the
        // main thread it returns once the clear has started, not when it has finished.
        ImageLoader.peekInstance().preload(context);
        clearUserData(context);
    }

    /**
     * Clean user data, but reserve user info to keep landing.
     *
     * @param context
     */
    public static void clearUserData(Context context) {
        // get user first
        User user = UserDataStore.getInstance(context).getUser();
        // Snapshot taken before clearing. -1 marks that no version code was stored.
        int lastOpenVersionCode = PrefsJsonUtils.getInt(context, "com_sohu_sohulive", "LAST_OPEN_VERSION_CODE", -1);

        // Uses the same preferences name that holds LAST_OPEN_VERSION_CODE. The user and that
        // version code must be read before this call, or they would be lost.
        PrefsJsonUtils.clearPreferencesAll(context, "com_sohu_sohulive");

        // save user after clear
        UserDataStore.getInstance(context).setUser(user);
        // -1 means nothing was stored, so the key is not recreated and hasVersionUpgraded keeps
        // treating the next launch as an upgrade.
        if (lastOpenVersionCode != -1) {
            PrefsJsonUtils.putInt(context, "com_sohu_sohulive", "LAST_OPEN_VERSION_CODE", lastOpenVersionCode);
        }
    }


    /**
     * Compares the installed versionCode with the one saved by saveVersionCode. The -1 default
     * makes a first launch count as an upgrade: current 23 against -1 returns true, and 23 against
     * 23 returns false.
     */
    public static boolean hasVersionUpgraded(Context context) {
        int lastOpenVersionCode = PrefsJsonUtils.getInt(context, "com_sohu_sohulive", "LAST_OPEN_VERSION_CODE", -1);
        int curVersionCode = getVersionCode(context);
        return curVersionCode > lastOpenVersionCode;
    }

    /**
     * Stores the current version code, so hasVersionUpgraded returns false until the app is
     * updated. Callers must check hasVersionUpgraded before calling this, or the upgrade is never
     * seen.
     */
    public static void saveVersionCode(Context context) {
        PrefsJsonUtils.putInt(context, "com_sohu_sohulive", "LAST_OPEN_VERSION_CODE", getVersionCode(context));
    }

    /**
     * Always returns false.
     *
     * @return
     */
    public static boolean isFeatureEnabled() {
        return false;
    }

    /**
     * Check if specified permission is enabled by given package name.
     *
     * @param context
     * @param permission
     * @param packageName
     * @return
     */
    public static boolean hasPermission(Context context, String permission,
                                        String packageName) {
        // Checks the permission for the given package, which need not be this app. Any result
        // other than PERMISSION_GRANTED, including an unknown package, gives false.
        return context.getPackageManager().checkPermission(permission,
                packageName) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * is sd card mounted
     *
     * @return
     */
    public boolean isSdCardMounted() {
        // This is an instance method, unlike the rest of the class, so it needs an AppUtils
        // object.
        return "mounted".equals(Environment.getExternalStorageState());
    }

    /**
     * is sd card available , readable or rw
     *
     * @return
     */
    public boolean isSdCardReadable() {
        String status = Environment.getExternalStorageState();
        // "mounted_ro" is the read-only mounted state, so this is true whenever the storage can at
        // least be read.
        return "mounted".equals(status) || "mounted_ro".equals(status);
    }

}
