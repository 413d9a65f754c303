/*
 * Dagger factory for the UpdateQaMessage binding, drawing a QaMessageUpdateQaUseCase from its
 * provider and returning it through QaUseCaseModule.provideUpdateMessage.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import com.sohu.que_ans.qadomain.interactor.def.UpdateQaMessage;
import com.sohu.que_ans.qadomain.interactor.qa.QaMessageUpdateQaUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideUpdateMessageFactory implements Factory<UpdateQaMessage> {
    private final QaUseCaseModule module;
    private final Provider<QaMessageUpdateQaUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideUpdateMessageFactory(QaUseCaseModule module, Provider<QaMessageUpdateQaUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public UpdateQaMessage get() {
        // Calls the provider and the module method anew on every request with no caching; a null
        // from the module makes Preconditions.checkNotNull throw a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideUpdateMessage(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UpdateQaMessage> create(QaUseCaseModule module, Provider<QaMessageUpdateQaUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideUpdateMessageFactory(module, useCaseProvider);
    }

    /**
     * Invokes provideUpdateMessage on the given module directly, with neither the provider nor the
     * null check involved.
     */
    public static UpdateQaMessage proxyProvideUpdateMessage(QaUseCaseModule instance, QaMessageUpdateQaUseCase qmuquc) {
        return instance.provideUpdateMessage(qmuquc);
    }
}
