/*
 * Builds UpdateQuestionUseCase instances for Dagger: get creates a new use case with the
 * repository from the provider, runs the members injector on it and returns it; the static create
 * wraps the constructor.
 */
package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateQuestionUseCase_Factory implements Factory<UpdateQuestionUseCase> {
    private final MembersInjector<UpdateQuestionUseCase> updateQuestionUseCaseMembersInjector;

    /**
     * Read on each get, not cached by this factory.
     */
    private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

    public UpdateQuestionUseCase_Factory(
            MembersInjector<UpdateQuestionUseCase> updateQuestionUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        this.updateQuestionUseCaseMembersInjector = updateQuestionUseCaseMembersInjector;
        this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
    }

    @Override
    public UpdateQuestionUseCase get() {
        // Constructing first and injecting members second means the repository is present before
        // any injected members are set.
        return MembersInjectors.injectMembers(
                updateQuestionUseCaseMembersInjector,
                new UpdateQuestionUseCase(qaProxyRepositoryProvider.get()));
    }

    public static Factory<UpdateQuestionUseCase> create(
            MembersInjector<UpdateQuestionUseCase> updateQuestionUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        return new UpdateQuestionUseCase_Factory(updateQuestionUseCaseMembersInjector, qaProxyRepositoryProvider);
    }
}
