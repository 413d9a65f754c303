/*
 * Builds CheckQuestionOrderUseCase objects on demand: each get() pulls a repository from the
 * provider, constructs a new use case around it, and returns what j.a gives back when handed the
 * stored members injector and that object.
 */
package com.sohu.que_ans_domain.interactor.qa;

import com.sohu.que_ans_domain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

public final class CheckQuestionOrderUseCase_Factory implements e_2<CheckQuestionOrderUseCase> {
  private final MembersInjector<CheckQuestionOrderUseCase> checkQuestionOrderUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public CheckQuestionOrderUseCase_Factory(
      MembersInjector<CheckQuestionOrderUseCase> checkQuestionOrderUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    // Java asserts execute only when assertions are enabled, so otherwise a null provider is kept
    // and first fails inside get().
    assert checkQuestionOrderUseCaseMembersInjector != null;
    this.checkQuestionOrderUseCaseMembersInjector = checkQuestionOrderUseCaseMembersInjector;
    assert qaProxyRepositoryProvider != null;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  @Override
  public CheckQuestionOrderUseCase get() {
    return j.a(
        checkQuestionOrderUseCaseMembersInjector,
        new CheckQuestionOrderUseCase(qaProxyRepositoryProvider.get()));
  }

  /**
   * Static shortcut wrapping the constructor with the same two arguments.
   */
  public static e_2<CheckQuestionOrderUseCase> create(
      MembersInjector<CheckQuestionOrderUseCase> checkQuestionOrderUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new CheckQuestionOrderUseCase_Factory(
        checkQuestionOrderUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
