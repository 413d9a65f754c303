/*
 * Adapts QaUseCaseModule.provideUpdateQuestion to the Factory interface: each get() asks the
 * stored provider for an UpdateQuestionUseCase, passes it to the module and rejects a null result.
 */
package com.sohu.que_ans.di.modules;

import com.sohu.que_ans_domain.interactor.def.UpdateQuestion;
import com.sohu.que_ans_domain.interactor.qa.UpdateQuestionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideUpdateQuestionFactory
    implements Factory<UpdateQuestion> {
  private final QaUseCaseModule module;

  private final Provider<UpdateQuestionUseCase> useCaseProvider;

  public QaUseCaseModule_ProvideUpdateQuestionFactory(
      QaUseCaseModule module, Provider<UpdateQuestionUseCase> useCaseProvider) {
    assert module != null;
    this.module = module;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public UpdateQuestion get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.provideUpdateQuestion(useCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateQuestion> create(
      QaUseCaseModule module, Provider<UpdateQuestionUseCase> useCaseProvider) {
    return new QaUseCaseModule_ProvideUpdateQuestionFactory(module, useCaseProvider);
  }

  /**
   * Calls the module method directly, with no Provider and no null check.
   */
  public static UpdateQuestion proxyProvideUpdateQuestion(
      QaUseCaseModule instance, UpdateQuestionUseCase useCase) {
    return instance.provideUpdateQuestion(useCase);
  }
}
