/*
 * Declares the one command a view can issue to send an answer.
 */
package com.sohu.que_ans.qapresenter.presenter.command;

import com.sohu.que_ans.qapresenter.mvp.Command;

public interface EditAnswerCommand extends Command {
    void sendAnswer();
}
