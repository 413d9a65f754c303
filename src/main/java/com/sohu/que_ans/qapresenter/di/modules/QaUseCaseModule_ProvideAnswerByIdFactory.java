/*
 * Dagger factory that produces the GetAnswerById binding by pulling a GetAnswerByIdUseCase from
 * its provider and passing it through QaUseCaseModule.provideAnswerById.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import com.sohu.que_ans.qadomain.interactor.def.GetAnswerById;
import com.sohu.que_ans.qadomain.interactor.qa.GetAnswerByIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideAnswerByIdFactory implements Factory<GetAnswerById> {
    private final QaUseCaseModule module;
    private final Provider<GetAnswerByIdUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideAnswerByIdFactory(QaUseCaseModule module, Provider<GetAnswerByIdUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public GetAnswerById get() {
        // Runs the provider and the module method afresh on every call and caches nothing;
        // Dagger's Preconditions.checkNotNull throws a NullPointerException carrying the given
        // message if the module returns null.
        return Preconditions.checkNotNull(this.module.provideAnswerById(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GetAnswerById> create(QaUseCaseModule module, Provider<GetAnswerByIdUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideAnswerByIdFactory(module, useCaseProvider);
    }

    /**
     * Calls the module method directly with a use case the caller supplies, skipping both the
     * provider and the null check.
     */
    public static GetAnswerById proxyProvideAnswerById(QaUseCaseModule instance, GetAnswerByIdUseCase gabiuc) {
        return instance.provideAnswerById(gabiuc);
    }
}
