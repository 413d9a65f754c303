/*
 * Exposes the child FragmentManager a tab container needs to host its pages.
 */
package com.sohu.que_ans.qapresenter.presenter.command;

import android.support.v4.app.FragmentManager;

import com.sohu.que_ans.qapresenter.mvp.Command;

public interface QueAndAnsTabCommand extends Command {
    FragmentManager getChildFragmentManger();
}
