/*
 * Dagger factory that builds the GetMyAnswer binding from a GetMyAnswerUseCase provider and
 * QaUseCaseModule.provideGetMyAnswer.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import com.sohu.que_ans.qadomain.interactor.def.GetMyAnswer;
import com.sohu.que_ans.qadomain.interactor.qa.GetMyAnswerUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideGetMyAnswerFactory implements Factory<GetMyAnswer> {
    private final QaUseCaseModule module;
    private final Provider<GetMyAnswerUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideGetMyAnswerFactory(QaUseCaseModule module, Provider<GetMyAnswerUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public GetMyAnswer get() {
        // Each call re-queries the provider and the module; Preconditions.checkNotNull turns a
        // null result into a NullPointerException instead of handing null to the injection point.
        return Preconditions.checkNotNull(this.module.provideGetMyAnswer(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GetMyAnswer> create(QaUseCaseModule module, Provider<GetMyAnswerUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideGetMyAnswerFactory(module, useCaseProvider);
    }

    /**
     * Applies provideGetMyAnswer to a supplied use case with no provider lookup and no null check.
     */
    public static GetMyAnswer proxyProvideGetMyAnswer(QaUseCaseModule instance, GetMyAnswerUseCase gmauc) {
        return instance.provideGetMyAnswer(gmauc);
    }
}
