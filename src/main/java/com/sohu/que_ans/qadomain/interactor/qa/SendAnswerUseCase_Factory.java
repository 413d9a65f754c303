package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

/**
 * Provides SendAnswerUseCase instances, each built from the repository provider and the members
 * injector.
 */
public final class SendAnswerUseCase_Factory implements e_2<SendAnswerUseCase> {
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
        return j.a(
                sendAnswerUseCaseMembersInjector, new SendAnswerUseCase(qaProxyRepositoryProvider.get()));
    }

    /**
     * Static entry point that takes the same two providers as the constructor.
     */
    public static e_2<SendAnswerUseCase> create(
            MembersInjector<SendAnswerUseCase> sendAnswerUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        return new SendAnswerUseCase_Factory(sendAnswerUseCaseMembersInjector, qaProxyRepositoryProvider);
    }
}
