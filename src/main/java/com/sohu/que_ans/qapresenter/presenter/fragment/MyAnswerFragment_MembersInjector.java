/*
 * Fills MyAnswerFragment's getMyAnswer field with a Dagger Lazy built by DoubleCheck over the
 * given provider, so the GetMyAnswer use case is created on the first get() and the same instance
 * is returned afterwards. Injection can run through an instance's injectMembers or through the
 * static injectGetMyAnswer helper.
 */
package com.sohu.que_ans.qapresenter.presenter.fragment;

import com.sohu.que_ans.qadomain.interactor.def.GetMyAnswer;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MyAnswerFragment_MembersInjector implements MembersInjector<MyAnswerFragment> {
    private final Provider<GetMyAnswer> getMyAnswerProvider;

    public MyAnswerFragment_MembersInjector(Provider<GetMyAnswer> getMyAnswerProvider) {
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
        instance.getMyAnswer = DoubleCheck.lazy(getMyAnswerProvider);
    }

    /**
     * Unlike injectMembers, performs no null check on instance before writing the field.
     */
    public static void injectGetMyAnswer(MyAnswerFragment instance, Provider<GetMyAnswer> getMyAnswerProvider) {
        instance.getMyAnswer = DoubleCheck.lazy(getMyAnswerProvider);
    }
}
