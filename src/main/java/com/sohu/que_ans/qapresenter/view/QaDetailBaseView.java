/*
 * Abstract base for Q&A detail activity views: it titles the screen after the superclass has set
 * it up, and it defines the answer-type codes that subclasses compare with Answer.getType().
 */
package com.sohu.que_ans.qapresenter.view;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.que_ans.R;
import com.sohu.que_ans.qapresenter.mvp.view.activity.ActivitySuperView;
import com.sohu.que_ans.qapresenter.presenter.command.QaDetailBaseCommand;
import com.sohu.que_ans.qapresenter.view.vu.QaDetailBaseVu;

public abstract class QaDetailBaseView<T extends QaDetailBaseCommand> extends ActivitySuperView<T>
        implements View.OnClickListener, QaDetailBaseVu<T> {
    /**
     * Text and voice answer codes; MyQuestionDetailView falls back to the text layout for any
     * other code.
     */
    protected static final byte ANSWER_TYPE_TEXT = 0;
    protected static final byte ANSWER_TYPE_VOICE = 1;

    /**
     * super.init runs before setTitle so that the title is set once the base view is ready.
     */
    @Override
    public void init(@NonNull LayoutInflater inflater, ViewGroup container) {
        super.init(inflater, container);
        // 设置标题
        setTitle(getStringRes(R.string.question_detail_title));
    }


}
