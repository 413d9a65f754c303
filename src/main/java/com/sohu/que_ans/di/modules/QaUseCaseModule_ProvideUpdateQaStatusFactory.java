/*
 * Supplies UpdateQaStatus. get() requests an UpdateQaStatusUseCase from the provider, routes it
 * through QaUseCaseModule.provideUpdateQaStatus, and returns the value k.a hands back. create
 * builds the factory.
 */
package com.sohu.que_ans.di.modules;

import com.sohu.que_ans_domain.interactor.def.UpdateQaStatus;
import com.sohu.que_ans_domain.interactor.qa.UpdateQaStatusUseCase;

import dagger.a.e_2;
import dagger.a.k;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideUpdateQaStatusFactory implements e_2<UpdateQaStatus> {
    private final QaUseCaseModule module;
    private final Provider<UpdateQaStatusUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideUpdateQaStatusFactory(QaUseCaseModule module, Provider<UpdateQaStatusUseCase> useCaseProvider) {
        assert module != null;
        this.module = module;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public UpdateQaStatus get() {
        return k.a(this.module.provideUpdateQaStatus(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<UpdateQaStatus> create(QaUseCaseModule module, Provider<UpdateQaStatusUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideUpdateQaStatusFactory(module, useCaseProvider);
    }

    /**
     * Calls the module directly with a use case the caller already holds; no provider is touched
     * and k.a is not applied to the result.
     */
    public static UpdateQaStatus proxyProvideUpdateQaStatus(QaUseCaseModule instance, UpdateQaStatusUseCase uqsuc) {
        return instance.provideUpdateQaStatus(uqsuc);
    }
}
