/*
 * Dagger module that keeps the Application passed to its constructor and hands it out as the
 * Context binding, with @Singleton on the provider.
 */
package com.sohu.que_ans.di.modules;

import android.app.Application;
import android.content.Context;

import com.live.common.b.a.a_2;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    /**
     * The Application object itself is returned as the Context, so every injected Context is the
     * application-wide one rather than any activity's.
     */
    @a_2(a = "application")
    @Provides
    @Singleton
    Context provideApplicationContext() {
        return this.application;
    }

}
