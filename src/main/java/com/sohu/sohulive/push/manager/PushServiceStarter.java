/*
 * Wires up the push stack: init builds the token binder, then initialises and registers the push
 * agent with a fresh notification config and filter manager, and auth later asks the binder to
 * authenticate. init must run before auth, because auth uses the binder that init creates.
 */
package com.sohu.sohulive.push.manager;

import android.content.Context;

import com.sohu.sohulive.PhoenixApp;
import com.sohu.sohulive.push.config.LivePushNotificationConfig;
import com.sohu.sohulive.push.util.PushStorage;

public class PushServiceStarter {
    private DeviceTokenBinder deviceTokenBinder;

    public void init(Context context) {
        // The binder gets the application instance, not the context passed in.
        this.deviceTokenBinder = new DeviceTokenBinder(PhoenixApp.getInstance(), PushStorage.getInstance());
        LivePushNotificationConfig config = new LivePushNotificationConfig();
        FilterManager manager = new FilterManager();
        LivePushAgentManager.getInstance().init(context, config, manager);
        LivePushAgentManager.getInstance().registerExecutedInApplication();
    }

    public void auth() {
        this.deviceTokenBinder.authIfNeed();
    }
}
