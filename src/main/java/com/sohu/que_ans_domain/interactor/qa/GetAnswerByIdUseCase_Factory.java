/*
 * Produces GetAnswerByIdUseCase objects by pairing a repository provider with a members injector:
 * every get() call constructs a new use case from a just-provided repository and returns j.a's
 * result for the injector and that object.
 */
package com.sohu.que_ans_domain.interactor.qa;

import com.sohu.que_ans_domain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

public final class GetAnswerByIdUseCase_Factory implements e_2<GetAnswerByIdUseCase> {
  private final MembersInjector<GetAnswerByIdUseCase> getAnswerByIdUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public GetAnswerByIdUseCase_Factory(
      MembersInjector<GetAnswerByIdUseCase> getAnswerByIdUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    assert getAnswerByIdUseCaseMembersInjector != null;
    this.getAnswerByIdUseCaseMembersInjector = getAnswerByIdUseCaseMembersInjector;
    assert qaProxyRepositoryProvider != null;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  /**
   * The provider is queried on each call, so whether repositories are shared depends on the
   * provider, not on this factory.
   */
  @Override
  public GetAnswerByIdUseCase get() {
    return j.a(
        getAnswerByIdUseCaseMembersInjector,
        new GetAnswerByIdUseCase(qaProxyRepositoryProvider.get()));
  }

  /**
   * Static equivalent of the constructor.
   */
  public static e_2<GetAnswerByIdUseCase> create(
      MembersInjector<GetAnswerByIdUseCase> getAnswerByIdUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new GetAnswerByIdUseCase_Factory(
        getAnswerByIdUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
