/*
 * Supplies GetQuestionByIdUseCase objects: each get() call fetches a repository from the provider,
 * constructs a new use case with it, and hands that object plus the stored members injector to
 * j.a, returning its result.
 */
package com.sohu.que_ans_domain.interactor.qa;

import com.sohu.que_ans_domain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

public final class GetQuestionByIdUseCase_Factory implements e_2<GetQuestionByIdUseCase> {
  private final MembersInjector<GetQuestionByIdUseCase> getQuestionByIdUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public GetQuestionByIdUseCase_Factory(
      MembersInjector<GetQuestionByIdUseCase> getQuestionByIdUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    // These null checks run only under enabled assertions; otherwise a null provider is accepted
    // here and raises an exception at the first get().
    assert getQuestionByIdUseCaseMembersInjector != null;
    this.getQuestionByIdUseCaseMembersInjector = getQuestionByIdUseCaseMembersInjector;
    assert qaProxyRepositoryProvider != null;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  @Override
  public GetQuestionByIdUseCase get() {
    return j.a(
        getQuestionByIdUseCaseMembersInjector,
        new GetQuestionByIdUseCase(qaProxyRepositoryProvider.get()));
  }

  /**
   * Builds the factory exactly as the constructor does.
   */
  public static e_2<GetQuestionByIdUseCase> create(
      MembersInjector<GetQuestionByIdUseCase> getQuestionByIdUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new GetQuestionByIdUseCase_Factory(getQuestionByIdUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
