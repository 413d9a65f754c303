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
