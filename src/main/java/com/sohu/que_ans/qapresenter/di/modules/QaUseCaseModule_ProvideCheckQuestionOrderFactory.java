/*
 * Supplies CheckQuestionOrder instances to Dagger: each request fetches a
 * CheckQuestionOrderUseCase from the held provider and hands it to
 * QaUseCaseModule.provideCheckQuestionOrder, which returns it typed as the interface.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import com.sohu.que_ans.qadomain.interactor.def.CheckQuestionOrder;
import com.sohu.que_ans.qadomain.interactor.qa.CheckQuestionOrderUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideCheckQuestionOrderFactory implements Factory<CheckQuestionOrder> {
    private final QaUseCaseModule module;
    private final Provider<CheckQuestionOrderUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideCheckQuestionOrderFactory(QaUseCaseModule module, Provider<CheckQuestionOrderUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public CheckQuestionOrder get() {
        // No caching happens here, so whether two calls return the same object depends only on the
        // provider passed in; a null result fails fast with a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideCheckQuestionOrder(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equivalent to the constructor; neither argument is checked for null at
     * this point.
     */
    public static Factory<CheckQuestionOrder> create(QaUseCaseModule module, Provider<CheckQuestionOrderUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideCheckQuestionOrderFactory(module, useCaseProvider);
    }

    public static CheckQuestionOrder proxyProvideCheckQuestionOrder(QaUseCaseModule instance, CheckQuestionOrderUseCase cqouc) {
        return instance.provideCheckQuestionOrder(cqouc);
    }
}
