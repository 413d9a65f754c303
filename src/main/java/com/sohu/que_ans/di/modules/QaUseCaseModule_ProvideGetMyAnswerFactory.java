/*
 * Produces GetMyAnswer. get() obtains a GetMyAnswerUseCase from the provider, passes it to
 * QaUseCaseModule.provideGetMyAnswer, and returns what k.a returns for it. create builds an
 * instance, and the proxy method calls the module directly.
 */
package com.sohu.que_ans.di.modules;

import com.sohu.que_ans_domain.interactor.def.GetMyAnswer;
import com.sohu.que_ans_domain.interactor.qa.GetMyAnswerUseCase;

import dagger.a.e_2;
import dagger.a.k;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideGetMyAnswerFactory implements e_2<GetMyAnswer> {
    /**
     * The module is held only to call provideGetMyAnswer; QaUseCaseModule has no fields, so any
     * instance of it gives the same result.
     */
    private final QaUseCaseModule module;
    private final Provider<GetMyAnswerUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideGetMyAnswerFactory(QaUseCaseModule module, Provider<GetMyAnswerUseCase> useCaseProvider) {
        assert module != null;
        this.module = module;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public GetMyAnswer get() {
        return k.a(this.module.provideGetMyAnswer(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<GetMyAnswer> create(QaUseCaseModule module, Provider<GetMyAnswerUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideGetMyAnswerFactory(module, useCaseProvider);
    }

    public static GetMyAnswer proxyProvideGetMyAnswer(QaUseCaseModule instance, GetMyAnswerUseCase gmauc) {
        return instance.provideGetMyAnswer(gmauc);
    }
}
