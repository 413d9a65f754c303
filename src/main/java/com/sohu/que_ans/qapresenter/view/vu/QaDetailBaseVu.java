/*
 * Shared detail-screen contract, generic over a QaDetailBaseCommand subtype so each screen binds
 * its own command type. Implementations receive inflated views for the question, answer and status
 * areas, and fill them from Question and Answer beans. They switch the answer between its text and
 * voice forms and render time and gold tips that depend on status.
 */
package com.sohu.que_ans.qapresenter.view.vu;

import android.support.annotation.NonNull;
import android.view.View;

import com.live.common.bean.Answer;
import com.live.common.bean.Question;
import com.sohu.que_ans.qapresenter.mvp.view.activity.ActivityVu;
import com.sohu.que_ans.qapresenter.presenter.command.QaDetailBaseCommand;

public interface QaDetailBaseVu<T extends QaDetailBaseCommand> extends ActivityVu<T> {

    void initQuestionContentView(View questionContentView);

    void setQuestionContent(@NonNull Question question);

    void initAnswerContentView(View answerContentView);

    void showAnswerContentView(Answer answer);

    void showAnswerTextContentView();

    void showAnswerVoiceContentView();

    void setAnswerContent(@NonNull Answer answer);

    void hideAnswerContentView();

    //初始化questionStatusView
    void initStatusView(View statusView);

    void setQuestionStatus(byte status);

    //未处理的问题附加提示
    void unDealQuestionTip();

    String getQuestionTime(byte status, long updateTime);

    void showGoldTipByStatus(byte status, long currentTime);

}
