/*
 * Extends Command with a single sendAnswer action for its implementer to carry out.
 */
package com.sohu.que_ans.presenter.command;

import com.sohu.que_ans.mvp.Command;

public interface EditAnswerCommand extends Command{
    void sendAnswer();
}
