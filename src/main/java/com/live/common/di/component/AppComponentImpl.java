/*
 * Builds the app-wide dependency graph from an AppModule and hands out the lifecycle listener
 * list. The Builder must receive a module before build() is called. The constructor then wraps a
 * LifecycleListFactory so the module's list is created on the first request and the same instance
 * is returned on every later call.
 */
package com.live.common.di.component;

import com.live.common.AppLifecycle;
import com.live.common.di.module.AppModule;
import com.live.common.di.module.LifecycleListFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class AppComponentImpl
    implements AppComponent {
  private Provider<List<AppLifecycle>> lifecycleListProvider;

  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {


    // DoubleCheck memoizes the factory behind a lock, and this is what gives the @Singleton scope;
    // without it each call would ask the module for a new list.
    this.lifecycleListProvider =
        DoubleCheck.provider(
            LifecycleListFactory.create(builder.module));
  }

  @Override
  public List<AppLifecycle> getLifecycleListeners() {
    return lifecycleListProvider.get();
  }

  public static final class Builder {
    private AppModule module;

    private Builder() {}

    public AppComponent build() {
      // Fails at build time instead of producing a component whose provider would later call a
      // null module.
      if (module == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    public Builder module(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
