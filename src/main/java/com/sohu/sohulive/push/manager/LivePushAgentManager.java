package com.sohu.sohulive.push.manager;

import android.content.Context;

import com.sohu.sohulive.push.config.LivePushNotificationConfig;
import com.sohu.sohulive.push.intf.PushFilter;
import com.sohu.sohulive.push.util.PushStorage;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * Wraps the push service: custom messages go to PushProcessCenter (through the filter), and the
 * device token from registration goes to PushStorage.
 */
public class LivePushAgentManager {
    private static final LivePushAgentManager INSTANCE = new LivePushAgentManager();

    private Context context;

    private LivePushAgentManager() {
    }

    public static LivePushAgentManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, LivePushNotificationConfig config, PushFilter filter) {
        this.context = context.getApplicationContext();
        PushProcessCenter.getInstance().setFilter(filter);
        PushAgent pushAgent = PushAgent.getInstance(this.context);
        pushAgent.setNotificaitonOnForeground(config.notifyOnForeground);
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage message) {
                PushProcessCenter.getInstance().process(message.custom);
            }
        });
    }

    /**
     * The push service wants register called on every start, from Application.onCreate.
     */
    public void registerExecutedInApplication() {
        new DeviceTokenBinder(context, PushStorage.getInstance()).register();
    }
}
