/*
 * Builds CreateQuestion instances. get() takes a CreateQuestionUseCase from the stored provider,
 * hands it to QaUseCaseModule.provideCreateQuestion, and returns the value k.a yields for it. The
 * static create method builds the factory.
 */
package com.sohu.que_ans.di.modules;

import com.sohu.que_ans_domain.interactor.def.CreateQuestion;
import com.sohu.que_ans_domain.interactor.qa.CreateQuestionUseCase;

import dagger.a.e_2;
import dagger.a.k;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideCreateQuestionFactory implements e_2<CreateQuestion> {
    private final QaUseCaseModule module;
    private final Provider<CreateQuestionUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideCreateQuestionFactory(QaUseCaseModule module, Provider<CreateQuestionUseCase> useCaseProvider) {
        assert module != null;
        this.module = module;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public CreateQuestion get() {
        return k.a(this.module.provideCreateQuestion(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<CreateQuestion> create(QaUseCaseModule module, Provider<CreateQuestionUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideCreateQuestionFactory(module, useCaseProvider);
    }

    /**
     * Calls the module method with a use case the caller already holds, skipping both the provider
     * and the k.a call that get() adds.
     */
    public static CreateQuestion proxyProvideCreateQuestion(QaUseCaseModule instance, CreateQuestionUseCase cquc) {
        return instance.provideCreateQuestion(cquc);
    }
}
