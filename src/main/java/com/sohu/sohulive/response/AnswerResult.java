package com.sohu.sohulive.response;

import com.live.common.bean.Answer;
import com.sohu.sohulive.network.response.SmsCodeResult;

import java.util.List;

/**
 * The answers of one question.
 */
public class AnswerResult extends SmsCodeResult {

    private List<Answer> answers;

    public List<Answer> getAnswers() {
        return answers;
    }
}
