/*
 * Screen contract bound to EditAnswerCommand: it exposes the typed answer text and its word count,
 * and takes the Question to display.
 */
package com.sohu.que_ans.qapresenter.view.vu;

import com.live.common.bean.Question;
import com.sohu.que_ans.qapresenter.mvp.view.activity.ActivityVu;
import com.sohu.que_ans.qapresenter.presenter.command.EditAnswerCommand;

public interface EditAnswerVu extends ActivityVu<EditAnswerCommand> {
    String getAnswerContent();

    int getWordCount();

    void initQuestion(Question question);
}
