/*
 * Makes GetMyQuestionUseCase instances on request: get() takes a repository from the stored
 * provider, wraps it in a newly constructed use case, and returns whatever j.a produces from the
 * members injector and that instance.
 */
package com.sohu.que_ans_domain.interactor.qa;

import com.sohu.que_ans_domain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

public final class GetMyQuestionUseCase_Factory implements e_2<GetMyQuestionUseCase> {
  private final MembersInjector<GetMyQuestionUseCase> getMyQuestionUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public GetMyQuestionUseCase_Factory(
      MembersInjector<GetMyQuestionUseCase> getMyQuestionUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    assert getMyQuestionUseCaseMembersInjector != null;
    this.getMyQuestionUseCaseMembersInjector = getMyQuestionUseCaseMembersInjector;
    assert qaProxyRepositoryProvider != null;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  /**
   * Since a new use case is built per call, the endpoint set on an earlier instance does not apply
   * to later ones.
   */
  @Override
  public GetMyQuestionUseCase get() {
    return j.a(
        getMyQuestionUseCaseMembersInjector,
        new GetMyQuestionUseCase(qaProxyRepositoryProvider.get()));
  }

  /**
   * Static alias of the constructor.
   */
  public static e_2<GetMyQuestionUseCase> create(
      MembersInjector<GetMyQuestionUseCase> getMyQuestionUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new GetMyQuestionUseCase_Factory(getMyQuestionUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
