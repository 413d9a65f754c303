/*
 * Fills the two interactor fields of MyQuestionFragment with Dagger Lazy wrappers around their
 * providers, so the fragment obtains each interactor from the wrapper on its first get() and gets
 * the same one after that. The instance path, create and then injectMembers, holds the providers
 * in its fields. The static inject methods do the same assignment for one field, with a provider
 * passed in by the caller.
 */
package com.sohu.que_ans.qapresenter.presenter.fragment;

import com.sohu.que_ans.qadomain.interactor.def.GetMyQuestion;
import com.sohu.que_ans.qadomain.interactor.def.GetRecommendMaster;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MyQuestionFragment_MembersInjector
  implements MembersInjector<MyQuestionFragment>
{
  private final Provider<GetMyQuestion> getMyQuestionProvider;
  private final Provider<GetRecommendMaster> getRecommendMasterProvider;
  
  public MyQuestionFragment_MembersInjector(Provider<GetMyQuestion> getMyQuestionProvider, Provider<GetRecommendMaster> getRecommendMasterProvider)
  {
    this.getMyQuestionProvider = getMyQuestionProvider;
    this.getRecommendMasterProvider = getRecommendMasterProvider;
  }
  
  public static MembersInjector<MyQuestionFragment> create(Provider<GetMyQuestion> getMyQuestionProvider, Provider<GetRecommendMaster> getRecommendMasterProvider)
  {
    return new MyQuestionFragment_MembersInjector(getMyQuestionProvider, getRecommendMasterProvider);
  }
  
  public static void injectGetMyQuestion(MyQuestionFragment fragment, Provider<GetMyQuestion> provider)
  {
    fragment.getMyQuestion = DoubleCheck.lazy(provider);
  }
  
  public static void injectGetRecommendMaster(MyQuestionFragment fragment, Provider<GetRecommendMaster> provider)
  {
    fragment.getRecommendMaster = DoubleCheck.lazy(provider);
  }
  
  @Override
  public void injectMembers(MyQuestionFragment fragment)
  {
    // A null fragment fails at once with a clear message, before any field is touched.
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Nothing is fetched from the providers here. The fragment triggers that later through get()
    // on each wrapper.
    fragment.getMyQuestion = DoubleCheck.lazy(this.getMyQuestionProvider);
    fragment.getRecommendMaster = DoubleCheck.lazy(this.getRecommendMasterProvider);
  }
}
