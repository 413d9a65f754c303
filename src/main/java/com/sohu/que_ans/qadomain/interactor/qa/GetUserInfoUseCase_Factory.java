/*
 * Provides GetUserInfoUseCase through Dagger: get constructs a new use case with the repository
 * from the provider, applies the members injector to it and returns that same instance. The static
 * create wraps the constructor.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetUserInfoUseCase_Factory implements Factory<GetUserInfoUseCase> {
    /**
     * Applied to each freshly built instance in get.
     */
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
        // Construction runs before member injection, so the repository is set in the constructor
        // while any injected members arrive afterwards.
        return MembersInjectors.injectMembers(
                getUserInfoUseCaseMembersInjector,
                new GetUserInfoUseCase(qaProxyRepositoryProvider.get()));
    }

    public static Factory<GetUserInfoUseCase> create(
            MembersInjector<GetUserInfoUseCase> getUserInfoUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        return new GetUserInfoUseCase_Factory(getUserInfoUseCaseMembersInjector, qaProxyRepositoryProvider);
    }
}
