/*
 * A tab fragment for the Q&A page that acts as its own command object. The base presenter fragment
 * gets this fragment from getCommand and QueAndTabView as the view class, so the view calls back
 * into it.
 */
package com.sohu.que_ans.qapresenter.presenter.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.sohu.que_ans.qapresenter.mvp.presenter.BasePresenterFragment;
import com.sohu.que_ans.qapresenter.presenter.command.QueAndAnsTabCommand;
import com.sohu.que_ans.qapresenter.view.QueAndTabView;
import com.sohu.que_ans.qapresenter.view.vu.QueAndAnsTabVu;

public class QueAndAnsTabFragment extends BasePresenterFragment<QueAndAnsTabCommand, QueAndAnsTabVu>
  implements QueAndAnsTabCommand
{
  @Override
  public void onBindView(Bundle bundle)
  {
    super.onBindView(bundle);
  }
  
  @Override
  @NonNull
  protected QueAndAnsTabCommand getCommand()
  {
    return this;
  }
  
  @Override
  @NonNull
  protected Class<? extends QueAndAnsTabVu> getVuClass()
  {
    return QueAndTabView.class;
  }
  
  @Override
  public FragmentManager getChildFragmentManger()
  {
    // Hands the view this fragment's child manager, so any fragments the view adds through it
    // follow this fragment's lifecycle.
    return getChildFragmentManager();
  }
  
  @Override
  public String getPageName()
  {
    return "我的问答";
  }
}
