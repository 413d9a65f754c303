/*
 * Extends Command so the view can reach the implementing fragment's child support FragmentManager.
 */
package com.sohu.que_ans.presenter.command;

import android.support.v4.app.FragmentManager;

import com.sohu.que_ans.mvp.Command;

public interface QueAndAnsTabCommand extends Command{

    FragmentManager getChildFragmentManger();
}
