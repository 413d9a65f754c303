/*
 * Dagger factory for the CreateQuestion binding, combining a provider of CreateQuestionUseCase
 * with QaUseCaseModule.provideCreateQuestion to produce each instance.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import com.sohu.que_ans.qadomain.interactor.def.CreateQuestion;
import com.sohu.que_ans.qadomain.interactor.qa.CreateQuestionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideCreateQuestionFactory implements Factory<CreateQuestion> {
    private final QaUseCaseModule module;
    private final Provider<CreateQuestionUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideCreateQuestionFactory(QaUseCaseModule module, Provider<CreateQuestionUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public CreateQuestion get() {
        // Order matters: the use case is obtained first, then passed through the module, then
        // null-checked, so a failing provider throws before the module method is reached.
        return Preconditions.checkNotNull(this.module.provideCreateQuestion(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CreateQuestion> create(QaUseCaseModule module, Provider<CreateQuestionUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideCreateQuestionFactory(module, useCaseProvider);
    }

    /**
     * Static shortcut that invokes provideCreateQuestion on the given module without a provider
     * and without any null check.
     */
    public static CreateQuestion proxyProvideCreateQuestion(QaUseCaseModule instance, CreateQuestionUseCase cquc) {
        return instance.provideCreateQuestion(cquc);
    }
}
