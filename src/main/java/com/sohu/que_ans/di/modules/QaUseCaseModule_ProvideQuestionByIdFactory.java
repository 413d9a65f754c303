/*
 * Produces GetQuestionById. get() obtains a GetQuestionByIdUseCase from its provider, passes it
 * through QaUseCaseModule.provideQuestionById, and returns k.a's value for it. create and the
 * proxy method give a factory or a direct call.
 */
package com.sohu.que_ans.di.modules;

import com.sohu.que_ans_domain.interactor.def.GetQuestionById;
import com.sohu.que_ans_domain.interactor.qa.GetQuestionByIdUseCase;

import dagger.a.e_2;
import dagger.a.k;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideQuestionByIdFactory implements e_2<GetQuestionById> {
    private final QaUseCaseModule module;
    private final Provider<GetQuestionByIdUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideQuestionByIdFactory(QaUseCaseModule module, Provider<GetQuestionByIdUseCase> useCaseProvider) {
        assert module != null;
        this.module = module;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public GetQuestionById get() {
        // The module method called here is provideQuestionById, without the Get prefix; this
        // class's name follows that method name, not the GetQuestionById type.
        return k.a(this.module.provideQuestionById(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<GetQuestionById> create(QaUseCaseModule module, Provider<GetQuestionByIdUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideQuestionByIdFactory(module, useCaseProvider);
    }

    public static GetQuestionById proxyProvideQuestionById(QaUseCaseModule instance, GetQuestionByIdUseCase gqbiuc) {
        return instance.provideQuestionById(gqbiuc);
    }
}
