/*
 * Initializes the Tencent IM SDK once per process, logging whether TIMManager accepted the
 * configuration.
 */
package com.sohu.sohulive.api;

import android.content.Context;
import android.util.Log;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;

public class ImSdkInitializer {

    // SDKAppID of the IM service
    private static final int IM_SDK_APP_ID = 0;

    private static boolean initialized;

    public static void init(final Context context) {
        if (initialized) {
            return;
        }
        //初始化第三方聊天室sdk；

        TIMSdkConfig config = new TIMSdkConfig(IM_SDK_APP_ID);
        config.setServiceEnabled(false);
        if (TIMManager.getInstance().init(context, config)) {
            Log.d("LIVESDK", "init success");
        } else {
            Log.d("LIVESDK", "init failed");
        }

        // The flag is set even after a failed init, so later calls return early without retrying.
        initialized = true;
    }
}
