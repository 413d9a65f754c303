/*
 * Root singleton component that exposes the application Context and accepts the application object
 * for injection.
 */
package com.sohu.que_ans.di.components;

import android.content.Context;

import com.live.common.inject.qualifier.ContextName;
import com.sohu.que_ans.QaApplication;
import com.sohu.que_ans.di.modules.ApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent{
    void inject(QaApplication app);

    // The qualifier selects the application-level Context binding rather than any other Context.
    @ContextName(value = "application")
    Context context();
}
