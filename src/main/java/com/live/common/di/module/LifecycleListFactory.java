/*
 * Provider for the lifecycle listener list. get() asks the module for the list on every call and
 * throws if it is null. Caching is left to the DoubleCheck wrapper in AppComponentImpl.
 */
package com.live.common.di.module;

import com.live.common.AppLifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class LifecycleListFactory
    implements Factory<List<AppLifecycle>> {
  private final AppModule module;

  public LifecycleListFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<AppLifecycle> get() {
    return Preconditions.checkNotNull(
        module.provideLifecycleListeners(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<AppLifecycle>> create(AppModule module) {
    return new LifecycleListFactory(module);
  }

  /**
   * Unlike get(), this skips the null check.
   */
  public static List<AppLifecycle> proxyProvideLifecycleListeners(AppModule instance) {
    return instance.provideLifecycleListeners();
  }
}
