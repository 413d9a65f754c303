package com.sohu.sohulive.push.manager;

import android.content.Context;

import com.sohu.sohulive.push.util.PushLog;
import com.sohu.sohulive.push.util.PushStorage;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Registers this device with the push service and keeps the device token it hands back in
 * PushStorage; the login calls send that token to the server.
 */
public class DeviceTokenBinder {
    private final Context context;
    private final PushStorage storage;

    public DeviceTokenBinder(Context context, PushStorage storage) {
        this.context = context;
        this.storage = storage;
    }

    /**
     * Registers again only when no device token is stored yet.
     */
    public void authIfNeed() {
        if (!storage.hasDeviceToken()) {
            register();
        }
    }

    public void register() {
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                PushLog.d("push register ok");
                storage.saveDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                PushLog.e("push register failed: " + code + " " + message);
            }
        });
    }
}
