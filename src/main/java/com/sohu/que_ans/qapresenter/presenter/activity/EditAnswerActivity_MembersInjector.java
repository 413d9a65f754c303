/*
 * Fills the @Inject SendAnswer field of EditAnswerActivity by wrapping the provider with
 * DoubleCheck.lazy. The use case is therefore obtained at most once, on the first get().
 * injectMembers rejects a null activity, while injectSendAnswer does the same assignment without
 * that check.
 */
package com.sohu.que_ans.qapresenter.presenter.activity;

import com.sohu.que_ans.qadomain.interactor.def.SendAnswer;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class EditAnswerActivity_MembersInjector implements MembersInjector<EditAnswerActivity> {
  private final Provider<SendAnswer> sendAnswerProvider;

  public EditAnswerActivity_MembersInjector(Provider<SendAnswer> sendAnswerProvider) {
    this.sendAnswerProvider = sendAnswerProvider;
  }

  public static MembersInjector<EditAnswerActivity> create(
      Provider<SendAnswer> sendAnswerProvider) {
    return new EditAnswerActivity_MembersInjector(sendAnswerProvider);
  }

  @Override
  public void injectMembers(EditAnswerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sendAnswer = DoubleCheck.lazy(sendAnswerProvider);
  }

  public static void injectSendAnswer(
      EditAnswerActivity instance, Provider<SendAnswer> sendAnswerProvider) {
    instance.sendAnswer = DoubleCheck.lazy(sendAnswerProvider);
  }
}
