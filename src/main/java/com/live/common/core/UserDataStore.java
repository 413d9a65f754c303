/*
 * Keeps the logged-in user and a few small app values in shared preferences as JSON through
 * PrefsJsonUtils, with the user also cached in memory after the first read. setUser writes cache
 * and preferences together and passes the token to ApiClient, and isLoggedIn reapplies it whenever
 * a token exists. One instance serves the process; getExistingInstance returns null until
 * getInstance has run once.
 */
package com.live.common.core;

import android.content.Context;
import android.text.TextUtils;

import com.live.common.bean.BankInfo;
import com.live.common.bean.Channel;
import com.live.common.bean.User;
import com.live.common.util.PrefsJsonUtils;
import com.sohu.sohulive.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class UserDataStore {

    private static volatile UserDataStore instance;

    private Context context;

    private User user;

    private UserDataStore(Context context) {
        this.context = context;
    }

    public static UserDataStore getInstance(Context context) {
        if (instance == null) {
            synchronized (UserDataStore.class) {
                if (instance == null) {
                    instance = new UserDataStore(context);
                }
            }
        }

        // Runs on every call, so the stored context is always the latest caller's, and that object
        // stays referenced until the next call.
        instance.context = context;
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public static UserDataStore getExistingInstance() {
        return instance;
    }

    public String getToken() {
        User user = getUser();
        if (user != null) {
            return user.token;
        }
        return null;
    }

    public User getUser() {
        // Loads from preferences only while the cache is empty; if nothing is stored it returns
        // null and tries again next time.
        if (user == null) {
            user = PrefsJsonUtils.getObject(context, "com_sohu_sohulive",
                    "USER_INFO", User.class);
        }
        return user;
    }

    public void setUser(User user) {
        if (user == null) {
            this.user = null;
        } else {
            // An incoming user without a token keeps the previous token and expiry.
            if (this.user != null && user.token == null) {
                user.token = this.user.token;
                user.tokenExpireTime = this.user.tokenExpireTime;
            }
            this.user = user;
        }
        // Requests from now on go with this user's token (none after logout).
        ApiClient.getInstance().setToken(user == null ? null : user.token);
        // The CHATROOM_IM entry is cleared on every user change, login and logout alike.
        PrefsJsonUtils.putObject(context, "com_sohu_sohulive",
                "CHATROOM_IM", null);
        PrefsJsonUtils.putObject(context, "com_sohu_sohulive",
                "USER_INFO", user);
    }

    public void setBankInfo(BankInfo user) {
        PrefsJsonUtils.putObject(context, "com_sohu_sohulive",
                "BANK_INFO", user);
    }

    public BankInfo getBankInfo() {
        return PrefsJsonUtils.getObject(context, "com_sohu_sohulive", "BANK_INFO", BankInfo.class);
    }

    public void setChannelList(List<Channel> list) {
        // A null or empty list is ignored, so the stored list stays.
        if (list != null && list.size() > 0)
            PrefsJsonUtils.putList(context, "FEED_TAG_ORDER", "CHANNEL_LIST", list);
    }

    public List<Channel> getChannelList() {
        return PrefsJsonUtils.getList(context, "FEED_TAG_ORDER", "CHANNEL_LIST", Channel.class);
    }

    /**
     * Each true result also pushes the token to ApiClient again.
     */
    public boolean isLoggedIn() {
        boolean loggedIn = getToken() != null;
        if (loggedIn) {
            ApiClient.getInstance().setToken(getToken());
        }
        return loggedIn;
    }

    public void addSearchHistory(String history) {
        List<String> historyList = PrefsJsonUtils.getList(context, "com_sohu_sohulive",
                "SEARCH_HISTORY", String.class);
        if (historyList == null) {
            historyList = new ArrayList<String>();
        }
        // A duplicate returns early, leaving the list and its order unchanged rather than moving
        // the entry to the front.
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).equals(history)) {
                return;
            }
        }
        historyList.add(0, history);
        // Newest first, capped at five: with [a, b, c, d, e] stored, adding f keeps [f, a, b, c,
        // d].
        historyList = historyList.subList(0, 5 >= historyList.size() ? historyList.size() : 5);
        PrefsJsonUtils.putList(context, "com_sohu_sohulive", "SEARCH_HISTORY",
                historyList);

    }

    public List<String> getSearchHistory() {
        List<String> list = PrefsJsonUtils.getList(context, "com_sohu_sohulive",
                "SEARCH_HISTORY", String.class);
        if (list == null) {
            return new ArrayList<String>();
        }
        return list;
    }

    public void clearSearchHistory() {
        PrefsJsonUtils.putList(context, "com_sohu_sohulive",
                "SEARCH_HISTORY", null);
    }

    /**
     * Clears the whole main preferences file, so search history, bank info and push id go too; the
     * channel list lives in another file and stays.
     */
    public void clearUser() {
        setUser(null);
        PrefsJsonUtils.clearPreferences(context, "com_sohu_sohulive");
    }

    public void setPushId(String pid) {
        // Empty or null ids are ignored, keeping the stored one.
        if (TextUtils.isEmpty(pid))
            return;
        PrefsJsonUtils.putString(context, "com_sohu_sohulive", "PUSH_ID", pid);
    }

    public String getPushId() {
        return PrefsJsonUtils.getString(context, "com_sohu_sohulive", "PUSH_ID");
    }
}
