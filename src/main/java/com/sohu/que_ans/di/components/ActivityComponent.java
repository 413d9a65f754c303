package com.sohu.que_ans.di.components;

import android.app.Activity;

import com.sohu.que_ans.di.PerActivity;
import com.sohu.que_ans.di.modules.ActivityModule;

import dagger.Component;

/**
 * Activity-scoped component that exposes the hosting Activity.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
interface ActivityComponent {
    //Exposed to sub-graphs.
    Activity activity();
}
