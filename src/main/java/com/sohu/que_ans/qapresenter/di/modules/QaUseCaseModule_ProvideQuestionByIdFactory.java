/*
 * Dagger factory behind the GetQuestionById binding, feeding a GetQuestionByIdUseCase from its
 * provider into QaUseCaseModule.provideQuestionById.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import com.sohu.que_ans.qadomain.interactor.def.GetQuestionById;
import com.sohu.que_ans.qadomain.interactor.qa.GetQuestionByIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideQuestionByIdFactory implements Factory<GetQuestionById> {
    private final QaUseCaseModule module;
    private final Provider<GetQuestionByIdUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideQuestionByIdFactory(QaUseCaseModule module, Provider<GetQuestionByIdUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public GetQuestionById get() {
        // Each get() repeats the provider lookup and the module call, caching nothing;
        // Preconditions.checkNotNull throws a NullPointerException if the module yields null.
        return Preconditions.checkNotNull(this.module.provideQuestionById(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GetQuestionById> create(QaUseCaseModule module, Provider<GetQuestionByIdUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideQuestionByIdFactory(module, useCaseProvider);
    }

    /**
     * Shortcut that runs provideQuestionById on the given module with a ready use case, bypassing
     * the provider and the null check.
     */
    public static GetQuestionById proxyProvideQuestionById(QaUseCaseModule instance, GetQuestionByIdUseCase gqbiuc) {
        return instance.provideQuestionById(gqbiuc);
    }
}
