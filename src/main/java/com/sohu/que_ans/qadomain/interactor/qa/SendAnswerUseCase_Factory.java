/*
 * Supplies SendAnswerUseCase through Dagger: get constructs a new use case from the provider's
 * repository, runs the members injector on it and returns it, and the static create wraps the
 * constructor.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SendAnswerUseCase_Factory implements Factory<SendAnswerUseCase> {
    /**
     * Applied after construction, once per instance returned by get.
     */
    private final MembersInjector<SendAnswerUseCase> sendAnswerUseCaseMembersInjector;

    private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

    public SendAnswerUseCase_Factory(
            MembersInjector<SendAnswerUseCase> sendAnswerUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        this.sendAnswerUseCaseMembersInjector = sendAnswerUseCaseMembersInjector;
        this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
    }

    @Override
    public SendAnswerUseCase get() {
        // A fresh instance per call keeps one caller's answer and subscription apart from
        // another's.
        return MembersInjectors.injectMembers(
                sendAnswerUseCaseMembersInjector, new SendAnswerUseCase(qaProxyRepositoryProvider.get()));
    }

    public static Factory<SendAnswerUseCase> create(
            MembersInjector<SendAnswerUseCase> sendAnswerUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        return new SendAnswerUseCase_Factory(sendAnswerUseCaseMembersInjector, qaProxyRepositoryProvider);
    }
}
