/*
 * Write-only holder: the answer list is stored as given and this class offers no getter for it.
 */
package com.sohu.que_ans.qadomain.model;

import com.live.common.bean.Answer;
import java.util.List;

/**
 * The answers of one question.
 */
public class AnswerDetailModel {
    private List<Answer> answers;

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }
}
