/*
 * Fills the three @Inject use-case fields of EditQuestionActivity from their providers. Each field
 * gets a DoubleCheck.lazy wrapper, so each use case is obtained from its provider at most once, on
 * the first get(), and not during injection. injectMembers sets all three after rejecting a null
 * activity. The static inject methods set one field each and skip the null check. The constructor
 * and create only store providers, so nothing is resolved until the activity calls get().
 */
package com.sohu.que_ans.qapresenter.presenter.activity;

import com.sohu.que_ans.qadomain.interactor.def.CheckQuestionOrder;
import com.sohu.que_ans.qadomain.interactor.def.CreateQuestion;
import com.sohu.que_ans.qadomain.interactor.def.GetUserInfo;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class EditQuestionActivity_MembersInjector
    implements MembersInjector<EditQuestionActivity> {
  private final Provider<GetUserInfo> getUserInfoProvider;

  private final Provider<CheckQuestionOrder> checkQuestionOrderProvider;

  private final Provider<CreateQuestion> createQuestionProvider;

  public EditQuestionActivity_MembersInjector(
      Provider<GetUserInfo> getUserInfoProvider,
      Provider<CheckQuestionOrder> checkQuestionOrderProvider,
      Provider<CreateQuestion> createQuestionProvider) {
    this.getUserInfoProvider = getUserInfoProvider;
    this.checkQuestionOrderProvider = checkQuestionOrderProvider;
    this.createQuestionProvider = createQuestionProvider;
  }

  public static MembersInjector<EditQuestionActivity> create(
      Provider<GetUserInfo> getUserInfoProvider,
      Provider<CheckQuestionOrder> checkQuestionOrderProvider,
      Provider<CreateQuestion> createQuestionProvider) {
    return new EditQuestionActivity_MembersInjector(
        getUserInfoProvider, checkQuestionOrderProvider, createQuestionProvider);
  }

  @Override
  public void injectMembers(EditQuestionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so they must stay non-private in the activity and keep these
    // names.
    instance.getUserInfo = DoubleCheck.lazy(getUserInfoProvider);
    instance.checkQuestionOrder = DoubleCheck.lazy(checkQuestionOrderProvider);
    instance.createQuestion = DoubleCheck.lazy(createQuestionProvider);
  }

  public static void injectGetUserInfo(
      EditQuestionActivity instance, Provider<GetUserInfo> getUserInfoProvider) {
    instance.getUserInfo = DoubleCheck.lazy(getUserInfoProvider);
  }

  public static void injectCheckQuestionOrder(
      EditQuestionActivity instance, Provider<CheckQuestionOrder> checkQuestionOrderProvider) {
    instance.checkQuestionOrder = DoubleCheck.lazy(checkQuestionOrderProvider);
  }

  public static void injectCreateQuestion(
      EditQuestionActivity instance, Provider<CreateQuestion> createQuestionProvider) {
    instance.createQuestion = DoubleCheck.lazy(createQuestionProvider);
  }
}
