/*
 * Declares the question-and-answer injection component: it depends on ApplicationComponent for
 * shared objects, draws bindings from RepositoryModule and QaUseCaseModule, and lists the screens
 * it can populate, with DaggerUseCaseComponent as its implementation.
 */
package com.sohu.que_ans.qapresenter.di.components;

import com.sohu.que_ans.qadomain.repository.QaProxyRepository;
import com.sohu.que_ans.qapresenter.di.PerActivity;
import com.sohu.que_ans.qapresenter.di.annotation.QaScope;
import com.sohu.que_ans.qapresenter.di.modules.QaUseCaseModule;
import com.sohu.que_ans.qapresenter.di.modules.RepositoryModule;
import com.sohu.que_ans.qapresenter.presenter.activity.EditAnswerActivity;
import com.sohu.que_ans.qapresenter.presenter.activity.EditQuestionActivity;
import com.sohu.que_ans.qapresenter.presenter.activity.MyQuestionDetailActivity;
import com.sohu.que_ans.qapresenter.presenter.activity.QaSettingActivity;
import com.sohu.que_ans.qapresenter.presenter.fragment.MyAnswerFragment;
import com.sohu.que_ans.qapresenter.presenter.fragment.MyQuestionFragment;
import com.sohu.que_ans.qapresenter.presenter.fragment.QueAndAnsTabFragment;

import dagger.Component;

@QaScope //相当于dagger2容器的管理范围,scope之外的为其他域,它们定义的对象不能进行相互的引用.
@Component(dependencies = ApplicationComponent.class,
        modules = {RepositoryModule.class, QaUseCaseModule.class})//dependencies=依赖ApplicationComponent
//modules依赖RepositoryModule,QaUseCaseModule
@PerActivity
public interface UseCaseComponent extends ApplicationComponent {
  // Exposes the per-component repository so code holding the component can reach data access
  // without an inject() target.
  QaProxyRepository qaProxyRepository();

  // Accepted even though the implementation injects nothing into this fragment.
  void inject(QueAndAnsTabFragment queAndAnsTabFragment);

  void inject(MyAnswerFragment myAnswerFragment);

  void inject(MyQuestionFragment myQuestionFragment);

  void inject(MyQuestionDetailActivity myQuestionDetailActivity);

  void inject(EditQuestionActivity editQuestionActivity);

  void inject(QaSettingActivity qaSettingActivity);

  void inject(EditAnswerActivity editAnswerActivity);
}
