/*
 * Builds GetMyAnswerUseCase objects: the constructor stores a members injector and a repository
 * provider, and get() uses both, creating a new use case around the provider's repository and
 * returning j.a's result for injector and object.
 */
package com.sohu.que_ans_domain.interactor.qa;

import com.sohu.que_ans_domain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

public final class GetMyAnswerUseCase_Factory implements e_2<GetMyAnswerUseCase> {
  private final MembersInjector<GetMyAnswerUseCase> getMyAnswerUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public GetMyAnswerUseCase_Factory(
      MembersInjector<GetMyAnswerUseCase> getMyAnswerUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    // Assertions are off unless the JVM enables them, so a null argument may be stored unchecked
    // and only break when get() runs.
    assert getMyAnswerUseCaseMembersInjector != null;
    this.getMyAnswerUseCaseMembersInjector = getMyAnswerUseCaseMembersInjector;
    assert qaProxyRepositoryProvider != null;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  @Override
  public GetMyAnswerUseCase get() {
    return j.a(
        getMyAnswerUseCaseMembersInjector,
        new GetMyAnswerUseCase(qaProxyRepositoryProvider.get()));
  }

  /**
   * Same as calling the constructor.
   */
  public static e_2<GetMyAnswerUseCase> create(
      MembersInjector<GetMyAnswerUseCase> getMyAnswerUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new GetMyAnswerUseCase_Factory(getMyAnswerUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
