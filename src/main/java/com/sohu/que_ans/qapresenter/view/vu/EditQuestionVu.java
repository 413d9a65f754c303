/*
 * Contract bound to EditQuestionCommand: it returns the entered question title and body, and
 * accepts a header title and a coin-count string.
 */
package com.sohu.que_ans.qapresenter.view.vu;

import com.sohu.que_ans.qapresenter.mvp.view.activity.ActivityVu;
import com.sohu.que_ans.qapresenter.presenter.command.EditQuestionCommand;

public interface EditQuestionVu extends ActivityVu<EditQuestionCommand > {
    String  getQueTitle();

    String getQueContent();

    void setHeaderTitle(String title);

    void setCoinNum(String coins);
}
