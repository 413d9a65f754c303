/*
 * Declares the Q&A graph for the question-and-answer screens: the shared QaProxyRepository, plus
 * one inject method per screen, on top of the inherited application context.
 */
package com.sohu.que_ans.di.components;

import com.sohu.que_ans.di.PerActivity;
import com.sohu.que_ans.di.annotation.QaScope;
import com.sohu.que_ans.di.modules.QaUseCaseModule;
import com.sohu.que_ans.di.modules.RepositoryModule;
import com.sohu.que_ans.presenter.activity.EditAnswerActivity;
import com.sohu.que_ans.presenter.activity.EditQuestionActivity;
import com.sohu.que_ans.presenter.activity.MyQuestionDetailActivity;
import com.sohu.que_ans.presenter.activity.QaSettingActivity;
import com.sohu.que_ans.presenter.fragment.MyAnswerFragment;
import com.sohu.que_ans.presenter.fragment.MyQuestionFragment;
import com.sohu.que_ans.presenter.fragment.QueAndAnsTabFragment;
import com.sohu.que_ans_domain.repository.QaProxyRepository;

import dagger.Component;

/**
 * Carries two scope annotations and both depends on and extends ApplicationComponent, so its
 * implementation must also provide the inherited inject and context methods.
 */
@PerActivity
@Component(
  dependencies = ApplicationComponent.class,
  modules = { RepositoryModule.class, QaUseCaseModule.class }
)
@QaScope
public interface UseCaseComponent extends ApplicationComponent{
    // The same cached instance that every use case in this graph receives.
    QaProxyRepository qaProxyRepository();

    void inject(QueAndAnsTabFragment queAndAnsTabFragment);

    void inject(MyAnswerFragment myAnswerFragment);

    void inject(MyQuestionFragment myQuestionFragment);

    void inject(MyQuestionDetailActivity myQuestionDetailActivity);

    void inject(EditQuestionActivity editQuestionActivity);

    void inject(QaSettingActivity qaSettingActivity);

    void inject(EditAnswerActivity editAnswerActivity);
}
