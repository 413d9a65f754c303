/*
 * Page of user messages with the total count. The plain getters and setters store and return the
 * list reference as given and do no null checks.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.UserMessage;

import java.util.List;

public class UserMessageResponse extends BaseResponse {

    private int totalCount;
    private List<UserMessage> userMessages;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setUserMessages(List<UserMessage> userMessages) {
        this.userMessages = userMessages;
    }

    public List<UserMessage> getUserMessages() {
        return userMessages;
    }
}
