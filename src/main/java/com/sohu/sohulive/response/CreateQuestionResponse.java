/*
 * Response with the created question and the server time of the call; the fields are private with
 * getters and setters.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.Question;

public class CreateQuestionResponse extends BaseResponse {

    private Question question;
    private long curServerTimestamp;

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public long getCurServerTimestamp() {
        return curServerTimestamp;
    }

    public void setCurServerTimestamp(long curServerTimestamp) {
        this.curServerTimestamp = curServerTimestamp;
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for a missing question, so an empty response renders as
        // "question: [ null curServerTimestamp: 0".
        return "question: [ " + String.valueOf(question) + " curServerTimestamp: " + curServerTimestamp;
    }
}
