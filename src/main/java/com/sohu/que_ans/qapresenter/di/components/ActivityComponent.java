package com.sohu.que_ans.qapresenter.di.components;

import android.app.Activity;

import com.sohu.que_ans.qapresenter.di.PerActivity;
import com.sohu.que_ans.qapresenter.di.modules.ActivityModule;

import dagger.Component;

/**
 * A base component upon which fragment's components may depend.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
interface ActivityComponent {
  //Exposed to sub-graphs.
  Activity activity();
}
