/*
 * Creates GetRecommendMasterUseCase instances: the constructor keeps a members injector and a
 * repository provider, and get() constructs a new use case around the provider's current
 * repository, returning j.a's result for the injector and that object.
 */
package com.sohu.que_ans_domain.interactor.qa;

import com.sohu.que_ans_domain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

public final class GetRecommendMasterUseCase_Factory implements e_2<GetRecommendMasterUseCase> {
  private final MembersInjector<GetRecommendMasterUseCase> getRecommendMasterUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public GetRecommendMasterUseCase_Factory(
      MembersInjector<GetRecommendMasterUseCase> getRecommendMasterUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    assert getRecommendMasterUseCaseMembersInjector != null;
    this.getRecommendMasterUseCaseMembersInjector = getRecommendMasterUseCaseMembersInjector;
    assert qaProxyRepositoryProvider != null;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  /**
   * The provider is asked again on every call, so a provider that hands out new repositories gives
   * each use case its own.
   */
  @Override
  public GetRecommendMasterUseCase get() {
    return j.a(
        getRecommendMasterUseCaseMembersInjector,
        new GetRecommendMasterUseCase(qaProxyRepositoryProvider.get()));
  }

  /**
   * Static counterpart of the constructor, taking the same two arguments.
   */
  public static e_2<GetRecommendMasterUseCase> create(
      MembersInjector<GetRecommendMasterUseCase> getRecommendMasterUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new GetRecommendMasterUseCase_Factory(
        getRecommendMasterUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
