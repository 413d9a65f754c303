/*
 * Base for question-and-answer detail views shown in an activity. It defines the answer type codes
 * and sets the screen title from a string resource after the parent's init.
 */
package com.sohu.que_ans.view;

import android.support.annotation.ae;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.que_ans.R;
import com.sohu.que_ans.mvp.view.activity.ActivitySuperView;
import com.sohu.que_ans.presenter.command.QaDetailBaseCommand;
import com.sohu.que_ans.view.vu.QaDetailBaseVu;

/**
 * 问答详情基类view
 */
public abstract class QaDetailBaseView<T extends QaDetailBaseCommand> extends ActivitySuperView<T> implements View.OnClickListener, QaDetailBaseVu<T> {

    /**
     * Answer type codes compared with an answer's type byte: 0 for text, 1 for voice.
     */
    protected static final byte ANSWER_TYPE_TEXT = 0;
    protected static final byte ANSWER_TYPE_VOICE = 1;

    @Override
    public void init(@ae LayoutInflater inflater, ViewGroup container) {
        super.init(inflater, container);
        setTitle(getStringRes(R.string.question_detail_title));

    }

}
