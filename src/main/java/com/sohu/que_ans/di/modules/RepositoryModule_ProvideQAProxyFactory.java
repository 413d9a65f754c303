/*
 * Factory for the QaProxyRepository binding: get() obtains a QaProxyImp from its provider and
 * returns the module's result typed as the repository interface.
 */
package com.sohu.que_ans.di.modules;

import com.sohu.que_ans_domain.repository.QaProxyRepository;
import com.souhu.que_ans.data.repository.QaProxyImp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideQAProxyFactory
    implements Factory<QaProxyRepository> {
  private final RepositoryModule module;

  private final Provider<QaProxyImp> qaProxyImpProvider;

  public RepositoryModule_ProvideQAProxyFactory(
      RepositoryModule module, Provider<QaProxyImp> qaProxyImpProvider) {
    assert module != null;
    this.module = module;
    assert qaProxyImpProvider != null;
    this.qaProxyImpProvider = qaProxyImpProvider;
  }

  @Override
  public QaProxyRepository get() {
    // The module returns its argument unchanged, so this check fails only if the provider itself
    // yields null.
    return Preconditions.checkNotNull(
        module.provideQAProxy(qaProxyImpProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QaProxyRepository> create(
      RepositoryModule module, Provider<QaProxyImp> qaProxyImpProvider) {
    return new RepositoryModule_ProvideQAProxyFactory(module, qaProxyImpProvider);
  }

  /**
   * Returns the module result for a given QaProxyImp, without a Provider and without the null
   * check.
   */
  public static QaProxyRepository proxyProvideQAProxy(
      RepositoryModule instance, QaProxyImp qaProxyImp) {
    return instance.provideQAProxy(qaProxyImp);
  }
}
