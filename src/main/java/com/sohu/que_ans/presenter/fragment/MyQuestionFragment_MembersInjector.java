/*
 * Dagger members injector that fills the two lazy use-case fields of MyQuestionFragment from their
 * Providers. create builds the injector. injectMembers sets both fields after rejecting a null
 * fragment, while each static inject method sets one field on its own.
 */
package com.sohu.que_ans.presenter.fragment;

import com.sohu.que_ans_domain.interactor.def.GetMyQuestion;
import com.sohu.que_ans_domain.interactor.def.GetRecommendMaster;

import dagger.MembersInjector;
import dagger.a.d_2;

import javax.inject.Provider;

public final class MyQuestionFragment_MembersInjector implements MembersInjector<MyQuestionFragment> {
    private final Provider<GetMyQuestion> getMyQuestionProvider;
    private final Provider<GetRecommendMaster> getRecommendMasterProvider;

    public MyQuestionFragment_MembersInjector(Provider<GetMyQuestion> getMyQuestionProvider, Provider<GetRecommendMaster> getRecommendMasterProvider) {
        // The asserts run only when assertions are enabled; otherwise null providers are stored
        // unchecked.
        assert getMyQuestionProvider != null;
        this.getMyQuestionProvider = getMyQuestionProvider;
        assert getRecommendMasterProvider != null;
        this.getRecommendMasterProvider = getRecommendMasterProvider;
    }

    public static MembersInjector<MyQuestionFragment> create(Provider<GetMyQuestion> getMyQuestionProvider, Provider<GetRecommendMaster> getRecommendMasterProvider) {
        return new MyQuestionFragment_MembersInjector(getMyQuestionProvider, getRecommendMasterProvider);
    }

    @Override
    public void injectMembers(MyQuestionFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both fields are set in one call, so getMyQuestion and getRecommendMaster are ready
        // together before onBindView starts loading.
        instance.getMyQuestion = d_2.b(getMyQuestionProvider);
        instance.getRecommendMaster = d_2.b(getRecommendMasterProvider);
    }

    /**
     * Sets only getMyQuestion and skips the null check on instance.
     */
    public static void injectGetMyQuestion(MyQuestionFragment instance, Provider<GetMyQuestion> getMyQuestionProvider) {
        instance.getMyQuestion = d_2.b(getMyQuestionProvider);
    }

    /**
     * Sets only getRecommendMaster and skips the null check on instance.
     */
    public static void injectGetRecommendMaster(MyQuestionFragment instance, Provider<GetRecommendMaster> getRecommendMasterProvider) {
        instance.getRecommendMaster = d_2.b(getRecommendMasterProvider);
    }
}
