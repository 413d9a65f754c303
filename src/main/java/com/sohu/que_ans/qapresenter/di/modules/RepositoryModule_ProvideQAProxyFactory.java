/*
 * Supplies QaProxyRepository for dependency injection by taking a QaProxyImp from the stored
 * provider and passing it through RepositoryModule.provideQAProxy. Any reuse of the repository
 * comes from the scoped binding, not from this factory.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import com.sohu.que_ans.qadata.respository.QaProxyImp;
import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideQAProxyFactory
        implements Factory<QaProxyRepository> {
  private final RepositoryModule module;





  private final Provider<QaProxyImp> qaProxyImpProvider;

  public RepositoryModule_ProvideQAProxyFactory(
      RepositoryModule module,
      Provider<QaProxyImp> qaProxyImpProvider) {

    this.module = module;
    this.qaProxyImpProvider = qaProxyImpProvider;
  }

  @Override
  public QaProxyRepository get() {
    // Each call asks the provider again, and a null result throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideQAProxy(qaProxyImpProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QaProxyRepository> create(
      RepositoryModule module,
      Provider<QaProxyImp> qaProxyImpProvider) {
    return new RepositoryModule_ProvideQAProxyFactory(module, qaProxyImpProvider);
  }

  /** Proxies {@link RepositoryModule#provideQAProxy(QaProxyImp)}. */
  public static QaProxyRepository proxyProvideQAProxy(
      RepositoryModule instance, QaProxyImp qaProxyImp) {
    // Returns the module result directly, with no provider lookup and no null check.
    return instance.provideQAProxy(qaProxyImp);
  }
}
