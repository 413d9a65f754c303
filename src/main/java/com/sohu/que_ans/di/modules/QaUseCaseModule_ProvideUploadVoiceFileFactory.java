/*
 * Wraps QaUseCaseModule.provideUploadVoiceFile as a Factory of UploadVoice. Each get() fetches an
 * UploadVoiceUseCase from the stored provider and passes it to the module.
 */
package com.sohu.que_ans.di.modules;

import com.sohu.que_ans_domain.interactor.def.UploadVoice;
import com.sohu.que_ans_domain.interactor.qa.UploadVoiceUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideUploadVoiceFileFactory
    implements Factory<UploadVoice> {
  private final QaUseCaseModule module;

  private final Provider<UploadVoiceUseCase> useCaseProvider;

  public QaUseCaseModule_ProvideUploadVoiceFileFactory(
      QaUseCaseModule module, Provider<UploadVoiceUseCase> useCaseProvider) {
    assert module != null;
    this.module = module;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public UploadVoice get() {
    // If the module returns null, checkNotNull throws with this message instead of handing null to
    // the caller.
    return Preconditions.checkNotNull(
        module.provideUploadVoiceFile(useCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadVoice> create(
      QaUseCaseModule module, Provider<UploadVoiceUseCase> useCaseProvider) {
    return new QaUseCaseModule_ProvideUploadVoiceFileFactory(module, useCaseProvider);
  }

  /**
   * Static shortcut that takes an already built use case and skips the null check.
   */
  public static UploadVoice proxyProvideUploadVoiceFile(
      QaUseCaseModule instance, UploadVoiceUseCase useCase) {
    return instance.provideUploadVoiceFile(useCase);
  }
}
