/*
 * Extends the detail-screen contract with a recording flow: showing and dismissing a RecordView,
 * progress in seconds, warning toggles, enabling the retake and send buttons, and an answer widget
 * that hosts a supplied view.
 */
package com.sohu.que_ans.qapresenter.view.vu;

import android.view.View;

import com.live.common.widget.RecordView;
import com.sohu.que_ans.qapresenter.presenter.command.MyQuestionDetailCommand;

public interface MyQuestionDetailVu extends QaDetailBaseVu<MyQuestionDetailCommand> {

    void showWarning();

    void initRecordView();

    void setPbProgress(int foregroundSeconds);

    void enableRetakeAndSendBtn(boolean isEnable);

    void hideWarning();

    void dismissRecordView();

    RecordView getRecordView();

    void showAnswerWidget();

    void hideAnswerWidget();

    void initAnswerWidget(View recordView);
}
