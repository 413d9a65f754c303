/*
 * Provides UpdateQaStatusUseCase through Dagger: get builds a new use case around the repository
 * the provider returns, then applies the members injector and returns that instance. The static
 * create calls the constructor with the same two dependencies.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateQaStatusUseCase_Factory implements Factory<UpdateQaStatusUseCase> {
    /**
     * Run on every instance after the constructor.
     */
    private final MembersInjector<UpdateQaStatusUseCase> updateQaStatusUseCaseMembersInjector;

    private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

    public UpdateQaStatusUseCase_Factory(
            MembersInjector<UpdateQaStatusUseCase> updateQaStatusUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        this.updateQaStatusUseCaseMembersInjector = updateQaStatusUseCaseMembersInjector;
        this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
    }

    @Override
    public UpdateQaStatusUseCase get() {
        // The provider is asked for the repository on each call; whether that repository is shared
        // depends on its binding.
        return MembersInjectors.injectMembers(
                updateQaStatusUseCaseMembersInjector, new UpdateQaStatusUseCase(qaProxyRepositoryProvider.get()));
    }

    public static Factory<UpdateQaStatusUseCase> create(
            MembersInjector<UpdateQaStatusUseCase> updateQaStatusUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        return new UpdateQaStatusUseCase_Factory(updateQaStatusUseCaseMembersInjector, qaProxyRepositoryProvider);
    }
}
