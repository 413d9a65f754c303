/*
 * Declares the view for the answer-editing screen, driven by EditAnswerCommand, exposing the word
 * count and answer text and showing the question.
 */
package com.sohu.que_ans.view.vu;

import com.live.common.bean.Question;
import com.sohu.que_ans.mvp.view.activity.ActivityVu;
import com.sohu.que_ans.presenter.command.EditAnswerCommand;

public interface EditAnswerVu extends ActivityVu<EditAnswerCommand> {
    int getWordCount();

    void initQuestion(Question question);

    String getAnswerContent();

}
