package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

/**
 * Provides GetUserInfoUseCase instances, each built from the repository provider and the members
 * injector.
 */
public final class GetUserInfoUseCase_Factory implements e_2<GetUserInfoUseCase> {
    private final MembersInjector<GetUserInfoUseCase> getUserInfoUseCaseMembersInjector;

    private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

    public GetUserInfoUseCase_Factory(
            MembersInjector<GetUserInfoUseCase> getUserInfoUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        this.getUserInfoUseCaseMembersInjector = getUserInfoUseCaseMembersInjector;
        this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
    }

    @Override
    public GetUserInfoUseCase get() {
        return j.a(
                getUserInfoUseCaseMembersInjector,
                new GetUserInfoUseCase(qaProxyRepositoryProvider.get()));
    }

    /**
     * Static entry point that takes the same two providers as the constructor.
     */
    public static e_2<GetUserInfoUseCase> create(
            MembersInjector<GetUserInfoUseCase> getUserInfoUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        return new GetUserInfoUseCase_Factory(getUserInfoUseCaseMembersInjector, qaProxyRepositoryProvider);
    }
}
