/*
 * Adds the answer returned by question/answer to SmsCodeResult, read-only.
 */
package com.sohu.que_ans.qadata.result;

import com.live.common.bean.Answer;
import com.sohu.sohulive.network.response.SmsCodeResult;

/**
 * Reply of question/answer.
 */
public class SendAnswerResult extends SmsCodeResult {
    private Answer answer;

    public Answer getAnswer() {
        return answer;
    }
}
