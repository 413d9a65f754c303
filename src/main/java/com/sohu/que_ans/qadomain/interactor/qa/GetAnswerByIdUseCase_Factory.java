package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Supplies GetAnswerByIdUseCase instances. get takes a repository from the provider, constructs a
 * new use case with it, applies the members injector and returns that object. Nothing is cached,
 * so every get call produces a use case whose question id starts at 0 and whose api starts null.
 */
public final class GetAnswerByIdUseCase_Factory implements Factory<GetAnswerByIdUseCase> {
  private final MembersInjector<GetAnswerByIdUseCase> getAnswerByIdUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public GetAnswerByIdUseCase_Factory(
      MembersInjector<GetAnswerByIdUseCase> getAnswerByIdUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    this.getAnswerByIdUseCaseMembersInjector = getAnswerByIdUseCaseMembersInjector;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  /**
   * The repository is a constructor argument, so building must precede member injection.
   */
  @Override
  public GetAnswerByIdUseCase get() {
    return MembersInjectors.injectMembers(
        getAnswerByIdUseCaseMembersInjector,
        new GetAnswerByIdUseCase(qaProxyRepositoryProvider.get()));
  }

  public static Factory<GetAnswerByIdUseCase> create(
      MembersInjector<GetAnswerByIdUseCase> getAnswerByIdUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new GetAnswerByIdUseCase_Factory(
        getAnswerByIdUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
