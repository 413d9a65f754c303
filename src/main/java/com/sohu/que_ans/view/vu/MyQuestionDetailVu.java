/*
 * Extends the detail-page view with a recording and answer panel. The view shows or hides the
 * answer widget, exposes its RecordView, and toggles the retake and send buttons. It also shows a
 * warning and sets a progress bar.
 */
package com.sohu.que_ans.view.vu;

import android.view.View;

import com.live.common.widget.RecordView;
import com.sohu.que_ans.presenter.command.MyQuestionDetailCommand;

public interface MyQuestionDetailVu extends QaDetailBaseVu<MyQuestionDetailCommand> {

    void showAnswerWidget();

    void hideAnswerWidget();

    void initRecordView();

    void initAnswerWidget(View rootView);

    RecordView getRecordView();

    void enableRetakeAndSendBtn(boolean enable);

    void showWarning();

    void hideWarning();

    void setPbProgress(int progress);

    void dismissRecordView();

}
