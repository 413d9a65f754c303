/*
 * Receives chatroom events: text, user and IM messages, each tagged with an int token, plus a
 * connected notice.
 */
package com.sohu.sohulive.api;

import com.live.common.bean.ChatroomUserMsg;
import com.tencent.imsdk.TIMMessage;

/**
 * 聊天室消息
 */

public interface ChatroomMessageListener {
    void onTextMessage(int token, String message);
    void onUserMessage(int token, ChatroomUserMsg userMsg);
    void onImMessage(int token, TIMMessage message);
    void onConnected();
}
