/*
 * Declares the callback a view fires when a list refresh finishes; MyAnswerFragment reloads in
 * response.
 */
package com.sohu.que_ans.qapresenter.presenter.command;

import com.sohu.que_ans.qapresenter.mvp.Command;

public interface MyAnswerCommand extends Command {
    void onRefreshComplete();
}
