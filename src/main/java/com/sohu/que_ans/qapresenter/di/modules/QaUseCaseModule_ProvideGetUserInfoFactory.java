package com.sohu.que_ans.qapresenter.di.modules;

import com.sohu.que_ans.qadomain.interactor.def.GetUserInfo;
import com.sohu.que_ans.qadomain.interactor.qa.GetUserInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that creates the GetUserInfo binding from a GetUserInfoUseCase provider via
 * QaUseCaseModule.provideGetUserInfo.
 */
public final class QaUseCaseModule_ProvideGetUserInfoFactory implements Factory<GetUserInfo> {
    private final QaUseCaseModule module;
    private final Provider<GetUserInfoUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideGetUserInfoFactory(QaUseCaseModule module, Provider<GetUserInfoUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public GetUserInfo get() {
        // Fetches, converts and null-checks on every call without storing anything; a null result
        // raises a NullPointerException carrying the given message.
        return Preconditions.checkNotNull(this.module.provideGetUserInfo(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GetUserInfo> create(QaUseCaseModule module, Provider<GetUserInfoUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideGetUserInfoFactory(module, useCaseProvider);
    }

    /**
     * Calls provideGetUserInfo directly with a supplied use case, with no provider involved and no
     * null check.
     */
    public static GetUserInfo proxyProvideGetUserInfo(QaUseCaseModule instance, GetUserInfoUseCase guiuc) {
        return instance.provideGetUserInfo(guiuc);
    }
}
