/*
 * Dagger factory producing a new UpdateQaStatusUseCase on each get call. It asks the provider for
 * a repository, builds the use case with it, and returns the result of j.a applied to the members
 * injector and that instance. The static create method just calls the constructor with both
 * arguments.
 */
package com.sohu.que_ans_domain.interactor.qa;

import com.sohu.que_ans_domain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

public final class UpdateQaStatusUseCase_Factory implements e_2<UpdateQaStatusUseCase> {
  private final MembersInjector<UpdateQaStatusUseCase> updateQaStatusUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public UpdateQaStatusUseCase_Factory(
      MembersInjector<UpdateQaStatusUseCase> updateQaStatusUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    // These checks apply only when the JVM runs with assertions enabled; otherwise a null provider
    // surfaces first inside get.
    assert updateQaStatusUseCaseMembersInjector != null;
    this.updateQaStatusUseCaseMembersInjector = updateQaStatusUseCaseMembersInjector;
    assert qaProxyRepositoryProvider != null;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  @Override
  public UpdateQaStatusUseCase get() {
    return j.a(
        updateQaStatusUseCaseMembersInjector,
        new UpdateQaStatusUseCase(qaProxyRepositoryProvider.get()));
  }

  public static e_2<UpdateQaStatusUseCase> create(
      MembersInjector<UpdateQaStatusUseCase> updateQaStatusUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new UpdateQaStatusUseCase_Factory(
        updateQaStatusUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
