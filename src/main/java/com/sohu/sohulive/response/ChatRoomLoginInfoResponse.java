/*
 * Chat-room login credentials that can be converted into the ChatroomImInfo bean.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.ChatroomImInfo;
import com.live.common.util.text.LocalizedText;

public class ChatRoomLoginInfoResponse extends BaseResponse {
    public long appidAt3rd;
    public long sdkAppId;
    public String accountType;
    public String identifier;
    public String userSig;
    public boolean isGuest;

    public ChatroomImInfo convertToChatroomImInfo() {
        // Builds a new ChatroomImInfo on each call; the three string fields pass through
        // LocalizedText.localize, while both ids and isGuest are copied as they are.
        ChatroomImInfo chatroom = new ChatroomImInfo();
        chatroom.accountType = LocalizedText.localize(accountType);
        chatroom.identifier = LocalizedText.localize(identifier);
        chatroom.userSig = LocalizedText.localize(userSig);
        chatroom.appidAt3rd = appidAt3rd;
        chatroom.sdkAppId = sdkAppId;
        chatroom.isGuest = isGuest;

        return chatroom;
    }
}
