/*
 * Dagger module that hands the Application given to its constructor to any injection point asking
 * for a Context qualified with the name "application", bound as a singleton.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import android.app.Application;
import android.content.Context;

import com.live.common.di.qualifier.NamedContext;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    @NamedContext(name = "application")
    Context provideApplicationContext() {
        return application;
    }
}
