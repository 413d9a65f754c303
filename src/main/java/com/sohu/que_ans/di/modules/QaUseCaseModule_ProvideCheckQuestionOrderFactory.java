/*
 * Supplies CheckQuestionOrder by asking its provider for a CheckQuestionOrderUseCase on each get()
 * and routing it through QaUseCaseModule.provideCheckQuestionOrder, which returns it unchanged.
 * That result then goes to k.a with a null-return message, and k.a's return value is handed back.
 */
package com.sohu.que_ans.di.modules;

import com.sohu.que_ans_domain.interactor.def.CheckQuestionOrder;
import com.sohu.que_ans_domain.interactor.qa.CheckQuestionOrderUseCase;

import dagger.a.e_2;
import dagger.a.k;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideCheckQuestionOrderFactory implements e_2<CheckQuestionOrder> {
    private final QaUseCaseModule module;
    private final Provider<CheckQuestionOrderUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideCheckQuestionOrderFactory(QaUseCaseModule module, Provider<CheckQuestionOrderUseCase> useCaseProvider) {
        assert module != null;
        this.module = module;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public CheckQuestionOrder get() {
        // Nothing is cached in this class: each get() calls useCaseProvider.get() again, so
        // whether callers share one use case depends on the provider passed in.
        return k.a(this.module.provideCheckQuestionOrder(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<CheckQuestionOrder> create(QaUseCaseModule module, Provider<CheckQuestionOrderUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideCheckQuestionOrderFactory(module, useCaseProvider);
    }

    public static CheckQuestionOrder proxyProvideCheckQuestionOrder(QaUseCaseModule instance, CheckQuestionOrderUseCase cqouc) {
        return instance.provideCheckQuestionOrder(cqouc);
    }
}
