/*
 * Supplies DownloadVoiceFile. get() requests a DownloadVoiceFileUseCase from its provider, routes
 * it through QaUseCaseModule.provideDownloadVoiceFile, and returns k.a's result for that value.
 * The static proxy method offers a direct call without a provider.
 */
package com.sohu.que_ans.di.modules;

import com.sohu.que_ans_domain.interactor.def.DownloadVoiceFile;
import com.sohu.que_ans_domain.interactor.qa.DownloadVoiceFileUseCase;

import dagger.a.e_2;
import dagger.a.k;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideDownloadVoiceFileFactory implements e_2<DownloadVoiceFile> {
    private final QaUseCaseModule module;
    private final Provider<DownloadVoiceFileUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideDownloadVoiceFileFactory(QaUseCaseModule module, Provider<DownloadVoiceFileUseCase> useCaseProvider) {
        assert module != null;
        this.module = module;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public DownloadVoiceFile get() {
        return k.a(this.module.provideDownloadVoiceFile(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns the factory typed as e_2, so callers depend only on its get(). Both arguments must
     * be non-null or get() throws a NullPointerException when it dereferences them.
     */
    public static e_2<DownloadVoiceFile> create(QaUseCaseModule module, Provider<DownloadVoiceFileUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideDownloadVoiceFileFactory(module, useCaseProvider);
    }

    public static DownloadVoiceFile proxyProvideDownloadVoiceFile(QaUseCaseModule instance, DownloadVoiceFileUseCase dvfuc) {
        return instance.provideDownloadVoiceFile(dvfuc);
    }
}
