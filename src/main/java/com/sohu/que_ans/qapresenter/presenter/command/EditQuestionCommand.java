/*
 * Declares the single pay-and-answer command on top of the shared Command contract.
 */
package com.sohu.que_ans.qapresenter.presenter.command;

import com.sohu.que_ans.qapresenter.mvp.Command;

public interface EditQuestionCommand extends Command {
    void payAndAnswer();
}
