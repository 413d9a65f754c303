/*
 * Mutable holder of a single Question; the reference is stored as given and stays null until
 * setQuestion runs.
 */
package com.sohu.que_ans.qadomain.model;

import com.live.common.bean.Question;

/**
 * One question, with its answers.
 */
public class QuestionDetailModel {
    private Question question;

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }
}
