/*
 * Dagger factory creating a new UploadVoiceUseCase for each get call, using whatever repository
 * the provider supplies at that moment. It passes the members injector and the fresh instance to
 * j.a and returns the result. The static create method simply forwards its two arguments to the
 * constructor.
 */
package com.sohu.que_ans_domain.interactor.qa;

import com.sohu.que_ans_domain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

public final class UploadVoiceUseCase_Factory implements e_2<UploadVoiceUseCase> {
  private final MembersInjector<UploadVoiceUseCase> uploadVoiceUseCaseMembersInjector;

  private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

  public UploadVoiceUseCase_Factory(
      MembersInjector<UploadVoiceUseCase> uploadVoiceUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    // Only enforced under enabled assertions; without them a null provider is stored and fails
    // when get dereferences it.
    assert uploadVoiceUseCaseMembersInjector != null;
    this.uploadVoiceUseCaseMembersInjector = uploadVoiceUseCaseMembersInjector;
    assert qaProxyRepositoryProvider != null;
    this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
  }

  @Override
  public UploadVoiceUseCase get() {
    return j.a(
        uploadVoiceUseCaseMembersInjector,
        new UploadVoiceUseCase(qaProxyRepositoryProvider.get()));
  }

  public static e_2<UploadVoiceUseCase> create(
      MembersInjector<UploadVoiceUseCase> uploadVoiceUseCaseMembersInjector,
      Provider<QaProxyRepository> qaProxyRepositoryProvider) {
    return new UploadVoiceUseCase_Factory(
        uploadVoiceUseCaseMembersInjector, qaProxyRepositoryProvider);
  }
}
