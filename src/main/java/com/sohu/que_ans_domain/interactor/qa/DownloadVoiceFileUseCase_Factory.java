/*
 * Supplies DownloadVoiceFileUseCase objects: get() asks the stored provider for a repository,
 * constructs a fresh use case with it, and returns the value of j.a applied to the members
 * injector and that new object.
 */
package com.sohu.que_ans_domain.interactor.qa;

import com.sohu.que_ans_domain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

public final class DownloadVoiceFileUseCase_Factory implements e_2<DownloadVoiceFileUseCase> {
  private final MembersInjector<DownloadVoiceFileUseCase> downloadVoiceFileUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public DownloadVoiceFileUseCase_Factory(
      MembersInjector<DownloadVoiceFileUseCase> downloadVoiceFileUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    // With assertions disabled these checks are skipped, so a null argument is stored and a null
    // provider only fails when get() calls it.
    assert downloadVoiceFileUseCaseMembersInjector != null;
    this.downloadVoiceFileUseCaseMembersInjector = downloadVoiceFileUseCaseMembersInjector;
    assert qaProxyRepositoryProvider != null;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  @Override
  public DownloadVoiceFileUseCase get() {
    return j.a(
        downloadVoiceFileUseCaseMembersInjector,
        new DownloadVoiceFileUseCase(qaProxyRepositoryProvider.get()));
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static e_2<DownloadVoiceFileUseCase> create(
      MembersInjector<DownloadVoiceFileUseCase> downloadVoiceFileUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new DownloadVoiceFileUseCase_Factory(
        downloadVoiceFileUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
