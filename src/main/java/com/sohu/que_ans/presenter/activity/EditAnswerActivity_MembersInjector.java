/*
 * Dagger members injector for EditAnswerActivity. It holds a SendAnswer provider and, from either
 * injectMembers or the static injectSendAnswer, stores d_2.b(provider) into the activity's Lazy
 * sendAnswer field.
 */
package com.sohu.que_ans.presenter.activity;

import com.sohu.que_ans_domain.interactor.def.SendAnswer;

import dagger.MembersInjector;
import dagger.a.d_2;

import javax.inject.Provider;

public final class EditAnswerActivity_MembersInjector implements MembersInjector<EditAnswerActivity> {
    private final Provider<SendAnswer> sendAnswerProvider;

    public EditAnswerActivity_MembersInjector(Provider<SendAnswer> sendAnswerProvider) {
        // The assert only takes effect when assertions are enabled; otherwise a null provider is
        // stored as is.
        assert sendAnswerProvider != null;
        this.sendAnswerProvider = sendAnswerProvider;
    }

    public static MembersInjector<EditAnswerActivity> create(Provider<SendAnswer> sendAnswerProvider) {
        return new EditAnswerActivity_MembersInjector(sendAnswerProvider);
    }

    @Override
    public void injectMembers(EditAnswerActivity instance) {
        // A null target is rejected with NullPointerException before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.sendAnswer = d_2.b(sendAnswerProvider);
    }

    public static void injectSendAnswer(EditAnswerActivity instance,
                                        Provider<SendAnswer> sendAnswerProvider) {
        instance.sendAnswer = d_2.b(sendAnswerProvider);
    }
}
