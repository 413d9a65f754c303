/*
 * Adds the list of answers to SmsCodeResult, exposed only through its getter.
 */
package com.sohu.que_ans.qadata.result;

import com.live.common.bean.Answer;
import com.sohu.sohulive.network.response.SmsCodeResult;

import java.util.List;

/**
 * Reply of question/getAnswers.
 */
public class AnswerDetailResult extends SmsCodeResult {
    private List<Answer> answers;

    public List<Answer> getAnswers() {
        return answers;
    }
}
