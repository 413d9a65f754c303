package com.sohu.sohulive;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.TimeZone;

/**
 * On a device each start of the app is a new process. Here every test creates its Application
 * again in one JVM, so before each one the process-wide state the app keeps in static fields is
 * dropped: the default EventBus (PhoenixApp installs it once per process) and the singletons that
 * hold the previous Application, its user or its activities.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    private static final String[] STATICS = {
            "org.greenrobot.eventbus.EventBus#defaultInstance",
            "com.live.common.core.EventBusHelper#instance",
            "com.live.common.core.UserDataStore#instance",
            "com.live.common.core.ImageLoader#instance",
            "com.live.common.core.AppUtils#baseUrl",
            "com.live.common.core.VoiceRecorder#instance",
            "com.live.common.provider.CacheHandlerHolder#handler",
            "com.live.common.util.DialogUtils#currentDialog",
            "com.sohu.sohulive.network.ApiClient#instance",
            "com.sohu.sohulive.navigation.AppNavigator#instance",
            "com.sohu.sohulive.api.ImSdkInitializer#initialized",
            "com.sohu.sohulive.util2.QuestionCache#instance",
            "com.sohu.que_ans.qapresenter.utils.QaDataCache#instance",
    };

    /** The machine's time zone; the publish form sets the process's default to GMT+8. */
    private static final TimeZone MACHINE_ZONE = TimeZone.getDefault();

    @Override
    public void onSetupApplicationState() {
        TimeZone.setDefault(MACHINE_ZONE);
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            for (String entry : STATICS) {
                Field field = Class.forName(entry.substring(0, entry.indexOf('#')), true, loader)
                        .getDeclaredField(entry.substring(entry.indexOf('#') + 1));
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? (Object) false : null);
            }
            Field activities = Class.forName("com.live.common.util.ActivityStack", true, loader).getField("activities");
            ((Collection<?>) activities.get(null)).clear();
            if (System.getProperty("backend.port") != null) {
                // A run with the stand-in on another port (-Dbackend.port) points the app there.
                Class.forName("com.live.common.core.AppUtils", true, loader).getMethod("setBaseUrl", String.class)
                        .invoke(null, "http://localhost:" + System.getProperty("backend.port") + "/");
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
