/*
 * Adds the single question that these three calls return to SmsCodeResult, read through
 * getQuestion only.
 */
package com.sohu.que_ans.qadata.result;

import com.live.common.bean.Question;
import com.sohu.sohulive.network.response.SmsCodeResult;

/**
 * Reply of question/detail, question/createQuestionAndOrder and question/update.
 */
public class QuestionDetailResult extends SmsCodeResult {
    private Question question;

    public Question getQuestion() {
        return question;
    }
}
