/*
 * Holds the keys, default flags and option lists for each mock switch, and exposes static checks
 * that business code calls to read them. Every accessor builds a new MockOptionStore from these
 * constants on each call, so nothing is cached here and each store reads whatever is persisted
 * under its key. The host and H5 host stores share the same URL list but use separate keys, so
 * their on/off state and selection stay apart.
 */
package com.live.common.util.devswitcher;

import android.content.Context;

/**
 * Default mock options.
 */
public class DevSwitchConfig {
    public final static String hostOptionsFile = "FILENAME_HOST_OPTIONS";
    // 默认host是否启用mock, 默认值
    public final static boolean hostMockDefault = false;
    public final static String h5HostOptionsFile = "FILENAME_H5_HOST_OPTIONS";
    // 默认host是否启用mock, 默认值
    public final static boolean h5HostMockDefault = false;

    public final static String userNameOptionsFile = "FILENAME_USER_NAME_OPTIONS";
    // 默认userName是否启用mock, 默认值
    public final static boolean userNameDefault = true;

    public final static String timeOutFile = "FILENAME_TIME_OUT";
    // 默认接口超时是否启用mock, 默认值
    public final static boolean timeOutDefault = true;

    // 默认mock host列表
    public static final String[] hostUrls = {
            "", "http://dev-server.example/api/",
    };

    // 默认mock userName列表
    public static final String[] userNameOptions = {
            "",
            "",
            "",
            "",
            "",
    };


    // 超时阈值(单位：毫秒)
    private static final int timeOutMillis = 10 * 60 * 1000;
    private static final String defaultPassword = "123456";
    private static final String secondaryPassword = "9527";


    /**
     * 工具方法：对{@link MockOptionStore}的最常用的一些行为进行了封装
     */

    /**
     * Interface for Business Code:
     * 1. is Host Mocked at the moment ?
     * 2. return Current Host's Url.
     */

    public static boolean isHostMock(Context context) {
        return hostStore(context).isChecked();
    }

    public static String getHostUrl(Context context) {
        // The array constructor leaves no fixed value, so the store resolves the current host
        // through its list path.
        return hostStore(context).getCurrentHost();
    }

    private static MockOptionStore hostStore(Context context) {
        return new MockOptionStore(context, hostOptionsFile, hostMockDefault, hostUrls);
    }

    public static boolean isH5HostMock(Context context) {
        return h5HostStore(context).isChecked();
    }

    public static String getH5HostUrl(Context context) {
        return h5HostStore(context).getCurrentHost();
    }

    private static MockOptionStore h5HostStore(Context context) {
        // Same URL list as the host store but a different key, so the two switches are
        // independent.
        return new MockOptionStore(context, h5HostOptionsFile, h5HostMockDefault, hostUrls);
    }

    public static boolean isTimeOutEnabled(Context context) {
        // Built with 600000, the ten-minute threshold, as its fixed value; only the on/off state
        // is read here.
        return new MockOptionStore(context, timeOutFile, timeOutDefault, Integer.toString(timeOutMillis)).isChecked();
    }

    public static boolean isUserNameMock(Context context) {
        return userNameStore(context).isChecked();
    }

    public static String getUserName(Context context) {
        // User names reuse the store's host-selection path, so the current host of this store is
        // the selected user name.
        return userNameStore(context).getCurrentHost();
    }

    public static void setUserName(Context context, String userName) {
        // Selects the name and appends it to the saved option list if it is not already there.
        userNameStore(context).addOption(userName);
    }

    private static MockOptionStore userNameStore(Context context) {
        return new MockOptionStore(context, userNameOptionsFile, userNameDefault, userNameOptions);
    }

    /**
     * Shared with the time-out row, which turns this number into its fixed string value.
     */
    public static int getTimeOutMillis() {
        return timeOutMillis;
    }

    public static String getDefaultPassword() {
        return defaultPassword;
    }

    public static String getSecondaryPassword() {
        return secondaryPassword;
    }
}
