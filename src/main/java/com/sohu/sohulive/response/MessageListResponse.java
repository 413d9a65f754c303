/*
 * Page of user messages with the total count.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.UserMessage;

import java.util.List;

public class MessageListResponse extends BaseResponse {
    public List<UserMessage> userMessages;
    public int totalCount;
}
