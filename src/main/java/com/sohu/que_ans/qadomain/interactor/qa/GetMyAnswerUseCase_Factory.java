package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Supplies GetMyAnswerUseCase instances. get takes a repository from the provider, constructs a
 * new use case around it, runs the members injector over it and returns it. Each call creates a
 * new object, so an api set on one instance does not carry over to the next.
 */
public final class GetMyAnswerUseCase_Factory implements Factory<GetMyAnswerUseCase> {
  private final MembersInjector<GetMyAnswerUseCase> getMyAnswerUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public GetMyAnswerUseCase_Factory(
      MembersInjector<GetMyAnswerUseCase> getMyAnswerUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    this.getMyAnswerUseCaseMembersInjector = getMyAnswerUseCaseMembersInjector;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  /**
   * The constructor consumes the repository, so the object exists before member injection.
   */
  @Override
  public GetMyAnswerUseCase get() {
    return MembersInjectors.injectMembers(
        getMyAnswerUseCaseMembersInjector,
        new GetMyAnswerUseCase(qaProxyRepositoryProvider.get()));
  }

  /**
   * Static alternative to the constructor with the same two dependencies.
   */
  public static Factory<GetMyAnswerUseCase> create(
      MembersInjector<GetMyAnswerUseCase> getMyAnswerUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new GetMyAnswerUseCase_Factory(
        getMyAnswerUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
