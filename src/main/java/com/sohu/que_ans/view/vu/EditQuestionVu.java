/*
 * Declares the view for the question-editing screen, driven by EditQuestionCommand, returning the
 * entered title and content and setting the coin and header labels.
 */
package com.sohu.que_ans.view.vu;

import com.sohu.que_ans.mvp.view.activity.ActivityVu;
import com.sohu.que_ans.presenter.command.EditQuestionCommand;

public interface EditQuestionVu extends ActivityVu<EditQuestionCommand> {
    String getQueTitle();

    String getQueContent();

    void setCoinNum(String num);

    void setHeaderTitle(String headerTitle);
}
