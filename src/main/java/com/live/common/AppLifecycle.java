package com.live.common;

import android.app.Application;

/**
 * A module that follows the application's life: CommonApplication calls each one returned by
 * initApplicationLifeCycle when the application component is created and released.
 */
public interface AppLifecycle {

    void onCreate(Application application);

    void onTerminate(Application application);
}
