/*
 * Write-only holder of a message, a text and an int status; the class has no getters, so none of
 * the three values can be read back through it.
 */
package com.sohu.que_ans.qadomain.model;

import com.live.common.bean.UserMessage;

/**
 * A Q&A message after its status was updated.
 */
public class QaMessageModel {
    private UserMessage userMessage;
    private String info;
    private int status;

    public void setUserMessage(UserMessage userMessage) {
        this.userMessage = userMessage;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
