/*
 * Dagger factory that builds a QaProxyImp. On each get() call it pulls a QaDataMapper from the
 * provider and constructs a new instance, without caching.
 */
package com.sohu.que_ans.qadata.respository;

import com.sohu.que_ans.qadata.datamapper.QaDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QaProxyImp_Factory implements Factory<QaProxyImp> {
  private final Provider<QaDataMapper> dataMapperProvider;

  public QaProxyImp_Factory(Provider<QaDataMapper> dataMapperProvider) {
    this.dataMapperProvider = dataMapperProvider;
  }

  @Override
  public QaProxyImp get() {
    // Each call asks the provider again, so whether the mapper is shared depends on how the
    // provider is scoped.
    return new QaProxyImp(dataMapperProvider.get());
  }

  public static Factory<QaProxyImp> create(Provider<QaDataMapper> dataMapperProvider) {
    return new QaProxyImp_Factory(dataMapperProvider);
  }
}
