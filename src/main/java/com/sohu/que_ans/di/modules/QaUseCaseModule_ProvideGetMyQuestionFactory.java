/*
 * Supplies GetMyQuestion. Each get() asks the stored provider for a GetMyQuestionUseCase, passes
 * it through QaUseCaseModule.provideGetMyQuestion, and returns k.a's result for it.
 */
package com.sohu.que_ans.di.modules;

import com.sohu.que_ans_domain.interactor.def.GetMyQuestion;
import com.sohu.que_ans_domain.interactor.qa.GetMyQuestionUseCase;

import dagger.a.e_2;
import dagger.a.k;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideGetMyQuestionFactory implements e_2<GetMyQuestion> {
    private final QaUseCaseModule module;
    private final Provider<GetMyQuestionUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideGetMyQuestionFactory(QaUseCaseModule module, Provider<GetMyQuestionUseCase> useCaseProvider) {
        assert module != null;
        this.module = module;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public GetMyQuestion get() {
        // The use case is fetched before the module method runs, so an exception thrown by the
        // provider surfaces before provideGetMyQuestion is called.
        return k.a(this.module.provideGetMyQuestion(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<GetMyQuestion> create(QaUseCaseModule module, Provider<GetMyQuestionUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideGetMyQuestionFactory(module, useCaseProvider);
    }

    public static GetMyQuestion proxyProvideGetMyQuestion(QaUseCaseModule instance, GetMyQuestionUseCase gmquc) {
        return instance.provideGetMyQuestion(gmquc);
    }
}
