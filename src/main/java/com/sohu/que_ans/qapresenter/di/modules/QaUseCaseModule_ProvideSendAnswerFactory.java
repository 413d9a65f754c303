/*
 * Dagger factory that supplies SendAnswer by pulling a SendAnswerUseCase from its provider and
 * passing it through QaUseCaseModule.provideSendAnswer.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import com.sohu.que_ans.qadomain.interactor.def.SendAnswer;
import com.sohu.que_ans.qadomain.interactor.qa.SendAnswerUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideSendAnswerFactory implements Factory<SendAnswer> {
    private final QaUseCaseModule module;
    private final Provider<SendAnswerUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideSendAnswerFactory(QaUseCaseModule module, Provider<SendAnswerUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public SendAnswer get() {
        // Nothing is stored between calls, so instance reuse depends solely on the provider; a
        // null result is rejected with a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideSendAnswer(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SendAnswer> create(QaUseCaseModule module, Provider<SendAnswerUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideSendAnswerFactory(module, useCaseProvider);
    }

    /**
     * Calls provideSendAnswer directly with a supplied use case, skipping the provider and the
     * null check.
     */
    public static SendAnswer proxyProvideSendAnswer(QaUseCaseModule instance, SendAnswerUseCase sauc) {
        return instance.provideSendAnswer(sauc);
    }
}
