/*
 * Dagger factory producing DownloadVoiceFile by asking its provider for a DownloadVoiceFileUseCase
 * and routing it through QaUseCaseModule.provideDownloadVoiceFile.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import com.sohu.que_ans.qadomain.interactor.def.DownloadVoiceFile;
import com.sohu.que_ans.qadomain.interactor.qa.DownloadVoiceFileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideDownloadVoiceFileFactory implements Factory<DownloadVoiceFile> {
    private final QaUseCaseModule module;
    private final Provider<DownloadVoiceFileUseCase> useCaseProvider;

    public QaUseCaseModule_ProvideDownloadVoiceFileFactory(QaUseCaseModule module, Provider<DownloadVoiceFileUseCase> useCaseProvider) {
        this.module = module;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public DownloadVoiceFile get() {
        // If useCaseProvider creates a new object per call, two get() calls return two different
        // objects, since nothing is stored here; a null from the module throws a
        // NullPointerException with the given message.
        return Preconditions.checkNotNull(this.module.provideDownloadVoiceFile(this.useCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DownloadVoiceFile> create(QaUseCaseModule module, Provider<DownloadVoiceFileUseCase> useCaseProvider) {
        return new QaUseCaseModule_ProvideDownloadVoiceFileFactory(module, useCaseProvider);
    }

    /**
     * Direct call to the module method with a ready use case, bypassing the provider and the null
     * check.
     */
    public static DownloadVoiceFile proxyProvideDownloadVoiceFile(QaUseCaseModule instance, DownloadVoiceFileUseCase dvfuc) {
        return instance.provideDownloadVoiceFile(dvfuc);
    }
}
