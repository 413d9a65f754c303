/*
 * Dagger factory that asks ApplicationModule for the Context on each get call; it caches nothing
 * itself, and DaggerApplicationComponent wraps it in DoubleCheck to keep one instance.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the application Context through ApplicationModule.provideApplicationContext.
 */
public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // A null from provideApplicationContext raises a NullPointerException with this message
        // instead of handing null to an injection site.
        return Preconditions.checkNotNull(this.module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The static form DaggerApplicationComponent calls; it is the same as using the constructor.
     */
    public static Factory<Context> create(ApplicationModule module) {
        return new ApplicationModule_ProvideApplicationContextFactory(module);
    }
}
