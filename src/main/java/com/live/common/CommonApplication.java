package com.live.common;

import android.app.Application;
import android.content.Context;

import com.live.common.di.component.AppComponent;
import com.live.common.di.component.AppComponentImpl;
import com.live.common.di.module.AppModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Base Application of the app: keeps the process-wide instance and the application component,
 * and drives the lifecycle modules that subclasses return from initApplicationLifeCycle.
 */
public class CommonApplication extends Application {

    private static CommonApplication instance;

    private AppComponent appComponent;

    public static CommonApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Builds the application component and starts every lifecycle module once.
     */
    public void createApplication() {
        if (appComponent != null) {
            return;
        }
        appComponent = AppComponentImpl.builder().module(new AppModule(this)).build();
        for (AppLifecycle lifecycle : appComponent.getLifecycleListeners()) {
            lifecycle.onCreate(this);
        }
    }

    /**
     * Ends every lifecycle module and drops the component; createApplication builds a new one.
     */
    public void releaseApplicationComponent() {
        if (appComponent == null) {
            return;
        }
        for (AppLifecycle lifecycle : appComponent.getLifecycleListeners()) {
            lifecycle.onTerminate(this);
        }
        appComponent = null;
    }

    /**
     * The lifecycle modules of this application; none by default.
     */
    public List<AppLifecycle> initApplicationLifeCycle() {
        return new ArrayList<>();
    }

    @Override
    public void onTerminate() {
        releaseApplicationComponent();
        super.onTerminate();
    }
}
