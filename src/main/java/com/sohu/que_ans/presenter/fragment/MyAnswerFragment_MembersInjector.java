/*
 * Dagger members injector that sets MyAnswerFragment.getMyAnswer from a Provider. create builds
 * the injector, and injectMembers performs the assignment after rejecting a null fragment.
 */
package com.sohu.que_ans.presenter.fragment;

import com.sohu.que_ans_domain.interactor.def.GetMyAnswer;

import dagger.MembersInjector;
import dagger.a.d_2;

import javax.inject.Provider;

public final class MyAnswerFragment_MembersInjector implements MembersInjector<MyAnswerFragment> {
    private final Provider<GetMyAnswer> getMyAnswerProvider;

    public MyAnswerFragment_MembersInjector(Provider<GetMyAnswer> getMyAnswerProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider is stored
        // unchecked.
        assert getMyAnswerProvider != null;
        this.getMyAnswerProvider = getMyAnswerProvider;
    }

    public static MembersInjector<MyAnswerFragment> create(Provider<GetMyAnswer> getMyAnswerProvider) {
        return new MyAnswerFragment_MembersInjector(getMyAnswerProvider);
    }

    @Override
    public void injectMembers(MyAnswerFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.getMyAnswer = d_2.b(getMyAnswerProvider);
    }

    /**
     * Assigns the same field as injectMembers but skips the null check on instance.
     */
    public static void injectGetMyAnswer(MyAnswerFragment instance, Provider<GetMyAnswer> getMyAnswerProvider) {
        instance.getMyAnswer = d_2.b(getMyAnswerProvider);
    }
}
