/*
 * Produces GetRecommendMaster. get() pulls a GetRecommendMasterUseCase from its provider, routes
 * it through QaUseCaseModule.provideGetRecommendMaster, and returns the value k.a hands back with
 * a null-return message. The static methods build the factory or bypass it.
 */
package com.sohu.que_ans.di.modules;

import com.sohu.que_ans_domain.interactor.def.GetRecommendMaster;
import com.sohu.que_ans_domain.interactor.qa.GetRecommendMasterUseCase;

import dagger.a.e_2;
import dagger.a.k;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideGetRecommendMasterFactory implements e_2<GetRecommendMaster> {
    private final QaUseCaseModule module;
    private final Provider<GetRecommendMasterUseCase> useCaseProvider;

    /**
     * Both arguments are stored as given; the asserts check them only when assertions are enabled,
     * for example with the -ea flag.
     */
    public QaUseCaseModule_ProvideGetRecommendMasterFactory(QaUseCaseModule module, Provider<GetRecommendMasterUseCase> useCaseProvider) {
        assert module != null;
        this.module = module;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public GetRecommendMaster get() {
        return k.a(this.module.provideGetRecommendMaster(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<GetRecommendMaster> create(QaUseCaseModule module, Provider<GetRecommendMasterUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideGetRecommendMasterFactory(module, useCaseProvider);
    }

    /**
     * Takes the module and an already-built use case and returns the module's result directly,
     * without k.a.
     */
    public static GetRecommendMaster proxyProvideGetRecommendMaster(QaUseCaseModule instance, GetRecommendMasterUseCase grmuc) {
        return instance.provideGetRecommendMaster(grmuc);
    }
}
