/*
 * Single user message carried in an SmsCodeResult. A plain getter and setter store the reference
 * as given.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.UserMessage;
import com.sohu.sohulive.network.response.SmsCodeResult;

public class UserMessageResult extends SmsCodeResult {

    private UserMessage userMessage;

    public void setUserMessage(UserMessage userMessage) {
        this.userMessage = userMessage;
    }

    public UserMessage getUserMessage() {
        return userMessage;
    }
}
