/*
 * Supplies GetRecommendMasterUseCase instances through Dagger: get builds a new use case around
 * the repository the provider returns, then runs the members injector on it before handing it
 * back. The static create is a shortcut to the constructor, and each get call yields a fresh
 * instance.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetRecommendMasterUseCase_Factory implements Factory<GetRecommendMasterUseCase> {
    private final MembersInjector<GetRecommendMasterUseCase> getRecommendMasterUseCaseMembersInjector;

    private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

    public GetRecommendMasterUseCase_Factory(
            MembersInjector<GetRecommendMasterUseCase> getRecommendMasterUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        this.getRecommendMasterUseCaseMembersInjector = getRecommendMasterUseCaseMembersInjector;
        this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
    }

    @Override
    public GetRecommendMasterUseCase get() {
        // A new use case is built on every call, and the provider is asked for the repository each
        // time, so whether that repository is shared depends on the provider's binding.
        return MembersInjectors.injectMembers(
                getRecommendMasterUseCaseMembersInjector,
                new GetRecommendMasterUseCase(qaProxyRepositoryProvider.get()));
    }

    public static Factory<GetRecommendMasterUseCase> create(
            MembersInjector<GetRecommendMasterUseCase> getRecommendMasterUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        return new GetRecommendMasterUseCase_Factory(getRecommendMasterUseCaseMembersInjector, qaProxyRepositoryProvider);
    }
}
