/*
 * Dagger factory that returns a newly constructed UpdateQuestionUseCase from every get call, so
 * instances are never shared. The repository comes from the provider each time, and the new
 * instance goes with the members injector to j.a, whose result is returned. create builds the
 * factory from the same inputs.
 */
package com.sohu.que_ans_domain.interactor.qa;

import com.sohu.que_ans_domain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

public final class UpdateQuestionUseCase_Factory implements e_2<UpdateQuestionUseCase> {
  private final MembersInjector<UpdateQuestionUseCase> updateQuestionUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public UpdateQuestionUseCase_Factory(
      MembersInjector<UpdateQuestionUseCase> updateQuestionUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    // Skipped unless assertions are enabled, in which case a null argument fails here instead of
    // later in get.
    assert updateQuestionUseCaseMembersInjector != null;
    this.updateQuestionUseCaseMembersInjector = updateQuestionUseCaseMembersInjector;
    assert qaProxyRepositoryProvider != null;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  @Override
  public UpdateQuestionUseCase get() {
    return j.a(
        updateQuestionUseCaseMembersInjector,
        new UpdateQuestionUseCase(qaProxyRepositoryProvider.get()));
  }

  public static e_2<UpdateQuestionUseCase> create(
      MembersInjector<UpdateQuestionUseCase> updateQuestionUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new UpdateQuestionUseCase_Factory(
        updateQuestionUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
