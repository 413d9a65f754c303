/*
 * Dagger factory that builds a fresh QaMessageUpdateQaUseCase on every get call, constructing it
 * with a repository taken from the provider at that moment. It then passes the members injector
 * and the new instance to j.a and returns that result. The static create method only wraps the
 * constructor.
 */
package com.sohu.que_ans_domain.interactor.qa;

import com.sohu.que_ans_domain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

public final class QaMessageUpdateQaUseCase_Factory implements e_2<QaMessageUpdateQaUseCase> {
  private final MembersInjector<QaMessageUpdateQaUseCase> qaMessageUpdateQaUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public QaMessageUpdateQaUseCase_Factory(
      MembersInjector<QaMessageUpdateQaUseCase> qaMessageUpdateQaUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null provider
    // is stored and fails only when get calls it.
    assert qaMessageUpdateQaUseCaseMembersInjector != null;
    this.qaMessageUpdateQaUseCaseMembersInjector = qaMessageUpdateQaUseCaseMembersInjector;
    assert qaProxyRepositoryProvider != null;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  @Override
  public QaMessageUpdateQaUseCase get() {
    return j.a(
        qaMessageUpdateQaUseCaseMembersInjector,
        new QaMessageUpdateQaUseCase(qaProxyRepositoryProvider.get()));
  }

  public static e_2<QaMessageUpdateQaUseCase> create(
      MembersInjector<QaMessageUpdateQaUseCase> qaMessageUpdateQaUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new QaMessageUpdateQaUseCase_Factory(
        qaMessageUpdateQaUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
