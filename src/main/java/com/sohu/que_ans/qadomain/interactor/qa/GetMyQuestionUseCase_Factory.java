package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Supplies GetMyQuestionUseCase instances. get takes a repository from the provider, constructs a
 * new use case with it, runs the members injector over that instance and returns it. Nothing is
 * reused between calls, so every use case returned starts with its api unset.
 */
public final class GetMyQuestionUseCase_Factory implements Factory<GetMyQuestionUseCase> {
  private final MembersInjector<GetMyQuestionUseCase> getMyQuestionUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public GetMyQuestionUseCase_Factory(
      MembersInjector<GetMyQuestionUseCase> getMyQuestionUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    this.getMyQuestionUseCaseMembersInjector = getMyQuestionUseCaseMembersInjector;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  /**
   * Building first is required because the repository is passed to the constructor.
   */
  @Override
  public GetMyQuestionUseCase get() {
    return MembersInjectors.injectMembers(
        getMyQuestionUseCaseMembersInjector,
        new GetMyQuestionUseCase(qaProxyRepositoryProvider.get()));
  }

  /**
   * Static alternative to the constructor, taking the same two dependencies.
   */
  public static Factory<GetMyQuestionUseCase> create(
      MembersInjector<GetMyQuestionUseCase> getMyQuestionUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new GetMyQuestionUseCase_Factory(
        getMyQuestionUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
