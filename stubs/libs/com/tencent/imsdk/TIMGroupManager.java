// Stand-in for Tencent IM's TIMGroupManager: joining and leaving groups of the in-process IM service.
package com.tencent.imsdk;

import android.text.TextUtils;

public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Makes the logged-in user a member of the group (open groups admit anyone). */
    public void applyJoinGroup(final String groupId, String reason, final TIMCallBack callback) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                String user = manager.getLoginUser();
                if (user == null) {
                    TIMManager.fail(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                } else if (TextUtils.isEmpty(groupId)) {
                    TIMManager.fail(callback, TIMManager.ERR_INVALID_PARAMETERS, "group id is empty");
                } else {
                    manager.membersOf(groupId).add(user);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * Dissolves the group (its owner does this; here also the app's backend stand-in, as the app's
     * server dissolves a room's group over IM's server API): every member's listeners get a group
     * system notice TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE, then the group has no members.
     */
    public void deleteGroup(final String groupId, final TIMCallBack callback) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(groupId)) {
                    TIMManager.fail(callback, TIMManager.ERR_INVALID_PARAMETERS, "group id is empty");
                    return;
                }
                TIMMessage notice = new TIMMessage();
                notice.addElement(new TIMGroupSystemElem(TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE));
                notice.markSent("@system", manager.getConversation(TIMConversationType.Group, groupId));
                manager.deliver(notice, groupId);
                manager.membersOf(groupId).clear();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void quitGroup(final String groupId, final TIMCallBack callback) {
        final TIMManager manager = TIMManager.getInstance();
        manager.post(new Runnable() {
            @Override
            public void run() {
                String user = manager.getLoginUser();
                if (user == null) {
                    TIMManager.fail(callback, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                } else if (!manager.membersOf(groupId).remove(user)) {
                    TIMManager.fail(callback, TIMManager.ERR_NOT_GROUP_MEMBER, "not a member of the group");
                } else if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
