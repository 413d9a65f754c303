/*
 * Holds one Answer reference exactly as set; getAnswer returns null until setAnswer has been
 * called.
 */
package com.sohu.que_ans.qadomain.model;

import com.live.common.bean.Answer;

/**
 * The answer the server stored.
 */
public class SendAnswerModel {
    private Answer answer;

    public Answer getAnswer() {
        return answer;
    }

    public void setAnswer(Answer answer) {
        this.answer = answer;
    }
}
