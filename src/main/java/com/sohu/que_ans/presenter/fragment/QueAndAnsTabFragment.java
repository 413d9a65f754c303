/*
 * Presenter fragment for the question-and-answer tab: it names QueAndTabView as the view class to
 * build and hands itself over as that view's command, so the view reaches this fragment's child
 * FragmentManager through getChildFragmentManger.
 */
package com.sohu.que_ans.presenter.fragment;

import android.os.Bundle;
import android.support.annotation.ae;
import android.support.v4.app.FragmentManager;

import com.sohu.que_ans.mvp.presenter.BasePresenterFragment;
import com.sohu.que_ans.presenter.command.QueAndAnsTabCommand;
import com.sohu.que_ans.view.QueAndTabView;
import com.sohu.que_ans.view.vu.QueAndAnsTabVu;

public class QueAndAnsTabFragment extends BasePresenterFragment<QueAndAnsTabCommand,QueAndAnsTabVu> implements
        QueAndAnsTabCommand {


    @Override
    public void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
    }

    @Override
    protected
    @ae
    Class<? extends QueAndAnsTabVu> getVuClass() {
        return QueAndTabView.class;
    }

    @Override
    protected
    @ae
    QueAndAnsTabCommand getCommand() {
        // The fragment implements QueAndAnsTabCommand itself, so view callbacks land on this same
        // instance.
        return this;
    }

    @Override
    public FragmentManager getChildFragmentManger() {
        return getChildFragmentManager();
    }
}
