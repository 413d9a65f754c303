package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

/**
 * Provides GetRecommendMasterUseCase instances, each built from the repository provider together
 * with the members injector.
 */
public final class GetRecommendMasterUseCase_Factory implements e_2<GetRecommendMasterUseCase> {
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
        return j.a(
                getRecommendMasterUseCaseMembersInjector,
                new GetRecommendMasterUseCase(qaProxyRepositoryProvider.get()));
    }

    /**
     * Static entry point that takes the same two providers as the constructor.
     */
    public static e_2<GetRecommendMasterUseCase> create(
            MembersInjector<GetRecommendMasterUseCase> getRecommendMasterUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        return new GetRecommendMasterUseCase_Factory(getRecommendMasterUseCaseMembersInjector, qaProxyRepositoryProvider);
    }
}
