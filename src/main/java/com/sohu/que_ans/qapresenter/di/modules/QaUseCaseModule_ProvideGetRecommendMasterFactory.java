/*
 * Dagger factory for the GetRecommendMaster binding: every request fetches a
 * GetRecommendMasterUseCase from the held provider and returns it through
 * QaUseCaseModule.provideGetRecommendMaster.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import com.sohu.que_ans.qadomain.interactor.def.GetRecommendMaster;
import com.sohu.que_ans.qadomain.interactor.qa.GetRecommendMasterUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideGetRecommendMasterFactory implements Factory<GetRecommendMaster> {
    private final QaUseCaseModule module;
    private final Provider<GetRecommendMasterUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideGetRecommendMasterFactory(QaUseCaseModule module, Provider<GetRecommendMasterUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public GetRecommendMaster get() {
        // The module method returns its argument, so a null can only arise if the provider yields
        // null; Preconditions.checkNotNull then throws a NullPointerException with the message
        // shown.
        return Preconditions.checkNotNull(this.module.provideGetRecommendMaster(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GetRecommendMaster> create(QaUseCaseModule module, Provider<GetRecommendMasterUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideGetRecommendMasterFactory(module, useCaseProvider);
    }

    /**
     * Static helper that calls provideGetRecommendMaster with a caller-supplied use case, skipping
     * the provider and the null check.
     */
    public static GetRecommendMaster proxyProvideGetRecommendMaster(QaUseCaseModule instance, GetRecommendMasterUseCase grmuc) {
        return instance.provideGetRecommendMaster(grmuc);
    }
}
