package com.sohu.que_ans.qapresenter.di.components;

import android.content.Context;

import com.sohu.que_ans.QaApplication;
import com.sohu.que_ans.qapresenter.di.modules.ApplicationModule;
import com.sohu.que_ans.qapresenter.di.modules.ApplicationModule_ProvideApplicationContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger's form of ApplicationComponent, written out by hand because the build runs no annotation
 * processor. The application Context is @Singleton, so it is cached per component.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideApplicationContextProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
  }

  /**
   * QaApplication has no injected members, so this call does nothing.
   */
  @Override
  public void inject(QaApplication application) {
    MembersInjectors.<QaApplication>noOp().injectMembers(application);
  }

  @Override
  public Context context() {
    return provideApplicationContextProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * ApplicationModule has no default constructor, so it must be set.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
