package com.sohu.que_ans.qadomain.model;

import com.live.common.bean.Question;
import java.util.List;

/**
 * Questions of one list request and the server time they were read at.
 */
public class QuestionModel {
    private List<Question> questions;
    private long curServerTimestamp;

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public void setCurServerTimestamp(long curServerTimestamp) {
        this.curServerTimestamp = curServerTimestamp;
    }
}
