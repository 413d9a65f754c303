/*
 * Supplies CheckQuestionOrderUseCase instances. get takes a repository from the provider,
 * constructs a new use case with it, then runs the members injector over that instance and returns
 * it. Nothing is cached, so each get call yields a separate use case whose api and parameter
 * fields start unset.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CheckQuestionOrderUseCase_Factory
    implements Factory<CheckQuestionOrderUseCase> {
  private final MembersInjector<CheckQuestionOrderUseCase>
      checkQuestionOrderUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public CheckQuestionOrderUseCase_Factory(
      MembersInjector<CheckQuestionOrderUseCase> checkQuestionOrderUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    this.checkQuestionOrderUseCaseMembersInjector = checkQuestionOrderUseCaseMembersInjector;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  /**
   * Construction must come first because the repository is a constructor argument; member
   * injection then works on the built object.
   */
  @Override
  public CheckQuestionOrderUseCase get() {
    return MembersInjectors.injectMembers(
        checkQuestionOrderUseCaseMembersInjector,
        new CheckQuestionOrderUseCase(qaProxyRepositoryProvider.get()));
  }

  /**
   * Static alternative to the constructor, taking the same two dependencies.
   */
  public static Factory<CheckQuestionOrderUseCase> create(
      MembersInjector<CheckQuestionOrderUseCase> checkQuestionOrderUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return
        new CheckQuestionOrderUseCase_Factory(
            checkQuestionOrderUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
