/*
 * Supplies CreateQuestionUseCase instances. get pulls a repository from the provider, builds a new
 * use case around it, applies the members injector to that object and returns it. No instance is
 * kept between calls, so two get calls give two independent use cases with separate stored api and
 * question values.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreateQuestionUseCase_Factory implements Factory<CreateQuestionUseCase> {

  private final MembersInjector<CreateQuestionUseCase> createQuestionUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public CreateQuestionUseCase_Factory(
      MembersInjector<CreateQuestionUseCase> createQuestionUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    this.createQuestionUseCaseMembersInjector = createQuestionUseCaseMembersInjector;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  /**
   * The constructor needs the repository, so the object exists before the injector can fill its
   * members.
   */
  @Override
  public CreateQuestionUseCase get() {
    return MembersInjectors.injectMembers(
        createQuestionUseCaseMembersInjector,
        new CreateQuestionUseCase(qaProxyRepositoryProvider.get()));
  }

  public static Factory<CreateQuestionUseCase> create(
      MembersInjector<CreateQuestionUseCase> createQuestionUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new CreateQuestionUseCase_Factory(
        createQuestionUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
