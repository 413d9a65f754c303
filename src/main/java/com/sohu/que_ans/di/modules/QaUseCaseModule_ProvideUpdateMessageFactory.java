/*
 * Produces the UpdateQaMessage binding from a QaMessageUpdateQaUseCase. get() pulls the use case
 * from its provider, passes it to QaUseCaseModule.provideUpdateMessage, and returns k.a's result
 * for it.
 */
package com.sohu.que_ans.di.modules;

import com.sohu.que_ans_domain.interactor.def.UpdateQaMessage;
import com.sohu.que_ans_domain.interactor.qa.QaMessageUpdateQaUseCase;

import dagger.a.e_2;
import dagger.a.k;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideUpdateMessageFactory implements e_2<UpdateQaMessage> {
    private final QaUseCaseModule module;
    /**
     * The provider's type is the concrete QaMessageUpdateQaUseCase, while get() returns the
     * UpdateQaMessage interface, so changing the implementation class means changing this type,
     * the constructor, create, and the proxy method together.
     */
    private final Provider<QaMessageUpdateQaUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideUpdateMessageFactory(QaUseCaseModule module, Provider<QaMessageUpdateQaUseCase> useCaseProvider) {
        assert module != null;
        this.module = module;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public UpdateQaMessage get() {
        return k.a(this.module.provideUpdateMessage(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<UpdateQaMessage> create(QaUseCaseModule module, Provider<QaMessageUpdateQaUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideUpdateMessageFactory(module, useCaseProvider);
    }

    public static UpdateQaMessage proxyProvideUpdateMessage(QaUseCaseModule instance, QaMessageUpdateQaUseCase qmuquc) {
        return instance.provideUpdateMessage(qmuquc);
    }
}
