/*
 * Supplies SendAnswer. get() takes a SendAnswerUseCase from the provider, routes it through
 * QaUseCaseModule.provideSendAnswer, and returns what k.a gives back for it. The static proxy
 * skips the provider.
 */
package com.sohu.que_ans.di.modules;

import com.sohu.que_ans_domain.interactor.def.SendAnswer;
import com.sohu.que_ans_domain.interactor.qa.SendAnswerUseCase;

import dagger.a.e_2;
import dagger.a.k;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideSendAnswerFactory implements e_2<SendAnswer> {
    private final QaUseCaseModule module;
    private final Provider<SendAnswerUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideSendAnswerFactory(QaUseCaseModule module, Provider<SendAnswerUseCase> useCaseProvider) {
        assert module != null;
        this.module = module;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public SendAnswer get() {
        // Each call requests the use case again from useCaseProvider; this class adds no caching
        // of its own, so sharing depends on the provider given to create.
        return k.a(this.module.provideSendAnswer(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<SendAnswer> create(QaUseCaseModule module, Provider<SendAnswerUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideSendAnswerFactory(module, useCaseProvider);
    }

    public static SendAnswer proxyProvideSendAnswer(QaUseCaseModule instance, SendAnswerUseCase sauc) {
        return instance.provideSendAnswer(sauc);
    }
}
