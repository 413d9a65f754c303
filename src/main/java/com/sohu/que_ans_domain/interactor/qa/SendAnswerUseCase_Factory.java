/*
 * Dagger factory for SendAnswerUseCase. Each get call constructs a new use case with a repository
 * pulled from the provider, then gives it together with the members injector to j.a and returns
 * what that call returns. create is a static shortcut that builds the factory from the same two
 * arguments.
 */
package com.sohu.que_ans_domain.interactor.qa;

import com.sohu.que_ans_domain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

public final class SendAnswerUseCase_Factory implements e_2<SendAnswerUseCase> {
  private final MembersInjector<SendAnswerUseCase> sendAnswerUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public SendAnswerUseCase_Factory(
      MembersInjector<SendAnswerUseCase> sendAnswerUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    // With assertions disabled these checks are skipped, so a null argument is kept silently until
    // get uses it.
    assert sendAnswerUseCaseMembersInjector != null;
    this.sendAnswerUseCaseMembersInjector = sendAnswerUseCaseMembersInjector;
    assert qaProxyRepositoryProvider != null;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  @Override
  public SendAnswerUseCase get() {
    return j.a(
        sendAnswerUseCaseMembersInjector,
        new SendAnswerUseCase(qaProxyRepositoryProvider.get()));
  }

  public static e_2<SendAnswerUseCase> create(
      MembersInjector<SendAnswerUseCase> sendAnswerUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new SendAnswerUseCase_Factory(
        sendAnswerUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
