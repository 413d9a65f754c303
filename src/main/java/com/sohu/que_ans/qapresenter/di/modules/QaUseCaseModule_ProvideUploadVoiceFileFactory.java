/*
 * Builds UploadVoice instances for dependency injection: each get call pulls an UploadVoiceUseCase
 * from the stored provider and hands it to QaUseCaseModule.provideUploadVoiceFile. The module and
 * provider are fixed at construction.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import com.sohu.que_ans.qadomain.interactor.def.UploadVoice;
import com.sohu.que_ans.qadomain.interactor.qa.UploadVoiceUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideUploadVoiceFileFactory
        implements Factory<UploadVoice> {
  private final QaUseCaseModule module;



  private final Provider<UploadVoiceUseCase> useCaseProvider;

  public QaUseCaseModule_ProvideUploadVoiceFileFactory(
      QaUseCaseModule module,
      Provider<UploadVoiceUseCase> useCaseProvider) {

    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public UploadVoice get() {
    // A null result is rejected with a NullPointerException here, since the provides method is not
    // marked nullable.
    return Preconditions.checkNotNull(
        module.provideUploadVoiceFile(useCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadVoice> create(
      QaUseCaseModule module,
      Provider<UploadVoiceUseCase> useCaseProvider) {
    return new QaUseCaseModule_ProvideUploadVoiceFileFactory(module, useCaseProvider);
  }

  /** Proxies {@link QaUseCaseModule#provideUploadVoiceFile(UploadVoiceUseCase)}. */
  public static UploadVoice proxyProvideUploadVoiceFile(
      QaUseCaseModule instance, UploadVoiceUseCase useCase) {
    // Static path that needs no provider and does no null check.
    return instance.provideUploadVoiceFile(useCase);
  }
}
