/*
 * Dagger factory that yields GetMyQuestion by taking a GetMyQuestionUseCase from its provider and
 * passing it through QaUseCaseModule.provideGetMyQuestion.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import com.sohu.que_ans.qadomain.interactor.def.GetMyQuestion;
import com.sohu.que_ans.qadomain.interactor.qa.GetMyQuestionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideGetMyQuestionFactory implements Factory<GetMyQuestion> {
    private final QaUseCaseModule module;
    private final Provider<GetMyQuestionUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideGetMyQuestionFactory(QaUseCaseModule module, Provider<GetMyQuestionUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public GetMyQuestion get() {
        // Nothing is cached, so scoping to one instance per activity must come from whatever wraps
        // this factory or from the provider itself; a null return throws a NullPointerException.
        return Preconditions.checkNotNull(this.module.provideGetMyQuestion(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GetMyQuestion> create(QaUseCaseModule module, Provider<GetMyQuestionUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideGetMyQuestionFactory(module, useCaseProvider);
    }

    /**
     * Invokes provideGetMyQuestion directly on the given module instance, without the provider and
     * without null checking.
     */
    public static GetMyQuestion proxyProvideGetMyQuestion(QaUseCaseModule instance, GetMyQuestionUseCase gmquc) {
        return instance.provideGetMyQuestion(gmquc);
    }
}
