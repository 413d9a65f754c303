// Stand-in for Tencent IM's TIMConversation: sends messages to a group of the in-process IM service.
package com.tencent.imsdk;

public class TIMConversation {

    private final String peer;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    /** The group id. */
    public String getPeer() {
        return peer;
    }

    /** Sends as the logged-in user, who must be a member; the other members' listeners get it. */
    public void sendMessage(final TIMMessage message, final TIMValueCallBack<TIMMessage> callback) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                String user = manager.getLoginUser();
                if (user == null) {
                    fail(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                } else if (!manager.membersOf(peer).contains(user)) {
                    fail(TIMManager.ERR_NOT_GROUP_MEMBER, "not a member of the group");
                } else {
                    message.markSent(user, TIMConversation.this);
                    manager.deliver(message, peer);
                    if (callback != null) {
                        callback.onSuccess(message);
                    }
                }
            }

            private void fail(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }
}
