/*
 * Dagger members injector for EditQuestionActivity. It keeps one provider for each use case
 * (GetUserInfo, CheckQuestionOrder and CreateQuestion) and writes d_2.b of each provider into the
 * activity's matching Lazy field. It does this either for all three fields in injectMembers or for
 * one field at a time through the static inject methods.
 */
package com.sohu.que_ans.presenter.activity;

import com.sohu.que_ans_domain.interactor.def.CheckQuestionOrder;
import com.sohu.que_ans_domain.interactor.def.CreateQuestion;
import com.sohu.que_ans_domain.interactor.def.GetUserInfo;

import dagger.MembersInjector;
import dagger.a.d_2;

import javax.inject.Provider;

public final class EditQuestionActivity_MembersInjector implements MembersInjector<EditQuestionActivity> {
    private final Provider<GetUserInfo> getUserInfoProvider;

    private final Provider<CheckQuestionOrder> checkQuestionOrderProvider;

    private final Provider<CreateQuestion> createQuestionProvider;

    public EditQuestionActivity_MembersInjector(Provider<GetUserInfo> getUserInfoProvider, Provider<CheckQuestionOrder> checkQuestionOrderProvider, Provider<CreateQuestion> createQuestionProvider) {
        // These asserts only take effect when assertions are enabled; otherwise null providers are
        // stored as they are.
        assert getUserInfoProvider != null;
        this.getUserInfoProvider = getUserInfoProvider;
        assert checkQuestionOrderProvider != null;
        this.checkQuestionOrderProvider = checkQuestionOrderProvider;
        assert createQuestionProvider != null;
        this.createQuestionProvider = createQuestionProvider;
    }

    public static MembersInjector<EditQuestionActivity> create(Provider<GetUserInfo> getUserInfoProvider, Provider<CheckQuestionOrder> checkQuestionOrderProvider, Provider<CreateQuestion> createQuestionProvider) {
        return new EditQuestionActivity_MembersInjector(getUserInfoProvider, checkQuestionOrderProvider, createQuestionProvider);
    }

    @Override
    public void injectMembers(EditQuestionActivity instance) {
        // A null target is rejected before any field is written, so no field is touched in that
        // case.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The three fields are independent of each other, so the order of these assignments has no
        // effect on the result.
        instance.getUserInfo = d_2.b(getUserInfoProvider);
        instance.checkQuestionOrder = d_2.b(checkQuestionOrderProvider);
        instance.createQuestion = d_2.b(createQuestionProvider);
    }

    /**
     * Each static method sets just its one field and leaves the other two as they were.
     */
    public static void injectGetUserInfo(EditQuestionActivity instance, Provider<GetUserInfo> getUserInfoProvider) {
        instance.getUserInfo = d_2.b(getUserInfoProvider);
    }

    public static void injectCheckQuestionOrder(EditQuestionActivity instance, Provider<CheckQuestionOrder> checkQuestionOrderProvider) {
        instance.checkQuestionOrder = d_2.b(checkQuestionOrderProvider);
    }

    public static void injectCreateQuestion(EditQuestionActivity instance, Provider<CreateQuestion> createQuestionProvider) {
        instance.createQuestion = d_2.b(createQuestionProvider);
    }
}
