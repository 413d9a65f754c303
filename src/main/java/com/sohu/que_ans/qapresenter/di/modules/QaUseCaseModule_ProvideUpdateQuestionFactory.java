/*
 * Builds UpdateQuestion instances for dependency injection: each get call pulls an
 * UpdateQuestionUseCase from the stored provider and passes it to
 * QaUseCaseModule.provideUpdateQuestion. The module and provider are fixed at construction.
 */
package com.sohu.que_ans.qapresenter.di.modules;

import com.sohu.que_ans.qadomain.interactor.def.UpdateQuestion;
import com.sohu.que_ans.qadomain.interactor.qa.UpdateQuestionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QaUseCaseModule_ProvideUpdateQuestionFactory
        implements Factory<UpdateQuestion> {
  private final QaUseCaseModule module;



  private final Provider<UpdateQuestionUseCase> useCaseProvider;

  public QaUseCaseModule_ProvideUpdateQuestionFactory(
      QaUseCaseModule module,
      Provider<UpdateQuestionUseCase> useCaseProvider) {

    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public UpdateQuestion get() {
    // A null from the module method fails here with a NullPointerException carrying this message,
    // because that method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideUpdateQuestion(useCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateQuestion> create(
      QaUseCaseModule module,
      Provider<UpdateQuestionUseCase> useCaseProvider) {
    return new QaUseCaseModule_ProvideUpdateQuestionFactory(module, useCaseProvider);
  }

  /** Proxies {@link QaUseCaseModule#provideUpdateQuestion(UpdateQuestionUseCase)}. */
  public static UpdateQuestion proxyProvideUpdateQuestion(
      QaUseCaseModule instance, UpdateQuestionUseCase useCase) {
    // Skips the provider and the null check, calling the module directly with a caller-supplied
    // use case.
    return instance.provideUpdateQuestion(useCase);
  }
}
