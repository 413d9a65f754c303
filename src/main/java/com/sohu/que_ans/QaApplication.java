package com.sohu.que_ans;

import android.app.Application;

import com.live.common.AppLifecycle;
import com.sohu.que_ans.qapresenter.di.components.ApplicationComponent;
import com.sohu.que_ans.qapresenter.di.components.DaggerApplicationComponent;
import com.sohu.que_ans.qapresenter.di.modules.ApplicationModule;

/**
 * The Q&A module's part of the application's life. The app returns it from
 * initApplicationLifeCycle; onCreate builds the component every Q&A screen builds its use cases
 * from.
 */
public class QaApplication implements AppLifecycle {

    private static QaApplication qaApplication;

    private ApplicationComponent component;

    public static QaApplication getQaApplication() {
        return qaApplication;
    }

    @Override
    public void onCreate(Application application) {
        component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(application))
                .build();
        component.inject(this);
        qaApplication = this;
    }

    @Override
    public void onTerminate(Application application) {
        if (qaApplication == this) {
            qaApplication = null;
        }
        component = null;
    }

    public ApplicationComponent getComponent() {
        return component;
    }
}
