/*
 * Dagger factory that produces UpdateQaStatus by taking an UpdateQaStatusUseCase from its provider
 * and routing it through QaUseCaseModule.provideUpdateQaStatus.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import com.sohu.que_ans.qadomain.interactor.def.UpdateQaStatus;
import com.sohu.que_ans.qadomain.interactor.qa.UpdateQaStatusUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideUpdateQaStatusFactory implements Factory<UpdateQaStatus> {
    private final QaUseCaseModule module;
    private final Provider<UpdateQaStatusUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideUpdateQaStatusFactory(QaUseCaseModule module, Provider<UpdateQaStatusUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public UpdateQaStatus get() {
        // Obtains the use case, passes it through the module, then null-checks it, all on each
        // call; a null result throws a NullPointerException carrying the given message.
        return Preconditions.checkNotNull(this.module.provideUpdateQaStatus(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UpdateQaStatus> create(QaUseCaseModule module, Provider<UpdateQaStatusUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideUpdateQaStatusFactory(module, useCaseProvider);
    }

    /**
     * Static helper calling provideUpdateQaStatus with a caller-supplied use case, bypassing the
     * provider and the null check.
     */
    public static UpdateQaStatus proxyProvideUpdateQaStatus(QaUseCaseModule instance, UpdateQaStatusUseCase uqsuc) {
        return instance.provideUpdateQaStatus(uqsuc);
    }
}
