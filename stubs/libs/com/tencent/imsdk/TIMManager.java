// Stand-in for Tencent IM's TIMManager: an in-process IM service; users of one process log in, join groups and get each other's group messages.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One login is active at a time; logging in as another user switches to that user and keeps the
 * groups and listeners of the others. A listener belongs to the user logged in when it was added
 * (or follows the active user when added before any login) and receives the messages that other
 * members send to the groups its user joined. Results and messages arrive on the main thread.
 */
public class TIMManager {

    static final int ERR_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final TIMManager INSTANCE = new TIMManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Set<String>> groupMembers = new HashMap<>();
    private final Map<TIMMessageListener, String> listeners = new LinkedHashMap<>();
    private boolean initialized;
    private String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, TIMSdkConfig config) {
        if (context == null || config == null) {
            return false;
        }
        initialized = true;
        return true;
    }

    public void login(final String identifier, String userSig, TIMUserConfig config, final TIMCallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (TIMManager.this) {
                    if (!initialized) {
                        fail(callback, ERR_NOT_INITIALIZED, "sdk not initialized");
                        return;
                    }
                    if (TextUtils.isEmpty(identifier)) {
                        fail(callback, ERR_INVALID_PARAMETERS, "identifier is empty");
                        return;
                    }
                    loginUser = identifier;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** Ends the active login: its user leaves every group and its listeners are dropped. */
    public void logout(final TIMCallBack callback) {
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (TIMManager.this) {
                    if (loginUser == null) {
                        fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                        return;
                    }
                    for (Set<String> members : groupMembers.values()) {
                        members.remove(loginUser);
                    }
                    Iterator<String> owners = listeners.values().iterator();
                    while (owners.hasNext()) {
                        if (loginUser.equals(owners.next())) {
                            owners.remove();
                        }
                    }
                    loginUser = null;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (listener != null) {
            listeners.put(listener, loginUser);
        }
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(peer);
    }

    synchronized String getLoginUser() {
        return loginUser;
    }

    synchronized Set<String> membersOf(String groupId) {
        Set<String> members = groupMembers.get(groupId);
        if (members == null) {
            members = new HashSet<>();
            groupMembers.put(groupId, members);
        }
        return members;
    }

    /** Hands a sent message to the listeners of the group's other members, until one consumes it. */
    void deliver(TIMMessage message, String groupId) {
        List<TIMMessageListener> receivers = new ArrayList<>();
        synchronized (this) {
            Set<String> members = membersOf(groupId);
            for (Map.Entry<TIMMessageListener, String> entry : listeners.entrySet()) {
                String owner = entry.getValue() != null ? entry.getValue() : loginUser;
                if (owner != null && !owner.equals(message.getSender()) && members.contains(owner)) {
                    receivers.add(entry.getKey());
                }
            }
        }
        for (TIMMessageListener listener : receivers) {
            if (listener.onNewMessages(Collections.singletonList(message))) {
                break;
            }
        }
    }

    void post(Runnable task) {
        mainHandler.post(task);
    }

    static void fail(TIMCallBack callback, int code, String desc) {
        if (callback != null) {
            callback.onError(code, desc);
        }
    }
}
