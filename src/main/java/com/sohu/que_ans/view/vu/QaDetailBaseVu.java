/*
 * Declares the shared detail-page view contract, generic over the QaDetailBaseCommand type that
 * drives it. Question and answer content go in through setters, and each part of the page is
 * created from a root view. The answer area switches between a text form and a voice form. Several
 * members take a status byte plus an order expiry time.
 */
package com.sohu.que_ans.view.vu;

import android.support.annotation.ae;
import android.view.View;

import com.live.common.bean.Answer;
import com.live.common.bean.Question;
import com.sohu.que_ans.mvp.view.activity.ActivityVu;
import com.sohu.que_ans.presenter.command.QaDetailBaseCommand;

/**
 * 问答问答列表Recycler对应的Item点击后跳转到详情页的父Vu
 */
public interface QaDetailBaseVu<T extends QaDetailBaseCommand> extends ActivityVu<T> {
    void setQuestionContent(@ae Question questionBy);

    void setAnswerContent(@ae Answer answerBy);

    void initStatusView(View view);

    void initAnswerContentView(View rootView);

    void initQuestionContentView(View rootView);

    void showAnswerContentView(Answer answer);

    void hideAnswerContentView();

    void showAnswerTextContentView();

    void showAnswerVoiceContentView();

    void setQuestionStatus(byte status);

    /**
     * Returns display text built from the question status and its order expiry time.
     */
    String getQuestionTime(byte status, long orderExpireTime);

    void showGoldTipByStatus(byte status, long orderExpireTime);

    void unDealQuestionTip();
}
