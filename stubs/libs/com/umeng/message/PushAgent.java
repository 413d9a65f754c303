// Stand-in for Umeng push's PushAgent: no network; a custom message posted to it goes to the app's registered handler.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.message.entity.UMessage;

import java.nio.charset.Charset;
import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void onAppStart() {
    }

    /** Registers the device: the token is fixed per app and device, and arrives on the main thread. */
    public void register(final IUmengRegisterCallback callback) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + "|" + (device == null ? "" : device);
        final String token = UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(token);
                }
            });
        }
    }

    /** Whether notifications show while the app is in front; the stand-in shows none either way. */
    public void setNotificaitonOnForeground(boolean show) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler != null ? handler : new UmengMessageHandler();
    }

    /**
     * Delivers a message as the push channel would: a custom message goes, on the main thread, to
     * dealWithCustomMessage of the handler set; a notification would be shown by the SDK, and the
     * stand-in shows none.
     */
    public void post(final UMessage message) {
        if (!UMessage.DISPLAY_TYPE_CUSTOM.equals(message.display_type)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                messageHandler.dealWithCustomMessage(context, message);
            }
        });
    }
}
