/*
 * Exposes the application object as the application Context and asks it for the lifecycle listener
 * list. Both provides methods are @Singleton, so a component with that scope keeps one result for
 * each method.
 */
package com.live.common.di.module;

import android.content.Context;

import com.live.common.AppLifecycle;
import com.live.common.CommonApplication;
import com.live.common.di.qualifier.ContextNames;
import com.live.common.di.qualifier.NamedContext;

import dagger.Module;
import dagger.Provides;

import java.util.List;

import javax.inject.Singleton;

/**
 * 依赖 app
 */
@Module
public class AppModule {

    private final CommonApplication application;

    public AppModule(CommonApplication application) {
        this.application = application;
    }

    @Singleton
    @NamedContext(name = ContextNames.APPLICATION_CONTEXT)
    @Provides
    Context provideContext() {
        return application;
    }

    @Singleton
    @Provides
    List<AppLifecycle> provideLifecycleListeners() {
        // The listeners come from the application itself; a null return is rejected by
        // LifecycleListFactory, not here.
        return application.initApplicationLifeCycle();
    }
}
