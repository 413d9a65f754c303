package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Supplies GetQuestionByIdUseCase instances. get takes a repository from the provider, constructs
 * a new use case with it, then runs the members injector over that instance and returns it. No
 * instance is cached, so each call gives a use case whose id starts at 0 and whose api starts
 * null.
 */
public final class GetQuestionByIdUseCase_Factory implements Factory<GetQuestionByIdUseCase> {
  private final MembersInjector<GetQuestionByIdUseCase> getQuestionByIdUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public GetQuestionByIdUseCase_Factory(
      MembersInjector<GetQuestionByIdUseCase> getQuestionByIdUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    this.getQuestionByIdUseCaseMembersInjector = getQuestionByIdUseCaseMembersInjector;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  /**
   * The repository goes into the constructor, so the object must exist before its members are
   * injected.
   */
  @Override
  public GetQuestionByIdUseCase get() {
    return MembersInjectors.injectMembers(
        getQuestionByIdUseCaseMembersInjector,
        new GetQuestionByIdUseCase(qaProxyRepositoryProvider.get()));
  }

  /**
   * Static alternative to the constructor with the same two dependencies.
   */
  public static Factory<GetQuestionByIdUseCase> create(
      MembersInjector<GetQuestionByIdUseCase> getQuestionByIdUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new GetQuestionByIdUseCase_Factory(
        getQuestionByIdUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
