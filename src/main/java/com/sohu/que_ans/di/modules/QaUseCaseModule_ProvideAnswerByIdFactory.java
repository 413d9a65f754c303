/*
 * Produces the GetAnswerById binding. get() pulls a GetAnswerByIdUseCase from its provider, passes
 * it through QaUseCaseModule.provideAnswerById, and returns what k.a gives back for that result
 * and a null-return message.
 */
package com.sohu.que_ans.di.modules;

import com.sohu.que_ans_domain.interactor.def.GetAnswerById;
import com.sohu.que_ans_domain.interactor.qa.GetAnswerByIdUseCase;

import dagger.a.e_2;
import dagger.a.k;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideAnswerByIdFactory implements e_2<GetAnswerById> {
    private final QaUseCaseModule module;
    private final Provider<GetAnswerByIdUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideAnswerByIdFactory(QaUseCaseModule module, Provider<GetAnswerByIdUseCase> useCaseProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null argument is
        // stored as given and fails later inside get().
        assert module != null;
        this.module = module;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public GetAnswerById get() {
        return k.a(this.module.provideAnswerById(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<GetAnswerById> create(QaUseCaseModule module, Provider<GetAnswerByIdUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideAnswerByIdFactory(module, useCaseProvider);
    }

    public static GetAnswerById proxyProvideAnswerById(QaUseCaseModule instance, GetAnswerByIdUseCase gabiuc) {
        return instance.provideAnswerById(gabiuc);
    }
}
