package com.sohu.que_ans.qapresenter.di.components;

import android.content.Context;

import com.live.common.di.qualifier.NamedContext;
import com.sohu.que_ans.QaApplication;
import com.sohu.que_ans.qapresenter.di.modules.ApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * A component whose lifetime is the life of the application.
 */
@Singleton // Constraints this component to one-per-application or unscoped bindings.
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {
  // Fills QaApplication's injected fields once this component is built.
  void inject(QaApplication application);

  // This qualifier must match the provider's in ApplicationModule, or Dagger cannot resolve this
  // Context.
  @NamedContext(name = "application")
  Context context();
}
