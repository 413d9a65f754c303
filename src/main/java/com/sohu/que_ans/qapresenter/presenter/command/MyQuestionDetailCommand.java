package com.sohu.que_ans.qapresenter.presenter.command;

/**
 * Adds answering actions, namely refusing, answering by text or voice, an eligibility check and a
 * voice upload, to the shared detail commands.
 */
public interface MyQuestionDetailCommand extends QaDetailBaseCommand {
    void refuseAnswer();

    void answerByText();

    void answerByVoice();

    boolean isCanAnswered();

    void uploadVoice();
}
