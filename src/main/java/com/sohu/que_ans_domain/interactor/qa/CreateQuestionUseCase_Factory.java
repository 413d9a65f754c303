/*
 * Creates CreateQuestionUseCase instances: the constructor keeps a members injector and a
 * repository provider, and get() combines them, building the use case with a freshly provided
 * repository and passing it with the injector to j.a.
 */
package com.sohu.que_ans_domain.interactor.qa;

import com.sohu.que_ans_domain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

public final class CreateQuestionUseCase_Factory implements e_2<CreateQuestionUseCase> {
  private final MembersInjector<CreateQuestionUseCase> createQuestionUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public CreateQuestionUseCase_Factory(
      MembersInjector<CreateQuestionUseCase> createQuestionUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    assert createQuestionUseCaseMembersInjector != null;
    this.createQuestionUseCaseMembersInjector = createQuestionUseCaseMembersInjector;
    assert qaProxyRepositoryProvider != null;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  /**
   * A new use case is constructed on every call, so fields set through one instance's setters are
   * not shared with the object built by the next call.
   */
  @Override
  public CreateQuestionUseCase get() {
    return j.a(
        createQuestionUseCaseMembersInjector,
        new CreateQuestionUseCase(qaProxyRepositoryProvider.get()));
  }

  public static e_2<CreateQuestionUseCase> create(
      MembersInjector<CreateQuestionUseCase> createQuestionUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new CreateQuestionUseCase_Factory(
        createQuestionUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
