package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Supplies DownloadVoiceFileUseCase instances. get takes a repository from the provider,
 * constructs a new use case with it, runs the members injector over that instance and returns it.
 * Each get call yields a fresh object, so a url stored on one instance never appears on another.
 */
public final class DownloadVoiceFileUseCase_Factory implements Factory<DownloadVoiceFileUseCase> {
  private final MembersInjector<DownloadVoiceFileUseCase> downloadVoiceFileUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public DownloadVoiceFileUseCase_Factory(
      MembersInjector<DownloadVoiceFileUseCase> downloadVoiceFileUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    this.downloadVoiceFileUseCaseMembersInjector = downloadVoiceFileUseCaseMembersInjector;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  /**
   * Construction precedes injection because the repository is required by the constructor.
   */
  @Override
  public DownloadVoiceFileUseCase get() {
    return MembersInjectors.injectMembers(
        downloadVoiceFileUseCaseMembersInjector,
        new DownloadVoiceFileUseCase(qaProxyRepositoryProvider.get()));
  }

  /**
   * Static alternative to the constructor with the same two dependencies.
   */
  public static Factory<DownloadVoiceFileUseCase> create(
      MembersInjector<DownloadVoiceFileUseCase> downloadVoiceFileUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new DownloadVoiceFileUseCase_Factory(
        downloadVoiceFileUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
