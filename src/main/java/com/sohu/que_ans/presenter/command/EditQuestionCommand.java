/*
 * Extends Command with one action, payAndAnswer, for its implementer to carry out.
 */
package com.sohu.que_ans.presenter.command;

import com.sohu.que_ans.mvp.Command;

public interface EditQuestionCommand extends Command{

    void payAndAnswer();
}
