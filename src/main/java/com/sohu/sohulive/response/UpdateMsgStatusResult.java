package com.sohu.sohulive.response;

import com.live.common.bean.UserMessage;
import com.sohu.sohulive.network.response.SmsCodeResult;

/**
 * The message after its read state changed.
 */
public class UpdateMsgStatusResult extends SmsCodeResult {

    private UserMessage userMessage;

    public UserMessage getUserMessage() {
        return userMessage;
    }
}
