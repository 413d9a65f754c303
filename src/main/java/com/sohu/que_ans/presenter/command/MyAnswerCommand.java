/*
 * Extends Command with onRefreshComplete, which MyAnswerFragment implements by reloading answers
 * after 500 ms.
 */
package com.sohu.que_ans.presenter.command;

import com.sohu.que_ans.mvp.Command;

public interface MyAnswerCommand extends Command{

    void onRefreshComplete();
}
