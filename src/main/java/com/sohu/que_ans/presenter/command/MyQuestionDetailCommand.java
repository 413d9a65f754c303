/*
 * Adds voice upload, refusing, text and voice answering and an answerability check on top of
 * QaDetailBaseCommand.
 */
package com.sohu.que_ans.presenter.command;

public interface MyQuestionDetailCommand extends QaDetailBaseCommand {

    void uploadVoice();

    void refuseAnswer();

    void answerByText();

    boolean isCanAnswered();

    void answerByVoice();

}
