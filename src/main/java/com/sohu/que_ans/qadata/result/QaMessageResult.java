/*
 * Adds to SmsCodeResult the updated user message, an info text and a status code, each exposed
 * only through its getter.
 */
package com.sohu.que_ans.qadata.result;

import com.live.common.bean.UserMessage;
import com.sohu.sohulive.network.response.SmsCodeResult;

/**
 * Reply of a Q&A message status update.
 */
public class QaMessageResult extends SmsCodeResult {
    private UserMessage userMessage;
    private String info;
    private int status;

    public UserMessage getUserMessage() {
        return userMessage;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }
}
