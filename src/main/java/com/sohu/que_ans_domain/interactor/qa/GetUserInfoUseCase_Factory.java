/*
 * Produces GetUserInfoUseCase objects: get() draws a repository from the stored provider, builds a
 * fresh use case with it, and returns what j.a gives for the members injector and that object.
 */
package com.sohu.que_ans_domain.interactor.qa;

import com.sohu.que_ans_domain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

public final class GetUserInfoUseCase_Factory implements e_2<GetUserInfoUseCase> {
  private final MembersInjector<GetUserInfoUseCase> getUserInfoUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public GetUserInfoUseCase_Factory(
      MembersInjector<GetUserInfoUseCase> getUserInfoUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    // Skipped unless assertions are enabled, in which case a null argument throws AssertionError
    // here instead of failing later in get().
    assert getUserInfoUseCaseMembersInjector != null;
    this.getUserInfoUseCaseMembersInjector = getUserInfoUseCaseMembersInjector;
    assert qaProxyRepositoryProvider != null;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  @Override
  public GetUserInfoUseCase get() {
    return j.a(
        getUserInfoUseCaseMembersInjector, new GetUserInfoUseCase(qaProxyRepositoryProvider.get()));
  }

  /**
   * Same result as the constructor.
   */
  public static e_2<GetUserInfoUseCase> create(
      MembersInjector<GetUserInfoUseCase> getUserInfoUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new GetUserInfoUseCase_Factory(getUserInfoUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
