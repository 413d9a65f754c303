/*
 * Adds a list of questions and the server's current timestamp, sent with it, to SmsCodeResult;
 * both are exposed only through getters.
 */
package com.sohu.que_ans.qadata.result;

import com.live.common.bean.Question;
import com.sohu.sohulive.network.response.SmsCodeResult;

import java.util.List;

/**
 * Reply of question/getQuestionsFromMe and question/getQuestionsToMe.
 */
public class QuestionResult extends SmsCodeResult {
    private List<Question> questions;
    private long curServerTimestamp;

    public List<Question> getQuestions() {
        return questions;
    }

    public long getCurServerTimestamp() {
        return curServerTimestamp;
    }
}
