/*
 * Supplies GetUserInfo. get() fetches a GetUserInfoUseCase from the provider, hands it to
 * QaUseCaseModule.provideGetUserInfo, and returns k.a's result. create wraps the module and
 * provider in a new factory.
 */
package com.sohu.que_ans.di.modules;

import com.sohu.que_ans_domain.interactor.def.GetUserInfo;
import com.sohu.que_ans_domain.interactor.qa.GetUserInfoUseCase;

import dagger.a.e_2;
import dagger.a.k;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideGetUserInfoFactory implements e_2<GetUserInfo> {
    private final QaUseCaseModule module;
    private final Provider<GetUserInfoUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideGetUserInfoFactory(QaUseCaseModule module, Provider<GetUserInfoUseCase> useCaseProvider) {
        assert module != null;
        this.module = module;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public GetUserInfo get() {
        // provideGetUserInfo returns its argument unchanged, so the GetUserInfo handed out is the
        // very object the provider supplied, passed on through k.a.
        return k.a(this.module.provideGetUserInfo(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<GetUserInfo> create(QaUseCaseModule module, Provider<GetUserInfoUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideGetUserInfoFactory(module, useCaseProvider);
    }

    public static GetUserInfo proxyProvideGetUserInfo(QaUseCaseModule instance, GetUserInfoUseCase guiuc) {
        return instance.provideGetUserInfo(guiuc);
    }
}
