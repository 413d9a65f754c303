/*
 * Supplies UploadVoiceUseCase through Dagger: get builds a new use case from the repository the
 * provider returns, applies the members injector and returns that instance; the static create
 * calls the constructor.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UploadVoiceUseCase_Factory implements Factory<UploadVoiceUseCase> {
    /**
     * Applied to each instance after its constructor has run.
     */
    private final MembersInjector<UploadVoiceUseCase> uploadVoiceUseCaseMembersInjector;

    /**
     * Queried on every get call.
     */
    private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

    public UploadVoiceUseCase_Factory(
            MembersInjector<UploadVoiceUseCase> uploadVoiceUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        this.uploadVoiceUseCaseMembersInjector = uploadVoiceUseCaseMembersInjector;
        this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
    }

    @Override
    public UploadVoiceUseCase get() {
        // Each call yields a new instance, so a file set on one use case is not seen by another.
        return MembersInjectors.injectMembers(
                uploadVoiceUseCaseMembersInjector,
                new UploadVoiceUseCase(qaProxyRepositoryProvider.get()));
    }

    public static Factory<UploadVoiceUseCase> create(
            MembersInjector<UploadVoiceUseCase> uploadVoiceUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        return new UploadVoiceUseCase_Factory(uploadVoiceUseCaseMembersInjector, qaProxyRepositoryProvider);
    }
}
