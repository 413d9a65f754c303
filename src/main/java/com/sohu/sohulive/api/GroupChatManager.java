/*
 * Joins, leaves and chats in a Tencent IM group chatroom, wrapping each outgoing action as a
 * ChatroomUserMsg serialized to JSON inside a text element. joinGroup opens the conversation that
 * sending and incoming dispatch both need, and until then sends do nothing and incoming messages
 * are dropped. setListener registers this object with TIMManager, so filtered, rate-limited text
 * payloads reach the ChatroomMessageListener; leaveGroup and destroy clear that shared state.
 */
package com.sohu.sohulive.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.live.common.bean.ChatroomUserMsg;
import com.live.common.core.UserDataStore;
import com.sohu.sohulive.util.RateLimiter;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class GroupChatManager implements TIMMessageListener {

    public static final String TAG = "i";

    /**
     * The static limiters are created by the private constructor, so they exist once the singleton
     * is built; messageLimiter gates incoming elements and actionLimiter is touched by received
     * pings.
     */
    private static RateLimiter actionLimiter;
    private static RateLimiter messageLimiter;

    private static String currentUserId;

    private TIMConversation mConversation;
    private ChatroomMessageListener mPlayerListener;
    private String groupId;

    private GroupChatManager() {
        actionLimiter = new RateLimiter();
        actionLimiter.configure(10, 1);

        messageLimiter = new RateLimiter();
        messageLimiter.configure(30, 1);

    }

    public static GroupChatManager getInstance() {
        // The holder class is initialized on the first call, so the instance and its limiters are
        // built lazily and only once, by JVM class initialization.
        return GroupChatManager.InstanceHolder.instance;
    }

    // 各种发言类型实现

    /**
     * 发送ping
     */
    public void sendPing() {
        // Action codes used here: 1 chat text, 2 join, 3 leave, 4 ping, 5 interaction;
        // handleTextElem switches on the same codes.
        sendUserAction(4, "");
    }

    public void sendInteraction(String message) {
        sendUserAction(5, message);
    }

    public void sendChatText(String content) {
        sendUserAction(1, content);
    }

    // 发送用户行为消息，结果通过 mPlayerListener 回调
    private void sendUserAction(int type, String content) {
        // The result reaches mPlayerListener as onImMessage(0, message) on success or (-1, null)
        // on error; when nothing is sent, no callback fires.
        sendUserActionWithCallback(type, content, new TIMValueCallBack() {

            @Override
            public void onSuccess(Object arg0) {
                onMessageSent((TIMMessage) arg0);
            }

            @Override
            public void onError(int arg0, String arg1) {

                if (mPlayerListener != null) {
                    mPlayerListener.onImMessage(-1, null);
                }

            }

            public void onMessageSent(TIMMessage obj) {
                if (mPlayerListener != null) {
                    mPlayerListener.onImMessage(0, obj);
                }
            }
        });
    }

    private void sendUserActionWithCallback(int type, String content,
                                            TIMValueCallBack<TIMMessage> callback) {
        ChatroomUserMsg chatRoomUserMsg = new ChatroomUserMsg();

        chatRoomUserMsg.setUserAction(type);

        chatRoomUserMsg.setMsg(content);

        // With no logged-in user the message goes out as user id 0, with the nickname taken from
        // the cached IM identifier (empty when nothing is cached) and fixed defaults elsewhere.
        if (null == UserDataStore.getExistingInstance().getUser()) {
            chatRoomUserMsg.setUserId("0");

            if (null != ChatroomImCache.load(UserDataStore
                    .getExistingInstance().getContext())) {
                chatRoomUserMsg.setNickName(ChatroomImCache.load(
                        UserDataStore.getExistingInstance().getContext()).identifier);
            } else {
                chatRoomUserMsg.setNickName("");
            }

            chatRoomUserMsg.setHeadPic("");
            chatRoomUserMsg.setSex("man");
            chatRoomUserMsg.setIntroduction("");
        } else {
            // The id becomes text by concatenation; a null portraitUrl becomes an empty string,
            // and getSex true maps to man, false to women.
            chatRoomUserMsg.setUserId(""
                    + UserDataStore.getExistingInstance().getUser().id);
            chatRoomUserMsg.setNickName(UserDataStore.getExistingInstance()
                    .getUser().getName());
            chatRoomUserMsg.setHeadPic(
                    UserDataStore.getExistingInstance().getUser().portraitUrl == null ? "" : UserDataStore.getExistingInstance().getUser().portraitUrl);
            chatRoomUserMsg.setSex(UserDataStore.getExistingInstance().getUser().getSex() ? "man" : "women");
            chatRoomUserMsg.setIntroduction(UserDataStore
                    .getExistingInstance().getUser().getIntroduction());
        }

        Gson gson = new Gson();
        String value = gson.toJson(chatRoomUserMsg);

        // 自定义消息
        if (mConversation != null) {
            TIMMessage msg = new TIMMessage();
            //添加文本内容
            TIMTextElem elem = new TIMTextElem();
            elem.setText(value);

            // A nonzero return from addElement means the element was not attached; the message is
            // dropped without invoking the callback.
            if (msg.addElement(elem) != 0) {
                return;
            }
            mConversation.sendMessage(msg, callback);
        }


    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {

        dispatchMessages(list);
        return false;
    }

    // 转发数据给调用者
    private void dispatchMessages(List<TIMMessage> messages) {
        // Null or empty batches, and batches arriving before a join, are ignored.
        if (null == messages || messages.size() <= 0) {
            return;
        }

        if (null == mConversation) {
            return;
        }

        // 反向遍历
        for (int i = messages.size() - 1; i >= 0; i--) {
            TIMMessage msg = messages.get(i);
            // 发出去的消息自己不处理
            for (int j = 0; j < msg.getElementCount(); j++) {
                TIMElem elem = null;
                if (msg.getElement(j) != null) {
                    elem = msg.getElement(j);
                    final TIMElemType elemType = elem.getType();
                    // Messages from currentUserId and custom elements are skipped before any
                    // permit is taken; every other element, system ones included, consumes one
                    // from messageLimiter.
                    if (!msg.getSender().equals(currentUserId) && elemType != TIMElemType.Custom) {
                        if (!messageLimiter.tryAcquire()) {
                            // A refused permit abandons the remaining elements of this message
                            // only; the outer loop continues with the next message.
                            break;
                        }
                        if (elemType == TIMElemType.GroupSystem) {
                            if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE == ((TIMGroupSystemElem) elem).getSubtype() && mPlayerListener != null) {
                                mPlayerListener.onConnected();
                            }
                        }

                        // Text payloads are parsed only when the message carries a conversation
                        // with a peer.
                        if (msg.getConversation() != null && msg.getConversation().getPeer() != null) {
                            if (elemType == TIMElemType.Text) {
                                handleTextElem(elem);
                            }
                        }

                    }

                }

            }
        }

    }

    // 处理文本消息
    private void handleTextElem(final TIMElem elem) {
        if (elem.getType() != TIMElemType.Text) {
            return;
        }

        TIMTextElem e = (TIMTextElem) elem;

        String content = e.getText();
        // Empty text, text Gson cannot parse and text that parses to null are all dropped without
        // notice.
        if (content == null || TextUtils.isEmpty(content)) {
            return;
        }
        Gson gson = new Gson();
        ChatroomUserMsg ret;
        try {
            ret = gson.fromJson(e.getText(), ChatroomUserMsg.class);
        } catch (JsonParseException ex) {
            return;
        }
        if (ret == null) {
            return;
        }

        // Codes 1, 2, 3 and 5 are forwarded with the parsed message; a ping only calls
        // actionLimiter; unknown codes are ignored.
        switch (ret.getUserAction()) {
            case 1:
            case 2:
            case 3:
            case 5:
                if (mPlayerListener != null) {
                    mPlayerListener.onUserMessage(ret.getUserAction(), ret);
                }
                break;
            case 4:
                // ping
                actionLimiter.tryAcquire();
                break;
            default:
                break;
        }
    }

    /**
     * 加入IM group对应的聊天室
     *
     * @param groupId
     */
    public void joinGroup(final String groupId) {
        // The id is stored before the request and reset to null if joining fails.
        this.groupId = groupId;

        TIMGroupManager.getInstance().applyJoinGroup(groupId, "i want to join", new TIMCallBack() {

            @Override
            public void onError(int code, String desc) {
                // Failure is reported through onTextMessage with the SDK error code and
                // description.
                GroupChatManager.this.groupId = null;
                if (mPlayerListener != null) {
                    mPlayerListener.onTextMessage(code, desc);
                } else {
                    Log.d(TAG, "mPlayerListener not init");
                }
            }

            @Override
            public void onSuccess() {
                // The conversation must exist before sendUserAction, otherwise the join
                // announcement (action 2) would be skipped; success is then reported as
                // onTextMessage(0, groupId).
                mConversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
                sendUserAction(2, "");
                if (mPlayerListener != null) {
                    mPlayerListener.onTextMessage(0, groupId);
                } else {
                    Log.d(TAG, "mPlayerListener not init");
                }
            }

        });

    }

    //离开聊天室
    public void leaveGroup(final String groupId) {
        // The leave announcement (action 3) is sent while mConversation is still set, since both
        // quit outcomes null it.
        sendUserAction(3, "");
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {

            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "quitGroup failed, code:" + code + ",msg:" + desc);
                // Either outcome clears the listener and conversation, so sends and incoming
                // messages are dropped until setListener and joinGroup run again.
                mPlayerListener = null;
                mConversation = null;
            }

            @Override
            public void onSuccess() {

                Log.d(TAG, "quitGroup success, groupid:" + groupId);
                mPlayerListener = null;
                mConversation = null;
            }

        });

    }

    /**
     * 释放对象资源
     */
    public void destroy() {
        // Unregisters from TIMManager and logs out with no callback; mConversation and groupId are
        // left as they are.
        mPlayerListener = null;
        TIMManager.getInstance().removeMessageListener(this);
        TIMManager.getInstance().logout(null);
    }

    public void setListener(ChatroomMessageListener listener) {
        mPlayerListener = listener;
        // Registration with TIMManager happens here, so incoming messages reach onNewMessages only
        // after a listener has been set.
        TIMManager.getInstance().addMessageListener(this);
    }

    private static class InstanceHolder {
        private static GroupChatManager instance = new GroupChatManager();
    }
}
