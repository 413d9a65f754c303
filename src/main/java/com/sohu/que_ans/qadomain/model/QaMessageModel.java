package com.sohu.que_ans.qadomain.model;

import com.live.common.bean.UserMessage;

/**
 * A Q&A message after its status was updated.
 */
public class QaMessageModel {
    private UserMessage userMessage;
    private String info;
    private int status;

    public UserMessage getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(UserMessage userMessage) {
        this.userMessage = userMessage;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
