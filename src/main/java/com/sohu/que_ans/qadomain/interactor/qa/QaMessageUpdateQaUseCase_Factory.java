/*
 * Builds QaMessageUpdateQaUseCase instances for Dagger: get creates a new use case from the
 * repository returned by the provider, then runs the members injector on it and returns it. The
 * static create is a shortcut for the constructor.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QaMessageUpdateQaUseCase_Factory implements Factory<QaMessageUpdateQaUseCase> {
    private final MembersInjector<QaMessageUpdateQaUseCase> qaMessageUpdateQaUseCaseMembersInjector;

    /**
     * Queried on every get rather than once in the constructor.
     */
    private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

    public QaMessageUpdateQaUseCase_Factory(
            MembersInjector<QaMessageUpdateQaUseCase> qaMessageUpdateQaUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        this.qaMessageUpdateQaUseCaseMembersInjector = qaMessageUpdateQaUseCaseMembersInjector;
        this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
    }

    @Override
    public QaMessageUpdateQaUseCase get() {
        // Each call yields a separate instance, so parameters set on one use case never reach
        // another.
        return MembersInjectors.injectMembers(
                qaMessageUpdateQaUseCaseMembersInjector,
                new QaMessageUpdateQaUseCase(qaProxyRepositoryProvider.get()));
    }

    public static Factory<QaMessageUpdateQaUseCase> create(
            MembersInjector<QaMessageUpdateQaUseCase> qaMessageUpdateQaUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        return new QaMessageUpdateQaUseCase_Factory(qaMessageUpdateQaUseCaseMembersInjector, qaProxyRepositoryProvider);
    }
}
