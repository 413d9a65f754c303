package com.sohu.que_ans.qadomain.interactor.qa;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;

import dagger.MembersInjector;
import dagger.a.e_2;
import dagger.a.j;

import javax.inject.Provider;

/**
 * Provides UpdateQuestionUseCase instances, each built from the repository provider and the
 * members injector.
 */
public final class UpdateQuestionUseCase_Factory implements e_2<UpdateQuestionUseCase> {
    private final MembersInjector<UpdateQuestionUseCase> updateQuestionUseCaseMembersInjector;

    private final Provider<QaProxyRepository> qaProxyRepositoryProvider;

    public UpdateQuestionUseCase_Factory(
            MembersInjector<UpdateQuestionUseCase> updateQuestionUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        this.updateQuestionUseCaseMembersInjector = updateQuestionUseCaseMembersInjector;
        this.qaProxyRepositoryProvider = qaProxyRepositoryProvider;
    }

    @Override
    public UpdateQuestionUseCase get() {
        return j.a(
                updateQuestionUseCaseMembersInjector,
                new UpdateQuestionUseCase(qaProxyRepositoryProvider.get()));
    }

    /**
     * Static entry point that takes the same two providers as the constructor.
     */
    public static e_2<UpdateQuestionUseCase> create(
            MembersInjector<UpdateQuestionUseCase> updateQuestionUseCaseMembersInjector,
            Provider<QaProxyRepository> qaProxyRepositoryProvider) {
        return new UpdateQuestionUseCase_Factory(updateQuestionUseCaseMembersInjector, qaProxyRepositoryProvider);
    }
}
